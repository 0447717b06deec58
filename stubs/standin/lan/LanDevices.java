// Stand-in for the cameras on the LAN (not served): answers the app's UDP messages (see
// DeviceProtocolUtil) on 127.0.0.1 only, state in memory. Every camera answers the search; a
// camera waiting for its Wi-Fi set-up takes a set-Wi-Fi meant for it (or for any, SmartLink) and
// answers it; getWifiList answers the networks the camera asked for sees (any camera's when none
// is named).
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

/**
 * Runs a daemon thread that reads each datagram on a loopback port chosen by the system (see
 * getPort), parses it as JSON and sends the replies built by answer back to the sender's address;
 * stop closes the socket, which ends that loop. answer, addDevice and getJoinedWifi share the
 * camera list and id map under the object's lock, so cameras can be added while the thread serves.
 * A getWifiList reply covers only the first matching camera in the order cameras were added. Each
 * network name in it is Base64 coded, with a signal strength and BSSID made from its position in
 * the list.
 */
public class LanDevices {
    /** From this protocol version on, a camera takes the Wi-Fi name Base64 coded. */
    private static final double SSID_BASE64_VERSION = 0.3;

    private static class Camera {
        final String deviceId;
        final String eseeId;
        final int channels;
        final String model;
        final String version;
        final int type;
        final boolean wired;
        /** The Wi-Fi networks it sees. */
        final List<String> networks;
        boolean waitingForSetup;
        String joinedSsid;
        String joinedPassword;

        Camera(String deviceId, String eseeId, int channels, String model, String version, int type, boolean wired,
               boolean waitingForSetup, List<String> networks) {
            this.deviceId = deviceId;
            this.eseeId = eseeId;
            this.channels = channels;
            this.model = model;
            this.version = version;
            this.type = type;
            this.wired = wired;
            this.networks = new ArrayList<>(networks);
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

    /** A camera of that model, protocol version and device type, which sees those Wi-Fi networks. */
    public synchronized void addDevice(String deviceId, String eseeId, int channels, String model, String version,
                                       int type, boolean wired, boolean waitingForSetup, List<String> networks) {
        Camera camera = new Camera(deviceId, eseeId, channels, model, version, type, wired, waitingForSetup, networks);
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
        for (Camera camera : mCameras) {
            String asked = request.has("params") ? request.getJSONObject("params").optString("deviceID") : "";
            if ("getWifiList".equals(method) && (asked.isEmpty() || asked.equals(camera.deviceId))) {
                JSONArray aps = new JSONArray();
                for (int i = 0; i < camera.networks.size(); i++) {
                    aps.put(new JSONObject().put("ssid", base64(camera.networks.get(i))).put("rssi", -50 - i)
                            .put("bssid", String.format("02:00:00:00:00:%02x", i + 1)).put("encrypt", "WPA2"));
                }
                answers.add(new JSONObject().put("id", request.opt("id"))
                        .put("result", new JSONObject().put("APs", aps)).toString());
                return answers;
            }
            if ("searchDevice".equals(method)) {
                answers.add(about(camera, request).toString());
            } else if ("setWifi".equals(method) && camera.waitingForSetup
                    && (request.optString("deviceID").isEmpty() || request.optString("deviceID").equals(camera.deviceId))) {
                camera.waitingForSetup = false;
                camera.joinedSsid = Double.parseDouble(camera.version) < SSID_BASE64_VERSION ? request.getString("ssid")
                        : new String(Base64.decode(request.getString("ssid"), Base64.NO_WRAP), StandardCharsets.UTF_8);
                camera.joinedPassword = new String(Base64.decode(request.getString("password"), Base64.NO_WRAP),
                        StandardCharsets.UTF_8);
                answers.add(about(camera, request).toString());
            }
        }
        return answers;
    }

    private static JSONObject about(Camera camera, JSONObject request) throws JSONException {
        return new JSONObject().put("fromApp", false).put("requestID", request.opt("requestID"))
                .put("deviceID", camera.deviceId).put("eseeID", camera.eseeId).put("version", camera.version)
                .put("channelCount", camera.channels).put("deviceType", camera.type).put("model", camera.model)
                .put("wired", camera.wired ? 1 : 0);
    }

    private static String base64(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
