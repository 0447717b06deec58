/*
 * Shows the help topic list by giving the shared fragment screen a new UsingHelpFragment, so it
 * matches the other topic-list help screens.
 */
package com.bradelor.moduleperson.activity.help;

import com.bradelor.moduleperson.base.PadFragmentActivity;
import com.bradelor.moduleperson.fragment.PadBaseFragment;
import com.bradelor.moduleperson.fragment.UsingHelpFragment;
import com.chenenyu.router.annotation.Route;

/** More help: the help topics. */
@Route("com.bradelor.moduleperson.activity.help.MoreHelpActivity")
public class MoreHelpActivity extends PadFragmentActivity {

    @Override
    protected PadBaseFragment createFragment() {
        return new UsingHelpFragment();
    }
}
