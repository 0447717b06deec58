/*
 * Shows the help topic named "help_addDevice", which HelpPageActivity looks up by name instead of
 * reading it from the intent.
 */
package com.bradelor.moduleperson.activity.help;

import com.chenenyu.router.annotation.Route;

/** How to add a device. */
@Route("com.bradelor.moduleperson.activity.help.AddDeviceHelpActivity")
public class AddDeviceHelpActivity extends HelpPageActivity {

    @Override
    protected String getHelpName() {
        return "help_addDevice";
    }
}
