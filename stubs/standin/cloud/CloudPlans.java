// Part of the cloud service stand-in (see CloudServer): the cloud-storage goods and each account's
// plans, trials, plans bound to device channels, orders (never paid) and their payment requests,
// and the 4G cards with their traffic and data packages.
package standin.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

class CloudPlans {
    private static final long DAY = 24 * 3600;
    private static final int TRIAL_DAYS = 7;

    /** What the shop sells: a cloud plan (video 0 alarm clips, 1 all day) or a 4G data package. */
    static class Goods {
        final int id;
        final String name;
        final int video;
        final int storageDays;
        final int termDays;
        final int priceCents;
        final int megabytes;

        Goods(int id, String name, int video, int storageDays, int termDays, int priceCents, int megabytes) {
            this.id = id;
            this.name = name;
            this.video = video;
            this.storageDays = storageDays;
            this.termDays = termDays;
            this.priceCents = priceCents;
            this.megabytes = megabytes;
        }
    }

    static class Plan {
        final int id;
        final Accounts.Account owner;
        final Goods goods;
        final boolean trial;
        final long start;
        final long end;
        String eseeid;
        int channel = -1;

        Plan(int id, Accounts.Account owner, Goods goods, boolean trial, long start) {
            this.id = id;
            this.owner = owner;
            this.goods = goods;
            this.trial = trial;
            this.start = start;
            this.end = start + goods.termDays * DAY;
        }

        boolean active(long now) {
            return start <= now && now < end;
        }
    }

    static class Order {
        final int id;
        final Accounts.Account owner;
        final Goods goods;
        final String target;
        final int channel;
        /** Nothing in the stand-in pays an order. */
        boolean paid;

        Order(int id, Accounts.Account owner, Goods goods, String target, int channel) {
            this.id = id;
            this.owner = owner;
            this.goods = goods;
            this.target = target;
            this.channel = channel;
        }
    }

    static class Sim {
        final String iccid;
        final String eseeid;
        final String phone;
        final Goods plan;
        final long start;

        Sim(String iccid, String eseeid, String phone, Goods plan, long start) {
            this.iccid = iccid;
            this.eseeid = eseeid;
            this.phone = phone;
            this.plan = plan;
            this.start = start;
        }
    }

    private final CloudServer mServer;
    /** Signs payment requests; new at each start. */
    private final String mSecret = UUID.randomUUID().toString();
    final List<Goods> cloudGoods = new ArrayList<>();
    final List<Goods> dataGoods = new ArrayList<>();
    private final List<Plan> mPlans = new ArrayList<>();
    /** "eseeid/channel" of the channels that have had their trial. */
    private final Set<String> mTrials = new HashSet<>();
    final Map<Integer, Order> orders = new LinkedHashMap<>();
    private final Map<String, Sim> mSims = new LinkedHashMap<>();
    /** Redeem codes not used yet, and the plan each gives. */
    private final Map<String, Goods> mCodes = new LinkedHashMap<>();
    private int mNextPlan = 1;
    private int mNextOrder = 1001;

