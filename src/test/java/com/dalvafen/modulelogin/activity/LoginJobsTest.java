/*
 * Runs the login module's screens under Robolectric against a CloudServer started for each test,
 * whose host name is set on VRCamOpenApi before any screen is built. Each test fills an activity's
 * fields and clicks. A local validation message is checked at once. An answer that needs the
 * server is polled for with await, which sleeps in real time and drains the main looper. Results
 * are read from UserCache, OpenAPIManager, the activity's views and the intents the application
 * recorded as started. The register and reset tests carry each started intent into the next
 * activity they build, so one flow crosses several screens.
 */
package com.dalvafen.modulelogin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.bravora.commonutils.cache.UserCache;
import com.bravora.modulemain.activity.MainActivity;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.api.VRCamOpenApi;
import com.dalvafen.modulelogin.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import standin.cloud.CloudServer;

/** The login module's jobs against the cloud stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
    /**
     * A fresh server for each test, given one mail account in setUp that most of the login tests
     * sign in to.
     */
    private CloudServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = CloudServer.start();
        VRCamOpenApi.setHostName(mServer.getHostName());
        mServer.addAccount("ann@example.com", "secret1");
    }

    @After
    public void tearDown() {
        // Runs main-looper work the test left queued before the server is stopped.
        shadowOf(Looper.getMainLooper()).idle();
        mServer.stop();
    }

    /** Lets the network answer and the main looper run until the condition holds. */
    private static void await(Callable<Boolean> condition) throws Exception {
        // Polls at most 250 times with 20 ms sleeps, about five seconds of real time. The sleep
        // lets network threads answer, and idle runs the callbacks they posted. A condition that
        // already holds ends the loop without sleeping.
        for (int i = 0; i < 250 && !condition.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails the test if the condition never held within that budget.
        assertTrue(condition.call());
    }

    private static Intent nextStarted() {
        // getNextStartedActivity removes the intent it returns, so each call yields the next one,
        // or null when nothing else was started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Builds a fresh, resumed login screen and clicks login; the answer may come later, so callers
     * await the result.
     */
    private static UserLoginActivity login(String name, String password) {
        UserLoginActivity a = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        a.mUserNameEdt.setText(name);
        a.mUserPwdEdt.setText(password);
        a.mLoginBtn.performClick();
        return a;
    }

    @Test
    public void logInStoresSessionAndOpensMain() throws Exception {
        final UserLoginActivity a = login("ann@example.com", "secret1");
        // The screen finishing marks the end of the network round trip.
        await(a::isFinishing);
        assertFalse(UserCache.getInstance().getAccessToken().isEmpty());
        // The expiry is compared in epoch seconds, so a stored value of now/1000 or less would
        // fail here.
        assertTrue(UserCache.getInstance().getExpireIn() > System.currentTimeMillis() / 1000);
        assertFalse(OpenAPIManager.getInstance().isLocalMode());
        assertEquals("ann@example.com", UserCache.getInstance().getBindMail());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void logInByTheBoundNumberShowsItBound() throws Exception {
        // The third argument binds a mobile number to the account; logging in by that number must
        // store it as the bound mobile.
        mServer.addAccount("cat", "secret1", "13800005555");
        final UserLoginActivity a = login("13800005555", "secret1");
        await(a::isFinishing);
        assertEquals("13800005555", UserCache.getInstance().getBindMobile());
    }

    @Test
    public void logInByMailKeepsTheBoundNumber() throws Exception {
        // Logging in by mail must still store the number bound to the account.
        mServer.addAccount("dan@example.com", "secret1", "13800006666");
        final UserLoginActivity a = login("dan@example.com", "secret1");
        await(a::isFinishing);
        assertEquals("13800006666", UserCache.getInstance().getBindMobile());
    }

    @Test
    public void wrongPasswordShowsItsMessage() throws Exception {
        final UserLoginActivity a = login("ann@example.com", "wrong!");
        // The test waits for the tip rather than a finish, because a refused password leaves the
        // screen open.
        await(() -> a.mPwdTipsTv.getVisibility() == View.VISIBLE);
        assertEquals(a.getString(R.string.login_wrong_account_password), a.mPwdTipsTv.getText().toString());
        assertFalse(a.isFinishing());
    }

    @Test
    public void emptyFieldsAreRefusedBeforeAnyCall() {
        // An empty name is refused synchronously, so no await is needed and no request is made.
        UserLoginActivity a = login("", "secret1");
        assertEquals(a.getString(R.string.login_account_empty), a.mPwdTipsTv.getText().toString());
        // Clears queued main work before the second attempt.
        shadowOf(Looper.getMainLooper()).idle();
        a.mUserNameEdt.setText("ann@example.com");
        a.mUserPwdEdt.setText("");
        a.mLoginBtn.performClick();
        assertEquals(a.getString(R.string.login_password_empty), a.mPwdTipsTv.getText().toString());
    }

    @Test
    public void experienceModeOpensMainWithoutAccount() {
        UserLoginActivity a = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        // Experience mode switches to local mode and starts main synchronously.
        a.mExperienceTv.performClick();
        assertTrue(OpenAPIManager.getInstance().isLocalMode());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        // OpenAPIManager is a singleton, so local mode is turned back off to keep it out of later
        // tests in the same process.
        OpenAPIManager.getInstance().enableLocalAPI(false);
    }

    /** The account is a mail address or an 11-digit mobile number, and the agreement must be taken. */
    @Test
    public void registerNeedsAnAccountAndTheAgreement() {
        RegisterActivity r = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // One mail address without a top-level part and one number of ten digits; both give the
        // same message.
        for (String bad : new String[]{"bob@example", "1380000555"}) {
            r.mUserNameEdt.setText(bad);
            r.mRegisterBtn.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(r.getString(R.string.register_account_invalid), r.mTipsTv.getText().toString());
        }
        // A valid address with the agreement not ticked is refused for the agreement, and nothing
        // is started.
        r.mUserNameEdt.setText("bob@example.com");
        r.mRegisterBtn.performClick();
        assertEquals(r.getString(R.string.register_agree_first), r.mTipsTv.getText().toString());
        assertNull(nextStarted());
    }

    /** Registering sends a code; the code and a password make the account, which then logs in. */
    @Test
    public void registerThenLogIn() throws Exception {
        RegisterActivity r = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        r.mUserNameEdt.setText("bob@example.com");
        // Clicking user_protocol_fl ticks the agreement that the previous test shows is required.
        r.findViewById(R.id.user_protocol_fl).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        r.mRegisterBtn.performClick();
        // peek leaves the intent queued, so nextStarted can take it on the next line.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent verify = nextStarted();
        assertEquals(VerifyCodeActivity.class.getName(), verify.getComponent().getClassName());

        VerifyCodeActivity v = Robolectric.buildActivity(VerifyCodeActivity.class, verify).setup().get();
        // getSentCode returns the code the server recorded for the account.
        v.mCodeEdt.setText(mServer.getSentCode("bob@example.com"));
        v.mPwdEdt.setText("secret2");
        v.mPwdAgainEdt.setText("secret2");
        v.findViewById(R.id.confirm_btn).performClick();
        await(v::isFinishing);
        Intent back = nextStarted();
        assertEquals(UserLoginActivity.class.getName(), back.getComponent().getClassName());
        // The way back is the login screen with CLEAR_TOP, which makes Android reuse a login
        // screen already lower in the task instead of stacking another.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        // Building from that intent shows the new account already filled in.
        UserLoginActivity a = Robolectric.buildActivity(UserLoginActivity.class, back).setup().get();
        assertEquals("bob@example.com", a.mUserNameEdt.getText().toString());
        a.mUserPwdEdt.setText("secret2");
        a.mLoginBtn.performClick();
        await(a::isFinishing);
    }

    @Test
    public void badPasswordOrWrongCodeKeepsTheVerifyScreen() throws Exception {
        // The server knows no such token, so only the local checks can pass and the final submit
        // must be refused remotely.
        Intent intent = new Intent().putExtra(VerifyCodeActivity.INTENT_ACCOUNT, "bob@example.com")
                .putExtra(VerifyCodeActivity.INTENT_TOKEN, "no-such-token");
        final VerifyCodeActivity v = Robolectric.buildActivity(VerifyCodeActivity.class, intent).setup().get();
        v.mCodeEdt.setText("000000");
        // No spaces or Chinese in a password.
        for (String bad : new String[]{"secret 2", "secret中"}) {
            v.mPwdEdt.setText(bad);
            v.mPwdAgainEdt.setText(bad);
            v.findViewById(R.id.confirm_btn).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Each bad password is refused locally with the special-characters message.
            assertEquals(View.VISIBLE, v.mErrorTv.getVisibility());
            assertEquals(v.getString(com.bravora.modulesrc.R.string.password_cannot_special_characters), v.mErrorTv.getText().toString());
        }
        v.mPwdEdt.setText("secret2");
        v.mPwdAgainEdt.setText("other22");
        v.findViewById(R.id.confirm_btn).performClick();
        // A mismatched repeat is refused before any request.
        assertEquals(v.getString(com.bravora.modulesrc.R.string.person_password_not_same), v.mErrorTv.getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        v.mPwdAgainEdt.setText("secret2");
        v.findViewById(R.id.confirm_btn).performClick();
        // The matching pair passes the local checks and reaches the server, which rejects the
        // unknown token; the error shows and the screen stays open.
        await(() -> v.mErrorTv.getVisibility() == View.VISIBLE);
        assertFalse(v.isFinishing());
    }

    @Test
    public void aShortPasswordIsRefusedForItsLength() {
        Intent intent = new Intent().putExtra(VerifyCodeActivity.INTENT_ACCOUNT, "bob@example.com")
                .putExtra(VerifyCodeActivity.INTENT_TOKEN, "no-such-token");
        VerifyCodeActivity v = Robolectric.buildActivity(VerifyCodeActivity.class, intent).setup().get();
        v.mCodeEdt.setText("000000");
        // Four characters fail the length check before any request; the expected message is a
        // literal string, not a resource.
        v.mPwdEdt.setText("abcd");
        v.mPwdAgainEdt.setText("abcd");
        v.findViewById(R.id.confirm_btn).performClick();
        assertEquals("The password is too short or too long", v.mErrorTv.getText().toString());
    }

    @Test
    public void forgottenPasswordIsReset() throws Exception {
        // The extra switches the register screen to reset mode, where the agreement row is hidden
        // and need not be ticked.
        Intent forget = new Intent().putExtra(RegisterActivity.INTENT_FORGET_PASSWORD, true);
        RegisterActivity r = Robolectric.buildActivity(RegisterActivity.class, forget).setup().get();
        assertEquals(View.GONE, r.mUserProtocolLl.getVisibility());
        r.mUserNameEdt.setText("ann@example.com");
        r.mRegisterBtn.performClick();
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);

        VerifyCodeActivity v = Robolectric.buildActivity(VerifyCodeActivity.class, nextStarted()).setup().get();
        v.mCodeEdt.setText(mServer.getSentCode("ann@example.com"));
        v.mPwdEdt.setText("secret9");
        v.mPwdAgainEdt.setText("secret9");
        v.findViewById(R.id.confirm_btn).performClick();
        await(v::isFinishing);
        // Discards the intent the verify screen started, so it does not stay in the started queue.
        nextStarted();

        // Logging in with the new password proves the reset replaced the one set in setUp.
        UserLoginActivity a = login("ann@example.com", "secret9");
        await(a::isFinishing);
    }

    @Test
    public void agreementAndPrivacyPages() throws Exception {
        Intent privacy = new Intent().putExtra(ProtocalActivity.INTENT_PROTOCAL_TYPE, ProtocalActivity.TYPE_PRIVACY);
        ProtocalActivity p = Robolectric.buildActivity(ProtocalActivity.class, privacy).setup().get();
        assertEquals(p.getString(R.string.register_privacy_policy), p.mTitleTv.getText().toString());
        // The shadow web view only records the URL it was given.
        String url = shadowOf(p.mWebView).getLastLoadedUrl();
        // The page is fetched from the server directly in the next check, since the shadow loads
        // nothing.
        assertTrue(url.startsWith(mServer.getHostName() + "/odm/privacy"));
        // the page the web view loads is the privacy policy
        assertTrue(new String(new java.net.URL(url).openStream().readAllBytes()).contains("<title>Privacy policy</title>"));
    }

    /** The web login's page carries the login JSON in pre; the waiting login screen then opens main. */
    @Test
    public void thirdPartyLoginHandsSessionToLogin() throws Exception {
        // The login screen is left open; the web login must finish it as well as itself.
        final UserLoginActivity a = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        ThirdLoginActivity t = Robolectric.buildActivity(ThirdLoginActivity.class).setup().get();
        // Waits until the web login has handed its page URL to the web view.
        await(() -> shadowOf(t.mWebView).getLastLoadedUrl() != null);
        // Calls the JavaScript bridge as the page would, with the login JSON inside a pre element.
        t.new InJavaScriptLocalObj().getSource(
                "<html><body><pre>{\"access_token\":\"tok\",\"expire_in\":60,\"email\":\"ann@example.com\"}</pre></body></html>");
        // idleFor advances the looper's fake clock by four seconds, so delayed main work runs as
        // well as what is queued now.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4));
        assertEquals("tok", UserCache.getInstance().getAccessToken());
        assertEquals(2, UserCache.getInstance().getLoginType());
        assertTrue(t.isFinishing());
        assertTrue(a.isFinishing());
    }

    @Test
    public void aPageOfAnotherSiteDoesNotEndTheWebLogin() throws Exception {
        ThirdLoginActivity t = Robolectric.buildActivity(ThirdLoginActivity.class).setup().get();
        await(() -> shadowOf(t.mWebView).getLastLoadedUrl() != null);
        // The sign-in goes on at another site, whose page shows preformatted text.
        shadowOf(t.mWebView).getWebViewClient().onPageStarted(t.mWebView, "https://help.example.com/terms", null);
        // The pre holds plain text, not login JSON, and comes from that other site; the web login
        // must stay open.
        t.new InJavaScriptLocalObj().getSource("<html><body><pre>Terms of use</pre></body></html>");
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4));
        assertFalse(t.isFinishing());
    }

    @Test
    public void usualUsersFillTheAccount() throws Exception {
        // A successful login adds the account to the usual users that the next screen lists.
        final UserLoginActivity first = login("ann@example.com", "secret1");
        await(first::isFinishing);
        final UserLoginActivity a = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        a.mUserNameEdt.setText("");
        a.findViewById(R.id.usual_user_fl).performClick();
        // The dialog tagged usual_users appears only after main-looper work runs, hence the await.
        await(() -> a.getSupportFragmentManager().findFragmentByTag("usual_users") != null);
        ListView list = a.getSupportFragmentManager().findFragmentByTag("usual_users").getView()
                .findViewById(com.bravora.commonutils.R.id.dialog_list_lv);
        // The first entry is the account that logged in earlier in this test.
        assertEquals("ann@example.com", list.getAdapter().getItem(0));
    }
}
