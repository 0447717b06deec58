/*
 * Robolectric tests of the cloud plan screens, run against the HTML pages and the API that mServer
 * serves. Several tests fetch the store's HTML over HttpURLConnection, pull out the androidNative
 * calls its buttons make, and call the activity's JSBridge with those arguments, on a thread named
 * JavaBridge when the page's threading matters. Results are checked through the cloud API
 * (OpenAPIManager filling an Answer), through dialogs and toasts, or through the next started
 * activity. The payment tests check that an order stays unpaid whatever the payment app reports.
 */
package com.bradelor.moduleperson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.app.jagles.connect.JAConnector;
import com.app.jagles.video.GLVideoDisplay;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.dialog.LoadingDialog;
import com.bradelor.moduleperson.activity.cloud.CloudDetailActivity;
import com.bradelor.moduleperson.activity.cloud.CloudDeviceListActivity;
import com.bradelor.moduleperson.activity.cloud.CloudRecordActivity02;
import com.bradelor.moduleperson.activity.cloud.OrderPayActivity;
import com.bradelor.moduleperson.activity.cloud.CloudServiceListActivity;
import com.bradelor.moduleperson.activity.cloud.CloudStoreActivity02;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.modulemain.activity.MainActivity;
import com.dalvafen.http.pojo.cloud.CloudBindResultInfo;
import com.dalvafen.http.pojo.cloud.CloudResultStatusInfo;
import com.bradelor.moduleperson.pojo.CloudServiceInfoList;
import com.dalvafen.http.api.Answer;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.api.VRCamOpenApi;
import com.dalvafen.http.pojo.cloud.CloudWeChatResultInfo;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Cloud plans: the store, paying (orders stay unpaid), trials. */
@RunWith(RobolectricTestRunner.class)
public class CloudJobsTest extends PersonTestBase {

