/*
 * Shows whether the account has WeChat bound and, if not, starts a WeChat authorisation request.
 * The bind state and nickname are read again from UserCache on every onResume, so a state written
 * there while WeChat was in front shows once the user returns. The bind button is shown only while
 * unbound. Tapping it checks that WeChat is installed, then sends a SendAuth request for the
 * profile scope.
 */
package com.bradelor.moduleperson.activity.information;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.base.BaseActivity;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.annotation.Route;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * The account's WeChat: whom it is bound to, and binding one (WeChat asks the user to authorise
 * the app).
 */
@Route("com.bradelor.moduleperson.activity.information.bindAccount")
public class BindAccountActivity extends BaseActivity {
    /** The authorisation asked for: the user's WeChat profile. */
    private static final String AUTH_SCOPE = "snsapi_userinfo";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_activity_bind_account);
        bindBack();
        setThemeTitle(R.string.person_info_wechat);
        findViewById(R.id.bind_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindWeChat();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        UserCache cache = UserCache.getInstance();
        // Any state other than -1 counts as bound, and then the nickname replaces the unbound
        // text.
        boolean bound = cache.getWeChatBindState() != -1;
        ((TextView) findViewById(R.id.wechat_state_tv)).setText(bound ? cache.getWeChatNickname()
                : getSourceString(R.string.person_info_unbound));
        findViewById(R.id.bind_btn).setVisibility(bound ? View.GONE : View.VISIBLE);
    }

    private void bindWeChat() {
        IWXAPI api = ApplicationHelper.getInstance().getWXApi();
        if (!api.isWXAppInstalled()) {
            Toast.makeText(this, SrcStringManager.SRC_install_Wechat, Toast.LENGTH_SHORT).show();
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = AUTH_SCOPE;
        // The current time in ms gives each request a different state, and WeChat returns that
        // state with its answer.
        req.state = String.valueOf(System.currentTimeMillis());
        api.sendReq(req);
    }
}
