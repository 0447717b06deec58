/*
 * Stand-in for the cloud service the app talks to (accounts, devices and groups, shares, alarm
 * messages, cloud plans and orders, 4G data, firmware, and the web pages the app shows). Plain
 * HTTP on 127.0.0.1 with all state in memory: every answer is computed from the request and that
 * state. Calls are form POSTs to host + path; success is HTTP 200 with a JSON body (or an empty
 * one), a refused call is HTTP 400 with {"error": code, "error_description": text}. Orders are
 * never paid. Error codes are listed in CloudError.
 */
package standin.cloud;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CloudServer {
    /** One call of the API: answers a JsonElement (null for an empty body) or throws CloudError. */
    interface Api {
        JsonElement answer(Call call);
    }

    /** A web page or file, answered to GET and POST alike. */
    interface Page {
        Call.Reply serve(Call call);
    }

    private static final ProxySelector JDK_PROXIES = ProxySelector.getDefault();

    private final HttpServer mServer;
    private final ExecutorService mExecutor = Executors.newCachedThreadPool();
    private final Map<String, Api> mApis = new HashMap<>();
    private final Map<String, Page> mPages = new LinkedHashMap<>();
    /** Verification codes "sent" by text or mail, by address: the last one per address. */
    private final Map<String, String> mOutbox = new HashMap<>();

    final Accounts accounts;
    final Devices devices;
    final CloudPlans cloud;

    private CloudServer() throws IOException {
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        mServer.setExecutor(mExecutor);
        mServer.createContext("/", new com.sun.net.httpserver.HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        accounts = new Accounts(this);
        devices = new Devices(this);
        cloud = new CloudPlans(this);
        Pages.register(this);
    }

    /** Binds 127.0.0.1 on a free port and starts answering. */
    public static CloudServer start() throws IOException {
        CloudServer server = new CloudServer();
        server.mServer.start();
        server.routeDefaultPort();
        return server;
    }

    /**
     * The storage's signed picture links name the host without a port (its SDK drops the port of
     * an endpoint), so plain-HTTP requests for its bucket (/alarm/) to 127.0.0.1 on the default
     * port go to this server; no other address without a port does.
     */
    private void routeDefaultPort() {
        final Proxy self = new Proxy(Proxy.Type.HTTP, mServer.getAddress());
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                if ("http".equals(uri.getScheme()) && "127.0.0.1".equals(uri.getHost()) && uri.getPort() < 0
                        && uri.getPath().startsWith("/alarm/")) {
                    return Collections.singletonList(self);
                }
                return JDK_PROXIES.select(uri);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
    }

    /** "http://127.0.0.1:port", the value for VRCamOpenApi.setHostName. */
    public String getHostName() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort();
    }

    public void stop() {
        mServer.stop(0);
        mExecutor.shutdownNow();
    }

    /** Opens an account, as registering would (for the start and tests). */
    public synchronized void addAccount(String account, String password) {
        accounts.add(account, password);
    }

    /** An account that has a mobile number bound already. */
    public synchronized void addAccount(String account, String password, String phone) {
        accounts.add(account, password);
        accounts.find(account).phone = phone;
    }

    /** Publishes a version of an app, which the version check then offers. */
    public synchronized void releaseApp(String bundle, String version, String description) {
        accounts.release(bundle, version, description);
    }

    /** Publishes a trial build of a product (the download page's "p") with its version code. */
    public synchronized void releaseTrial(String product, int versionCode) {
        accounts.releaseTrial(product, versionCode);
    }

    /** A device comes online: the cloud learns its serial and channels (and that an NVR needs its fix). */
    public synchronized void registerDevice(String id, String serial, int channels, boolean nvrNeedsFix) {
        devices.register(id, serial, channels, nvrNeedsFix);
    }

    /** A public demo device, in every app's demo list. */
    public synchronized void addDemoDevice(String id, String name, int channels) {
        devices.addDemo(id, name, channels);
    }

    /** A device reports an alarm on a channel at a time (seconds). */
    public synchronized void raiseAlarm(String id, int channel, String type, long timeSeconds) {
        devices.alarm(id, channel, type, timeSeconds);
    }

    /** Publishes a firmware version for devices of an OEM number and firmware magic. */
    public synchronized void releaseFirmware(String odm, String magic, String version) {
        devices.releaseFirmware(odm, magic, version);
    }

    /** A 4G card in a device, with its phone number and its package's megabytes. */
    public synchronized void addSimCard(String iccid, String deviceId, String phone, int megabytes) {
        cloud.addSim(iccid, deviceId, phone, megabytes);
    }

    /** A redeem code for a cloud plan of the shop (goods id), as sold on a card. */
    public synchronized void addRedeemCode(String code, int goodsId) {
        cloud.addCode(code, goodsId);
    }

    /** The last verification code sent to a phone number or mail address, or null. */
    /** Every address a code went to, with its latest code. */
    public synchronized Map<String, String> getOutbox() {
        return new HashMap<>(mOutbox);
    }

    /** The link in the QR code of the device's latest share (its cloud ID), as the sharer's screen shows it. */
    public synchronized String getShareLink(String id) {
        return devices.shareLink(id);
    }

    public synchronized String getSentCode(String address) {
        return mOutbox.get(address);
    }

    synchronized void send(String address, String code) {
        mOutbox.put(address, code);
    }

    void api(String path, Api api) {
        mApis.put(path, api);
    }

    void page(String pathPrefix, Page page) {
        mPages.put(pathPrefix, page);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = new HashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        parseForm(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), params);
        Call call = new Call(this, path, params);
        Call.Reply reply;
        Api api = mApis.get(path);
        if (api != null) {
            try {
                JsonElement answer;
                // One lock for all state: calls are few and short.
                synchronized (this) {
                    answer = api.answer(call);
                }
                reply = new Call.Reply(200, "application/json", answer == null ? "" : new Gson().toJson(answer));
            } catch (CloudError e) {
                reply = new Call.Reply(400, "application/json", e.toJson());
            } catch (RuntimeException e) {
                // A request of a shape no call takes.
                reply = new Call.Reply(400, "application/json", new CloudError(CloudError.UNKNOWN, String.valueOf(e)).toJson());
            }
        } else {
            reply = null;
            for (Map.Entry<String, Page> e : mPages.entrySet()) {
                if (!path.startsWith(e.getKey())) continue;
                try {
                    synchronized (this) {
                        reply = e.getValue().serve(call);
                    }
                } catch (RuntimeException ex) {
                    reply = Pages.error(ex.getMessage() == null ? String.valueOf(ex) : ex.getMessage());
                }
                break;
            }
            if (reply == null) reply = new Call.Reply(404, "text/plain", "no such call: " + path);
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        if (reply.location != null) exchange.getResponseHeaders().set("Location", reply.location);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private static void parseForm(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                    URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
