// Part of the cloud service stand-in (see CloudServer): the web pages and images the app loads,
// plain HTML.
package standin.cloud;

import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import javax.imageio.ImageIO;

class Pages {
    static void register(final CloudServer server) {
        shop(server);
        server.page("/adv/", c -> new Call.Reply(200, "image/png", picture(c.path, 0x2F6FD6)));
        server.page("/alarm/", c -> new Call.Reply(200, "image/png", picture(c.path, 0x8A5A2B)));
        // The third-party login: a form; its answer carries the login JSON in <pre>, which the
        // app's page reader takes.
        server.page("/third/login/submit", c -> {
            String body;
            try {
                JsonObject login = server.accounts.login(server.accounts.find(c.get("account")), c.get("password"));
                body = "<pre>" + login + "</pre>";
            } catch (CloudError e) {
                body = "<p>" + html(e.getMessage()) + "</p>" + loginForm(c.opt("bundle_id"));
            }
            return html("Login", body);
        });
        server.page("/third/login", c -> html("Login", loginForm(c.opt("bundle_id"))));
        server.page("/odm/", c -> {
            String name = c.path.substring("/odm/".length()).replace(".html", "");
            String title = name.startsWith("company") ? "About us" : name.startsWith("terms_service") ? "Terms of service"
                    : name.startsWith("privacy_policy") ? "Privacy policy" : null;
            if (title == null) return new Call.Reply(404, "text/plain", "no such page: " + c.path);
            return html(title, "<p>" + title + (name.endsWith("_zh") ? " (Chinese)" : "") + "</p>");
        });
    }

    /** The cloud shop: goods for a device channel, the trial, orders. */
    private static void shop(final CloudServer server) {
        final CloudPlans cloud = server.cloud;
        server.page("/cloud/shop/order", c -> {
            Accounts.Account a = server.accounts.byToken(c.get("access_token"));
            CloudPlans.Goods g = goods(cloud.cloudGoods, c.getInt("goods_id"));
            if (server.devices.byEseeid(a, c.get("eseeid")) == null) throw new CloudError(CloudError.NOT_OWNER, "not your device");
            return orderPage(cloud.order(a, g, c.get("eseeid"), c.getInt("channel")));
        });
        server.page("/cloud/shop/redeem", c -> {
            CloudPlans.Plan p = cloud.redeem(c.account(), c.get("code"), c.get("eseeid"), c.getInt("channel"));
            return store(server, c, "<p>Code redeemed: " + html(p.goods.name) + " on channel " + p.channel + ".</p>");
        });
        server.page("/cloud/storage/", c -> store(server, c, ""));
        server.page("/cloud/shop/src/OrderList/", c -> {
            if (c.opt("access_token") == null) return hashToQuery("Orders");
            Accounts.Account a = server.accounts.byToken(c.get("access_token"));
            if (c.opt("order_id") != null) {
                CloudPlans.Order o = cloud.orders.get(c.getInt("order_id"));
                if (o == null || o.owner != a) throw new CloudError(CloudError.NO_ORDER, "no such order");
                return orderPage(o);
            }
            StringBuilder body = new StringBuilder("<ul>");
            for (CloudPlans.Order o : cloud.orders.values()) {
                if (o.owner == a) body.append("<li>").append(orderLine(o)).append("</li>");
            }
            return html("Orders", body.append("</ul>").toString());
        });
        server.page("/iotshopapp/order", c -> {
            Accounts.Account a = server.accounts.byToken(c.get("access_token"));
            return orderPage(cloud.order(a, goods(cloud.dataGoods, c.getInt("goods_id")), c.get("iccid"), -1));
        });
        server.page("/iotshopapp/", c -> {
            if (c.opt("access_token") == null) return hashToQuery("4G data");
            server.accounts.byToken(c.get("access_token"));
            StringBuilder body = new StringBuilder("<p>Card ").append(html(c.get("iccid"))).append("</p>");
            for (CloudPlans.Goods g : cloud.dataGoods) {
                body.append("<form method=\"post\" action=\"/iotshopapp/order\">").append(hidden("access_token", c.get("access_token")))
                        .append(hidden("iccid", c.get("iccid"))).append(hidden("goods_id", String.valueOf(g.id)))
                        .append(html(g.name)).append(", ").append(price(g)).append(" <button>Buy</button></form>");
            }
            return html("4G data", body.toString());
        });
    }

    private static CloudPlans.Goods goods(java.util.List<CloudPlans.Goods> list, int id) {
        for (CloudPlans.Goods g : list) {
            if (g.id == id) return g;
        }
        throw new CloudError(CloudError.MISSING, "no goods " + id);
    }

    /** An order with its state and the app's payment buttons. */
    private static Call.Reply orderPage(CloudPlans.Order o) {
        return html("Order " + o.id, "<p id=\"order\" data-order-id=\"" + o.id + "\">" + orderLine(o) + "</p>"
                + "<button onclick=\"androidNative.evocateAliPay('" + o.id + "')\">Pay with Alipay</button> "
                + "<button onclick=\"androidNative.evocateWeChatPay('" + o.id + "')\">Pay with WeChat</button>");
    }

