/*
 * Prepares each test's network side. It starts a CloudServer, points VRCamOpenApi at its host,
 * creates an account and signs in, leaving the access token in UserCache for the app's later
 * calls. Static helpers then poll a condition while driving the main looper, take the next started
 * activity, and look a device up in the account's device list.
 */
package com.dalvafen.device;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.bravora.commonutils.cache.UserCache;
import com.dalvafen.http.api.Answer;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.api.VRCamOpenApi;
import com.dalvafen.http.api.user.UserController;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.http.pojo.device.DeviceListInfo;
import com.dalvafen.http.pojo.user.LoginUserInfo;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import standin.cloud.CloudServer;

/** The cloud stand-in with a signed-in account, and waiting for the app's answers. */
public class Cloud {
    public final CloudServer server;

    public Cloud() throws Exception {
        // The host name is set right after start and before login, so the login request below goes
        // to this server.
        server = CloudServer.start();
        VRCamOpenApi.setHostName(server.getHostName());
        server.addAccount("dee", "pw1234");
        Answer<LoginUserInfo> login = new Answer<>();
        new UserController().login("dee", "pw1234", LoginUserInfo.class, login);
        // The token from the login reply is stored in UserCache, where device() and the activities
        // under test read it for their requests.
        UserCache.getInstance().setAccessToken(login.get().result.getAccess_token());
        UserCache.getInstance().setUserName("dee");
    }

    /** Lets the network answer and the main looper run until the condition holds. */
    public static void await(Callable<Boolean> condition) throws Exception {
        // Polls at most 500 times, 20 ms apart, so about ten seconds in all. Each pass idles the
        // main looper, so callbacks posted from network threads get to run.
        for (int i = 0; i < 500 && !condition.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The final check turns a timeout into an assertion failure instead of a silent return.
        assertTrue(condition.call());
    }

    public static Intent nextStarted() {
        // Each call takes one queued start from Robolectric's record. It returns null once none
        // are left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The account's device with the ID (the cloud's, or the phone's in experience mode), or null. */
    public static DeviceInfo device(String eseeId) throws Exception {
        Answer<DeviceListInfo> list = new Answer<>();
        // Only the list returned by this one request is searched, so a device it leaves out reads
        // as null.
        OpenAPIManager.getInstance().getDeviceController().getDeviceList(UserCache.getInstance().getAccessToken(),
                "", 1, false, false, DeviceListInfo.class, list);
        for (DeviceInfo device : list.get().result.getList()) {
            if (eseeId.equals(device.getEseeid())) {
                return device;
            }
        }
        return null;
    }
}
