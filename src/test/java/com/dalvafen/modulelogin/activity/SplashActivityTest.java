/*
 * Checks where SplashActivity leads under Robolectric, with a fresh CloudServer for each test.
 * awaitAd polls in real time until the skip view shows. runSplash then advances the looper's fake
 * clock past the countdown and returns the intent the splash started. The route follows UserCache:
 * no token or an expired one leads to login, and a valid one leads to main with the launch
 * intent's content extra carried over. Destroying the splash before the countdown ends starts
 * nothing.
 */
package com.dalvafen.modulelogin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.modulemain.activity.MainActivity;
import com.dalvafen.http.api.VRCamOpenApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import standin.cloud.CloudServer;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private CloudServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = CloudServer.start();
        // No account is added, because these tests set the login state in UserCache directly.
        VRCamOpenApi.setHostName(mServer.getHostName());
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        mServer.stop();
    }

    /** Waits (real time) until the stand-in's ad is shown: the splash then shows skip. */
    private static void awaitAd(SplashActivity splash) throws InterruptedException {
        // At most 250 polls of 20 ms, about five seconds of real time; the sleep lets the answer
        // arrive and idle runs its callback.
        for (int i = 0; i < 250 && splash.mSkipTv.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, splash.mSkipTv.getVisibility());
    }

    /** Runs the splash past its three-second countdown and returns what it started. */
    private Intent runSplash(Intent launch) throws InterruptedException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        awaitAd(splash);
        // Four seconds on the fake clock is one more than the countdown, so its delayed step runs
        // with no real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(true, splash.isFinishing());
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void withoutStoredLoginGoesToLogin() throws InterruptedException {
        Intent next = runSplash(null);
        assertEquals(UserLoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void storedTokenGoesToMainWithPushContent() throws InterruptedException {
        UserCache cache = UserCache.getInstance();
        cache.setAccessToken("token");
        // The expiry is one hour ahead in epoch seconds: now/1000 + 3600.
        cache.setExpireIn(System.currentTimeMillis() / 1000 + 3600);
        Intent launch = new Intent().putExtra(ApplicationHelper.BUNDLE_KEY_CONTENT, "alarm");
        Intent next = runSplash(launch);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("alarm", next.getStringExtra(ApplicationHelper.BUNDLE_KEY_CONTENT));
    }

    @Test
    public void backDuringSplashOpensNothing() throws InterruptedException {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        awaitAd(splash.get());
        // Pausing, stopping and destroying plays out leaving the screen; the clock advance that
        // follows must then start nothing.
        splash.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void expiredTokenGoesToLogin() throws InterruptedException {
        UserCache.getInstance().setAccessToken("token");
        // One second in the past, the smallest expired value.
        UserCache.getInstance().setExpireIn(System.currentTimeMillis() / 1000 - 1);
        Intent next = runSplash(null);
        assertEquals(UserLoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
