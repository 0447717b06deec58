/*
 * Checks the configuration that the Application loads at startup into the static
 * JAODMManager.mJAODMManager. The first test reads each section the screens use and asserts that
 * it is present and holds the expected flags. The second test asserts that every help item's name
 * matches a string resource in the application's package.
 */
package com.bravora.commonutils.odm;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.bravora.commonutils.cache.HabitCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class JAODMManagerTest {

    /** The Application loads the shipped file; every section the screens read is there. */
    @Test
    public void shippedConfigurationLoads() {
        // Nothing is loaded here, because Robolectric has already created the Application, which
        // filled this field.
        JAODMManager odm = JAODMManager.mJAODMManager;
        assertFalse(odm.getJaLoginRegisterForgot().getLogin().isForbiddenLoginMode());
        assertNotNull(odm.getJaIndex().getMyDevice().getItemStyle());
        assertNotNull(odm.getJaIndex().getCameraGroup());
        assertNotNull(odm.getJaMe().getBit32Download().getUrl());
        assertNotNull(odm.getJaGeneral().getPushInfo());
        assertNotNull(odm.getJaAddDeviceKinds());
        assertFalse(odm.getJaodmConfigInfo().getSettings().isEmpty());
        assertFalse(odm.getJaHelp().getHelps().isEmpty());
        // The cloud-store configuration is returned as text that begins with an opening brace.
        assertTrue(ODMUtil.getJaCloudStoreStr().startsWith("{"));
        assertTrue(HabitCache.enableCloudStore());
    }

    /** Help screens show an item under the string named like the item. */
    @Test
    public void everyHelpItemHasItsTitle() {
        Context c = RuntimeEnvironment.getApplication();
        for (JAHelp.HelpsBean help : JAODMManager.mJAODMManager.getJaHelp().getHelps()) {
            // getIdentifier returns 0 when no string has that name, and the item's name is the
            // assertion message, so a failure names the item at fault.
            assertTrue(help.getName(), c.getResources().getIdentifier(help.getName(), "string", c.getPackageName()) != 0);
        }
    }
}
