/*
 * Opens the help topic list: the shared fragment screen is filled with a new UsingHelpFragment,
 * the same fragment the other topic-list screens use.
 */
package com.bradelor.moduleperson.activity.help;

import com.bradelor.moduleperson.base.PadFragmentActivity;
import com.bradelor.moduleperson.fragment.PadBaseFragment;
import com.bradelor.moduleperson.fragment.UsingHelpFragment;
import com.chenenyu.router.annotation.Route;

/** "Need help?" while adding a device: the help topics. */
@Route("com.bradelor.moduleperson.activity.help.QuestHelpV2Activity")
public class QuestHelpV2Activity extends PadFragmentActivity {

    @Override
    protected PadBaseFragment createFragment() {
        return new UsingHelpFragment();
    }
}
