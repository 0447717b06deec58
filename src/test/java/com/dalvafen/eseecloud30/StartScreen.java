package com.dalvafen.eseecloud30;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.app.jagles.connect.JAConnector;
import com.app.jagles.connect.StandInDevice;
import com.dalvafen.device.receiver.wifi.MulticastHelper;
import com.dalvafen.http.api.VRCamOpenApi;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.cloud.CloudServer;
import standin.lan.LanDevices;

/**
 * The start command (not a unit test): runs the app from its launcher under Robolectric, the cloud
 * stand-in started first, then takes the steps in -Dsteps ("type ID TEXT; tap ID; tap-text TEXT;
 * demo ID NAME CHANNELS; back; wait SECONDS; shot FILE.png"; TEXT "{code ADDRESS}" is the code the stand-in last sent to
 * ADDRESS) and prints the screen after each one. The started
 * activities form a back stack; a finished activity hands its result to the one that asked.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartScreen {
    private static final String PERMISSION_NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";

    /** An activity on the stack, and the request that started it (null: not for a result). */
    private static class Entry {
        ActivityController<? extends Activity> controller;
        Activity activity;
        Entry requester;
        Intent intent;
        /** Paused and stopped: a screen was started over it. */
        boolean stopped;
    }

    private final List<Entry> mStack = new ArrayList<>();
    private CloudServer mServer;
    private LanDevices mLan;
    /** The web view's thread that pages call the app's bridges on. */
    private HandlerThread mBridgeThread;
    /** The home Wi-Fi networks the phone has been on: the LAN cameras see them. */
    private final List<String> mHomeNetworks = new ArrayList<>();
    /** The Wi-Fi networks around the phone: the home networks and the hotspots of cameras waiting for set-up. */
    private final List<ScanResult> mAround = new ArrayList<>();
    /** Serials of the devices the cloud stand-in was told of, by cloud ID. */
    private final Map<String, String> mSerials = new HashMap<>();
    private Map<String, String> mOutbox = new HashMap<>();
    private Application mApp;
    private String mLastToast;
    private final List<String> mSystemScreens = new ArrayList<>();
    /** The answer of the form last posted from a web view: its address, its HTML, the URL the view loaded then. */
    private final Map<WebView, String[]> mWebPages = new HashMap<>();
    private final Map<WebView, String> mPageUrls = new HashMap<>();
    /** System screens (a permission dialog, the gallery) that an activity awaits an answer from. */
    private final List<Entry> mAsked = new ArrayList<>();
    private final Map<String, Integer> mDenials = new HashMap<>();

    @Test
    public void start() throws Exception {
        CloudServer server = CloudServer.start();
        mServer = server;
        VRCamOpenApi.setHostName(server.getHostName());
        // the cameras' cloud too (their firmware upgrades ask it)
        System.setProperty("cloud.host", server.getHostName());
        // The LAN search and Wi-Fi set-up talk to the LAN stand-in on this machine only.
        LanDevices lan = LanDevices.start();
        mLan = lan;
        MulticastHelper.setAddress("127.0.0.1", lan.getPort());
        try {
            mApp = RuntimeEnvironment.getApplication();
            PhoneMedia.install();
            // another device's screen, e.g. a tablet's "sw800dp-w1280dp-h800dp-land", from the launch on
            String qualifiers = System.getProperty("qualifiers", "");
            if (!qualifiers.isEmpty()) RuntimeEnvironment.setQualifiers(qualifiers);
            Intent launch = mApp.getPackageManager().getLaunchIntentForPackage(mApp.getPackageName());
            push(launch, null);
            settle(500);
            print("start");
            String steps = System.getProperty("steps", "");
            for (String step : steps.split(";")) {
                step = step.trim();
                if (step.isEmpty()) continue;
                run(step);
                settle(500);
                print(step);
            }
        } finally {
            lan.stop();
            server.stop();
        }
    }

    private void run(String step) throws Exception {
        String[] p = step.split("\\s+", 3);
        switch (p[0]) {
            case "type":
                String text = p.length > 2 ? p[2] : "";
                // "{code ADDRESS}": the verification code the cloud stand-in last sent to ADDRESS
                Matcher code = Pattern.compile("\\{code (\\S+)\\}").matcher(text);
                if (code.matches()) text = mServer.getSentCode(code.group(1));
                ((EditText) find(p[1])).setText(text);
                break;
            case "tap":
                click(find(p[1]));
                break;
            case "tap-text":
                View v = findText(root(), step.substring("tap-text".length()).trim());
                if (v == null) throw new IllegalArgumentException("no visible text: " + step);
                click(v);
                break;
            case "restart":
                // the user closes every screen and opens the app again: the phone's data and the stand-ins stay
                for (int i = mStack.size() - 1; i >= 0; i--) mStack.get(i).activity.finish();
                follow();
                push(mApp.getPackageManager().getLaunchIntentForPackage(mApp.getPackageName()), null);
                break;
            case "tap-link":
                if (!tapLink(root(), step.substring("tap-link".length()).trim())) {
                    throw new IllegalArgumentException("no link on screen: " + step);
                }
                break;
            case "release":
                // the cloud publishes a newer version of this app, which its version check then offers
                mServer.releaseApp(VRCamOpenApi.REAL_APP_BUNDLE, p[1], "Version " + p[1]);
                break;
            case "trial":
                // the download page offers a trial build of this app with that version code
                mServer.releaseTrial("eseepreview", Integer.parseInt(p[1]));
                break;
            case "web-submit":
                webSubmit(step.substring("web-submit".length()).trim().split("\\s+"));
                break;
            case "alarm":
                // the camera with that cloud ID raises an alarm of that type on that channel now
                mServer.raiseAlarm(p[1], Integer.parseInt(p[2].split("\\s+")[0]), p[2].split("\\s+")[1],
                        System.currentTimeMillis() / 1000);
                // and records it on its card
                JAConnector.alarm(p[1], Integer.parseInt(p[2].split("\\s+")[0]), System.currentTimeMillis() / 1000);
                break;
            case "demo":
                // the cloud's demo list gets a public device: ID, name (may hold spaces), channels
                String demo = p[2].trim();
                mServer.addDemoDevice(p[1], demo.substring(0, demo.lastIndexOf(' ')).trim(),
                        Integer.parseInt(demo.substring(demo.lastIndexOf(' ') + 1)));
                break;
            case "scroll":
                scroll(step.substring("scroll".length()).trim());
                break;
            case "seek":
                seek((SeekBar) find(p[1]), Integer.parseInt(p[2].trim()));
                break;
            case "press":
                // a finger held towards a side of the view (up, down, left, right) for SECONDS
                press(find(p[1]), p[2].split("\\s+")[0], (long) (Double.parseDouble(p[2].split("\\s+")[1]) * 1000));
                break;
            case "grant":
            case "deny":
                answerPermission(p[1], p[0].equals("grant"));
                break;
            case "scan":
                // "{share CLOUDID}": the link in the QR code of that device's latest share
                Matcher share = Pattern.compile("\\{share (\\S+)\\}").matcher(step.substring("scan".length()).trim());
                scan(share.matches() ? mServer.getShareLink(share.group(1)) : step.substring("scan".length()).trim());
                break;
            case "lan-camera":
                lanCamera(step.split("\\s+"));
                break;
            case "phone-wifi":
                joinWifi(p[1]);
                break;
            case "device": {
                // the cloud knows the device: it has been online with that serial and channels
                String[] a = step.split("\\s+");
                mServer.registerDevice(a[1], a[2], Integer.parseInt(a[3]), false);
                StandInDevice.setChannelCount(a[1], Integer.parseInt(a[3]));
                mSerials.put(a[1], a[2]);
                break;
            }
            case "camera-password": {
                String[] a = step.split("\\s+");
                StandInDevice.setLogin(a[1], a[2], a.length > 3 ? a[3] : "");
                break;
            }
            case "camera": {
                String[] a = step.split("\\s+", 4);
                StandInDevice.addSection(a[1], a[2], a[3]);
                break;
            }
            case "sim":
                mServer.addSimCard(p[1], p[2], "", 1024);
                break;
            case "firmware":
                // a newer firmware for the plain camera's model (its firmware magic) of that OEM number
                mServer.releaseFirmware(p[1], "IPC-PLAIN", p[2]);
                break;
            case "redeem-code":
                mServer.addRedeemCode(p[1], Integer.parseInt(p[2]));
                break;
            case "js":
                js(step.split("\\s+"));
                break;
            case "back":
                Dialog d = dialog();
                if (popup() != null) popup().dismiss();
                else if (d != null) d.onBackPressed();
                else if (top() != null) {
                    Activity a = top();
                    boolean finishing = a.isFinishing();
                    a.onBackPressed();
                    // Robolectric's back marks the activity finished without calling its own finish(),
                    // where a screen may hand back its result; a phone calls it.
                    if (!finishing && a.isFinishing()) a.finish();
                }
                break;
            case "wait":
                settle((long) (Double.parseDouble(p[1]) * 1000));
                break;
            case "shot":
                shot(step.substring("shot".length()).trim());
                break;
            default:
                throw new IllegalArgumentException("unknown step: " + step);
        }
    }

    /**
     * Puts a camera on the LAN: "lan-camera ID CHANNELS wired|wifi waiting|ready [VERSION [TYPE]]". A
     * serial the cloud knows that starts with JAG makes it a gateway (its device ID the serial after
     * "JA"); it sees the home networks the phone has been on. A waiting camera opens its hotspot, IPC and its device ID (its cloud ID).
     */
    private void lanCamera(String[] a) {
        String serial = mSerials.get(a[1]);
        int channels = Integer.parseInt(a[2]);
        boolean gateway = serial != null && serial.startsWith("JAG");
        String model = gateway ? "Gateway" : channels > 1 ? "NVR" : "IPC";
        boolean waiting = "waiting".equals(a[4]);
        mLan.addDevice(gateway ? serial.substring(2) : a[1], a[1], channels, model, a.length > 5 ? a[5] : "0.4",
                a.length > 6 ? Integer.parseInt(a[6]) : 0, "wired".equals(a[3]), waiting, mHomeNetworks);
        if (waiting) around("IPC" + a[1], "[ESS]");
    }

    /** A Wi-Fi network in the phone's scan results. */
    private void around(String ssid, String capabilities) {
        for (ScanResult r : mAround) {
            if (r.SSID.equals(ssid)) return;
        }
        mAround.add(ShadowScanResult.newInstance(ssid, String.format("02:00:00:00:01:%02x", mAround.size() + 1),
                capabilities, -45 - mAround.size(), 2437));
        shadowOf(wifi()).setScanResults(new ArrayList<>(mAround));
    }

    private WifiManager wifi() {
        return (WifiManager) mApp.getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * The phone joins the Wi-Fi SSID on its settings page (the app stopped meanwhile): connection
     * info, DHCP (the router, or a camera's hotspot, at 127.0.0.1), the active network, and the
     * system's broadcasts (a disconnect from the Wi-Fi it was on first).
     */
    private void joinWifi(String ssid) {
        Entry shown = mStack.isEmpty() ? null : mStack.get(mStack.size() - 1);
        if (shown != null) shown.controller.pause().stop();
        WifiManager wifi = wifi();
        boolean hotspot = ssid.startsWith("IPC");
        // on a camera's hotspot the camera is at the hotspot's address (the app's "<gateway>:10000")
        StandInDevice.reachAt("127.0.0.1:10000", hotspot ? ssid.substring(3) : null);
        if (!hotspot && !mHomeNetworks.contains(ssid)) mHomeNetworks.add(ssid);
        around(ssid, hotspot ? "[ESS]" : "[WPA2-PSK-CCMP][ESS]");
        if (wifi.getConnectionInfo().getNetworkId() != -1) {
            wifiBroadcast(NetworkInfo.DetailedState.DISCONNECTED, NetworkInfo.State.DISCONNECTED);
        }
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setBSSID(String.format("02:00:00:00:02:%02x", Math.abs(ssid.hashCode()) % 256));
        shadowOf(info).setNetworkId(mHomeNetworks.indexOf(ssid) + 2);
        shadowOf(info).setSupplicantState(SupplicantState.COMPLETED);
        shadowOf(wifi).setConnectionInfo(info);
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.gateway = 0x0100007f;
        dhcp.ipAddress = 0x0100007f;
        shadowOf(wifi).setDhcpInfo(dhcp);
        wifiBroadcast(NetworkInfo.DetailedState.CONNECTED, NetworkInfo.State.CONNECTED);
        if (shown != null && !shown.activity.isFinishing()) shown.controller.restart().resume();
    }

    private void wifiBroadcast(NetworkInfo.DetailedState detailed, NetworkInfo.State state) {
        NetworkInfo network = ShadowNetworkInfo.newInstance(detailed, ConnectivityManager.TYPE_WIFI, 0, true, state);
        ConnectivityManager cm = (ConnectivityManager) mApp.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(network);
        // Robolectric prints each broadcast's receivers on stderr; the screen print says what matters.
        PrintStream err = System.err;
        System.setErr(new PrintStream(new ByteArrayOutputStream()));
        mApp.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_NETWORK_INFO, network));
        mApp.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, network));
        System.setErr(err);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Calls the shown web page's bridge method as its button would, on the web view's bridge thread
     * (a thread with its own looper): "js METHOD ARG ...", each ARG turned into the method's
     * parameter type.
     */
    private void js(String[] a) throws Exception {
        WebView web = webView(top().getWindow().getDecorView());
        if (web == null) throw new IllegalArgumentException("no web page on screen");
        Map<String, Object> bridges = ReflectionHelpers.getField(shadowOf(web), "javascriptInterfaces");
        for (Object bridge : bridges.values()) {
            for (final Method m : bridge.getClass().getMethods()) {
                if (!m.getName().equals(a[1]) || m.getParameterTypes().length != a.length - 2) continue;
                final Object[] args = new Object[a.length - 2];
                for (int i = 0; i < args.length; i++) {
                    Class<?> t = m.getParameterTypes()[i];
                    String v = a[i + 2];
                    args[i] = t == int.class ? Integer.valueOf(v) : t == boolean.class ? Boolean.valueOf(v)
                            : t == long.class ? Long.valueOf(v) : v;
                }
                m.setAccessible(true);   // the bridge class may be private, as the web view allows
                final Throwable[] failed = new Throwable[1];
                final CountDownLatch done = new CountDownLatch(1);
                if (mBridgeThread == null) {
                    mBridgeThread = new HandlerThread("JavaBridge");
                    mBridgeThread.setDaemon(true);
                    mBridgeThread.start();
                }
                // on a phone, what throws on the bridge thread ends the app
                if (!mBridgeThread.isAlive()) throw new IllegalStateException("the web view's bridge thread died");
                new Handler(mBridgeThread.getLooper()).post(() -> {
                    try {
                        m.invoke(bridge, args);
                    } catch (Exception e) {
                        failed[0] = e instanceof InvocationTargetException ? e.getCause() : e;
                    }
                    done.countDown();
                });
                done.await();
                if (failed[0] != null) System.out.println("js " + a[1] + " threw: " + failed[0]);
                return;
            }
        }
        throw new IllegalArgumentException("no bridge method " + a[1] + " with " + (a.length - 2) + " arguments");
    }

    /** Clicks v or its clickable parent; a row of a list view is picked through its list. */
    private static void click(View v) {
        while (!v.isClickable() && v.getParent() instanceof View && !(v.getParent() instanceof AdapterView)) {
            v = (View) v.getParent();
        }
        if (!v.isClickable() && v.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            int at = list.getPositionForView(v);
            list.performItemClick(v, at, list.getItemIdAtPosition(at));
        } else {
            v.performClick();
        }
    }

    /** Scrolls the shown list or scroll view a screen at a time (down, then up) until TEXT is on it. */
    private void scroll(String text) throws InterruptedException {
        int direction = 1;
        for (int i = 0; i < 100; i++) {
            View v = findText(root(), text);
            if (v != null) {
                v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
                return;
            }
            View list = scrollable(root(), direction);
            if (list == null && direction > 0) list = scrollable(root(), direction = -1);
            if (list == null) throw new IllegalArgumentException("no text to scroll to: " + text);
            if (list instanceof AbsListView) ((AbsListView) list).scrollListBy(direction * list.getHeight() / 2);
            else list.scrollBy(0, direction * list.getHeight() / 2);
            settle(100);
        }
    }

    /** The first view on screen that can scroll on in that direction. */
    private static View scrollable(View v, int direction) {
        if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) return null;
        if (v.canScrollVertically(direction)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = scrollable(((ViewGroup) v).getChildAt(i), direction);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Drags the SeekBar's thumb from where it is to VALUE, as a finger does. */
    private static void seek(SeekBar bar, int value) {
        float y = bar.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, thumbX(bar, bar.getProgress()), y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, thumbX(bar, value), y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, thumbX(bar, value), y, 0));
    }

    /** Holds a finger on the view near the side named (up, down, left, right) while time passes. */
    private void press(View v, String side, long millis) throws InterruptedException {
        float x = v.getWidth() / 2f * (side.equals("left") ? 0.2f : side.equals("right") ? 1.8f : 1);
        float y = v.getHeight() / 2f * (side.equals("up") ? 0.2f : side.equals("down") ? 1.8f : 1);
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        settle(millis);
        v.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
    }

    private static float thumbX(SeekBar bar, int progress) {
        int width = bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight();
        return bar.getPaddingLeft() + width * (progress - bar.getMin()) / (float) (bar.getMax() - bar.getMin());
    }

    /** The system dialog's Allow or Deny, for all that the pending request naming PERMISSION asks. */
    private void answerPermission(String name, boolean allow) {
        String permission = name.contains(".") ? name : "android.permission." + name;
        Entry asked = null;
        for (Entry e : mAsked) {
            String[] names = e.intent.getStringArrayExtra(PERMISSION_NAMES);
            if (names != null && Arrays.asList(names).contains(permission)) asked = e;
        }
        if (asked == null) throw new IllegalArgumentException("no pending request for " + permission);
        String[] names = asked.intent.getStringArrayExtra(PERMISSION_NAMES);
        int[] results = new int[names.length];
        Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (allow) shadowOf(mApp).grantPermissions(names);
        else shadowOf(mApp).denyPermissions(names);
        // once denied the system lets the app explain why it asks; denied again, it asks no more
        for (String n : names) {
            int denials = allow ? 0 : mDenials.merge(n, 1, Integer::sum);
            shadowOf(mApp.getPackageManager()).setShouldShowRequestPermissionRationale(n, denials == 1);
        }
        answer(asked, Activity.RESULT_OK, new Intent().putExtra(PERMISSION_NAMES, names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results), false);
    }

    /** The gallery's pick: a picture on the phone of TEXT's QR code. */
    private void scan(String text) throws Exception {
        Entry asked = null;
        for (Entry e : mAsked) {
            if (Intent.ACTION_PICK.equals(e.intent.getAction()) || Intent.ACTION_GET_CONTENT.equals(e.intent.getAction())) {
                asked = e;
            }
        }
        if (asked == null) throw new IllegalArgumentException("no gallery open");
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400);
        Bitmap b = Bitmap.createBitmap(code.getWidth(), code.getHeight(), Bitmap.Config.ARGB_8888);
        for (int x = 0; x < code.getWidth(); x++) {
            for (int y = 0; y < code.getHeight(); y++) b.setPixel(x, y, code.get(x, y) ? Color.BLACK : Color.WHITE);
        }
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File picture = new File(dir, "code" + System.nanoTime() + ".png");
        try (FileOutputStream o = new FileOutputStream(picture)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        answer(asked, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)), true);
    }

    /**
     * Hands a system screen's answer to the activity that asked. A phone paused that activity under
     * the dialog (stopped it under a whole screen) and resumes it after the answer.
     */
    private void answer(Entry asked, int resultCode, Intent data, boolean whole) {
        mAsked.remove(asked);
        Entry e = asked.requester;
        if (!mStack.contains(e)) return;
        boolean shown = !e.stopped && !e.activity.isFinishing();
        if (shown) e.controller.pause();
        if (shown && whole) e.controller.stop().restart();
        shadowOf(e.activity).receiveResult(asked.intent, resultCode, data);
        if (shown) e.controller.resume();
    }

    private Activity top() {
        return mStack.isEmpty() ? null : mStack.get(mStack.size() - 1).activity;
    }

    /** The newest dialog shown over the top screen (a covered screen's dialogs are behind it). */
    private Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Context c = shown.get(i).getContext();
            while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
            if (shown.get(i).isShowing() && (c == top() || !(c instanceof Activity))) return shown.get(i);
        }
        return null;
    }

    /** A shown pop-up menu (PopupWindow), which lies over the screen and any dialog. */
    private PopupWindow popup() {
        PopupWindow w = shadowOf(mApp).getLatestPopupWindow();
        return w != null && w.isShowing() ? w : null;
    }

    private View root() {
        if (popup() != null) return popup().getContentView();
        Dialog d = dialog();
        if (d != null && d.getWindow() != null) return d.getWindow().getDecorView();
        return top().getWindow().getDecorView();
    }

    /** The view with resource id NAME, or with NAME#N the N-th of the shown views that share that id (list rows). */
    private View find(String name) {
        String[] at = name.split("#");
        int id = mApp.getResources().getIdentifier(at[0], "id", mApp.getPackageName());
        if (id == 0) throw new IllegalArgumentException("no id " + at[0]);
        List<View> found = new ArrayList<>();
        collect(root(), id, found);
        if (found.isEmpty() && dialog() != null) collect(dialog().getWindow().getDecorView(), id, found);
        if (found.isEmpty()) collect(top().getWindow().getDecorView(), id, found);
        int n = at.length > 1 ? Integer.parseInt(at[1]) : 1;
        if (found.size() < n) throw new IllegalArgumentException("no view " + name + " on screen");
        return found.get(n - 1);
    }

    private static void collect(View v, int id, List<View> out) {
        if (!onScreen(v)) return;
        if (v.getId() == id) out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), id, out);
        }
    }

    /** The view on screen showing TEXT, or with TEXT#N the N-th of them; null when there is none. */
    private static View findText(View root, String text) {
        Matcher at = Pattern.compile("(.*)#(\\d+)").matcher(text);
        int n = at.matches() ? Integer.parseInt(at.group(2)) : 1;
        List<View> found = new ArrayList<>();
        collectText(root, at.matches() ? at.group(1) : text, found);
        return found.size() < n ? null : found.get(n - 1);
    }

    private static void collectText(View v, String text, List<View> out) {
        if (!onScreen(v)) return;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) out.add(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collectText(g.getChildAt(i), text, out);
        }
    }

    /** Shown and inside the screen: a pager lays its other pages out beside it. */
    private static boolean onScreen(View v) {
        return v.isShown() && v.getGlobalVisibleRect(new Rect());
    }

    /** Clicks the link (clickable span) covering TEXT in a text on screen, as a touch on it would. */
    private static boolean tapLink(View v, String text) {
        if (!onScreen(v)) return false;
        if (v instanceof TextView && ((TextView) v).getText() instanceof Spanned) {
            Spanned s = (Spanned) ((TextView) v).getText();
            int at = s.toString().indexOf(text);
            for (ClickableSpan link : at < 0 ? new ClickableSpan[0] : s.getSpans(at, at + text.length(), ClickableSpan.class)) {
                if (s.getSpanStart(link) <= at && s.getSpanEnd(link) >= at + text.length()) {
                    link.onClick(v);
                    return true;
                }
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (tapLink(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /**
     * Posts the form of the shown web page with the fields given (the others as the page has them) to the
     * stand-in and has the web view finish loading the answer, as its browser would (Robolectric's WebView
     * loads no pages). The shown page finished loading first, before its form could be filled.
     */
    private void webSubmit(String[] fields) throws Exception {
        WebView web = webView(top().getWindow().getDecorView());
        if (web == null) throw new IllegalArgumentException("no web page on screen");
        String[] shown = mWebPages.get(web);
        if (shown == null || !shown[2].equals(pageUrl(web))) {
            String url = pageUrl(web);
            shown = new String[]{url, fetch(url, null)};
            pageFinished(web, url, shown[1]);
        }
        String url = shown[0];
        Matcher form = Pattern.compile("<form[^>]*action=\"([^\"]*)\"(.*?)</form>", Pattern.DOTALL).matcher(shown[1]);
        // The first form that has all the fields given, else the first form.
        boolean match = false;
        while (!match && form.find()) {
            match = true;
            for (String f : fields) match &= form.group(2).contains("name=\"" + f.substring(0, f.indexOf('=')) + "\"");
        }
        if (!match && !form.reset().find()) throw new IllegalArgumentException("no form on " + url);
        Map<String, String> post = new LinkedHashMap<>();
        Matcher input = Pattern.compile("<input[^>]*?name=\"([^\"]*)\"(?:[^>]*?value=\"([^\"]*)\")?").matcher(form.group(2));
        while (input.find()) post.put(input.group(1), input.group(2) == null ? "" : input.group(2));
        for (String f : fields) post.put(f.substring(0, f.indexOf('=')), f.substring(f.indexOf('=') + 1));
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> e : post.entrySet()) {
            if (body.length() > 0) body.append('&');
            body.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
        }
        String action = new URL(new URL(url), form.group(1)).toString();
        String answer = fetch(action, body.toString());
        pageFinished(web, action, answer);
        mWebPages.put(web, new String[]{action, answer, pageUrl(web)});
    }

    private static WebView webView(View v) {
        if (v instanceof WebView) return (WebView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** GETs the page, or POSTs the form body to it; its HTML. */
    private static String fetch(String url, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        if (form != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        }
        InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        try {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } finally {
            in.close();
        }
    }

    /**
     * The web view's client hears the page finished; a script it then loads that hands the page's HTML to a
     * JavaScript interface ("javascript:window.NAME.METHOD(document.documentElement.outerHTML)") is run.
     */
    private static void pageFinished(WebView web, String url, String html) throws Exception {
        if (shadowOf(web).getWebViewClient() != null) shadowOf(web).getWebViewClient().onPageFinished(web, url);
        Matcher js = Pattern.compile("javascript:window\\.(\\w+)\\.(\\w+)\\(document\\.documentElement\\.outerHTML\\).*")
                .matcher(String.valueOf(shadowOf(web).getLastLoadedUrl()));
        if (!js.matches()) return;
        Object bridge = shadowOf(web).getJavascriptInterface(js.group(1));
        bridge.getClass().getMethod(js.group(2), String.class).invoke(bridge, html.substring(Math.max(0, html.indexOf("<html"))));
    }

    /** Lets real time pass (network answers, threads) while the main looper runs its due work. */
    private void settle(long millis) throws InterruptedException {
        for (long t = 0; t <= millis; t += 50) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            follow();
            if (top() != null) PhoneMedia.showSurfaces(top().getWindow().getDecorView());
        }
    }

    /** Starts what was started, drops what finished and hands results back. */
    private void follow() {
        boolean changed = true;
        while (changed) {
            changed = false;
            // Robolectric logs each start twice (with and without its request code), newest last.
            List<ShadowActivity.IntentForResult> started = new ArrayList<>();
            Entry starter = mStack.isEmpty() ? null : mStack.get(mStack.size() - 1);
            ShadowActivity.IntentForResult next;
            while (top() != null && (next = shadowOf(top()).getNextStartedActivityForResult()) != null) {
                shadowOf(mApp).getNextStartedActivity();
                started.add(0, next);
            }
            for (ShadowActivity.IntentForResult start : started) {
                Intent intent = start.intent;
                changed = true;
                // A system screen (a permission request, a settings page) is only noted.
                if (intent.getComponent() == null) {
                    String[] asks = intent.getStringArrayExtra(PERMISSION_NAMES);
                    mSystemScreens.add(intent.getAction() + (asks == null ? "" : " " + Arrays.toString(asks)));
                    if (start.requestCode >= 0) {
                        Entry asked = new Entry();
                        asked.requester = starter;
                        asked.intent = intent;
                        mAsked.add(asked);
                    }
                    continue;
                }
                if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) clearTop(intent);
                push(intent, start.requestCode >= 0 ? starter : null);
            }
            for (int i = mStack.size() - 1; i >= 0; i--) {
                Entry e = mStack.get(i);
                if (e.activity.isFinishing() || e.activity.isDestroyed()) {
                    pop(e);
                    changed = true;
                }
            }
        }
    }

    private void clearTop(Intent intent) {
        for (int i = 0; i < mStack.size(); i++) {
            if (mStack.get(i).activity.getClass().getName().equals(intent.getComponent().getClassName())) {
                for (int j = mStack.size() - 1; j >= i; j--) mStack.get(j).activity.finish();
                return;
            }
        }
    }

    private void push(Intent intent, Entry requester) {
        Entry below = mStack.isEmpty() ? null : mStack.get(mStack.size() - 1);
        if (below != null && !below.activity.isFinishing()) {
            below.controller.pause().stop();
            below.stopped = true;
        }
        Entry e = new Entry();
        try {
            e.controller = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException ex) {
            throw new IllegalStateException(ex);
        }
        e.activity = e.controller.get();
        e.requester = requester;
        e.intent = intent;
        // As on a phone, a screen started for a result knows who asked.
        if (requester != null) shadowOf(e.activity).setCallingActivity(requester.activity.getComponentName());
        mStack.add(e);
        e.controller.setup();
    }

    private void pop(Entry e) {
        boolean wasTop = e == mStack.get(mStack.size() - 1);
        mStack.remove(e);
        // one that a screen over it already stopped is only destroyed
        if (!e.activity.isDestroyed()) {
            if (!e.stopped) e.controller.pause().stop();
            e.controller.destroy();
        }
        if (e.requester != null && mStack.contains(e.requester)) {
            shadowOf(e.requester.activity).receiveResult(e.intent,
                    shadowOf(e.activity).getResultCode(), shadowOf(e.activity).getResultIntent());
        }
        if (wasTop && !mStack.isEmpty()) {
            Entry now = mStack.get(mStack.size() - 1);
            if (!now.activity.isFinishing()) {
                now.controller.restart().resume();
                now.stopped = false;
            }
        }
    }

    private void print(String step) {
        StringBuilder out = new StringBuilder("\n== after: ").append(step).append('\n');
        Activity top = top();
        if (top == null) {
            out.append("(no activity: the app has closed)\n");
        } else {
            out.append("screen: ").append(top.getClass().getName()).append('\n');
            texts(top.getWindow().getDecorView(), out, "  ");
        }
        Dialog d = dialog();
        if (d != null && d.getWindow() != null) {
            out.append("dialog:\n");
            texts(d.getWindow().getDecorView(), out, "  ");
        }
        if (popup() != null) {
            out.append("pop-up:\n");
            texts(popup().getContentView(), out, "  ");
        }
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Router")) {
            out.append("router: ").append(item.msg).append('\n');
        }
        ShadowLog.clear();
        for (String action : mSystemScreens) {
            out.append("system screen: ").append(action).append('\n');
        }
        mSystemScreens.clear();
        Map<String, String> outbox = mServer.getOutbox();
        for (Map.Entry<String, String> sent : outbox.entrySet()) {
            if (!sent.getValue().equals(mOutbox.get(sent.getKey()))) {
                out.append("cloud sent code ").append(sent.getValue()).append(" to ").append(sent.getKey()).append('\n');
            }
        }
        mOutbox = outbox;
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast == null && ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast().getView() != null) {
            toast = toastText(ShadowToast.getLatestToast().getView());
        }
        if (toast != null && !toast.equals(mLastToast)) out.append("toast: ").append(toast).append('\n');
        mLastToast = toast;
        System.out.print(out);
    }

    /** The page a web view shows: the address it last loaded, a script run on the page (javascript:) leaving it. */
    private String pageUrl(WebView web) {
        String url = String.valueOf(shadowOf(web).getLastLoadedUrl());
        if (!url.startsWith("javascript:")) mPageUrls.put(web, url);
        return mPageUrls.containsKey(web) ? mPageUrls.get(web) : url;
    }

    /** The texts of a toast that shows a view of its own (an icon and a text). */
    private static String toastText(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        StringBuilder text = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            text.append(toastText(((ViewGroup) v).getChildAt(i)));
        }
        return text.toString();
    }

    private void texts(View v, StringBuilder out, String indent) {
        // Robolectric's web view loads no page and takes no room: the page it shows is named
        if (v instanceof WebView && v.isShown()) {
            String[] posted = mWebPages.get(v);
            String loaded = pageUrl((WebView) v);
            out.append(indent).append("web page: ").append(posted != null && posted[2].equals(loaded) ? posted[0] : loaded).append('\n');
            String script = String.valueOf(shadowOf((WebView) v).getLastLoadedUrl());
            if (script.startsWith("javascript:")) out.append(indent).append("page script: ").append(script.substring(11)).append('\n');
        }
        // only what is on the screen: a pager's other pages are laid out beside it
        if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) return;
        if (v instanceof EditText) {
            String name = v.getId() > 0 ? mApp.getResources().getResourceEntryName(v.getId()) : "?";
            out.append(indent).append('[').append(name).append("] ")
                    .append(((EditText) v).getText()).append('\n');
        } else if (v instanceof SeekBar) {
            String name = v.getId() > 0 ? mApp.getResources().getResourceEntryName(v.getId()) : "?";
            out.append(indent).append('[').append(name).append("] ").append(((SeekBar) v).getProgress())
                    .append(" of ").append(((SeekBar) v).getMax()).append('\n');
        } else if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.append(indent).append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) texts(g.getChildAt(i), out, indent);
        }
    }

    private void shot(String file) throws Exception {
        if (top() == null) {
            System.out.println("no screenshot: no activity");
            return;
        }
        View decor = root();
        Bitmap b = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(b));
        try (FileOutputStream o = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        System.out.println("screenshot: " + file);
    }
}
