/*
 * Opens the help topic list: createFragment hands the shared fragment screen a new
 * UsingHelpFragment each time the screen is built.
 */
package com.bradelor.moduleperson.activity.help;

import com.bradelor.moduleperson.base.PadFragmentActivity;
import com.bradelor.moduleperson.fragment.PadBaseFragment;
import com.bradelor.moduleperson.fragment.UsingHelpFragment;
import com.chenenyu.router.annotation.Route;

/** Common problems: the help topics. */
@Route("com.bradelor.moduleperson.activity.help.CommonProblemActivity")
public class CommonProblemActivity extends PadFragmentActivity {

    @Override
    protected PadBaseFragment createFragment() {
        return new UsingHelpFragment();
    }
}
