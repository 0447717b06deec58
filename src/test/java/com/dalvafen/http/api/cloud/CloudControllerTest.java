package com.dalvafen.http.api.cloud;

import static org.junit.Assert.assertEquals;

import com.bradelor.moduleperson.pojo.CloudServiceInfoList;
import com.dalvafen.http.api.Answer;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.api.VRCamOpenApi;
import com.dalvafen.http.api.user.UserController;
import com.dalvafen.http.pojo.cloud.CloudBindResultInfo;
import com.dalvafen.http.pojo.cloud.CloudResultStatusInfo;
import com.dalvafen.http.pojo.cloud.CloudWeChatResultInfo;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.http.pojo.user.LoginUserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.cloud.CloudServer;

/** Cloud plans and orders, through the cloud controller against the cloud stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CloudControllerTest {
    private CloudServer mServer;
    private final CloudController mCloud = new CloudController();
    private String mToken;

    @Before
    public void setUp() throws Exception {
        mServer = CloudServer.start();
        VRCamOpenApi.setHostName(mServer.getHostName());
        mServer.addAccount("cy", "pw");
        Answer<LoginUserInfo> login = new Answer<>();
        new UserController().login("cy", "pw", LoginUserInfo.class, login);
        mToken = login.get().result.getAccess_token();
        Answer<DeviceInfo> added = new Answer<>();
        OpenAPIManager.getInstance().getDeviceController().addDevice(mToken, "777", null, "admin", "", "Hall", 0, 2,
                null, null, DeviceInfo.class, added);
        added.get();
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void aTrialShowsInThePlanListAndStaysOnItsChannel() throws Exception {
        Answer<CloudResultStatusInfo> trial = new Answer<>(), second = new Answer<>();
        mCloud.trialDevice(VRCamOpenApi.REAL_APP_BUNDLE, mToken, "777", "[1]", CloudResultStatusInfo.class, trial);
        assertEquals(1, trial.get().result.getOpen_status());
        mCloud.trialDevice(VRCamOpenApi.REAL_APP_BUNDLE, mToken, "777", "[1]", CloudResultStatusInfo.class, second);
        assertEquals(3704, second.get().result.getError());

        Answer<CloudServiceInfoList> plans = new Answer<>();
        mCloud.getCloudList(VRCamOpenApi.REAL_APP_BUNDLE, mToken, "", CloudServiceInfoList.class, plans);
        assertEquals(1, plans.get().result.getCount());
        assertEquals(1, plans.result.getList().get(0).getBind_status().getChannel());

        Answer<CloudBindResultInfo> unbind = new Answer<>();
        mCloud.cloudUnBind(VRCamOpenApi.REAL_APP_BUNDLE, mToken, "777", "[1]", CloudBindResultInfo.class, unbind);
        assertEquals(3702, unbind.get().result.getError());
    }

    @Test
    public void anOrderStaysUnpaid() throws Exception {
        String page = post("/cloud/shop/order", "access_token=" + mToken + "&goods_id=1&eseeid=777&channel=0");
        Matcher m = Pattern.compile("data-order-id=\"(\\d+)\"").matcher(page);
        m.find();
        String orderId = m.group(1);

        // The payment client claims success; only the cloud's record counts.
        Answer<CloudResultStatusInfo> ali = new Answer<>();
        mCloud.validateAliOrder(VRCamOpenApi.REAL_APP_BUNDLE, mToken, orderId, "{\"trade_status\":\"ok\"}", 9000,
                CloudResultStatusInfo.class, ali);
        assertEquals(0, ali.get().result.getMsg());
        Answer<CloudWeChatResultInfo> weChat = new Answer<>();
        mCloud.queryWeChatOrder(VRCamOpenApi.REAL_APP_BUNDLE, orderId, CloudWeChatResultInfo.class, weChat);
        assertEquals(0, weChat.get().result.getMsg());
    }

    /** What the shop page's form sends. */
    private String post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(mServer.getHostName() + path).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            return s.useDelimiter("\\A").next();
        }
    }
}
