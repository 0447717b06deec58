/*
 * Shows the help topic list: createFragment returns a new UsingHelpFragment for the shared
 * fragment screen, as the other topic-list help screens do.
 */
package com.bradelor.moduleperson.activity.help;

import com.bradelor.moduleperson.base.PadFragmentActivity;
import com.bradelor.moduleperson.fragment.PadBaseFragment;
import com.bradelor.moduleperson.fragment.UsingHelpFragment;
import com.chenenyu.router.annotation.Route;

/** The help topics (from the device settings). */
@Route("com.bradelor.moduleperson.activity.help.UsingHelpActivity")
public class UsingHelpActivity extends PadFragmentActivity {

    @Override
    protected PadBaseFragment createFragment() {
        return new UsingHelpFragment();
    }
}
