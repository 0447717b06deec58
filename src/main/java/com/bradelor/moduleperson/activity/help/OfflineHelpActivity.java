/*
 * Shows the help topic named "devicelist_Offline_help_view", looked up by name by
 * HelpPageActivity.
 */
package com.bradelor.moduleperson.activity.help;

import com.chenenyu.router.annotation.Route;

/** Why a device is offline. */
@Route("com.bradelor.moduleperson.activity.help.OfflineHelpActivity")
public class OfflineHelpActivity extends HelpPageActivity {

    @Override
    protected String getHelpName() {
        return "devicelist_Offline_help_view";
    }
}
