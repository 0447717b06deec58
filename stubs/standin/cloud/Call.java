// Part of the cloud service stand-in (see CloudServer): one request, its parameters and its answer.
package standin.cloud;

import java.nio.charset.StandardCharsets;
import java.util.Map;

class Call {
    final CloudServer server;
    final String path;
    final Map<String, String> params;

    Call(CloudServer server, String path, Map<String, String> params) {
        this.server = server;
        this.path = path;
        this.params = params;
    }

    /** The parameter, or null when absent. */
    String opt(String name) {
        return params.get(name);
    }

    /** The parameter, which must be present and not empty (3001 otherwise). */
    String get(String name) {
        String value = params.get(name);
        if (value == null || value.isEmpty()) throw new CloudError(CloudError.MISSING, "missing " + name);
        return value;
    }

    int getInt(String name) {
        try {
            return Integer.parseInt(get(name));
        } catch (NumberFormatException e) {
            throw new CloudError(CloudError.MISSING, name + " is not a number");
        }
    }

    /** The account the access_token parameter belongs to (3002 for an unknown token). */
    Accounts.Account account() {
        return server.accounts.byToken(get("access_token"));
    }

    static class Reply {
        final int status;
        final String contentType;
        final byte[] body;
        /** Where a redirect (302) sends the asker; null for any other answer. */
        String location;

        Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        Reply(int status, String contentType, String body) {
            this(status, contentType, body.getBytes(StandardCharsets.UTF_8));
        }

        static Reply redirect(String location) {
            Reply r = new Reply(302, "text/plain", "moved to " + location);
            r.location = location;
            return r;
        }
    }
}
