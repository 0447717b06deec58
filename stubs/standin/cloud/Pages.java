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
        server.page("/adv/", c -> new Call.Reply(200, "image/png", advImage(c.path)));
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
            String title = name.startsWith("company") ? "About us" : "Terms of service";
            return html(title, "<p>" + title + (name.endsWith("_zh") ? " (Chinese)" : "") + "</p>");
        });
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

    static String html(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
    }

    /** A plain advertisement picture: a blue card with a lighter band, its number as the seed. */
    private static byte[] advImage(String path) {
        BufferedImage img = new BufferedImage(360, 640, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0x2F6FD6));
        g.fillRect(0, 0, 360, 640);
        g.setColor(new Color(0x8FB5F0));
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
