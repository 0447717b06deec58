package com.bradelor.moduleperson.activity.help;

import android.os.Bundle;

import com.bradelor.moduleperson.base.PadFragmentActivity;
import com.bradelor.moduleperson.fragment.HelpPageFragment;
import com.bradelor.moduleperson.fragment.PadBaseFragment;
import com.bravora.commonutils.odm.JAHelp;
import com.bravora.commonutils.odm.JAODMManager;
import com.chenenyu.router.annotation.Route;

import java.io.Serializable;

/**
 * One help topic: the one given as "INTENT_HELP_INFO", or for the fixed-topic screens below the
 * configuration's topic of getHelpName().
 */
@Route("com.bradelor.moduleperson.activity.help.HelpPageActivity")
public class HelpPageActivity extends PadFragmentActivity {

    /** The name of the topic this screen always shows; null = the one in the intent. */
    protected String getHelpName() {
        return null;
    }

    @Override
    protected PadBaseFragment createFragment() {
        Serializable help = getIntent().getSerializableExtra(HelpPageFragment.INTENT_HELP_INFO);
        String name = getHelpName();
        if (name != null) {
            help = findHelp(name);
        }
        Bundle args = new Bundle();
        args.putSerializable(HelpPageFragment.INTENT_HELP_INFO, help);
        HelpPageFragment fragment = new HelpPageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private JAHelp.HelpsBean findHelp(String name) {
        JAHelp help = JAODMManager.mJAODMManager.getJaHelp();
        if (help != null && help.getHelps() != null) {
            for (JAHelp.HelpsBean bean : help.getHelps()) {
                if (name.equals(bean.getName())) {
                    return bean;
                }
            }
        }
        return null;
    }
}