    CloudPlans(CloudServer server) {
        mServer = server;
        cloudGoods.add(new Goods(1, "Alarm clips, 7 days kept, 1 month", 0, 7, 30, 1500, 0));
        cloudGoods.add(new Goods(2, "Alarm clips, 30 days kept, 1 year", 0, 30, 365, 15000, 0));
        cloudGoods.add(new Goods(3, "All-day video, 7 days kept, 1 month", 1, 7, 30, 3000, 0));
        dataGoods.add(new Goods(101, "1 GB, 1 month", 0, 0, 30, 1000, 1024));
        dataGoods.add(new Goods(102, "10 GB, 3 months", 0, 0, 90, 5000, 10240));

        server.api("/cloud/list", c -> {
            Accounts.Account a = c.account();
            Set<Integer> ids = new HashSet<>();
            for (String id : items(c.opt("cloud_id"))) ids.add(Integer.parseInt(id));
            JsonArray list = new JsonArray();
            for (Plan p : mPlans) {
                if (p.owner == a && (ids.isEmpty() || ids.contains(p.id))) list.add(plan(p));
            }
            JsonObject o = new JsonObject();
            o.addProperty("count", list.size());
            o.add("list", list);
            return o;
        });
        server.api("/cloud/bind", c -> {
            Accounts.Account a = c.account();
            Devices.Device d = ownDevice(a, c.get("eseeid"));
            List<Plan> plans = new ArrayList<>();
            List<Integer> channels = new ArrayList<>();
            for (JsonElement e : bindings(c.get("channels"))) {
                Plan p = plan(a, e.getAsJsonObject().get("cloud_id").getAsInt());
                if (p.eseeid != null || plans.contains(p)) throw new CloudError(CloudError.PLAN_BOUND, "plan " + p.id + " is bound");
                plans.add(p);
                channels.add(channel(d, e.getAsJsonObject().get("channel").getAsInt()));
            }
            for (int i = 0; i < plans.size(); i++) {
                plans.get(i).eseeid = d.eseeid();
                plans.get(i).channel = channels.get(i);
            }
            JsonObject o = new JsonObject();
            o.addProperty("bind_status", 1);
            return o;
        });
        server.api("/cloud/unbind", c -> {
            Accounts.Account a = c.account();
            Devices.Device d = ownDevice(a, c.get("eseeid"));
            List<Plan> plans = new ArrayList<>();
            for (String ch : items(c.get("channels"))) {
                int channel = channel(d, Integer.parseInt(ch));
                for (Plan p : mPlans) {
                    if (p.owner == a && d.eseeid().equals(p.eseeid) && p.channel == channel) {
                        if (p.trial) throw new CloudError(CloudError.PROMOTION_PLAN, "a trial stays on its channel");
                        plans.add(p);
                    }
                }
                d.cameras.get(channel).uploading = false;
            }
            JsonArray done = new JsonArray();
            for (Plan p : plans) {
                p.eseeid = null;
                p.channel = -1;
                JsonObject o = new JsonObject();
                o.addProperty("cloud_id", p.id);
                o.addProperty("starttime", p.start);
                o.addProperty("endtime", p.end);
                done.add(o);
            }
            JsonObject o = new JsonObject();
            o.addProperty("unbind_status", 1);
            o.add("unBindSuccess", done);
            return o;
        });
        server.api("/cloud/open", c -> upload(c, true));
        server.api("/cloud/close", c -> upload(c, false));
        server.api("/cloud/trial", c -> {
            Accounts.Account a = c.account();
            Devices.Device d = ownDevice(a, c.get("eseeid"));
            List<Integer> channels = new ArrayList<>();
            for (String ch : items(c.get("channels"))) {
                int channel = channel(d, Integer.parseInt(ch));
                if (mTrials.contains(d.eseeid() + "/" + channel))
                    throw new CloudError(CloudError.TRIAL_USED, "channel " + channel + " had its trial");
                channels.add(channel);
            }
            Goods trial = new Goods(0, "Free trial", 0, 3, TRIAL_DAYS, 0, 0);
            for (int channel : channels) {
                mTrials.add(d.eseeid() + "/" + channel);
                Plan p = new Plan(mNextPlan++, a, trial, true, now());
                p.eseeid = d.eseeid();
                p.channel = channel;
                mPlans.add(p);
                d.cameras.get(channel).uploading = true;
            }
            JsonObject o = new JsonObject();
            o.addProperty("open_status", 1);
            return o;
        });
        server.api("/pay/alipay/sign", c -> {
            Order order = order(c.get("order_id"));
            // The order string has only app_id, out_trade_no, subject and total_amount, and its
            // sign is a SHA-256 hex of a secret drawn at each start plus the text; Alipay's real
            // order strings are signed with the merchant's RSA key and name their sign_type, so
            // this signature is not one Alipay could check.
            String text = "app_id=" + c.get("bundle_id") + "&out_trade_no=" + order.id + "&subject="
                    + order.goods.name + "&total_amount=" + order.goods.priceCents / 100.0;
            JsonObject o = new JsonObject();
            o.addProperty("order_sign", text + "&sign=" + sign(text));
            return o;
        });
        server.api("/pay/alipay/validate", c -> {
            Order order = order(c.get("order_id"));
            if (order.owner != c.account()) throw new CloudError(CloudError.NO_ORDER, "not your order");
            // What the payment client reports is not proof: only the cloud's own record counts.
            return paid(order);
        });
        server.api("/pay/wechat/sign", c -> {
            Order order = order(c.get("order_id"));
            JsonObject o = new JsonObject();
            o.addProperty("appid", "wx" + sign(c.get("bundle_id")).substring(0, 16));
            o.addProperty("partnerid", "1000" + sign("partner").substring(0, 6));
            o.addProperty("prepayid", "prepay" + order.id);
            o.addProperty("nonce_str", UUID.randomUUID().toString().replace("-", ""));
            o.addProperty("timestamp", String.valueOf(now()));
            // The sign here is a SHA-256 hex of the secret plus the JSON text of the fields, and
            // appid and partnerid are cut from hashes of the bundle id and a fixed word; WeChat
            // Pay signs the sorted key=value fields with the merchant's key, and issues the app
            // id, partner id and prepay id itself.
            o.addProperty("sign", sign(o.toString()));
            return o;
        });
        server.api("/pay/wechat/query", c -> paid(order(c.get("order_id"))));
        server.api("/iot/traffic", c -> {
            Sim sim = mSims.get(c.get("iccid"));
            JsonObject o = new JsonObject();
            if (sim == null) {
                o.addProperty("ack", "505");
                return o;
            }
            if (!sim.eseeid.equals(c.get("eseeid"))) {
                o.addProperty("ack", "506");
                return o;
            }
            JsonObject data = new JsonObject();
            data.addProperty("iccid", sim.iccid);
            data.addProperty("phoneNum", sim.phone);
            data.addProperty("channelType", 1);
            data.addProperty("startTime", sim.start);
            data.addProperty("stopTime", sim.start + sim.plan.termDays * DAY);
            data.addProperty("totalFlow", (float) sim.plan.megabytes);
            data.addProperty("notUsedFlow", (float) sim.plan.megabytes);
            data.addProperty("canRecharge", 1);
            o.addProperty("ack", "200");
            o.add("data", data);
            return o;
        });
        server.api("/iot/packages", c -> {
            Sim sim = mSims.get(c.get("iccid"));
            JsonObject o = new JsonObject();
            if (sim == null || !sim.eseeid.equals(c.get("eseeid"))) {
                o.addProperty("ack", "506");
                return o;
            }
            JsonArray data = new JsonArray();
            // The card's packages (orders are never paid, so its own alone): 1 while it runs, 2 once over.
            boolean over = now() >= sim.start + sim.plan.termDays * DAY;
            data.add(dataPackage(sim.plan, over ? 2 : 1, sim.start));
            o.addProperty("ack", "200");
            o.add("data", data);
            return o;
        });
    }

