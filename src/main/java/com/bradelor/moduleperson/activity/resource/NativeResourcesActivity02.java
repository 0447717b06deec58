/*
 * Registers the local-album route and supplies a new NativeResourcesFragment from createFragment
 * for PadFragmentActivity to host.
 */
package com.bradelor.moduleperson.activity.resource;

import com.bradelor.moduleperson.base.PadFragmentActivity;
import com.bradelor.moduleperson.fragment.PadBaseFragment;
import com.bradelor.moduleperson.fragment.NativeResourcesFragment;
import com.chenenyu.router.annotation.Route;

/** The local album. */
@Route("com.bradelor.moduleperson.activity.resource.nativeResourcesActivity")
public class NativeResourcesActivity02 extends PadFragmentActivity {

    @Override
    protected PadBaseFragment createFragment() {
        return new NativeResourcesFragment();
    }
}
