// Part of the cloud service stand-in (see CloudServer): the devices known to the cloud, each
// account's devices, cameras, groups and private store, device shares and their QR tokens, alarm
// messages and push nodes, firmware checks and NVR fixes.
package standin.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

/**
 * Keeps an in-memory model of devices, cameras, groups, shares and alarm messages, and its
 * constructor registers a handler with the CloudServer for each device, group, message and share
 * call. Each handler reads the call's parameters and checks the calling account against the
 * devices returned by visible, which are the ones it owns or that are shared with it. It then
 * changes the lists and maps and answers with JSON built by device, group, camera or messages. A
 * single counter, mNextId, numbers devices, cameras and groups alike, so no two of them share an
 * id. Known devices are added by register and by /device/group/add, and they back the status,
 * info, NVR fix and push node answers; a fix started by /device/nvr/fix reports as done on the
 * first /device/nvr/check made at least FIX_MS later.
 */
class Devices {
    /** An NVR fix takes this long. */
    private static final long FIX_MS = 5000;

    /** A device as the cloud knows it once it has been online. */
    static class Known {
        final String id;
        final String serial;
        final int channels;
        /** NVR fix state, as DeviceNvrUpdateInfo's STATUS_ values: -1 none … 3 failed. */
        int fixStatus = -1;
        long fixStarted;

        Known(String id, String serial, int channels) {
            this.id = id;
            this.serial = serial;
            this.channels = channels;
        }
    }

    static class Camera {
        final long id;
        final int channel;
        String name;
        String remark;
        /** Cloud upload switched on. */
        boolean uploading;

        Camera(long id, int channel) {
            this.id = id;
            this.channel = channel;
        }
    }

    static class Device {
        final long id;
        final Accounts.Account owner;
        final Map<String, String> fields = new LinkedHashMap<>();
        final List<Camera> cameras = new ArrayList<>();
        /** Accounts it is shared with, and when (seconds). */
        final Map<Accounts.Account, Long> sharedWith = new LinkedHashMap<>();

        Device(long id, Accounts.Account owner) {
            this.id = id;
            this.owner = owner;
        }

        String eseeid() {
            return fields.get("eseeid");
        }
    }

    static class Group {
        final long id;
        String groupId;
        final Map<String, String> fields = new HashMap<>();
        final List<Long> cameraIds = new ArrayList<>();

        Group(long id, String groupId) {
            this.id = id;
            this.groupId = groupId;
        }
    }

    static class Alarm {
        final String eseeid;
        final int channel;
        final String type;
        final long time;

        Alarm(String eseeid, int channel, String type, long time) {
            this.eseeid = eseeid;
            this.channel = channel;
            this.type = type;
            this.time = time;
        }
    }

    private static class ShareToken {
        final Device device;
        final long expiresAt;

        ShareToken(Device device, long expiresAt) {
            this.device = device;
            this.expiresAt = expiresAt;
        }
    }

    /** The fields a device is added and modified with, under the names the calls use. */
    private static final List<String> FIELDS = Arrays.asList("eseeid", "tutkid", "device_user", "device_password",
            "nickname", "devicetype", "channel_count", "detail", "serial_id", "id_system");

    private final CloudServer mServer;
    private final Map<String, Known> mKnown = new LinkedHashMap<>();
    private final List<Device> mDevices = new ArrayList<>();
    private final List<Device> mDemo = new ArrayList<>();
    private final Map<Accounts.Account, List<Group>> mGroups = new HashMap<>();
    private final Map<Accounts.Account, String> mPrivateStores = new HashMap<>();
    private final Map<String, ShareToken> mShareTokens = new HashMap<>();
    /** The link of the share code last made for each device (cloud ID), as its QR code holds it. */
    private final Map<String, String> mShareLinks = new HashMap<>();
    private final List<Alarm> mAlarms = new ArrayList<>();
    /** Firmware releases: "odm/magic" to version. */
    private final Map<String, String> mFirmware = new HashMap<>();
    private long mNextId = 1;
    /** The storage's read keys, handed out with each page of messages. */
    private final String mStsKeyId = UUID.randomUUID().toString();
    private final String mStsKeySecret = UUID.randomUUID().toString();
    private final String mStsToken = UUID.randomUUID().toString();

