package com.bradelor.moduleperson.activity.help;

import com.chenenyu.router.annotation.Route;

/** Why adding a device or a device failed: the help topic given as "INTENT_HELP_INFO". */
@Route("com.bradelor.moduleperson.activity.help.ReasonsHelpV2Activity")
public class ReasonsHelpV2Activity extends HelpPageActivity {
}
