// Stand-in for the cameras on the LAN (not served): answers the app's UDP messages (see
// DeviceProtocolUtil) on 127.0.0.1 only, state in memory. Every camera answers the search; a
// camera waiting for its Wi-Fi set-up takes a set-Wi-Fi meant for it (or for any, SmartLink) and
// answers it; getWifiList answers the networks the cameras see.
package standin.lan;

import android.util.Base64;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LanDevices {
    /** The network every camera sees. */
    private static final String HOME_WIFI = "HomeWiFi";

    private static class Camera {
        final String deviceId;
        final String eseeId;
        final int channels;
        final String model;
        final boolean wired;
        boolean waitingForSetup;
        String joinedSsid;
        String joinedPassword;

        Camera(String deviceId, String eseeId, int channels, String model, boolean wired, boolean waitingForSetup) {
            this.deviceId = deviceId;
            this.eseeId = eseeId;
            this.channels = channels;
            this.model = model;
            this.wired = wired;
            this.waitingForSetup = waitingForSetup;
        }
    }

    private final DatagramSocket mSocket;
    private final List<Camera> mCameras = new ArrayList<>();
    private final Map<String, Camera> mById = new HashMap<>();

    private LanDevices() throws IOException {
        mSocket = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"));
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                serve();
            }
        }, "LanDevices");
        thread.setDaemon(true);
        thread.start();
    }

    public static LanDevices start() throws IOException {
        return new LanDevices();
    }

    public int getPort() {
        return mSocket.getLocalPort();
    }

    public void stop() {
        mSocket.close();
    }

    public synchronized void addDevice(String deviceId, String eseeId, int channels, String model, boolean wired,
                                       boolean waitingForSetup) {
        Camera camera = new Camera(deviceId, eseeId, channels, model, wired, waitingForSetup);
        mCameras.add(camera);
        mById.put(deviceId, camera);
    }

    /** "ssid/password" of the Wi-Fi the camera took, or null. */
    public synchronized String getJoinedWifi(String deviceId) {
        Camera camera = mById.get(deviceId);
        return camera == null || camera.joinedSsid == null ? null : camera.joinedSsid + "/" + camera.joinedPassword;
    }

    private void serve() {
        byte[] buffer = new byte[8192];
        while (!mSocket.isClosed()) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                mSocket.receive(packet);
                String message = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8);
                for (String answer : answer(new JSONObject(message))) {
                    send(answer, packet.getSocketAddress());
                }
            } catch (IOException | JSONException e) {
                // a closed socket ends the loop; a malformed message gets no answer
            }
        }
    }

    private void send(String answer, SocketAddress to) throws IOException {
        byte[] data = answer.getBytes(StandardCharsets.UTF_8);
        mSocket.send(new DatagramPacket(data, data.length, to));
    }

    private synchronized List<String> answer(JSONObject request) throws JSONException {
        List<String> answers = new ArrayList<>();
        String method = request.optString("method");
        if ("getWifiList".equals(method)) {
            JSONObject ap = new JSONObject().put("ssid", base64(HOME_WIFI)).put("rssi", -50)
                    .put("bssid", "02:00:00:00:00:01").put("encrypt", "WPA2");
            answers.add(new JSONObject().put("id", request.opt("id"))
                    .put("result", new JSONObject().put("APs", new JSONArray().put(ap))).toString());
            return answers;
        }
        for (Camera camera : mCameras) {
            if ("searchDevice".equals(method)) {
                answers.add(about(camera, request).toString());
            } else if ("setWifi".equals(method) && camera.waitingForSetup
                    && (request.optString("deviceID").isEmpty() || request.optString("deviceID").equals(camera.deviceId))) {
                camera.waitingForSetup = false;
                camera.joinedSsid = new String(Base64.decode(request.getString("ssid"), Base64.NO_WRAP), StandardCharsets.UTF_8);
                camera.joinedPassword = new String(Base64.decode(request.getString("password"), Base64.NO_WRAP),
                        StandardCharsets.UTF_8);
                answers.add(about(camera, request).toString());
            }
        }
        return answers;
    }

    private static JSONObject about(Camera camera, JSONObject request) throws JSONException {
        return new JSONObject().put("fromApp", false).put("requestID", request.opt("requestID"))
                .put("deviceID", camera.deviceId).put("eseeID", camera.eseeId).put("version", "0.4")
                .put("channelCount", camera.channels).put("deviceType", 0).put("model", camera.model)
                .put("wired", camera.wired ? 1 : 0);
    }

    private static String base64(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