    Devices(final CloudServer server) {
        mServer = server;
        server.api("/device/add", c -> {
            Accounts.Account a = c.account();
            String eseeid = c.get("eseeid");
            for (Device d : mDevices) {
                if (d.owner == a && eseeid.equals(d.eseeid()))
                    throw new CloudError(CloudError.DEVICE_EXISTS, "device already added");
            }
            Device d = new Device(mNextId++, a);
            set(d, c);
            mDevices.add(d);
            return device(d, a);
        });
        server.api("/device/group/add", c -> {
            // Devices of groups in the older form: the cloud learns of them, no account given.
            for (JsonElement e : array(c.get("devices"))) {
                JsonObject o = e.getAsJsonObject();
                String id = o.get("eseeid").getAsString();
                int channels = Math.max(o.has("channel_count") ? o.get("channel_count").getAsInt() : 0,
                        (o.has("channel") ? o.get("channel").getAsInt() : 0) + 1);
                Known k = mKnown.get(id);
                if (k == null || k.channels < channels) mKnown.put(id, new Known(id, k == null ? null : k.serial, channels));
            }
            return new JsonObject();
        });
        server.api("/device/delete", c -> {
            Accounts.Account a = c.account();
            Device d = find(c.getInt("device_id"), a);
            if (d.owner == a) {
                mDevices.remove(d);
                mShareTokens.values().removeIf(t -> t.device == d);
                for (List<Group> groups : mGroups.values()) {
                    for (Group g : groups) {
                        for (Camera cam : d.cameras) g.cameraIds.remove(cam.id);
                    }
                }
            } else {
                d.sharedWith.remove(a);
            }
            return new JsonObject();
        });
        server.api("/device/list", c -> deviceList(c.account()));
        server.api("/device/list/v3", c -> deviceList(c.account()));
        server.api("/device/demo/list", c -> {
            int size = c.opt("page_size") == null ? mDemo.size() : c.getInt("page_size");
            JsonArray list = new JsonArray();
            for (Device d : mDemo.subList(0, Math.min(size, mDemo.size()))) list.add(device(d, null));
            return list(list);
        });
        server.api("/device/modify", c -> {
            Accounts.Account a = c.account();
            Device d = find(c.getInt("device_id"), a);
            if (d.owner != a) throw new CloudError(CloudError.NOT_OWNER, "a shared device is not changed");
            set(d, c);
            return device(d, a);
        });
        server.api("/device/camera/modify", c -> {
            Accounts.Account a = c.account();
            Camera cam = camera(c.getInt("camera_id"), a);
            if (c.opt("name") != null) cam.name = c.opt("name");
            if (c.opt("remark") != null) cam.remark = c.opt("remark");
            return camera(cam);
        });
        server.api("/device/status", c -> {
            Device d = find(c.getInt("device_id"), c.account());
            JsonObject o = new JsonObject();
            o.addProperty("status", mKnown.containsKey(d.eseeid()) ? 1 : 0);
            return o;
        });
        server.api("/device/info", c -> {
            Known k = mKnown.get(c.get("id"));
            if (k == null) throw new CloudError(CloudError.NO_DEVICE, "no such device");
            JsonObject o = new JsonObject();
            o.addProperty("sn", k.serial);
            o.addProperty("channel_count", k.channels);
            return o;
        });
        server.api("/device/firmware/check", c -> {
            String version = c.get("swVersion");
            String latest = mFirmware.get(c.opt("odmNum") + "/" + c.opt("firmwareMagic"));
            JsonObject o = new JsonObject();
            if (latest != null && Accounts.compareVersions(latest, version) > 0) {
                o.addProperty("version", latest);
                o.addProperty("url", mServer.getHostName() + "/fw/" + c.opt("odmNum") + "-" + latest + ".bin");
            } else {
                o.addProperty("version", version);
            }
            return o;
        });
        server.api("/device/nvr/check", c -> {
            JsonArray list = new JsonArray();
            for (String id : c.get("ids").split(",")) {
                Known k = mKnown.get(id);
                if (k != null && k.fixStatus == 1 && System.currentTimeMillis() - k.fixStarted >= FIX_MS) k.fixStatus = 2;
                JsonObject o = new JsonObject();
                o.addProperty("eseeid", id);
                // a device the cloud has not seen online has no fix pending
                o.addProperty("status", String.valueOf(k == null ? -1 : k.fixStatus));
                list.add(o);
            }
            return list(list);
        });
        server.api("/device/nvr/fix", c -> {
            for (String id : c.get("ids").split(",")) {
                Known k = mKnown.get(id);
                if (k != null && (k.fixStatus == 0 || k.fixStatus == 3)) {
                    k.fixStatus = 1;
                    k.fixStarted = System.currentTimeMillis();
                }
            }
            return new JsonObject();
        });
        server.api("/device/private/get", c -> {
            String store = mPrivateStores.get(c.account());
            return store == null ? JsonParser.parseString("{\"ipList\":[]}") : JsonParser.parseString(store);
        });
        server.api("/device/private/set", c -> {
            Accounts.Account a = c.account();
            mPrivateStores.put(a, json(c.get("value")).toString());
            return new JsonObject();
        });
        server.api("/message/list", c -> {
            Accounts.Account a = c.account();
            List<String> ids = new ArrayList<>();
            for (Device d : visible(a)) {
                if (c.opt("ids") == null || c.opt("ids").isEmpty() || Arrays.asList(c.opt("ids").split(",")).contains(d.eseeid()))
                    ids.add(d.eseeid());
            }
            JsonObject page = messages(ids, c);
            page.addProperty("start", c.getInt("start"));
            page.addProperty("list_count", page.getAsJsonArray("list").size());
            return page;
        });
        server.api("/message/node", c -> {
            JsonArray list = new JsonArray();
            for (String id : c.get("ids").split(",")) {
                if (!mKnown.containsKey(id)) continue;
                JsonObject o = new JsonObject();
                o.addProperty("eseeid", id);
                o.addProperty("pmnode", node());
                list.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("list", list);
            return o;
        });
        server.api("/message/node/list", c -> {
            if (!node().equals(c.get("node"))) throw new CloudError(CloudError.MISSING, "unknown node");
            List<String> ids = new ArrayList<>();
            for (String id : c.get("ids").split(",")) {
                if (mKnown.containsKey(id)) ids.add(id);
            }
            return messages(ids, c);
        });
        server.api("/group/add", c -> {
            Accounts.Account a = c.account();
            String groupId = c.get("group_id");
            if (group(a, groupId) != null) throw new CloudError(CloudError.DEVICE_EXISTS, "group exists");
            Group g = new Group(mNextId++, groupId);
            g.fields.put("group_name", c.opt("group_name"));
            g.fields.put("group_type", c.opt("group_type"));
            groups(a).add(g);
            return group(g);
        });
        server.api("/group/delete", c -> {
            Accounts.Account a = c.account();
            groups(a).remove(existingGroup(a, c.get("group_id")));
            return new JsonObject();
        });
        server.api("/group/modify", c -> {
            Accounts.Account a = c.account();
            Group g = existingGroup(a, c.get("group_id"));
            if (c.opt("new_group_id") != null) g.groupId = c.opt("new_group_id");
            if (c.opt("new_group_name") != null) g.fields.put("group_name", c.opt("new_group_name"));
            if (c.opt("new_group_pwd") != null) g.fields.put("group_pwd", c.opt("new_group_pwd"));
            return group(g);
        });
        server.api("/group/list", c -> {
            JsonArray list = new JsonArray();
            for (Group g : groups(c.account())) list.add(group(g));
            return list(list);
        });
        server.api("/group/camera/add", c -> {
            Accounts.Account a = c.account();
            Group g = existingGroup(a, c.get("group_id"));
            for (String id : c.get("channels").split(",")) {
                long cameraId = camera(Integer.parseInt(id.trim()), a).id;
                if (!g.cameraIds.contains(cameraId)) g.cameraIds.add(cameraId);
            }
            return new JsonObject();
        });
        server.api("/group/camera/delete", c -> {
            Accounts.Account a = c.account();
            Group g = existingGroup(a, c.get("group_id"));
            for (String id : c.get("channels").split(",")) g.cameraIds.remove(Long.valueOf(id.trim()));
            return new JsonObject();
        });
        server.api("/group/tutk/update", c -> {
            // No account given: group ids are unique tokens.
            for (JsonElement e : array(c.get("groups"))) {
                JsonObject o = e.getAsJsonObject();
                for (List<Group> groups : mGroups.values()) {
                    for (Group g : groups) {
                        if (!g.groupId.equals(o.get("eseeid").getAsString())) continue;
                        if (o.has("tutkid")) g.fields.put("tutkid", o.get("tutkid").getAsString());
                        if (o.has("cameralist")) {
                            g.cameraIds.clear();
                            for (JsonElement cam : o.getAsJsonArray("cameralist"))
                                g.cameraIds.add(cam.getAsJsonObject().get("camera_id").getAsLong());
                        }
                    }
                }
            }
            return new JsonObject();
        });
        server.api("/share/qrcode", c -> {
            Accounts.Account a = c.account();
            Device d = find(c.getInt("device_id"), a);
            if (d.owner != a) throw new CloudError(CloudError.NOT_OWNER, "only the owner shares");
            long seconds = c.opt("expire") == null ? 0 : Long.parseLong(c.opt("expire"));
            String token = UUID.randomUUID().toString().replace("-", "");
            mShareTokens.put(token, new ShareToken(d, seconds <= 0 ? Long.MAX_VALUE
                    : System.currentTimeMillis() + seconds * 1000));
            JsonObject o = new JsonObject();
            o.addProperty("token", token);
            o.addProperty("url", mServer.getHostName() + "/share/qr?token=" + token);
            mShareLinks.put(d.eseeid(), o.get("url").getAsString());
            return o;
        });
        server.api("/share/qrcode/use", c -> {
            Accounts.Account a = c.account();
            ShareToken t = mShareTokens.get(c.get("token"));
            if (t == null) throw new CloudError(CloudError.QR_INVALID, "unknown share code");
            if (t.expiresAt < System.currentTimeMillis()) throw new CloudError(CloudError.QR_EXPIRED, "share code expired");
            if (!mDevices.contains(t.device)) throw new CloudError(CloudError.SHARE_GONE, "device gone");
            if (t.device.owner == a) throw new CloudError(CloudError.SHARE_OWN, "own device");
            if (t.device.sharedWith.containsKey(a)) throw new CloudError(CloudError.SHARE_REPEAT, "already shared");
            t.device.sharedWith.put(a, System.currentTimeMillis() / 1000);
            return device(t.device, a);
        });
        server.api("/share/cancel", c -> {
            Accounts.Account a = c.account();
            Device d = find(c.getInt("device_id"), a);
            if (d.owner != a) throw new CloudError(CloudError.NOT_OWNER, "only the owner takes a share back");
            Accounts.Account user = mServer.accounts.find(c.get("username"));
            if (user == null || d.sharedWith.remove(user) == null)
                throw new CloudError(CloudError.NO_ACCOUNT, "not shared with " + c.get("username"));
            return new JsonObject();
        });
    }

    // ---- state set by the server's owner (the start, tests) ----

    String shareLink(String id) {
        return mShareLinks.get(id);
    }

    void register(String id, String serial, int channels, boolean nvrNeedsFix) {
        Known k = new Known(id, serial, channels);
        k.fixStatus = nvrNeedsFix ? 0 : -1;
        mKnown.put(id, k);
    }

    void addDemo(String id, String name, int channels) {
        Device d = new Device(mNextId++, null);
        d.fields.put("eseeid", id);
        d.fields.put("nickname", name);
        d.fields.put("channel_count", String.valueOf(channels));
        // the public camera's login, which the app connects with
        d.fields.put("device_user", "admin");
        d.fields.put("device_password", "");
        syncCameras(d);
        mDemo.add(d);
    }

    void alarm(String eseeid, int channel, String type, long timeSeconds) {
        mAlarms.add(new Alarm(eseeid, channel, type, timeSeconds));
    }

    void releaseFirmware(String odm, String magic, String version) {
        mFirmware.put(odm + "/" + magic, version);
    }

    /** The account's device with the eseeid (owned or shared), or null. */
    Device byEseeid(Accounts.Account a, String eseeid) {
        for (Device d : visible(a)) {
            if (eseeid.equals(d.eseeid())) return d;
        }
        return null;
    }

    // ---- answers ----

    private JsonObject deviceList(Accounts.Account a) {
        JsonArray list = new JsonArray();
        for (Device d : visible(a)) list.add(device(d, a));
        return list(list);
    }

    private static JsonObject list(JsonArray list) {
        JsonObject o = new JsonObject();
        o.addProperty("count", list.size());
        o.add("list", list);
        return o;
    }

    /** The device as the viewer sees it: a shared device names its owner in share_id. */
    private JsonObject device(Device d, Accounts.Account viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("device_id", d.id);
        for (Map.Entry<String, String> e : d.fields.entrySet()) {
            if (e.getValue() == null) continue;
            if (e.getKey().equals("devicetype") || e.getKey().equals("channel_count")) {
                o.addProperty(e.getKey(), Integer.parseInt(e.getValue()));
            } else {
                o.addProperty(e.getKey().equals("id_system") ? "system" : e.getKey(), e.getValue());
            }
        }
        o.addProperty("monopoly", "0"); // no device here is in exclusive mode
        boolean shared = viewer != null && d.owner != viewer;
        o.addProperty("share_status", shared ? 1 : 0);
        if (shared) o.addProperty("share_id", d.owner.name);
        JsonArray users = new JsonArray();
        if (!shared) {
            for (Map.Entry<Accounts.Account, Long> e : d.sharedWith.entrySet()) {
                JsonObject u = new JsonObject();
                u.addProperty("username", e.getKey().name);
                u.addProperty("share_time", e.getValue());
                users.add(u);
            }
        }
        o.add("target_user", users);
        o.addProperty("trial_status", d.owner != null && mServer.cloud.hadTrial(d.eseeid()) ? 1 : 0);
        JsonArray cameras = new JsonArray();
        for (Camera cam : d.cameras) {
            JsonObject co = camera(cam);
            if (d.owner != null) mServer.cloud.describeChannel(d.owner, d.eseeid(), cam.channel, cam.uploading, co);
            cameras.add(co);
        }
        o.add("cameralist", cameras);
        return o;
    }

    private static JsonObject camera(Camera cam) {
        JsonObject o = new JsonObject();
        o.addProperty("camera_id", cam.id);
        o.addProperty("channel", cam.channel);
        o.addProperty("name", cam.name);
        o.addProperty("remark", cam.remark);
        return o;
    }

    private JsonObject group(Group g) {
        JsonObject o = new JsonObject();
        o.addProperty("device_id", g.id);
        o.addProperty("eseeid", g.groupId);
        o.addProperty("nickname", g.fields.get("group_name"));
        o.addProperty("device_password", g.fields.get("group_pwd"));
        o.addProperty("detail", g.fields.get("group_type"));
        o.addProperty("tutkid", g.fields.get("tutkid"));
        JsonArray cameras = new JsonArray();
        for (long id : g.cameraIds) {
            for (Device d : mDevices) {
                for (Camera cam : d.cameras) {
                    if (cam.id != id) continue;
                    // the group's screens reach each camera through its device's connect key
                    JsonObject co = camera(cam);
                    String tutk = d.fields.get("tutkid");
                    co.addProperty("connectKey", tutk == null || tutk.isEmpty() ? d.eseeid() : tutk);
                    cameras.add(co);
                }
            }
        }
        o.addProperty("channel_count", cameras.size());
        o.add("cameralist", cameras);
        return o;
    }

    /**
     * A page of the day's alarm messages of the devices, newest first. The date is "yyyy-MM-dd
     * offset", the day in the zone GMT+offset.
     */
    private JsonObject messages(List<String> ids, Call c) {
        String[] date = c.get("date").split(" ");
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        day.setTimeZone(TimeZone.getTimeZone("GMT" + (date.length > 1 && !date[1].startsWith("-") ? "+" : "")
                + (date.length > 1 ? date[1] : "0")));
        long from;
        try {
            from = day.parse(date[0]).getTime() / 1000;
        } catch (ParseException e) {
            throw new CloudError(CloudError.MISSING, "date is not yyyy-MM-dd");
        }
        List<Alarm> found = new ArrayList<>();
        for (Alarm m : mAlarms) {
            if (ids.contains(m.eseeid) && m.time >= from && m.time < from + 24 * 3600) found.add(m);
        }
        found.sort((x, y) -> Long.compare(y.time, x.time));
        int start = Math.min(c.getInt("start"), found.size());
        int end = Math.min(start + c.getInt("count"), found.size());
        JsonArray list = new JsonArray();
        for (Alarm m : found.subList(start, end)) {
            JsonObject o = new JsonObject();
            o.addProperty("type", m.type);
            o.addProperty("time", m.time);
            o.addProperty("dev_time", m.time);
            o.addProperty("eseeid", m.eseeid);
            o.addProperty("channel", m.channel);
            Device d = null;
            for (Device x : mDevices) {
                if (m.eseeid.equals(x.eseeid())) d = x;
            }
            o.addProperty("name", d != null ? d.fields.get("nickname") : m.eseeid);
            // a motion or doorbell alarm has the camera's snapshot, in the stand-in's storage: the
            // app signs its link with the page's keys
            if (m.type.equals("md") || m.type.equals("dk")) {
                o.addProperty("bucket", "alarm");
                o.addProperty("endpoint", mServer.getHostName());
                o.addProperty("project_name", "alarm/" + m.eseeid + "-" + m.channel + "-" + m.time + ".png");
            }
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("count", found.size());
        o.add("list", list);
        o.addProperty("sts_key_id", mStsKeyId);
        o.addProperty("sts_key_secret", mStsKeySecret);
        o.addProperty("sts_token", mStsToken);
        return o;
    }

    // ---- lookups ----

    /** Devices the account owns, then those shared with it. */
    List<Device> visible(Accounts.Account a) {
        List<Device> list = new ArrayList<>();
        for (Device d : mDevices) {
            if (d.owner == a) list.add(d);
        }
        for (Device d : mDevices) {
            if (d.sharedWith.containsKey(a)) list.add(d);
        }
        return list;
    }

    private Device find(long id, Accounts.Account a) {
        for (Device d : visible(a)) {
            if (d.id == id) return d;
        }
        throw new CloudError(CloudError.NOT_OWNER, "device " + id + " is not in the account");
    }

    private Camera camera(long id, Accounts.Account a) {
        for (Device d : visible(a)) {
            for (Camera cam : d.cameras) {
                if (cam.id == id) return cam;
            }
        }
        throw new CloudError(CloudError.NOT_OWNER, "camera " + id + " is not in the account");
    }

    private List<Group> groups(Accounts.Account a) {
        List<Group> groups = mGroups.get(a);
        if (groups == null) mGroups.put(a, groups = new ArrayList<>());
        return groups;
    }

    private Group group(Accounts.Account a, String groupId) {
        for (Group g : groups(a)) {
            if (g.groupId.equals(groupId)) return g;
        }
        return null;
    }

    private Group existingGroup(Accounts.Account a, String groupId) {
        Group g = group(a, groupId);
        if (g == null) throw new CloudError(CloudError.NO_GROUP, "no such group");
        return g;
    }

    /** The one push node of the stand-in: its own address. */
    private String node() {
        return mServer.getHostName().substring("http://".length());
    }

    /** Takes the given fields of the call; a device type below 0 or a channel count of 0 keeps the old. */
    private void set(Device d, Call c) {
        for (String name : FIELDS) {
            String value = c.opt(name);
            if (value == null) continue;
            if (name.equals("devicetype") || name.equals("channel_count")) {
                int n;
                try {
                    n = Integer.parseInt(value);
                } catch (NumberFormatException e) {
                    throw new CloudError(CloudError.MISSING, name + " is not a number");
                }
                if (name.equals("devicetype") ? n < 0 : n <= 0) continue;
            }
            d.fields.put(name, value);
        }
        if (d.eseeid() == null) throw new CloudError(CloudError.MISSING, "missing eseeid");
        syncCameras(d);
    }

    /** One camera per channel. */
    private void syncCameras(Device d) {
        String count = d.fields.get("channel_count");
        int channels = count == null ? 1 : Integer.parseInt(count);
        while (d.cameras.size() > channels) d.cameras.remove(d.cameras.size() - 1);
        while (d.cameras.size() < channels) d.cameras.add(new Camera(mNextId++, d.cameras.size()));
    }

    private static JsonArray array(String json) {
        JsonElement e = json(json);
        if (!e.isJsonArray()) throw new CloudError(CloudError.MISSING, "not a JSON array");
        return e.getAsJsonArray();
    }

    private static JsonElement json(String json) {
        try {
            return JsonParser.parseString(json);
        } catch (RuntimeException e) {
            throw new CloudError(CloudError.MISSING, "not JSON");
        }
    }
}
