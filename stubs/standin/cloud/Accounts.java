// Part of the cloud service stand-in (see CloudServer): accounts, passwords, tokens, verification
// codes, phone and mail binding, the push and alarm switches, advertisements and app versions.
package standin.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

class Accounts {
    /** A token lasts a week. */
    static final long TOKEN_SECONDS = 7 * 24 * 3600;
    /** One verification code per address and minute. */
    private static final long RESEND_MS = 60_000;
    private static final long CODE_MS = 10 * 60_000;

    static class Account {
        final String name;
        String password;
        String phone;
        String mail;
        int alarmSwitch = 1;
        final Set<String> pushTokens = new HashSet<>();

        Account(String name, String password) {
            this.name = name;
            this.password = password;
        }
    }

    private static class Verify {
        final String purpose;
        final String address;
        final Account account;
        final String code;
        final long sentAt = System.currentTimeMillis();

        Verify(String purpose, String address, Account account, String code) {
            this.purpose = purpose;
            this.address = address;
            this.account = account;
            this.code = code;
        }
    }

    private static class Release {
        final String version;
        final String des;

        Release(String version, String des) {
            this.version = version;
            this.des = des;
        }
    }

    private final CloudServer mServer;
    private final Random mRandom = new Random();
    private final Map<String, Account> mAccounts = new HashMap<>();
    private final Map<String, Account> mTokens = new HashMap<>();
    private final Map<String, Long> mTokenExpiry = new HashMap<>();
    private final Map<String, Verify> mVerifies = new HashMap<>();
    private final Map<String, Long> mLastSent = new HashMap<>();
    private final Map<String, Release> mReleases = new HashMap<>();
    /** Trial builds: product to version code. */
    private final Map<String, Integer> mTrials = new HashMap<>();
    /** Advertisement images by app bundle; a null bundle shows in every app. */
    private final List<String[]> mAds = new ArrayList<>();

