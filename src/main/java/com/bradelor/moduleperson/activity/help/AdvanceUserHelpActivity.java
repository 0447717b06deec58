/*
 * Opens the help topic list by filling the shared fragment screen with a new UsingHelpFragment,
 * the same fragment several other help screens use.
 */
package com.bradelor.moduleperson.activity.help;

import com.bradelor.moduleperson.base.PadFragmentActivity;
import com.bradelor.moduleperson.fragment.PadBaseFragment;
import com.bradelor.moduleperson.fragment.UsingHelpFragment;
import com.chenenyu.router.annotation.Route;

/** Help for advanced users: the help topics. */
@Route("com.bradelor.moduleperson.activity.help.AdvanceUserHelpActivity")
public class AdvanceUserHelpActivity extends PadFragmentActivity {

    @Override
    protected PadBaseFragment createFragment() {
        return new UsingHelpFragment();
    }
}
