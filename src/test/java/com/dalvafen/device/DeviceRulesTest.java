package com.dalvafen.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.dalvafen.device.activity.common.AddDeviceFailedV2Activity;
import com.dalvafen.device.activity.scan.CodeScanV4Activity;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.pojo.CodeExtra;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.pojo.task.TaskErrorInfo;
import com.dalvafen.device.task.DeviceTaskManager;
import com.dalvafen.device.task.TaskStateHelper;
import com.dalvafen.device.utils.DeviceTool;
import com.dalvafen.device.utils.LimitStringTool;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/** The rules adding rests on: codes and IDs, name limits, failure codes, and the failure page's way back. */
@RunWith(RobolectricTestRunner.class)
public class DeviceRulesTest {

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void codeExtraAndIds() {
        CodeExtra extra = new CodeExtra("ID:100200300;T:55;A:2");
        assertEquals("100200300", extra.getEseeId());
        assertEquals(55, extra.getDeviceType());
        assertTrue(extra.hasAbilityFisheye());
        assertFalse(extra.hasAbility4G());
        assertEquals(0, new CodeExtra("ID:1;T:x").getDeviceType());

        assertEquals("123456", DeviceTool.getEseeIdFromSSID("\"IPC123456\""));
        assertNull(DeviceTool.getEseeIdFromSSID("HomeWiFi"));
        assertTrue(DeviceTool.isEseeId("100200300"));
        assertTrue(DeviceTool.isEseeId("ABCD1234EFGH5678IJKL"));
        assertFalse(DeviceTool.isEseeId("12345"));
    }

    @Test
    public void namesAreCutAtTheirByteLimit() {
        // four ASCII letters and two Chinese characters are 8 bytes; the last one typed goes
        LimitStringTool.LimitString cut = LimitStringTool.limitByteCount("abcd中文", 4, 0, 2, 6);
        assertEquals("abcd中", cut.toString());
        assertEquals(5, cut.getSelectPosition());
        assertNull(LimitStringTool.limitByteCount("abcd中", 4, 0, 1, 6));
    }

    @Test
    public void failureCodeNamesItsStep() {
        int code = DeviceTaskManager.genErrorCode(DeviceSetupTag.CONNECT_DEVICE_2, TaskStateHelper.CONNECT.AUTH_FAILED);
        TaskErrorInfo info = DeviceTaskManager.convertErrorInfo(code);
        assertEquals(DeviceSetupTag.CONNECT_DEVICE_2, info.getErrCode());
        assertEquals(TaskStateHelper.CONNECT.AUTH_FAILED, info.getConnectCode());
        assertNull(DeviceTaskManager.convertErrorInfo(0));
    }

    @Test
    public void failurePageAddsAgainFromTheScanner() {
        Intent intent = new Intent().putExtra("INTENT_SETUP_INFO", new DeviceSetupInfo())
                .putStringArrayListExtra(AddDeviceFailedV2Activity.BUNDLE_EXTRA_DATA,
                        new ArrayList<>(Arrays.asList("Wrong password", "The password of device 1 is incorrect")));
        AddDeviceFailedV2Activity failed = Robolectric.buildActivity(AddDeviceFailedV2Activity.class, intent).setup().get();
        failed.findViewById(R.id.reset_btn).performClick();
        assertEquals(CodeScanV4Activity.class.getName(), Cloud.nextStarted().getComponent().getClassName());
        assertTrue(failed.isFinishing());
    }
}
