/*
 * Checks that ticking two channels of a newly added device on the channel picker, then naming the
 * group, leaves one group in the account holding those two channels. makeGroup adds the device
 * through the API's device controller, drives the picker, and builds the name screen from the
 * intent the picker started. It then reads the group list back through the same controller. The
 * second test runs the same path with the local API switched on.
 */
package com.dalvafen.device.activity.server;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.bravora.commonutils.cache.UserCache;
import com.dalvafen.device.Cloud;
import com.dalvafen.device.R;
import com.dalvafen.device.pojo.GroupChannelInfo;
import com.dalvafen.http.api.Answer;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.http.pojo.device.DeviceListInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A group of picked channels, created in the account. */
@RunWith(RobolectricTestRunner.class)
public class GroupTest {
    private Cloud mCloud;

    @Before
    public void setUp() throws Exception {
        mCloud = new Cloud();
    }

    @After
    public void tearDown() {
        // Lets work still queued on the main looper run before the server is stopped.
        shadowOf(Looper.getMainLooper()).idle();
        mCloud.server.stop();
    }

    @Test
    public void pickedChannelsBecomeAGroup() throws Exception {
        makeGroup();
    }

    @Test
    public void experienceModeKeepsTheGroupsChannelsOnThePhone() throws Exception {
        OpenAPIManager.getInstance().enableLocalAPI(true);
        try {
            makeGroup();
        } finally {
            // Switched back off in finally, so a failed run does not leave later tests on the
            // local API.
            OpenAPIManager.getInstance().enableLocalAPI(false);
        }
    }

    private void makeGroup() throws Exception {
        Answer<DeviceInfo> added = new Answer<>();
        OpenAPIManager.getInstance().getDeviceController().addDevice(UserCache.getInstance().getAccessToken(),
                "100200500", null, "admin", "", "Yard", 0, 4, null, null, DeviceInfo.class, added);
        added.get();
        final GroupChannelSelectActivity pick = Robolectric.buildActivity(GroupChannelSelectActivity.class).setup().get();
        // The picker fills its device list later, so wait until it holds exactly the one device
        // added.
        Cloud.await(() -> pick.mDevices.size() == 1);
        GroupChannelInfo first = pick.mDevices.get(0).getChannelList().get(0);
        // Indices 0 and 2 pick the first and third channels, so the list must hold at least three;
        // two ticks give the count checked below.
        GroupChannelInfo third = pick.mDevices.get(0).getChannelList().get(2);
        first.setChecked(true);
        third.setChecked(true);
        pick.findViewById(R.id.common_title_right_tv).performClick();

        // The name screen is built from the picker's own started intent so it receives whatever
        // that intent carries.
        Intent next = Cloud.nextStarted();
        final GroupNameInputActivity name = Robolectric.buildActivity(GroupNameInputActivity.class, next).setup().get();
        ((EditText) name.findViewById(R.id.group_name_edt)).setText("Outside");
        name.findViewById(R.id.common_title_right_tv).performClick();
        // The name screen finishing is taken as the group having been saved.
        Cloud.await(name::isFinishing);

        Answer<DeviceListInfo> groups = new Answer<>();
        OpenAPIManager.getInstance().getDeviceController().getGroupList(UserCache.getInstance().getAccessToken(),
                false, false, DeviceListInfo.class, groups);
        assertEquals(1, groups.get().result.getList().size());
        assertEquals(2, groups.result.getList().get(0).getCameralist().size());
        // The group's first camera must be the device added above, matched by its connect key.
        assertEquals("100200500", groups.result.getList().get(0).getCameralist().get(0).getConnectKey());
    }
}