    // ---- state set by the server's owner ----

    void addSim(String iccid, String eseeid, String phone, int megabytes) {
        mSims.put(iccid, new Sim(iccid, eseeid, phone, new Goods(0, "Card package", 0, 0, 30, 0, megabytes), now()));
    }

    /** A redeem code for a plan of the shop (its goods id), as sold on a card. */
    void addCode(String code, int goodsId) {
        for (Goods g : cloudGoods) {
            if (g.id == goodsId) mCodes.put(code, g);
        }
        if (!mCodes.containsKey(code)) throw new IllegalArgumentException("no cloud plan " + goodsId);
    }

    /** The code's plan, on the account's device channel; the code is used up. */
    Plan redeem(Accounts.Account a, String code, String eseeid, int channel) {
        Devices.Device d = ownDevice(a, eseeid);
        channel(d, channel);
        Goods g = mCodes.remove(code);
        if (g == null) throw new CloudError(CloudError.NO_PLAN, "no such code, or used");
        Plan p = new Plan(mNextPlan++, a, g, false, now());
        p.eseeid = d.eseeid();
        p.channel = channel;
        mPlans.add(p);
        return p;
    }

    /** A new unpaid order of goods for a device channel (cloud) or a 4G card (data). */
    Order order(Accounts.Account a, Goods goods, String target, int channel) {
        Order o = new Order(mNextOrder++, a, goods, target, channel);
        orders.put(o.id, o);
        return o;
    }

    // ---- what the device list shows of a channel ----

    boolean hadTrial(String eseeid) {
        for (String t : mTrials) {
            if (t.startsWith(eseeid + "/")) return true;
        }
        return false;
    }

    boolean hadTrial(String eseeid, int channel) {
        return mTrials.contains(eseeid + "/" + channel);
    }

    /** The channel's active plan (the longest), or null. */
    Plan activePlan(Accounts.Account owner, String eseeid, int channel) {
        Plan best = null;
        for (Plan p : mPlans) {
            if (p.owner == owner && eseeid.equals(p.eseeid) && p.channel == channel && p.active(now())
                    && (best == null || p.end > best.end)) best = p;
        }
        return best;
    }

    /** Adds cloud_id, cloud_status and endtime of the channel's active plan (the longest). */
    void describeChannel(Accounts.Account owner, String eseeid, int channel, boolean uploading, JsonObject camera) {
        Plan best = activePlan(owner, eseeid, channel);
        camera.addProperty("cloud_id", best == null ? 0 : best.id);
        camera.addProperty("cloud_status", best != null && uploading ? 1 : 0);
        camera.addProperty("endtime", best == null ? 0 : best.end);
    }

    // ---- answers ----

