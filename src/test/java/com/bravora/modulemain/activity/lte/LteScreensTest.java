/*
 * Checks the 4G device screens against a CloudServer started for each test, with VRCamOpenApi
 * pointed at its host. The screens fill in only as the server answers, so the tests poll with
 * await, idling the main looper until the expected view state appears. The REMOTE JSON carries the
 * device's card number, and setUp registers the same number with the server. The first test
 * therefore finds the card and its packages, while the second swaps the number to reach the
 * unknown-card path. The last two tests check the package tabs' widths and the recharge web page
 * with its script bridge.
 */
package com.bravora.modulemain.activity.lte;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.pojo.RemoteInfo;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.modulemain.R;
import com.dalvafen.http.api.VRCamOpenApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.util.concurrent.Callable;

import standin.cloud.CloudServer;

/** A 4G device's card: its traffic, then its data packages, from the cloud stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LteScreensTest {
    /**
     * The Lte block's ICCID and phone number match the card that setUp registers, which is how the
     * screens find this card on the server.
     */
    private static final String REMOTE = "{\"IPCam\":{\"Lte\":{\"ICCID\":\"89860001\",\"PhoneNumber\":\"13800000001\","
            + "\"OperatorsName\":\"Carrier\",\"Signal\":80}}}";
    private CloudServer mServer;

    @Before
    public void setUp() throws Exception {
        // A fresh server for each test; tearDown stops it.
        mServer = CloudServer.start();
        VRCamOpenApi.setHostName(mServer.getHostName());
        // The ICCID and eseeid registered here are the ones that REMOTE and the tests' DeviceInfo
        // carry.
        mServer.addSimCard("89860001", "700800900", "13800000001", 1024);
    }

    @After
    public void tearDown() {
        // Idles before stopping the server so tasks the test queued run while the server still
        // answers.
        shadowOf(Looper.getMainLooper()).idle();
        mServer.stop();
    }

    /**
     * Tries up to 500 times with 20 ms sleeps, about 10 s in all, idling the main looper each
     * round; the final assert fails the test if the condition never became true.
     */
    private static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500 && !condition.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.call());
    }

    @Test
    public void cardTrafficThenPackages() throws Exception {
        DeviceInfo device = JAGson.getInstance().fromJson("{\"eseeid\":\"700800900\",\"nickname\":\"Gate\"}", DeviceInfo.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LTEManagerActivity.class)
                .putExtra("device_info", device).putExtra("remote_json", REMOTE);
        final LTEManagerActivity manager = Robolectric.buildActivity(LTEManagerActivity.class, intent).setup().get();
        // mCardPackageTv turning visible is the sign that the card's traffic data arrived.
        await(() -> manager.mCardPackageTv.getVisibility() == View.VISIBLE);
        // The error layout staying hidden shows that the load did not fail.
        assertEquals(View.GONE, manager.mErrorLayout.getVisibility());

        // The package screen gets the device with its settings, as the card screen's button sends it.
        device.setRemoteInfo(JAGson.getInstance().fromJson(REMOTE, RemoteInfo.class));
        Intent next = new Intent(RuntimeEnvironment.getApplication(), LtePackageActivity.class)
                .putExtra("BUNDLE_DEVICE_INFO", device);
        final LtePackageActivity packages = Robolectric.buildActivity(LtePackageActivity.class, next).setup().get();
        // The first tab holds what can be used: the card's own package, in use.
        await(() -> {
            RecyclerView list = packages.findViewById(R.id.lte_package_list);
            // Waits for both adapter items and laid-out children, since the loop below reads child
            // views, not adapter data.
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0;
        });
        RecyclerView list = packages.findViewById(R.id.lte_package_list);
        boolean listed = false;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.package_tv);
            // The |= keeps listed true once any row shows "Card package" together with the status
            // "In use".
            listed |= name != null && "Card package".equals(name.getText().toString())
                    && "In use".equals(((TextView) list.getChildAt(i).findViewById(R.id.status_tv)).getText().toString());
        }
        assertTrue(listed);
    }

    /** A card the cloud doesn't know (its answer 505): the page says the carrier is not supported. */
    @Test
    public void anUnknownCardsCarrierIsNotSupported() throws Exception {
        DeviceInfo device = JAGson.getInstance().fromJson("{\"eseeid\":\"700800900\",\"nickname\":\"Gate\"}", DeviceInfo.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LTEManagerActivity.class)
                .putExtra("device_info", device).putExtra("remote_json", REMOTE.replace("89860001", "89860009"));
        final LTEManagerActivity manager = Robolectric.buildActivity(LTEManagerActivity.class, intent).setup().get();
        await(() -> manager.mErrorLayout.getVisibility() == View.VISIBLE);
        // isShown is true only if the view and every parent are visible, not just the view's own
        // flag.
        assertTrue(manager.mEmptyTv.isShown());
        assertEquals("This carrier is not supported", manager.mEmptyTv.getText().toString());
    }

    /** The package tabs are narrowed to their texts, so the line under the chosen one is as wide as its text. */
    @Test
    public void packageTabsFitTheirTexts() {
        DeviceInfo device = JAGson.getInstance().fromJson("{\"eseeid\":\"700800900\",\"nickname\":\"Gate\"}", DeviceInfo.class);
        device.setRemoteInfo(JAGson.getInstance().fromJson(REMOTE, RemoteInfo.class));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LtePackageActivity.class)
                .putExtra("BUNDLE_DEVICE_INFO", device);
        LtePackageActivity a = Robolectric.buildActivity(LtePackageActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The tab layout's first child is the strip that holds the individual tab views.
        ViewGroup strip = (ViewGroup) a.mPackageTypeTl.getChildAt(0);
        // MATCH_PARENT and WRAP_CONTENT are negative constants, so a width above 0 means the tab
        // was given an exact pixel width.
        assertTrue(strip.getChildAt(0).getLayoutParams().width > 0);
    }

    /** The shop page of the card, and its pay call when no Alipay app is there. */
    @Test
    public void rechargeOpensTheCardsShop() throws Exception {
        DeviceInfo device = JAGson.getInstance().fromJson("{\"eseeid\":\"700800900\",\"nickname\":\"Gate\"}", DeviceInfo.class);
        device.setRemoteInfo(JAGson.getInstance().fromJson(REMOTE, RemoteInfo.class));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LteRechargeActivity.class)
                .putExtra("BUNDLE_DEVICE_INFO", device);
        LteRechargeActivity a = Robolectric.buildActivity(LteRechargeActivity.class, intent).setup().get();
        ShadowWebView web = shadowOf(a.mWebView);
        // The shop page is loaded from the server's host, with the card's ICCID and the device's
        // eseeid in the query.
        assertTrue(web.getLastLoadedUrl().startsWith(mServer.getHostName() + "/iotshopapp/index.html#/?iccid=89860001&eseeid=700800900"));

        // The bridge is fetched by its registered name and called through reflection, so the test
        // needs no compile-time reference to its class.
        Object bridge = web.getJavascriptInterface("androidNative");
        bridge.getClass().getMethod("evocateAliPay", String.class).invoke(bridge, "42");
        shadowOf(Looper.getMainLooper()).idle();
        // With no payment app in the test environment, the bridge answers the page by loading
        // withoutAlipay with the same argument, 42.
        assertEquals("javascript:withoutAlipay(\"42\")", web.getLastLoadedUrl());
    }
}
