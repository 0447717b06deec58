package com.dalvafen.http.api.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.dalvafen.http.api.Answer;
import com.dalvafen.http.api.VRCamOpenApi;
import com.dalvafen.http.http.JAHttpManager;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.share.ShareQRCodeInfo;
import com.dalvafen.http.pojo.user.LoginUserInfo;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.cloud.CloudServer;

@RunWith(RobolectricTestRunner.class)
public class UserControllerTest {
    private CloudServer mServer;
    private final UserController mUser = new UserController();

    @Before
    public void setUp() throws Exception {
        mServer = CloudServer.start();
        VRCamOpenApi.setHostName(mServer.getHostName());
        mServer.addAccount("ann@example.com", "secret1");
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void splashGetsAnAdvertisement() throws Exception {
        Answer<LoginUserInfo> ads = new Answer<>();
        mUser.getAdvertisementUrl(VRCamOpenApi.REAL_APP_BUNDLE, "3.3.11", "", LoginUserInfo.class, ads);
        assertEquals(1, ads.get().code);
        assertTrue(ads.result.getList().get(0).getImg_loadurl().startsWith(mServer.getHostName()));
    }

    @Test
    public void logInThenOut() throws Exception {
        Answer<LoginUserInfo> login = new Answer<>();
        mUser.login("ann@example.com", "secret1", LoginUserInfo.class, login);
        assertEquals(1, login.get().code);
        String token = login.result.getAccess_token();
        assertTrue(login.result.getExpire_in() > 0);

        // Logging out unbinds this phone's push token, which the token must still allow.
        Answer<BaseInfo> bind = new Answer<>(), unbind = new Answer<>();
        mUser.pushOperation(token, true, "jpush_android", "p1", BaseInfo.class, bind);
        assertEquals(1, bind.get().result.getChange());
        mUser.pushOperation(token, false, "jpush_android", "p1", BaseInfo.class, unbind);
        assertEquals(1, unbind.get().result.getChange());
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        Answer<LoginUserInfo> login = new Answer<>();
        mUser.login("ann@example.com", "wrong", LoginUserInfo.class, login);
        assertEquals(-2, login.get().code);
        assertEquals(3208, login.result.getError());
    }

    @Test
    public void registerWithTheSentCode() throws Exception {
        Answer<ShareQRCodeInfo> sent = new Answer<>();
        mUser.sendVerify4Register("13800000000", ShareQRCodeInfo.class, sent);
        String token = sent.get().result.getToken();

        Answer<LoginUserInfo> wrong = new Answer<>(), right = new Answer<>(), login = new Answer<>();
        mUser.register("13800000000", "pw2", token, "x", LoginUserInfo.class, wrong);
        assertEquals(3217, wrong.get().result.getError());
        mUser.register("13800000000", "pw2", token, mServer.getSentCode("13800000000"), LoginUserInfo.class, right);
        assertNotNull(right.get().result.getAccess_token());
        mUser.login("13800000000", "pw2", LoginUserInfo.class, login);
        assertEquals(1, login.get().code);
    }

    @Test
    public void aCanceledCallIsNotAnswered() throws Exception {
        // A host that takes the request and never answers, so the call is surely still open.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            VRCamOpenApi.setHostName("http://127.0.0.1:" + silent.getLocalPort());
            Answer<LoginUserInfo> login = new Answer<>();
            long tag = mUser.login("ann@example.com", "secret1", LoginUserInfo.class, login);
            Socket connection = silent.accept();
            JAHttpManager.getInstance().removeCall(tag);
            connection.close(); // a call still open would now be answered -1
            assertFalse(login.await(1));
        }
    }
}
