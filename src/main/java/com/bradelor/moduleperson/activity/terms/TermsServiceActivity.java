/*
 * Registers the terms-of-service route and supplies a new TermsServiceFragment from createFragment
 * as the page content.
 */
package com.bradelor.moduleperson.activity.terms;

import com.bradelor.moduleperson.base.PadFragmentActivity;
import com.bradelor.moduleperson.fragment.PadBaseFragment;
import com.bradelor.moduleperson.fragment.TermsServiceFragment;
import com.chenenyu.router.annotation.Route;

/** The terms of service. */
@Route("com.bradelor.moduleperson.activity.terms.TermsServiceActivity")
public class TermsServiceActivity extends PadFragmentActivity {

    @Override
    protected PadBaseFragment createFragment() {
        return new TermsServiceFragment();
    }
}
