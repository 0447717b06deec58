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
import com.dalvafen.http.pojo.cloud.CloudResultStatusInfo;
import com.bradelor.moduleperson.pojo.CloudServiceInfoList;
import com.dalvafen.http.api.Answer;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.api.VRCamOpenApi;
import com.dalvafen.http.pojo.cloud.CloudWeChatResultInfo;

import org.robolectric.shadows.ShadowDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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

    private CloudStoreActivity02 openStore(int tag) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CloudStoreActivity02.class).putExtra("INTENT_TAG", tag);
        return Robolectric.buildActivity(CloudStoreActivity02.class, intent).setup().get();
    }

    private static String lastUrl(CloudStoreActivity02 a) {
        return shadowOf((WebView) a.findViewById(R.id.cloud_store_wv)).getLastLoadedUrl();
    }

    /** What the shop page's form sends when the user buys a plan: the new order's id. */
    private String order(String eseeId) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(mServer.getHostName() + "/cloud/shop/order").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("access_token=" + mToken + "&goods_id=1&eseeid=" + eseeId + "&channel=0").getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            Matcher m = Pattern.compile("data-order-id=\"(\\d+)\"").matcher(s.useDelimiter("\\A").next());
            assertTrue(m.find());
            return m.group(1);
        }
    }

    @Test
    public void aPlanBoughtWithAlipayStaysUnpaid() throws Exception {
        addDevice(mToken, "777", "Hall", 1);
        final CloudStoreActivity02 a = openStore(0);
        assertTrue(lastUrl(a).startsWith(mServer.getHostName() + VRCamOpenApi.getCloudStorage() + "?access_token=" + mToken));

        // The payment app is there; it reports success, but only the cloud's record counts.
        Intent alipay = new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp"));
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "pay.example";
        info.activityInfo.name = "pay.example.Pay";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(alipay, info);

        final String orderId = order("777");
        a.new JSBridge().evocateAliPay(orderId);
        final Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // The payment app answers (cancelled); the page is not told the order is paid.
        await(() -> !loading.isShowing());
        assertFalse(("javascript:orderPaycall(" + orderId + ")").equals(lastUrl(a)));
        Answer<CloudWeChatResultInfo> state = new Answer<>();
        OpenAPIManager.getInstance().getCloudController().queryWeChatOrder(VRCamOpenApi.REAL_APP_BUNDLE, orderId,
                CloudWeChatResultInfo.class, state);
        assertEquals(0, state.get().result.getMsg());
    }

    @Test
    public void aTrialOpensAPlanOnTheChannel() throws Exception {
        addDevice(mToken, "778", "Porch", 2);
        final CloudStoreActivity02 a = openStore(0);
        // The page calls on the web view's bridge thread.
        HandlerThread page = new HandlerThread("JavaBridge");
        page.start();
        new Handler(page.getLooper()).post(() -> a.new JSBridge().trialDevice("778", 1, "778", false));
        await(() -> {
            Answer<CloudServiceInfoList> plans = new Answer<>();
            OpenAPIManager.getInstance().getCloudController().getCloudList(VRCamOpenApi.REAL_APP_BUNDLE, mToken, "",
                    CloudServiceInfoList.class, plans);
            return plans.get().result.getCount() == 1 && plans.result.getList().get(0).getBind_status().getChannel() == 1;
        });
        // The user is told, and the loading cover is gone.
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals(a.getString(R.string.cloud_tips_text_8), ((AlertDialog) ShadowDialog.getLatestDialog()).contentTv.getText().toString());
        for (Dialog d : ShadowDialog.getShownDialogs()) assertFalse(d instanceof LoadingDialog && d.isShowing());
        page.join(200);
        assertTrue(page.isAlive());   // nothing the page started threw on its thread
        page.quit();
    }

    @Test
    public void bindingAPlanTheAccountHasNotSaysItFailed() throws Exception {
        addDevice(mToken, "776", "Loft", 1);
        final CloudStoreActivity02 a = openStore(0);
        HandlerThread page = new HandlerThread("JavaBridge");
        page.start();
        new Handler(page.getLooper()).post(() -> a.new JSBridge().bindDevice("776", "[{\"cloud_id\":99,\"channel\":0}]", "776"));
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals(a.getString(R.string.cloud_purchase_video_open_fail),
                ((AlertDialog) ShadowDialog.getLatestDialog()).contentTv.getText().toString());
        page.quit();
    }

    @Test
    public void myPlansAreListedByDeviceAndChannel() throws Exception {
        addDevice(mToken, "779", "Shed", 2);
        Answer<CloudResultStatusInfo> trial = new Answer<>();
        OpenAPIManager.getInstance().getCloudController().trialDevice(VRCamOpenApi.REAL_APP_BUNDLE, mToken, "779", "[1]",
                CloudResultStatusInfo.class, trial);
        assertEquals(1, trial.get().code);

        final CloudDeviceListActivity devices = Robolectric.buildActivity(CloudDeviceListActivity.class).setup().get();
        final ExpandableListView list = (ExpandableListView) devices.findViewById(R.id.cloud_list_view);
        await(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == 1);
        devices.onChildClick(list, null, 0, 0, 0);
        Intent next = shadowOf(devices).getNextStartedActivity();
        assertEquals(CloudServiceListActivity.class.getName(), next.getComponent().getClassName());

        CloudServiceListActivity plans = Robolectric.buildActivity(CloudServiceListActivity.class, next).setup().get();
        RecyclerView rv = (RecyclerView) plans.findViewById(R.id.cloud_service_list_rv);
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals(View.GONE, plans.findViewById(R.id.common_prom_ll).getVisibility());

        // Its details count the whole days left: the week's trial has just begun, so 6.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 1000);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        CloudDetailActivity detail = Robolectric.buildActivity(CloudDetailActivity.class,
                shadowOf(plans).getNextStartedActivity()).setup().get();
        assertEquals(detail.getString(R.string.person_cloud_remain, 6),
                ((TextView) detail.findViewById(R.id.remain_tv)).getText().toString());
    }

    @Test
    public void aChannelsCloudClipsOfTheDayPlay() throws Exception {
        addDevice(mToken, "3100780", "Drive", 1);
        long now = System.currentTimeMillis() / 1000;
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
        clips.layout(0, 0, 1000, 100);
        // Once the device's entry came (its name is the title), the tapped clip plays.
        await(() -> "Drive".equals(((TextView) a.findViewById(R.id.title_tv)).getText().toString()));
        clips.findViewHolderForAdapterPosition(0).itemView.performClick();
        final GLVideoDisplay display = (GLVideoDisplay) a.findViewById(R.id.gl_video_display);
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
        await(() -> unpaid.equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
    }
}
