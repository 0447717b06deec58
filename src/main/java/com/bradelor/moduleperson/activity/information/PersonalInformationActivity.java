/*
 * Shows the account page and routes each row to the screen that changes it. onCreate sets up the
 * layout and fixed labels. onResume rereads the name, mail, mobile number and WeChat state from
 * the shared UserCache each time the page returns to the front. Row clicks check the same cache to
 * pick a route, so the labels and the routes agree. Logout goes through one lazily built
 * confirmation dialog, and only its positive button calls LogoutHelper.
 */
package com.bradelor.moduleperson.activity.information;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.R2;
import com.bradelor.moduleperson.base.BaseActivity;
import com.bradelor.moduleperson.utils.LogoutHelper;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * The account page: the account, its bound mail, mobile number and WeChat (each row opens its
 * bind or unbind screen), changing the password and logging out.
 */
@Route("com.bradelor.moduleperson.activity.information.personInformationActivity")
public class PersonalInformationActivity extends BaseActivity {
    @BindView(R2.id.title_base_info_tv)
    TextView mTitleInfoTv;
    @BindView(R2.id.title_account_tv)
    TextView mTitleAccountTv;
    @BindView(R2.id.title_email_tv)
    TextView mTitleEmailTv;
    @BindView(R2.id.title_mobile_tv)
    TextView mTitleMobileTv;
    @BindView(R2.id.title_wechat_tv)
    TextView mTitleWechatTv;
    @BindView(R2.id.title_other_tv)
    TextView mTitleOtherTv;
    @BindView(R2.id.title_edit_pwd_tv)
    TextView mTitleEditTv;
    @BindView(R2.id.logout_tv)
    TextView mTitleLogoutTv;
    @BindView(R2.id.account_tv)
    TextView mAccountTv;
    @BindView(R2.id.mail_ll)
    LinearLayout mMailLl;
    @BindView(R2.id.mail_tv)
    TextView mMailTv;
    @BindView(R2.id.mail_next_iv)
    ImageView mMailNextIv;
    @BindView(R2.id.mail_view)
    View mMailDivider;
    @BindView(R2.id.mobile_ll)
    LinearLayout mMobileLl;
    @BindView(R2.id.mobile_tv)
    TextView mMobileTv;
    @BindView(R2.id.mobile_next_iv)
    ImageView mMobileNextIv;
    @BindView(R2.id.wechat_ll)
    LinearLayout mWechatLl;
    @BindView(R2.id.wechat_tv)
    TextView mWechatTv;
    @BindView(R2.id.wechat_next_iv)
    ImageView mWechatNextIv;
    @BindView(R2.id.person_other_setting_ll)
    LinearLayout mOtherSettingLl;

    /**
     * Built on the first logout click and reused afterwards, so repeated taps never stack dialogs.
     */
    private AlertDialog mLogoutDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind; otherwise the @BindView lookups have no
        // views to find.
        setContentView(R.layout.person_activity_personal_information);
        ButterKnife.bind(this);
        bindBack();
        setThemeTitle(R.string.person_info_title);
        mTitleInfoTv.setText(R.string.person_info_base);
        mTitleAccountTv.setText(R.string.person_info_account);
        mTitleEmailTv.setText(R.string.person_info_mail);
        // The mobile and password labels come from the shared SrcStringManager ids, not from this
        // module's R.string.
        mTitleMobileTv.setText(SrcStringManager.SRC_phone_number);
        mTitleWechatTv.setText(R.string.person_info_wechat);
        mTitleOtherTv.setText(R.string.person_info_other);
        mTitleEditTv.setText(SrcStringManager.SRC_userInfo_change_password);
        mTitleLogoutTv.setText(R.string.person_info_logout);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The bind screens change the account on their own: read it again on return.
        UserCache cache = UserCache.getInstance();
        mAccountTv.setText(cache.getUserName());
        String mail = cache.getBindMail();
        // A null or empty mail shows the "unbound" text instead of a blank row.
        mMailTv.setText(TextUtils.isEmpty(mail) ? getSourceString(R.string.person_info_unbound) : mail);
        // A bound mail is not unbound here: its row leads nowhere.
        mMailNextIv.setVisibility(TextUtils.isEmpty(mail) ? View.VISIBLE : View.INVISIBLE);
        String mobile = cache.getBindMobile();
        mMobileTv.setText(TextUtils.isEmpty(mobile) ? getSourceString(R.string.person_info_unbound) : mobile);
        // A WeChat bind state of -1 is treated as unbound; any other value shows the cached WeChat
        // nickname.
        mWechatTv.setText(cache.getWeChatBindState() == -1 ? getSourceString(R.string.person_info_unbound)
                : cache.getWeChatNickname());
    }

    @OnClick(R2.id.mail_ll)
    void onMailClicked(View view) {
        // Acts only while no mail is bound; with a bound mail the click does nothing.
        if (TextUtils.isEmpty(UserCache.getInstance().getBindMail())) {
            Router.build("com.bradelor.moduleperson.activity.information.BindMailActivity").go(this);
        }
    }

    @OnClick(R2.id.mobile_ll)
    void onMobileClicked(View view) {
        // With no mobile number bound, this opens the bind screen. With one bound, it opens the
        // verify-code screen and passes the number under "intent_mobile", which that screen's
        // param injector copies into mMobile.
        String mobile = UserCache.getInstance().getBindMobile();
        if (TextUtils.isEmpty(mobile)) {
            Router.build("com.bradelor.moduleperson.activity.information.BindMobileActivity").go(this);
        } else {
            Router.build("com.bradelor.moduleperson.activity.information.InputVerifyCodeActivity")
                    .with("intent_mobile", mobile).go(this);
        }
    }

    @OnClick(R2.id.wechat_ll)
    void onWeChatClicked(View view) {
        Router.build("com.bradelor.moduleperson.activity.information.bindAccount").go(this);
    }

    @OnClick(R2.id.modify_password_ll)
    void OnClickChangePassword(View view) {
        Router.build("com.bradelor.moduleperson.activity.information.modifyPasswordActivity").go(this);
    }

    @OnClick(R2.id.logout_ll)
    void OnClickLogout(View view) {
        // The first click builds and shows the dialog, then sets its texts and listener. Later
        // clicks skip this block and only show the dialog again.
        if (mLogoutDialog == null) {
            mLogoutDialog = new AlertDialog(this);
            mLogoutDialog.show();
            mLogoutDialog.contentTv.setText(R.string.person_info_logout_confirm);
            mLogoutDialog.confirmBtn.setText(SrcStringManager.SRC_confirm);
            mLogoutDialog.cancelBtn.setText(SrcStringManager.SRC_cancel);
            mLogoutDialog.setOnAlertDialogClickListener(new AlertDialog.OnAlertDialogClickListener() {
                @Override
                public void onAlertDialogClick(View v) {
                    // Only the positive button logs out; any other button click falls through and
                    // does nothing here.
                    if (v.getId() == AlertDialog.POSITIVE_ID) {
                        LogoutHelper.logout(PersonalInformationActivity.this);
                    }
                }
            });
        }
        // On the first click the dialog is already showing from the setup above, so this is
        // skipped.
        if (!mLogoutDialog.isShowing()) {
            mLogoutDialog.show();
        }
    }
}
