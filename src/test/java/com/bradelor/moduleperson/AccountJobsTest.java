/*
 * Robolectric tests of the account screens, run against the server object and helpers from
 * PersonTestBase (mServer, login, await, mToken). Each test drives a screen through its views: it
 * types into fields, clicks, drains the main looper, and then polls with await until the server or
 * the screen has caught up. Results are checked in UserCache, by logging in again, by a toast, or
 * by the activity the app starts next. The tests expect an account that is already signed in
 * before each one runs.
 */
package com.bradelor.moduleperson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bradelor.moduleperson.activity.information.BindMailActivity;
import com.bradelor.moduleperson.activity.information.BindMobileActivity;
import com.bradelor.moduleperson.activity.information.InputNewPasswordActivity;
import com.bradelor.moduleperson.activity.information.InputVerifyCodeActivity;
import com.bradelor.moduleperson.activity.information.PersonalInformationActivity;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.dialog.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The account: binding and unbinding a mobile number and a mail address, the password, logging out. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends PersonTestBase {

    /**
     * performClick runs the click handler at once, but work the handler posts to the paused main
     * looper runs only when idle() drains it.
     */
    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The mobile and mail binding screens share the ids used here, so one helper drives both:
     * enter the address, ask for a code, enter that code, confirm.
     */
    private void bind(final android.app.Activity a, final String address) throws Exception {
        ((EditText) a.findViewById(R.id.account_edt)).setText(address);
        final TextView prompt = (TextView) a.findViewById(R.id.prompt_tv);
        final String before = prompt.getText().toString();
        click(a.findViewById(R.id.verify_tv));
        // Reading the code before the server has recorded a send would return null, so the helper
        // waits for the send first.
        await(() -> mServer.getSentCode(address) != null);
        // The screen tells where the code went.
        await(() -> !before.equals(prompt.getText().toString()));
        ((EditText) a.findViewById(R.id.verify_edt)).setText(mServer.getSentCode(address));
        click(a.findViewById(R.id.confirm_btn));
        // The screen finishing counts as a successful bind; callers then check UserCache for the
        // bound value.
        await(a::isFinishing);
    }

    /** Types the new password twice on the screen given that old one, and confirms. */
    private void changePassword(String oldPassword) {
        // The old password reaches the screen only as the "oldPwdStr" extra, so passing a wrong
        // one makes the screen report the error only after confirming.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InputNewPasswordActivity.class)
                .putExtra("oldPwdStr", oldPassword);
        InputNewPasswordActivity a = Robolectric.buildActivity(InputNewPasswordActivity.class, intent).setup().get();
        ((EditText) a.findViewById(R.id.new_pwd_et)).setText("secret9");
        ((EditText) a.findViewById(R.id.again_pwd_et)).setText("secret9");
        click(a.findViewById(R.id.confirm_set_pwd));
    }

    @Test
    public void theNewPasswordReplacesTheOldOne() throws Exception {
        changePassword("secret1");
        // The change is proven by the server accepting the new password; await keeps retrying the
        // login until the change has arrived.
        await(() -> login("ann", "secret9") != null);
    }

    @Test
    public void aWrongOldPasswordIsToldToTheUser() throws Exception {
        changePassword("wrong1");
        String told = RuntimeEnvironment.getApplication().getString(R.string.password_old_error_tips);
        // The user must be told through a toast whose text is exactly this string resource.
        await(() -> told.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aMobileNumberIsBoundWithTheTextedCode() throws Exception {
        BindMobileActivity a = Robolectric.buildActivity(BindMobileActivity.class).setup().get();
        bind(a, "13800001111");
        assertEquals("13800001111", UserCache.getInstance().getBindMobile());
    }

    @Test
    public void theNumberTheCodeWentToIsBoundThoughTheFieldChanged() throws Exception {
        final BindMobileActivity a = Robolectric.buildActivity(BindMobileActivity.class).setup().get();
        EditText number = (EditText) a.findViewById(R.id.account_edt);
        number.setText("13800003333");
        click(a.findViewById(R.id.verify_tv));
        // Also waits for the loading dialog to close, so the request has finished before the field
        // is edited.
        await(() -> mServer.getSentCode("13800003333") != null && !ShadowDialog.getLatestDialog().isShowing());
        // The user edits the number, then confirms with the code texted to the first one.
        number.setText("13800005555");
        ((EditText) a.findViewById(R.id.verify_edt)).setText(mServer.getSentCode("13800003333"));
        click(a.findViewById(R.id.confirm_btn));
        await(a::isFinishing);
        // The bound number must be the one the code went to (13800003333), not the field's edited
        // value 13800005555.
        assertEquals("13800003333", UserCache.getInstance().getBindMobile());
    }

    @Test
    public void theBoundNumberIsUnboundWithTheCodeTextedToIt() throws Exception {
        // Signs in a second account with this number and caches both, so the unbind screen starts
        // from a bound state.
        mServer.addAccount("bob", "secret2", "13800004444");
        UserCache.getInstance().setAccessToken(login("bob", "secret2"));
        UserCache.getInstance().setBindMobile("13800004444");
        // The screen is given the number.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InputVerifyCodeActivity.class)
                .putExtra("intent_mobile", "13800004444");
        final InputVerifyCodeActivity unbind = Robolectric.buildActivity(InputVerifyCodeActivity.class, intent).setup().get();
        // Asks the server to text a fresh code to the number given in the intent.
        click(unbind.findViewById(R.id.reacquire_tv));
        // The dialog is taken right after the click, so the await below watches that loading
        // dialog and not a later one.
        final android.app.Dialog loading = ShadowDialog.getLatestDialog();
        await(() -> mServer.getSentCode("13800004444") != null && !loading.isShowing());
        ((EditText) unbind.findViewById(R.id.verify_code_edt)).setText(mServer.getSentCode("13800004444"));
        click(unbind.findViewById(R.id.btn_comfirm));
        await(unbind::isFinishing);
        // RESULT_OK tells the calling screen the unbind worked, and the cached number is cleared
        // to null.
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(unbind).getResultCode());
        assertNull(UserCache.getInstance().getBindMobile());
    }

    @Test
    public void aMailAddressIsBoundWithTheMailedCode() throws Exception {
        BindMailActivity a = Robolectric.buildActivity(BindMailActivity.class).setup().get();
        bind(a, "ann@example.com");
        assertEquals("ann@example.com", UserCache.getInstance().getBindMail());
    }

    @Test
    public void theAccountPageShowsTheAccountAndLogsOut() {
        UserCache.getInstance().setBindMobile("13800002222");
        PersonalInformationActivity a = Robolectric.buildActivity(PersonalInformationActivity.class).setup().get();
        assertEquals("ann", ((TextView) a.findViewById(R.id.account_tv)).getText().toString());
        assertEquals("13800002222", ((TextView) a.findViewById(R.id.mobile_tv)).getText().toString());
        click(a.findViewById(R.id.logout_ll));
        ((AlertDialog) ShadowDialog.getLatestDialog()).confirmBtn.performClick();
        // After logout the cached token is the empty string and the login screen is the next
        // started activity.
        assertEquals("", UserCache.getInstance().getAccessToken());
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.dalvafen.modulelogin.activity.UserLoginActivity", login.getComponent().getClassName());
    }
}
