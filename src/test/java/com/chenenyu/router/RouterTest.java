package com.chenenyu.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class RouterTest {

    @Test
    public void unknownKeyOpensNothing() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        Router.build("no.such.Route").with("k", 1).go(a);
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
