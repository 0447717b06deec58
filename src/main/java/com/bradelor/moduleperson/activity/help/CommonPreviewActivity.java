/*
 * Shows the help topic named "help_generalDevice_preview", which HelpPageActivity finds by name in
 * the configuration's help list.
 */
package com.bradelor.moduleperson.activity.help;

import com.chenenyu.router.annotation.Route;

/** Watching a device's live view. */
@Route("com.bradelor.moduleperson.activity.help.CommonPreviewActivity")
public class CommonPreviewActivity extends HelpPageActivity {

    @Override
    protected String getHelpName() {
        return "help_generalDevice_preview";
    }
}