    private JsonObject plan(Plan p) {
        JsonObject o = new JsonObject();
        o.addProperty("cloud_id", p.id);
        o.addProperty("goods_id", p.goods.id);
        o.addProperty("cloud_name", p.goods.name);
        o.addProperty("cloud_video", p.goods.video);
        o.addProperty("cloud_days", p.goods.storageDays);
        o.addProperty("cloud_length", p.goods.termDays);
        o.addProperty("package_type", p.trial ? 1 : 0);
        o.addProperty("starttime", p.start);
        o.addProperty("endtime", p.end);
        o.addProperty("channel_count", 1);
        o.addProperty("chal", p.channel);
        if (p.eseeid != null) {
            o.addProperty("esee_id", p.eseeid);
            Devices.Device d = mServer.devices.byEseeid(p.owner, p.eseeid);
            JsonObject bind = new JsonObject();
            bind.addProperty("eseeid", p.eseeid);
            bind.addProperty("channel", p.channel);
            if (d != null) {
                bind.addProperty("dev_name", d.fields.get("nickname"));
                bind.addProperty("device_user", d.fields.get("device_user"));
                bind.addProperty("device_password", d.fields.get("device_password"));
                bind.addProperty("tutk", d.fields.get("tutkid"));
                bind.addProperty("cloud_status", p.channel < d.cameras.size() && d.cameras.get(p.channel).uploading ? 1 : 0);
            }
            o.add("bind_status", bind);
        }
        return o;
    }

    private JsonObject upload(Call c, boolean on) {
        Accounts.Account a = c.account();
        Devices.Device d = ownDevice(a, c.get("eseeid"));
        JsonArray list = new JsonArray();
        for (String ch : items(c.get("channels"))) {
            int channel = channel(d, Integer.parseInt(ch));
            if (on && !hasPlan(a, d.eseeid(), channel)) continue;
            d.cameras.get(channel).uploading = on;
            JsonObject o = new JsonObject();
            o.addProperty("channel", channel);
            list.add(o);
        }
        if (on && list.size() == 0) throw new CloudError(CloudError.NO_PLAN, "no plan on these channels");
        JsonObject o = new JsonObject();
        o.add("list", list);
        return o;
    }

    private boolean hasPlan(Accounts.Account a, String eseeid, int channel) {
        for (Plan p : mPlans) {
            if (p.owner == a && eseeid.equals(p.eseeid) && p.channel == channel && p.active(now())) return true;
        }
        return false;
    }

    private static JsonObject paid(Order order) {
        JsonObject o = new JsonObject();
        o.addProperty("msg", order.paid ? 1 : 0);
        return o;
    }

    private static JsonObject dataPackage(Goods g, int status, long buyTime) {
        JsonObject o = new JsonObject();
        o.addProperty("packageName", g.name);
        o.addProperty("buyTime", buyTime);
        o.addProperty("status", status);
        return o;
    }

    // ---- lookups ----

    private Devices.Device ownDevice(Accounts.Account a, String eseeid) {
        Devices.Device d = mServer.devices.byEseeid(a, eseeid);
        if (d == null || d.owner != a) throw new CloudError(CloudError.NOT_OWNER, "device not in the account");
        return d;
    }

    private static int channel(Devices.Device d, int channel) {
        if (channel < 0 || channel >= d.cameras.size()) throw new CloudError(CloudError.MISSING, "no channel " + channel);
        return channel;
    }

    private Plan plan(Accounts.Account a, int id) {
        for (Plan p : mPlans) {
            if (p.id == id && p.owner == a) return p;
        }
        throw new CloudError(CloudError.NO_PLAN, "no plan " + id);
    }

    private Order order(String id) {
        Order o;
        try {
            o = orders.get(Integer.parseInt(id));
        } catch (NumberFormatException e) {
            o = null;
        }
        if (o == null) throw new CloudError(CloudError.NO_ORDER, "no order " + id);
        return o;
    }

    /** The items of "[0,2]", "0,2" or "[\"11\",\"12\"]"; none for null or "". */
    private static List<String> items(String list) {
        List<String> items = new ArrayList<>();
        if (list == null) return items;
        for (String s : list.replaceAll("[\\[\\]\"\\s]", "").split(",")) {
            if (!s.isEmpty()) items.add(s);
        }
        for (String s : items) {
            if (!s.matches("-?\\d+")) throw new CloudError(CloudError.MISSING, "not a number: " + s);
        }
        return items;
    }

    private static JsonArray bindings(String json) {
        try {
            return JsonParser.parseString(json).getAsJsonArray();
        } catch (RuntimeException e) {
            throw new CloudError(CloudError.MISSING, "channels is not a JSON array");
        }
    }

    private String sign(String text) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest((mSecret + text).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
