/*
 * Feeds the scanner a picture of a QR code instead of a camera frame. A code string is rendered
 * with ZXing into a PNG in the cache directory and handed to CodeScanV4Activity through
 * onActivityResult with the album request code. The next started activity that names a component
 * is returned. Native graphics mode makes Bitmap pixels and PNG compression really work. Setup
 * grants camera and location permissions and enables GPS.
 */
package com.dalvafen.device.activity.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;

import com.dalvafen.device.Cloud;
import com.dalvafen.device.activity.common.ConfirmScanDeviceV4Activity;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** The scanner reads a picked picture of a code, as the camera's result path does. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanCodeTest {

    @Before
    public void setUp() {
        Context app = RuntimeEnvironment.getApplication();
        // Granted up front, so the scanner does not stop at a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Location is turned on as well as permitted, so a provider check would also pass.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks a picture of the code in the album, as the album button does. */
    private static Intent scan(String code) throws Exception {
        // A 400 by 400 matrix; each cell becomes one pixel below.
        BitMatrix matrix = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, 400, 400);
        Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 400; x++) {
            for (int y = 0; y < 400; y++) {
                // BitMatrix.get(x, y) is true for dark cells, which become black, and everything
                // else becomes white.
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "code.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless and ignores the quality value, so the decoder reads exactly these
            // pixels.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        CodeScanV4Activity a = Robolectric.buildActivity(CodeScanV4Activity.class).setup().get();
        // REQUEST_ALBUM is CodeScanV2Activity's constant, so the V4 page answers the same request
        // code. The file URI stands for the picked image.
        a.onActivityResult(CodeScanV2Activity.REQUEST_ALBUM, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // Idling runs whatever work the decode posted before the started intents are read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = Cloud.nextStarted();
        while (next != null && next.getComponent() == null) {   // the permission request
            next = Cloud.nextStarted();
        }
        // Returns null if no intent with a component was started.
        return next;
    }

    @Test
    public void deviceCodeWithItsExtraGoesToTheConfirmPage() throws Exception {
        // A device code with an ID field plus T and A fields; the checks below read what the page
        // derived from them.
        Intent next = scan("ID:100200320;T:49;A:3");
        assertEquals(ConfirmScanDeviceV4Activity.class.getName(), next.getComponent().getClassName());
        DeviceSetupInfo info = (DeviceSetupInfo) next.getSerializableExtra(ConfirmScanDeviceV4Activity.BUNDLE_DEVICE_SETUP_INFO);
        assertEquals("100200320", info.getEseeId());
        // The serial ID is the cloud ID with "JA" in front.
        assertEquals("JA100200320", info.getSerialId());
        // a 4G fisheye camera: one channel, panorama type
        assertEquals(1, info.getChannelCount());
        assertEquals(46, info.getDeviceType());
        assertTrue(info.getCodeExtra().hasAbility4G());
    }

    @Test
    public void shareCodeCarriesItsToken() throws Exception {
        // A share link: its token query value must reach the confirm page under
        // BUNDLE_SHARE_DEVICE_TOKEN.
        Intent next = scan("http://127.0.0.1:8700/share/qr?token=0f3a9c");
        assertEquals("0f3a9c", next.getStringExtra(ConfirmScanDeviceV4Activity.BUNDLE_SHARE_DEVICE_TOKEN));
    }
}
