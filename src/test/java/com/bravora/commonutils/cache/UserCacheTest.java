package com.bravora.commonutils.cache;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserCacheTest {

    /** A session written at login is what the splash screen reads back. */
    @Test
    public void sessionRoundTrip() {
        UserCache cache = UserCache.getInstance();
        assertEquals(0, cache.getExpireIn());
        cache.setUserName("alice");
        cache.setAccessToken("t1");
        cache.setExpireIn(4102444800L);
        cache.setLoginType(1);
        assertEquals("alice", cache.getUserName());
        assertEquals("t1", cache.getAccessToken());
        assertEquals(4102444800L, cache.getExpireIn());
        assertEquals(1, cache.getLoginType());
    }
}
