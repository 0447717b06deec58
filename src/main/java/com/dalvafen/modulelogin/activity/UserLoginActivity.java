/*
 * Checks the entered account and password and logs in through the user controller. On success it
 * stores the session in the UserCache singleton and opens MainActivity with the local API turned
 * off. Experience mode instead turns the local API on and opens MainActivity without a session.
 * Accounts used before come from getUsualLoginUsers and fill both fields when picked. The activity
 * registers itself with WXLoginEvent so a third-party login can finish it, and onDestroy
 * unregisters only if it is still the stored listener.
 */
package com.dalvafen.modulelogin.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.utils.RegularUtil;
import com.bravora.commonutils.dialog.BottomListDialog;
import com.bravora.commonutils.dialog.LoadingDialog;
import com.bravora.commonutils.utils.ServerErrorCodeToString;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.base.ListInfo;
import com.dalvafen.http.pojo.user.LoginUserInfo;
import com.dalvafen.http.pojo.user.database.LocalLoginUserInfo;
import com.dalvafen.modulelogin.R;
import com.dalvafen.modulelogin.R2;
import com.dalvafen.modulelogin.base.activity.BaseActivity;
import com.dalvafen.modulelogin.event.WXLoginEvent;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Log in with an account and password, or go on without one (experience mode: devices live on
 * the phone). Reached from the splash, after logout, and after registering or resetting the
 * password (then with the account in INTENT_USER_NAME).
 */
@Route("com.dalvafen.modulelogin.activity.UserLoginActivity")
public class UserLoginActivity extends BaseActivity implements WXLoginEvent.WXLoginListener {
    public static final String INTENT_USER_NAME = "intent_user_name";

    /** Server codes of an unknown account and of a wrong password. */
    private static final int ERROR_NO_ACCOUNT = 3201;
    private static final int ERROR_WRONG_PASSWORD = 3208;

    @BindView(R2.id.login_rl)
    RelativeLayout mLoginRl;
    @BindView(R2.id.user_register_tv)
    TextView mRegisterTv;
    @BindView(R2.id.pwd_tips_tv)
    TextView mPwdTipsTv;
    @BindView(R2.id.user_name_edt)
    EditText mUserNameEdt;
    @BindView(R2.id.user_pwd_edt)
    EditText mUserPwdEdt;
    @BindView(R2.id.register_fl)
    FrameLayout mRegisterFl;
    @BindView(R2.id.password_eye_fl)
    FrameLayout mPwdEyeFl;
    @BindView(R2.id.password_eye_iv)
    ImageView mPwdEyeIv;
    @BindView(R2.id.confirm_btn)
    Button mLoginBtn;
    @BindView(R2.id.remember_password_ll)
    LinearLayout mRememberPasswordLl;
    @BindView(R2.id.remember_password_iv)
    ImageView mRememberPasswordIv;
    @BindView(R2.id.remember_password_tv)
    TextView mRememberPasswordTv;
    @BindView(R2.id.try_one_down_tv)
    TextView mExperienceTv;
    @BindView(R2.id.delete_user_fl)
    FrameLayout mDeleteUserFl;
    @BindView(R2.id.usual_user_fl)
    FrameLayout mUsualUserFl;
    @BindView(R2.id.usual_user_iv)
    ImageView mUsualUserIv;
    @BindView(R2.id.delete_pwd_fl)
    FrameLayout mDeletePwdFl;
    @BindView(R2.id.user_login_title_tv)
    TextView mLoginTitleTv;
    @BindView(R2.id.user_login_logo_iv)
    ImageView mLoginLogoIv;
    @BindView(R2.id.user_login_forget_pwd_tv)
    TextView mLoginForgetPwdTv;
    @BindView(R2.id.user_login_register_tv)
    TextView mLoginRegisterTv;
    @BindView(R2.id.user_login_type_other_login_tv)
    TextView mOtherTypeLoginTv;
    @BindView(R2.id.other_login_ll)
    LinearLayout mOtherLoginLl;
    @BindView(R2.id.third_login_recycler_view)
    JARecyclerView mThirdRecyclerView;
    @BindView(R2.id.try_one_down_ll)
    LinearLayout mTryOneDownLl;

