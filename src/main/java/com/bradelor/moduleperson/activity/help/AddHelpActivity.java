package com.bradelor.moduleperson.activity.help;

import com.chenenyu.router.annotation.Route;

/** How to add a device (from the add menu). */
@Route("com.bradelor.moduleperson.activity.help.AddHelpActivity")
public class AddHelpActivity extends HelpPageActivity {

    @Override
    protected String getHelpName() {
        return "help_addDevice";
    }
}