    /**
     * The store: with no account (the store tab) the plans on sale; else, for the account's devices
     * (or the one asked, and its channel), each channel's plan, trial and upload, buying and redeeming.
     */
    private static Call.Reply store(CloudServer server, Call c, String notice) {
        CloudPlans cloud = server.cloud;
        StringBuilder body = new StringBuilder("<ul>");
        for (CloudPlans.Goods g : cloud.cloudGoods) {
            body.append("<li>Plan ").append(g.id).append(": ").append(html(g.name)).append(", ").append(price(g)).append("</li>");
        }
        body.append("</ul>");
        if (c.opt("access_token") == null) return html("Cloud storage", body + "<p>Open a device's cloud storage in the app to buy a plan.</p>");
        Accounts.Account a = c.account();
        String eseeid = c.opt("eseeid");
        String channel = c.opt("channel");
        StringBuilder lines = new StringBuilder("<ul>");
        Devices.Device first = null;
        for (Devices.Device d : server.devices.visible(a)) {
            if (d.owner != a || eseeid != null && !eseeid.equals(d.eseeid())) continue;
            if (first == null) first = d;
            for (Devices.Camera cam : d.cameras) {
                if (channel == null || channel.equals(String.valueOf(cam.channel))) {
                    lines.append("<li>").append(channelLine(cloud, a, d, cam.channel, eseeid == null)).append("</li>");
                }
            }
        }
        if (first == null) return html("Cloud storage", body + "<p>Add a device to buy cloud storage for it.</p>");
        String token = hidden("access_token", c.get("access_token"));
        String target = "Device <input name=\"eseeid\" value=\"" + html(first.eseeid()) + "\"> channel <input name=\"channel\" value=\""
                + (channel == null ? "0" : html(channel)) + "\"> ";
        body.append("<form method=\"post\" action=\"/cloud/shop/order\">").append(token).append(target)
                .append("plan <input name=\"goods_id\" value=\"").append(cloud.cloudGoods.get(0).id).append("\"> <button>Buy</button></form>")
                .append(lines).append("</ul>")
                .append("<form id=\"redeem\" method=\"post\" action=\"/cloud/shop/redeem\">").append(token).append(target)
                .append("code <input name=\"code\"> <button>Redeem</button></form>")
                .append("<button onclick=\"androidNative.exchangeMethod()\">Scan a code</button> ")
                .append("<button onclick=\"androidNative.navGoCloudList()\">My plans</button>")
                // The app hands a scanned code to redemption(code).
                .append("<script>function redemption(code) { var f = document.getElementById('redeem'); f.code.value = code; f.submit(); }</script>");
        return html("Cloud storage", notice + body);
    }

    /** A device channel's plan and upload, with the trial and upload buttons the app's bridge takes. */
    private static String channelLine(CloudPlans cloud, Accounts.Account a, Devices.Device d, int channel, boolean home) {
        CloudPlans.Plan p = cloud.activePlan(a, d.eseeid(), channel);
        String id = html(d.eseeid());
        String key = d.fields.get("tutkid") == null || d.fields.get("tutkid").isEmpty() ? id : html(d.fields.get("tutkid"));
        StringBuilder line = new StringBuilder(html(String.valueOf(d.fields.get("nickname")))).append(" (").append(id)
                .append("), channel ").append(channel).append(": ");
        if (p == null) {
            line.append("no plan");
        } else {
            line.append(html(p.goods.name)).append(" until ").append(java.time.LocalDate.ofEpochDay(p.end / 86400))
                    .append(", upload ").append(d.cameras.get(channel).uploading ? "on" : "off")
                    .append(" <button onclick=\"androidNative.bindDevice('").append(id).append("', '[").append(channel).append("]', '")
                    .append(key).append("')\">Turn on upload</button>");
        }
        if (!cloud.hadTrial(d.eseeid(), channel)) {
            line.append(" <button onclick=\"androidNative.trialDevice('").append(id).append("', ").append(channel).append(", '")
                    .append(key).append("', ").append(home).append(")\">Free trial</button>");
        }
        return line.toString();
    }

    private static String orderLine(CloudPlans.Order o) {
        return "Order " + o.id + ": " + html(o.goods.name) + " for " + html(o.target)
                + (o.channel >= 0 ? " channel " + o.channel : "") + ", " + price(o.goods) + ", " + (o.paid ? "paid" : "unpaid");
    }

    private static String price(CloudPlans.Goods g) {
        return String.format(java.util.Locale.US, "%.2f", g.priceCents / 100.0);
    }

    private static String hidden(String name, String value) {
        return "<input type=\"hidden\" name=\"" + name + "\" value=\"" + html(value) + "\">";
    }

    /** The app puts the query after "#/?"; the page moves it into the query to be read here. */
    private static Call.Reply hashToQuery(String title) {
        return html(title, "<script>var h = location.hash, i = h.indexOf('?');"
                + "if (i >= 0) location.replace(location.pathname + h.substring(i));</script>");
    }

    private static String loginForm(String bundle) {
        return "<form method=\"post\" action=\"/third/login/submit\">"
                + "<input type=\"hidden\" name=\"bundle_id\" value=\"" + html(bundle == null ? "" : bundle) + "\">"
                + "<input name=\"account\" placeholder=\"Account\"> <input name=\"password\" type=\"password\""
                + " placeholder=\"Password\"> <button>Log in</button></form>";
    }

    static Call.Reply html(String title, String body) {
        return new Call.Reply(200, "text/html; charset=utf-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<title>" + html(title) + "</title></head><body><h1>" + html(title) + "</h1>" + body + "</body></html>");
    }

    static Call.Reply error(String text) {
        Call.Reply page = html("Error", "<p>" + html(text) + "</p>");
        return new Call.Reply(400, page.contentType, page.body);
    }

    static String html(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
    }

    /** A plain picture: one colour with a lighter band placed by its path. */
    private static byte[] picture(String path, int rgb) {
        BufferedImage img = new BufferedImage(360, 640, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(rgb));
        g.fillRect(0, 0, 360, 640);
        g.setColor(new Color(rgb).brighter().brighter());
        g.fillRect(0, 260 + (path.hashCode() & 63), 360, 120);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
