package com.alipay.sdk.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PayTaskTest {

    /** The store treats an empty result as not paid; 6001 is the SDK's "cancelled". */
    @Test
    public void payAnswersUnpaid() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Map<String, String> result = new PayTask(activity).payV2("order=1", true);
        assertTrue(result.get("result").isEmpty());
        assertEquals("6001", result.get("resultStatus"));
    }
}
