package backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's backend servers (they can't be had here). It answers the endpoints the app's jobs
 * call, at the URLs the app already uses, with the envelopes the app reads, from small seed data, and
 * remembers what the app sends. Each part registers its endpoints in its own *Endpoints class.
 */
public final class Backend {

    /** Answers one request: the returned object is sent as JSON (a String is sent as it is). */
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    /** One request as the app sent it. */
    public static final class Request {
        public final String method;
        public final String host;
        public final String path;
        public final Map<String, String> query;
        public final Map<String, String> form;
        public final Map<String, String> headers;
        public final String body;

        public Request(String method, String host, String path, Map<String, String> query,
                       Map<String, String> form, Map<String, String> headers, String body) {
            this.method = method;
            this.host = host;
            this.path = path;
            this.query = query;
            this.form = form;
            this.headers = headers;
            this.body = body;
        }
    }

    private final Map<String, Handler> handlers = new HashMap<>();
    /** What the app sent, in order: "METHOD host/path" then the body. */
    public final List<String> received = new ArrayList<>();
    /** State the endpoints keep between calls (bookings made, addresses saved ...). */
    public final Map<String, Object> store = new HashMap<>();

    public Backend() {
        StartEndpoints.register(this);
        ServiceEndpoints.register(this);
        CarControlEndpoints.register(this);
        DigitalKeyEndpoints.register(this);
        CommunityEndpoints.register(this);
        ProfileEndpoints.register(this);
        EtcEndpoints.register(this);
        FeedbackEndpoints.register(this);
    }

    /** Registers a handler for a path (without host, e.g. "/user/1.0/registDeviceIdV2"); method "*" takes any. */
    public void on(String method, String path, Handler handler) {
        handlers.put(method + " " + path, handler);
    }

    /** Finds the handler for a request: exact path first, then the longest registered path the request's path ends with. */
    public Handler find(String method, String path) {
        Handler h = handlers.get(method + " " + path);
        if (h == null) h = handlers.get("* " + path);
        if (h != null) return h;
        String best = null;
        for (String key : handlers.keySet()) {
            String m = key.substring(0, key.indexOf(' '));
            String p = key.substring(key.indexOf(' ') + 1);
            if ((m.equals(method) || m.equals("*")) && path.endsWith(p) && (best == null || p.length() > best.length() - best.indexOf(' ') - 1)) {
                best = key;
            }
        }
        return best == null ? null : handlers.get(best);
    }
}
