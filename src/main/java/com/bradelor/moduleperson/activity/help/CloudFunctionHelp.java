/*
 * Fills the shared fragment screen with a new CloudIntroduceFragment; choosing that fragment in
 * createFragment is the only behaviour this screen adds.
 */
package com.bradelor.moduleperson.activity.help;

import com.bradelor.moduleperson.base.PadFragmentActivity;
import com.bradelor.moduleperson.fragment.PadBaseFragment;
import com.bradelor.moduleperson.fragment.CloudIntroduceFragment;
import com.chenenyu.router.annotation.Route;

/** The cloud storage help topics (from the store page). */
@Route("com.bradelor.moduleperson.activity.help.CloudFunctionHelp")
public class CloudFunctionHelp extends PadFragmentActivity {

    @Override
    protected PadBaseFragment createFragment() {
        return new CloudIntroduceFragment();
    }
}