    /**
     * The UserCache singleton, holding the remember flag, the saved password and the session;
     * every read and write goes straight to it.
     */
    private UserCache mUserCache;
    private LoadingDialog mLoadingDialog;
    /**
     * False at start, matching a masked field; flipped by the eye button.
     */
    private boolean mPasswordShown;
    /**
     * The list behind the last usual-users dialog; a selection index is looked up in it, so it is
     * replaced together with the dialog's items.
     */
    private List<LocalLoginUserInfo> mUsualUsers = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity_user_login);
        ButterKnife.bind(this);
        mUserCache = UserCache.getInstance();
        // onDestroy clears this only if this instance is still the one stored, so a newer login
        // screen that registered itself later keeps its place.
        WXLoginEvent.getInstance().setWXLoginListener(this);

        String userName = getIntent().getStringExtra(INTENT_USER_NAME);
        // An account from the intent, passed after registering or a reset, takes priority over the
        // cached name.
        mUserNameEdt.setText(userName != null ? userName : mUserCache.getUserName());
        // Skipped when the intent supplied an account, because the cached password goes with the
        // cached name, not with a freshly registered one.
        if (userName == null && mUserCache.isUserRememberPassword()) {
            mUserPwdEdt.setText(mUserCache.getUserPassword());
        }
        showRemember(mUserCache.isUserRememberPassword());
        initThirdLogin();
    }

    @Override
    protected void onDestroy() {
        if (WXLoginEvent.getInstance().getWXLoginListener() == this) {
            WXLoginEvent.getInstance().setWXLoginListener(null);
        }
        // A login answer may still be pending; dismissing here keeps a showing dialog from staying
        // attached to a destroyed window.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        super.onDestroy();
    }

    /** The web login is the one other way to log in. */
    private void initThirdLogin() {
        // A horizontal list whose getItemCount is fixed at 1, so it shows a single web-account
        // entry that opens ThirdLoginActivity.
        mThirdRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mThirdRecyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // Inflated with the parent for layout params but not attached; the row's root must
                // be a TextView, since onBindViewHolder casts itemView to one.
                View item = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.login_item_third_login, parent, false);
                // An empty anonymous subclass, needed because RecyclerView.ViewHolder is abstract.
                return new RecyclerView.ViewHolder(item) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(R.string.login_web_account);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Router.build("com.dalvafen.modulelogin.activity.ThirdLoginActivity").go(UserLoginActivity.this);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return 1;
            }
        });
    }

    /**
     * Updates only the icon; the flag itself lives in UserCache.
     */
    private void showRemember(boolean remember) {
        mRememberPasswordIv.setImageResource(remember ? R.mipmap.icon_add_pitch_on : R.mipmap.icon_add_pitch);
    }

    /**
     * The tip line stays until onClickLogin hides it, once both fields are non-empty.
     */
    private void showTips(String tips) {
        mPwdTipsTv.setText(tips);
        mPwdTipsTv.setVisibility(View.VISIBLE);
    }

    @OnClick(R2.id.password_eye_fl)
    void onClickPwdEyeIv(View view) {
        // HideReturnsTransformationMethod shows the password as plain text and
        // PasswordTransformationMethod masks it.
        mPasswordShown = !mPasswordShown;
        mUserPwdEdt.setTransformationMethod(mPasswordShown
                ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        // Puts the cursor at the end of the text after the transformation switch.
        mUserPwdEdt.setSelection(mUserPwdEdt.getText().length());
        mPwdEyeIv.setImageResource(mPasswordShown ? R.mipmap.icon_login_show : R.mipmap.icon_login_hide);
    }

    @OnClick(R2.id.remember_password_ll)
    void onRememberClicked() {
        // The flag is toggled in UserCache at once, not at login. Turning it off also erases the
        // stored password; turning it on stores nothing until the next successful login writes the
        // password.
        boolean remember = !mUserCache.isUserRememberPassword();
        mUserCache.setUserRememberPassword(remember);
        if (!remember) {
            mUserCache.setUserPassword("");
        }
        showRemember(remember);
    }

    @OnClick(R2.id.delete_user_fl)
    void onClickDeleteUserText(View view) {
        mUserNameEdt.setText("");
    }

    @OnClick(R2.id.delete_pwd_fl)
    void onClickDeletePwdText(View view) {
        mUserPwdEdt.setText("");
    }

    @OnClick(R2.id.register_ll)
    void onClickRegister(View view) {
        Router.build("com.dalvafen.modulelogin.activity.RegisterActivity").go(this);
    }

    @OnClick(R2.id.forget_password_ll)
    void onClickForgetPwd(View view) {
        // The same screen as registering, switched by the flag to request a reset code.
        Router.build("com.dalvafen.modulelogin.activity.RegisterActivity")
                .with(RegisterActivity.INTENT_FORGET_PASSWORD, true)
                .go(this);
    }

    /** Experience mode: no account, the devices are kept in the phone's database. */
    @OnClick(R2.id.try_one_down_tv)
    void onClickExperience() {
        // The switch is global in OpenAPIManager and stays on until startMain turns it off after a
        // real login.
        OpenAPIManager.getInstance().enableLocalAPI(true);
        Router.build("com.bravora.modulemain.activity.MainActivity").go(this);
        // Finishing removes the login screen from the back stack, so back from MainActivity does
        // not return here.
        finish();
    }

    /** The accounts used on this phone; a pick fills the account and its remembered password. */
    @OnClick(R2.id.usual_user_fl)
    void onClickUsualUser(View view) {
        // The TypeToken keeps the generic ListInfo<LocalLoginUserInfo> type, which a plain class
        // literal cannot express.
        OpenAPIManager.getInstance().getUserController().getUsualLoginUsers(
                new TypeToken<ListInfo<LocalLoginUserInfo>>() {
                }.getType(),
                new JAResultListener<Integer, ListInfo<LocalLoginUserInfo>>() {
                    @Override
                    public void onResultBack(Integer code, final ListInfo<LocalLoginUserInfo> result, IOException e) {
                        // Errors and an empty list end silently, with no dialog and no message;
                        // this check runs on the callback's thread, and only the dialog work moves
                        // to the UI thread.
                        if (code != 1 || result == null || result.getList() == null || result.getList().isEmpty()) {
                            return;
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showUsualUsers(result.getList());
                            }
                        });
                    }
                });
    }

    private void showUsualUsers(List<LocalLoginUserInfo> users) {
        // A result that arrives after finish is dropped.
        if (isFinishing()) return;
        mUsualUsers = users;
        List<BottomListDialog.ItemInfo> items = new ArrayList<>();
        for (LocalLoginUserInfo user : users) {
            BottomListDialog.ItemInfo item = new BottomListDialog.ItemInfo();
            item.setText(user.getUserName());
            // The entry whose name equals the current, untrimmed account text is marked selected;
            // getUserName must not be null here.
            item.setSelected(user.getUserName().equals(mUserNameEdt.getText().toString()));
            items.add(item);
        }
        BottomListDialog dialog = new BottomListDialog();
        dialog.setHeadTitle(getString(R.string.login_usual_users));
        dialog.addItems(items, 0);
        dialog.setSelectedListener(new BottomListDialog.SelectedListener() {
            @Override
            public void onSelected(String tag, List<Integer> indexList) {
                // Only the first selected index is used. It matches mUsualUsers by position, since
                // the items were built from that same list in order.
                LocalLoginUserInfo user = mUsualUsers.get(indexList.get(0));
                mUserNameEdt.setText(user.getUserName());
                // An account saved without a password, when remember was off at login so
                // addLoginUser got null, fills an empty password field.
                mUserPwdEdt.setText(user.getPassword() != null ? user.getPassword() : "");
            }
        });
        dialog.show(getSupportFragmentManager(), "usual_users");
    }

    @OnClick(R2.id.confirm_btn)
    void onClickLogin(View view) {
        // The account is trimmed but the password is not, so spaces count as password characters.
        final String userName = mUserNameEdt.getText().toString().trim();
        final String password = mUserPwdEdt.getText().toString();
        if (TextUtils.isEmpty(userName)) {
            showTips(getString(R.string.login_account_empty));
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showTips(getString(R.string.login_password_empty));
            return;
        }
        // Clears any earlier tip before the request goes out.
        mPwdTipsTv.setVisibility(View.GONE);
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
        }
        mLoadingDialog.show();
        OpenAPIManager.getInstance().getUserController().login(userName, password, LoginUserInfo.class,
                new JAResultListener<Integer, LoginUserInfo>() {
                    @Override
                    public void onResultBack(final Integer code, final LoginUserInfo info, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (isFinishing()) return;
                                mLoadingDialog.dismiss();
                                // Code 1 with a body is success and code -2 with a body is a
                                // server error; any other result shows a toast instead of the tip
                                // line.
                                if (code == 1 && info != null) {
                                    onLoginSuccess(userName, password, info);
                                } else if (code == -2 && info != null) {
                                    int error = info.getError();
                                    // Unknown account and wrong password show the same text; any
                                    // other code goes through ServerErrorCodeToString.
                                    showTips(error == ERROR_NO_ACCOUNT || error == ERROR_WRONG_PASSWORD
                                            ? getString(R.string.login_wrong_account_password)
                                            : ServerErrorCodeToString.getBackString(UserLoginActivity.this, error));
                                } else {
                                    JAToast.show(UserLoginActivity.this,
                                            getSourceString(SrcStringManager.SRC_addDevice_network_failure));
                                }
                            }
                        });
                    }
                });
    }

    /** Keeps the session for the next start (the splash logs in from it), then opens the app. */
    private void onLoginSuccess(String userName, String password, LoginUserInfo info) {
        // Read at login time; it decides whether both the cache and the usual-users entry keep the
        // password.
        boolean remember = mUserCache.isUserRememberPassword();
        mUserCache.setLoginType(0);
        mUserCache.setAccessToken(info.getAccess_token());
        mUserCache.setUserName(userName);
        // The login answer names the account's mail; the account page shows it as bound.
        String mail = info.getEmail();
        // Only a well-formed address is stored; anything else sets the bound mail to null.
        mUserCache.setBindMail(mail != null && RegularUtil.checkMailFormat(mail) ? mail : null);
        // The answer names the bound number too; else a number logs in only once it is bound.
        String mobile = info.getMobile() != null ? info.getMobile() : userName;
        // For example, with no mobile in the answer and a phone number typed as the account, that
        // number becomes the bound mobile, while a mail account yields null.
        mUserCache.setBindMobile(RegularUtil.isMobilePhoneNumber(mobile) ? mobile : null);
        mUserCache.setUserPassword(remember ? password : "");
        mUserCache.setLastTime(System.currentTimeMillis());
        // Stored as absolute seconds: expire_in plus now in seconds, so 7200 at 1,000,000 s gives
        // 1,007,200, while setLastTime takes milliseconds.
        mUserCache.setExpireIn(info.getExpire_in() + System.currentTimeMillis() / 1000);
        // Records the account in the usual-users list, with a null password unless remembered; the
        // null listener means the result is not awaited.
        OpenAPIManager.getInstance().getUserController().addLoginUser(userName, remember ? password : null,
                7, BaseInfo.class, null);
        startMain();
    }

    private void startMain() {
        // Turns off the local API that experience mode may have left on, so MainActivity uses the
        // server session just stored.
        OpenAPIManager.getInstance().enableLocalAPI(false);
        Router.build("com.bravora.modulemain.activity.MainActivity").go(this);
        finish();
    }

    /** A third-party login has put its session into UserCache. */
    @Override
    public void wxLoginSuccessCallback(int loginType) {
        // The switch to MainActivity is posted to the UI thread and skipped if this screen is
        // already finishing.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) startMain();
            }
        });
    }
}