    Accounts(final CloudServer server) {
        mServer = server;
        mAds.add(new String[]{null, "/adv/1.png"});
        server.api("/user/login", c -> login(find(c.get("account")), c.get("password")));
        server.api("/user/register/verify", c -> {
            String address = c.get("account");
            if (find(address) != null) throw new CloudError(CloudError.ACCOUNT_EXISTS, "account exists");
            return sendCode("register", address, null);
        });
        server.api("/user/register", c -> {
            Verify v = verify(c, "register", null);
            if (find(v.address) != null) throw new CloudError(CloudError.ACCOUNT_EXISTS, "account exists");
            Account a = new Account(v.address, c.get("password"));
            if (v.address.contains("@")) a.mail = v.address; else a.phone = v.address;
            mAccounts.put(a.name, a);
            return login(a, a.password);
        });
        server.api("/user/password/reset/verify", c -> {
            Account a = find(c.get("account"));
            if (a == null) throw new CloudError(CloudError.NO_ACCOUNT, "no such account");
            return sendCode("reset", c.get("account"), a);
        });
        server.api("/user/password/reset", c -> {
            Verify v = verify(c, "reset", null);
            setPassword(v.account, c.get("password"));
            return null;
        });
        server.api("/user/password/modify", c -> {
            Account a = c.account();
            if (!a.password.equals(c.get("old_password")))
                throw new CloudError(CloudError.WRONG_PASSWORD, "wrong old password");
            setPassword(a, c.get("new_password"));
            return null;
        });
        server.api("/user/phone/verify", c -> {
            Account a = c.account();
            String phone = c.opt("phone");
            if (phone == null) {
                // Unbinding: the code goes to the phone bound now.
                if (a.phone == null) throw new CloudError(CloudError.BAD_VERIFY_TOKEN, "no phone bound");
                return sendCode("unbind-phone", a.phone, a);
            }
            if (a.phone != null) throw new CloudError(CloudError.ALREADY_BOUND, "a phone is bound");
            if (find(phone) != null) throw new CloudError(CloudError.PHONE_TAKEN, "phone in use");
            return sendCode("bind-phone", phone, a);
        });
        server.api("/user/phone/bind", c -> {
            Verify v = verify(c, "bind-phone", c.account());
            if (find(v.address) != null) throw new CloudError(CloudError.PHONE_TAKEN, "phone in use");
            v.account.phone = v.address;
            return null;
        });
        server.api("/user/phone/unbind", c -> {
            verify(c, "unbind-phone", c.account()).account.phone = null;
            return null;
        });
        server.api("/user/mail/verify", c -> {
            Account a = c.account();
            String mail = c.opt("mail");
            if (mail == null) {
                if (a.mail == null) throw new CloudError(CloudError.BAD_VERIFY_TOKEN, "no mail bound");
                return sendCode("unbind-mail", a.mail, a);
            }
            if (a.mail != null) throw new CloudError(CloudError.ALREADY_BOUND, "a mail address is bound");
            if (find(mail) != null) throw new CloudError(CloudError.PHONE_TAKEN, "mail in use");
            return sendCode("bind-mail", mail, a);
        });
        server.api("/user/mail/bind", c -> {
            Verify v = verify(c, "bind-mail", c.account());
            if (find(v.address) != null) throw new CloudError(CloudError.PHONE_TAKEN, "mail in use");
            v.account.mail = v.address;
            return null;
        });
        server.api("/user/mail/unbind", c -> {
            verify(c, "unbind-mail", c.account()).account.mail = null;
            return null;
        });
        server.api("/user/option", c -> {
            Account a = c.account();
            String set = c.opt("alarmswitch");
            if (set != null) {
                a.alarmSwitch = "1".equals(set) ? 1 : 0;
                return null;
            }
            JsonObject o = new JsonObject();
            o.addProperty("alarmswitch", a.alarmSwitch);
            return o;
        });
        server.api("/user/push/bind", c -> change(c.account().pushTokens.add(c.get("push_type") + ":" + c.get("push_token"))));
        server.api("/user/push/unbind", c -> change(c.account().pushTokens.remove(c.get("push_type") + ":" + c.get("push_token"))));
        // Sign-in through WeChat is not served here, so no WeChat token is known.
        server.api("/oauth/userinfo", c -> {
            throw new CloudError(CloudError.BAD_TOKEN, "unknown WeChat token " + c.get("access_token"));
        });
        server.api("/user/third/url", c -> {
            JsonObject o = new JsonObject();
            o.addProperty("point_url", mServer.getHostName() + "/third/login?bundle_id=" + c.get("bundle_id"));
            return o;
        });
        server.api("/app/advertisement", c -> {
            String bundle = c.get("bundle_id");
            JsonArray list = new JsonArray();
            for (String[] ad : mAds) {
                if (ad[0] != null && !ad[0].equals(bundle)) continue;
                JsonObject o = new JsonObject();
                o.addProperty("img_loadurl", mServer.getHostName() + ad[1]);
                list.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("list", list);
            return o;
        });
        server.api("/app/version", c -> {
            String version = c.get("app_version");
            Release r = mReleases.get(c.get("bundle_id"));
            boolean newer = r != null && compareVersions(r.version, version) > 0;
            JsonObject o = new JsonObject();
            o.addProperty("upgrade", newer ? 1 : 0);
            o.addProperty("version", newer ? r.version : version);
            if (newer) {
                o.addProperty("url", mServer.getHostName() + "/app/download/" + c.get("bundle_id") + "-" + r.version + ".apk");
                o.addProperty("des", r.des);
            }
            return o;
        });
        // The file the version check names.
        server.page("/app/download/", c -> {
            for (Map.Entry<String, Release> e : mReleases.entrySet()) {
                if (!c.path.equals("/app/download/" + e.getKey() + "-" + e.getValue().version + ".apk")) continue;
                return apk(e.getValue().version + "\n" + e.getValue().des + "\n");
            }
            return new Call.Reply(404, "text/plain", "no such file: " + c.path);
        });
        // A product's trial build: the download page sends the asker on to the file, whose name ends in its version code.
        server.page("/download/", c -> {
            if (c.path.equals("/download/indexm.php")) {
                Integer code = mTrials.get(c.get("p"));
                if (code == null) return new Call.Reply(404, "text/plain", "no trial build of " + c.get("p"));
                return Call.Reply.redirect(mServer.getHostName() + "/download/" + c.get("p") + "_" + code + ".apk");
            }
            for (Map.Entry<String, Integer> e : mTrials.entrySet()) {
                if (c.path.equals("/download/" + e.getKey() + "_" + e.getValue() + ".apk")) return apk("trial " + e.getValue() + "\n");
            }
            return new Call.Reply(404, "text/plain", "no such file: " + c.path);
        });
    }

    /** An archive (as an APK is) that tells its release. */
    private static Call.Reply apk(String release) {
        ByteArrayOutputStream apk = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(apk)) {
            zip.putNextEntry(new ZipEntry("release.txt"));
            zip.write(release.getBytes(StandardCharsets.UTF_8));
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
        return new Call.Reply(200, "application/vnd.android.package-archive", apk.toByteArray());
    }

    /** Account by login name, bound phone or bound mail; null when none. */
    Account find(String address) {
        Account a = mAccounts.get(address);
        if (a != null) return a;
        for (Account b : mAccounts.values()) {
            if (address.equals(b.phone) || address.equals(b.mail)) return b;
        }
        return null;
    }

    Account byToken(String token) {
        Account a = mTokens.get(token);
        if (a == null || mTokenExpiry.get(token) < System.currentTimeMillis())
            throw new CloudError(CloudError.BAD_TOKEN, "unknown or expired token");
        return a;
    }

    void add(String name, String password) {
        mAccounts.put(name, new Account(name, password));
    }

    void release(String bundle, String version, String des) {
        mReleases.put(bundle, new Release(version, des));
    }

    void releaseTrial(String product, int versionCode) {
        mTrials.put(product, versionCode);
    }

    /** Logs the account in with the password: a new token, valid for a week. */
    JsonObject login(Account a, String password) {
        if (a == null) throw new CloudError(CloudError.NO_ACCOUNT, "no such account");
        if (!a.password.equals(password)) throw new CloudError(CloudError.WRONG_PASSWORD, "wrong password");
        String token = UUID.randomUUID().toString().replace("-", "");
        mTokens.put(token, a);
        mTokenExpiry.put(token, System.currentTimeMillis() + TOKEN_SECONDS * 1000);
        JsonObject o = new JsonObject();
        o.addProperty("access_token", token);
        o.addProperty("expire_in", TOKEN_SECONDS);
        o.addProperty("email", a.mail != null ? a.mail : a.name);
        if (a.phone != null) o.addProperty("mobile", a.phone);
        return o;
    }

    /** A new password ends every session of the account. */
    private void setPassword(Account a, String password) {
        a.password = password;
        mTokens.values().removeIf(owner -> owner == a);
    }

    private JsonObject sendCode(String purpose, String address, Account account) {
        Long last = mLastSent.get(address);
        long now = System.currentTimeMillis();
        if (last != null && now - last < RESEND_MS) throw new CloudError(CloudError.TOO_OFTEN, "too often");
        mLastSent.put(address, now);
        String code = String.format("%06d", mRandom.nextInt(1000000));
        String token = UUID.randomUUID().toString().replace("-", "");
        mVerifies.put(token, new Verify(purpose, address, account, code));
        mServer.send(address, code);
        JsonObject o = new JsonObject();
        o.addProperty("token", token);
        return o;
    }

    /** Checks the token and code of a verification; a right code uses the token up. */
    private Verify verify(Call c, String purpose, Account account) {
        Verify v = mVerifies.get(c.get("token"));
        if (v == null || !v.purpose.equals(purpose) || (account != null && v.account != account)
                || System.currentTimeMillis() - v.sentAt > CODE_MS)
            throw new CloudError(CloudError.BAD_VERIFY_TOKEN, "unknown verification");
        if (!v.code.equals(c.get("code"))) throw new CloudError(CloudError.WRONG_CODE, "wrong code");
        mVerifies.remove(c.get("token"));
        return v;
    }

    private static JsonObject change(boolean changed) {
        JsonObject o = new JsonObject();
        o.addProperty("change", changed ? 1 : 0);
        return o;
    }

    /** Compares dotted versions ("3.3.11") part by part as numbers. */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = (i < x.length ? num(x[i]) : 0) - (i < y.length ? num(y[i]) : 0);
            if (d != 0) return d;
        }
        return 0;
    }

    private static int num(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
