/*
 * Checks string resources against how they are filled. Each row of a table pairs a resource ID
 * with the arguments passed to String.format, and the formatted text must contain each argument's
 * String.valueOf form. Two more resources get a value appended rather than formatted, so they must
 * carry no '%' at all.
 */
package com.bravora.modulesrc;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Texts the code fills with String.format carry a placeholder for each value it passes. */
@RunWith(RobolectricTestRunner.class)
public class SrcStringFormatTest {

    @Test
    public void formattedTextsShowTheirValues() {
        Context c = RuntimeEnvironment.getApplication();
        // Argument types matter here. A %d placeholder given a String throws
        // IllegalFormatConversionException, so numeric values stay Integer or Long.
        Object[][] uses = {
                {SrcStringManager.SRC_adddevice_add_success_prompt, "ID1"},
                {SrcStringManager.SRC_adddevice_configure_network_success, "ID1"},
                {SrcStringManager.SRC_adddevice_device_password_incorrect, "ID1"},
                {SrcStringManager.SRC_adddevice_give_device_name, "ID1"},
                {SrcStringManager.SRC_plural, 30},
                {SrcStringManager.SRC_min, 5L},
                {SrcStringManager.SRC_devicesetting_total_traffic, "1.5GB"},
                {SrcStringManager.SRC_devicesetting_remaining, "512MB"},
                {SrcStringManager.SRC_verify_code_sentAndChect, "13812345678"},
                {SrcStringManager.SRC_cloud_deployment_off_prompt, "1, 3"},
                {SrcStringManager.SRC_Cloud_storage_service_valid_period, 2},
                {SrcStringManager.SRC_devicelist_cloud_channel_detecte_prompt, 2},
                {SrcStringManager.SRC_chosen_number, 4},
                {SrcStringManager.SRC_devicelist_firmware_fail_copy_prompt, "http://fix.example/x"},
                {SrcStringManager.SRC_share_device_friend_device, "Door", "TheApp"},
        };
        for (Object[] use : uses) {
            // Drops element 0, the resource ID. The share-device row, with two values, yields args
            // of length 2.
            Object[] args = java.util.Arrays.copyOfRange(use, 1, use.length);
            // The cast works because the resource ID sits boxed in the Object array. String.format
            // silently ignores arguments that have no placeholder, which is why each value is
            // looked for in the result below.
            String text = String.format(c.getString((Integer) use[0]), args);
            for (Object arg : args) {
                // The assertion message is the formatted text itself, so a missing placeholder
                // shows what actually came out. For example, 30 must appear as "30".
                assertTrue(text, text.contains(String.valueOf(arg)));
            }
        }
        // Texts the code appends a value to must not hold a placeholder themselves.
        assertTrue(!c.getString(SrcStringManager.SRC_adddevice_phone_connect_device_wifi).contains("%"));
        assertTrue(!c.getString(SrcStringManager.SRC_devicesetting_4G_card_management_purchase_time).contains("%"));
    }
}
