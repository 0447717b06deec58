/*
 * Screen that shows the stored push registration token in an edit field and offers buttons that
 * each open another screen through the router by its string path.
 */
package com.dalvafen.eseecloud30;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chenenyu.router.Router;
import com.bravora.commonutils.base.CommonActivity;
import com.bravora.commonutils.cache.UserCache;

public class MainActivity extends CommonActivity {

    /**
     * Filled by ButterKnife.bind; it is null until then.
     */
    @BindView(R.id.push_token_edt)
    EditText pushTokenEdt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        // The token is read once at creation, so a later token change is not shown until the
        // screen is created again.
        String token = UserCache.getInstance().getFCMPushRegisterID();
        pushTokenEdt.setText(token);
    }


    @OnClick({R.id.test})
    void onClickTest(View view) {
        // The router resolves the destination from this exact string, so it must match the
        // target's registered path.
        Router.build("com.bradelor.moduleperson.personInfomationActivity").go(this);
    }

    @OnClick({R.id.album})
    void onClickAlbum(View view) {
        Router.build("com.bradelor.moduleperson.activity.nativeResourcesActivity").go(this);
    }

    @OnClick({R.id.person})
    void onClickPerson(View view) {
        Router.build("com.bradelor.moduleperson.activity.personInformationActivity").go(this);
    }

    @OnClick({R.id.login_act})
    void onClickLogin(View view) {
        Router.build("com.dalvafen.modulelogin.activity.UserLoginActivity").go(this);
    }

    @OnClick({R.id.alert})
    void onClickAlert(View view) {
        Router.build("com.bradelor.moduleperson.activity.MessageAlertActivity").go(this);
    }


}