    /**
     * The store is opened with the given value as its INTENT_TAG extra; every test here passes 0.
     */
    private CloudStoreActivity02 openStore(int tag) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CloudStoreActivity02.class).putExtra("INTENT_TAG", tag);
        return Robolectric.buildActivity(CloudStoreActivity02.class, intent).setup().get();
    }

    /**
     * The last URL loaded into the store's web view, which the store built with the token.
     */
    private static String lastUrl(CloudStoreActivity02 a) {
        return shadowOf((WebView) a.findViewById(R.id.cloud_store_wv)).getLastLoadedUrl();
    }

    /** The page at the address, GET, or POST of the form fields given. */
    private static String page(String url, String form) throws Exception {
        // With form fields the request becomes a POST, because setDoOutput makes HttpURLConnection
        // send a body; without them it is a GET.
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        if (form != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            // The \A delimiter makes Scanner return the whole body as one token; an empty body
            // makes next() throw NoSuchElementException.
            return s.useDelimiter("\\A").next();
        }
    }

    /** The arguments a button of the page hands the app's bridge method, for the device channel given. */
    private static String[] button(String html, String method, String eseeId, int channel) {
        // Matches calls such as androidNative.bindDevice(...) and captures the argument text
        // inside the parentheses, which is then stripped of quotes and split on commas.
        Matcher m = Pattern.compile("androidNative\\." + method + "\\(([^)]*)\\)").matcher(html);
        while (m.find()) {
            String[] args = m.group(1).replace("'", "").split(",\\s*");
            // The first argument must be the device id, and the second, with non-digits removed,
            // the channel: '778' and 'ch1' match device 778, channel 1. If no button matches, null
            // is returned.
            if (args[0].equals(eseeId) && args[1].replaceAll("\\D", "").equals(String.valueOf(channel))) return args;
        }
        return null;
    }

    /** What the shop page's form sends when the user buys a plan: the new order's id. */
    private String order(String eseeId) throws Exception {
        // Posts the shop's order form for goods 1 on channel 0 and reads the new order's id from
        // the page's data-order-id attribute.
        Matcher m = Pattern.compile("data-order-id=\"(\\d+)\"").matcher(page(mServer.getHostName() + "/cloud/shop/order",
                "access_token=" + mToken + "&goods_id=1&eseeid=" + eseeId + "&channel=0"));
        assertTrue(m.find());
        return m.group(1);
    }

    /** The main screen's store tab loads the configured store page from the cloud host, wherever it listens: the plans on sale. */
    @Test
    public void theStoreTabShowsThePlansOnSale() throws Exception {
        // The store tab loads the page into the main screen's web view; the activity is torn down
        // before asserting.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(com.bravora.modulemain.R.id.store_ll).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String url = shadowOf((WebView) main.get().findViewById(com.bravora.modulemain.R.id.web_view)).getLastLoadedUrl();
        main.pause().stop().destroy();
        // The address is the server's host plus the cloud storage path, so the tab follows mServer
        // wherever it listens.
        assertEquals(mServer.getHostName() + VRCamOpenApi.getCloudStorage(), url);
        assertTrue(page(url, null).contains("Plan 1: Alarm clips, 7 days kept, 1 month, 15.00"));
    }

    @Test
    public void aPlanBoughtWithAlipayStaysUnpaid() throws Exception {
        addDevice(mToken, "777", "Hall", 1);
        final CloudStoreActivity02 a = openStore(0);
        // The store's page address carries the account's access token as its query.
        assertTrue(lastUrl(a).startsWith(mServer.getHostName() + VRCamOpenApi.getCloudStorage() + "?access_token=" + mToken));

        // The payment app is there; it reports success, but only the cloud's record counts.
        Intent alipay = new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp"));
        // Registers a resolver for the payment scheme, so the app finds a payment app and takes
        // the path where one is installed.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "pay.example";
        info.activityInfo.name = "pay.example.Pay";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(alipay, info);

        final String orderId = order("777");
        // JSBridge is an inner class of the activity, so it is created through the activity
        // instance.
        a.new JSBridge().evocateAliPay(orderId);
        final Dialog loading = ShadowDialog.getLatestDialog();
        // The loading dialog shows at once and closes when the payment app answers.
        assertTrue(loading.isShowing());
        // The payment app answers (cancelled); the page is not told the order is paid.
        await(() -> !loading.isShowing());
        // The page's paid callback for this order must not be loaded.
        assertFalse(("javascript:orderPaycall(" + orderId + ")").equals(lastUrl(a)));
        Answer<CloudWeChatResultInfo> state = new Answer<>();
        OpenAPIManager.getInstance().getCloudController().queryWeChatOrder(VRCamOpenApi.REAL_APP_BUNDLE, orderId,
                CloudWeChatResultInfo.class, state);
        // The cloud's own record of the order is the one that counts: msg 0 is expected for this
        // unpaid order.
        assertEquals(0, state.get().result.getMsg());
    }

    @Test
    public void aTrialOpensAPlanOnTheChannel() throws Exception {
        addDevice(mToken, "778", "Porch", 2);
        final CloudStoreActivity02 a = openStore(0);
        // The page offers each channel its trial, and calls on the web view's bridge thread.
        final String[] trial = button(page(lastUrl(a), null), "trialDevice", "778", 1);
        // A HandlerThread named JavaBridge runs the call off the main thread, as a web view's
        // bridge does.
        HandlerThread page = new HandlerThread("JavaBridge");
        page.start();
        new Handler(page.getLooper()).post(() -> a.new JSBridge().trialDevice(trial[0], Integer.parseInt(trial[1]), trial[2],
                Boolean.parseBoolean(trial[3])));
        await(() -> {
            Answer<CloudServiceInfoList> plans = new Answer<>();
            OpenAPIManager.getInstance().getCloudController().getCloudList(VRCamOpenApi.REAL_APP_BUNDLE, mToken, "",
                    CloudServiceInfoList.class, plans);
            // Polls the account's plans until there is exactly one and it is bound to channel 1.
            return plans.get().result.getCount() == 1 && plans.result.getList().get(0).getBind_status().getChannel() == 1;
        });
        // The user is told, and the loading cover is gone.
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals(a.getString(R.string.cloud_tips_text_8), ((AlertDialog) ShadowDialog.getLatestDialog()).contentTv.getText().toString());
        for (Dialog d : ShadowDialog.getShownDialogs()) assertFalse(d instanceof LoadingDialog && d.isShowing());
        // Waits 200 ms; the thread still being alive shows that its looper did not die from an
        // uncaught exception.
        page.join(200);
        assertTrue(page.isAlive());   // nothing the page started threw on its thread
        page.quit();
    }

    @Test
    public void aLoadingCoverThePageHidesAtOnceGoes() throws Exception {
        final CloudStoreActivity02 a = openStore(0);
        // The page shows and hides the cover on the bridge's thread before the UI thread runs.
        Thread page = new Thread(() -> {
            a.new JSBridge().nativeShowLoading();
            a.new JSBridge().nativeDismissLoading();
        }, "JavaBridge");
        page.start();
        page.join();
        shadowOf(Looper.getMainLooper()).idle();
        for (Dialog d : ShadowDialog.getShownDialogs()) assertFalse(d instanceof LoadingDialog && d.isShowing());
    }

    @Test
    public void bindingAPlanTheAccountHasNotSaysItFailed() throws Exception {
        addDevice(mToken, "776", "Loft", 1);
        final CloudStoreActivity02 a = openStore(0);
        HandlerThread page = new HandlerThread("JavaBridge");
        page.start();
        // Plan 99 is one the account does not own, so binding it must fail with that message.
        new Handler(page.getLooper()).post(() -> a.new JSBridge().bindDevice("776", "[{\"cloud_id\":99,\"channel\":0}]", "776"));
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals(a.getString(R.string.cloud_purchase_video_open_fail),
                ((AlertDialog) ShadowDialog.getLatestDialog()).contentTv.getText().toString());
        page.quit();
    }

    /** A code redeemed on the store's page puts its plan on the channel, and the page's upload button turns the camera's upload on. */
    @Test
    public void aRedeemedPlanIsTurnedOnFromTheStore() throws Exception {
        mServer.addRedeemCode("GIFT1", 2);
        addDevice(mToken, "3100782", "Gate", 1);
        final CloudStoreActivity02 a = openStore(0);
        // Finds the redeem form in the store's HTML; DOTALL lets .*? span lines up to the closing
        // tag.
        Matcher form = Pattern.compile("<form[^>]*action=\"/cloud/shop/redeem\".*?</form>", Pattern.DOTALL).matcher(page(lastUrl(a), null));
        assertTrue(form.find());
        // Copies every input that has a value into the POST body after code=GIFT1; inputs without
        // a value are skipped.
        Matcher input = Pattern.compile("name=\"(\\w+)\"(?: value=\"([^\"]*)\")?").matcher(form.group());
        StringBuilder fields = new StringBuilder("code=GIFT1");
        while (input.find()) if (input.group(2) != null) fields.append('&').append(input.group(1)).append('=').append(input.group(2));
        // The redeem response holds a bindDevice button for channel 0, whose arguments go to the
        // bridge.
        String[] bind = button(page(mServer.getHostName() + "/cloud/shop/redeem", fields.toString()), "bindDevice", "3100782", 0);
        a.new JSBridge().bindDevice(bind[0], bind[1], bind[2]);
        // The success text sits in the custom toast view's toast_tv, not in the plain toast text.
        final String on = a.getString(com.bravora.modulesrc.SrcStringManager.SRC_cloud_purchase_cloud_video_open_success);
        await(() -> ShadowToast.getLatestToast() != null && on.equals(((TextView) ShadowToast.getLatestToast().getView()
                .findViewById(com.bravora.commonutils.R.id.toast_tv)).getText().toString()));
    }

    @Test
    public void myPlansAreListedByDeviceAndChannel() throws Exception {
        addDevice(mToken, "779", "Shed", 2);
        Answer<CloudResultStatusInfo> trial = new Answer<>();
        // Starts a trial on channel 1 through the API; code 1 is the success this test expects.
        OpenAPIManager.getInstance().getCloudController().trialDevice(VRCamOpenApi.REAL_APP_BUNDLE, mToken, "779", "[1]",
                CloudResultStatusInfo.class, trial);
        assertEquals(1, trial.get().code);

        final CloudDeviceListActivity devices = Robolectric.buildActivity(CloudDeviceListActivity.class).setup().get();
        final ExpandableListView list = (ExpandableListView) devices.findViewById(R.id.cloud_list_view);
        await(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == 1);
        // Calls the child click handler directly for group 0, child 0; no row view is needed.
        devices.onChildClick(list, null, 0, 0, 0);
        Intent next = shadowOf(devices).getNextStartedActivity();
        assertEquals(CloudServiceListActivity.class.getName(), next.getComponent().getClassName());

        CloudServiceListActivity plans = Robolectric.buildActivity(CloudServiceListActivity.class, next).setup().get();
        RecyclerView rv = (RecyclerView) plans.findViewById(R.id.cloud_service_list_rv);
        assertEquals(1, rv.getAdapter().getItemCount());
        // The prompt for an empty list is hidden because a plan is listed.
        assertEquals(View.GONE, plans.findViewById(R.id.common_prom_ll).getVisibility());

        // Its details count the whole days left: the week's trial has just begun, so 6.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 1000);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        CloudDetailActivity detail = Robolectric.buildActivity(CloudDetailActivity.class,
                shadowOf(plans).getNextStartedActivity()).setup().get();
        // Days left count only whole days: a 7-day trial that has just begun has 6 days and some
        // hours left, which shows as 6.
        assertEquals(detail.getString(R.string.person_cloud_remain, 6),
                ((TextView) detail.findViewById(R.id.remain_tv)).getText().toString());
    }

    /** A plan taken off its channel is bound to none: no device to list, so the screen says there is nothing. */
    @Test
    public void plansOnNoChannelLeaveMyPlansEmpty() throws Exception {
        mServer.addRedeemCode("GIFT2", 1);
        addDevice(mToken, "775", "Attic", 1);
        // Redeems the code straight onto channel 0 with a POST.
        page(mServer.getHostName() + "/cloud/shop/redeem", "access_token=" + mToken + "&eseeid=775&channel=0&code=GIFT2");
        Answer<CloudBindResultInfo> off = new Answer<>();
        // Unbinding channel 0 leaves the plan bound to no channel.
        OpenAPIManager.getInstance().getCloudController().cloudUnBind(VRCamOpenApi.REAL_APP_BUNDLE, mToken, "775", "[0]",
                CloudBindResultInfo.class, off);
        assertEquals(1, off.get().code);

        final CloudDeviceListActivity devices = Robolectric.buildActivity(CloudDeviceListActivity.class).setup().get();
        // The refresh stopping marks the list as loaded; only then is the empty state checked.
        await(() -> !((SwipeRefreshLayout) devices.findViewById(R.id.swipe_refresh_layout)).isRefreshing());
        assertEquals(0, ((ExpandableListView) devices.findViewById(R.id.cloud_list_view)).getExpandableListAdapter().getGroupCount());
        assertEquals(View.VISIBLE, devices.findViewById(R.id.common_prom_ll).getVisibility());
    }

    @Test
    public void aChannelsCloudClipsOfTheDayPlay() throws Exception {
        addDevice(mToken, "3100780", "Drive", 1);
        long now = System.currentTimeMillis() / 1000;
        // Two alarms, 300 and 200 seconds ago on channel 0, each with a camera recording, give two
        // clips.
        mServer.raiseAlarm("3100780", 0, "md", now - 300);
        mServer.raiseAlarm("3100780", 0, "md", now - 200);
        // the camera recorded them
        JAConnector.alarm("3100780", 0, now - 300);
        JAConnector.alarm("3100780", 0, now - 200);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CloudRecordActivity02.class)
                .putExtra("INTENT_ESEEID", "3100780").putExtra("INTENT_CHANNEL", 0);
        final CloudRecordActivity02 a = Robolectric.buildActivity(CloudRecordActivity02.class, intent).setup().get();
        final RecyclerView clips = (RecyclerView) a.findViewById(R.id.cloud_video_recycler_view);
        await(() -> clips.getAdapter().getItemCount() == 2);
        clips.measure(0, 0);
        // A 100-high layout is enough to bind row 0 for the click.
        clips.layout(0, 0, 1000, 100);
        // Once the device's entry came (its name is the title), the tapped clip plays.
        await(() -> "Drive".equals(((TextView) a.findViewById(R.id.title_tv)).getText().toString()));
        clips.findViewHolderForAdapterPosition(0).itemView.performClick();
        final GLVideoDisplay display = (GLVideoDisplay) a.findViewById(R.id.gl_video_display);
        // A frame width above 0 shows a decoded frame reached the display.
        await(() -> display.getRender().getFrameWidth(0) > 0);
    }

    @Test
    public void anOrderPaidOnItsPageStaysUnpaid() throws Exception {
        addDevice(mToken, "3100781", "Gate", 1);
        String orderId = order("3100781");
        Intent alipay = new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp"));
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "pay.example";
        info.activityInfo.name = "pay.example.Pay";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(alipay, info);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderPayActivity.class)
                .putExtra("INTENT_ORDER_ID", Integer.parseInt(orderId));
        final OrderPayActivity a = Robolectric.buildActivity(OrderPayActivity.class, intent).setup().get();
        a.findViewById(R.id.pay_btn).performClick();
        final String unpaid = a.getString(com.bravora.modulesrc.SrcStringManager.SRC_cloud_payment_unpaid);
        // The payment app's answer leaves the order unpaid, the user is told so, and the page
        // stays open.
        await(() -> unpaid.equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
    }
}
