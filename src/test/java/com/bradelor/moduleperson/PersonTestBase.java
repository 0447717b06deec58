/*
 * Base class for the person and backup UI tests that gives every test a running CloudServer and an
 * account "ann" that the screens act for. startCloud runs before each test: it starts the server
 * and points VRCamOpenApi at its host. It then creates and logs in ann and stores her name and
 * token in UserCache. stopCloud idles the main looper before it stops the server, so callbacks the
 * test left queued run while the server still answers. login, addDevice and await are shared
 * helpers that wrap the API controllers and poll for asynchronous results.
 */
package com.bradelor.moduleperson;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bravora.commonutils.cache.UserCache;
import com.dalvafen.http.api.Answer;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.api.VRCamOpenApi;
import com.dalvafen.http.api.user.UserController;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.http.pojo.user.LoginUserInfo;

import org.junit.After;
import org.junit.Before;

import java.util.concurrent.Callable;

import standin.cloud.CloudServer;

/** The cloud stand-in, and a logged-in account "ann" for the person module's screens. */
public abstract class PersonTestBase {
    /**
     * Created anew for each test by startCloud and stopped by stopCloud.
     */
    protected CloudServer mServer;
    /**
     * ann's access token from the login in startCloud, used by subclasses for direct API calls.
     */
    protected String mToken;

    @Before
    public void startCloud() throws Exception {
        mServer = CloudServer.start();
        // The host is set before the login below, which goes through UserController to this
        // server.
        VRCamOpenApi.setHostName(mServer.getHostName());
        OpenAPIManager.getInstance().enableLocalAPI(false);
        mServer.addAccount("ann", "secret1");
        mToken = login("ann", "secret1");
        // The screens read the current user and token from UserCache, so storing them makes every
        // activity act as ann.
        UserCache.getInstance().setUserName("ann");
        UserCache.getInstance().setAccessToken(mToken);
    }

    @After
    public void stopCloud() {
        // Main-thread callbacks the test left queued run while the server still answers.
        shadowOf(Looper.getMainLooper()).idle();
        mServer.stop();
    }

    /**
     * Logs in through UserController and returns the access token from the reply that the Answer
     * yields.
     */
    protected static String login(String user, String password) throws Exception {
        Answer<LoginUserInfo> login = new Answer<>();
        new UserController().login(user, password, LoginUserInfo.class, login);
        return login.get().result.getAccess_token();
    }

    /** Adds a camera with that cloud id to the account; its device id. */
    protected long addDevice(String token, String eseeId, String name, int channels) throws Exception {
        Answer<DeviceInfo> added = new Answer<>();
        OpenAPIManager.getInstance().getDeviceController().addDevice(token, eseeId, null, "admin", "", name, 0,
                channels, null, null, DeviceInfo.class, added);
        // The device id the server assigns, as distinct from the eseeId passed in.
        return added.get().result.getDevice_id();
    }

    /** Lets the network answer and the main looper run until the condition holds. */
    protected static void await(Callable<Boolean> condition) throws Exception {
        // Up to 250 rounds of a 20 ms sleep, about 5 s of real time. The sleep lets network
        // threads answer, and the idle runs the callbacks they post to the main thread.
        for (int i = 0; i < 250 && !condition.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The condition is checked once more so that a timeout fails the test with an assertion.
        assertTrue(condition.call());
    }
}
