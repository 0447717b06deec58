/*
 * Registers the password-change screen under its route string and hands PadFragmentActivity a new
 * ModifyPasswordFragment from createFragment to host as its content.
 */
package com.bradelor.moduleperson.activity.information;

import com.bradelor.moduleperson.base.PadFragmentActivity;
import com.bradelor.moduleperson.fragment.PadBaseFragment;
import com.bradelor.moduleperson.fragment.ModifyPasswordFragment;
import com.chenenyu.router.annotation.Route;

/** Changing the account password. */
@Route("com.bradelor.moduleperson.activity.information.modifyPasswordActivity")
public class ModifyPasswordActivity extends PadFragmentActivity {

    @Override
    protected PadBaseFragment createFragment() {
        return new ModifyPasswordFragment();
    }
}
