package backend;

import com.google.gson.Gson;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the app's backend servers (they can't be had here). It answers the endpoints the app's jobs
 * call, at the URLs the app already uses, with the envelopes the app reads, from small seed data, and
 * remembers what the app sends. Each area of the app has its endpoints in its own *Endpoints class.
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

        /** The body read as JSON (an object; fields as Gson reads them into maps, lists, strings, doubles). */
        @SuppressWarnings("unchecked")
        public Map<String, Object> json() {
            return body == null || body.isEmpty() ? new HashMap<>() : new Gson().fromJson(body, Map.class);
        }
    }

    private final Map<String, Handler> handlers = new HashMap<>();
    /** What the app sent, in order: "METHOD host/path?query body" (headers are in {@link Request#headers}, lower case). */
    public final List<String> received = new CopyOnWriteArrayList<>();
    /** State the endpoints keep between calls (bookings made, addresses saved ...). */
    public final Map<String, Object> store = new HashMap<>();

    public Backend() {
        StartEndpoints.register(this);
        ServiceEndpoints.register(this);
        ServiceAuthorisationAndPayEndpoints.register(this);
        CarControlEndpoints.register(this);
        DigitalKeyEndpoints.register(this);
        CommunityEndpoints.register(this);
        CommunitySearchEndpoints.register(this);
        ProfileEndpoints.register(this);
        EtcEndpoints.register(this);
        FeedbackEndpoints.register(this);
        ChargeEndpoints.register(this);
        ServiceAfterSaleEndpoints.register(this);
        PickupEndpoints.register(this);
        AmapEndpoints.register(this);
        SignInEndpoints.register(this);
    }

    private static Backend running;

    /**
     * The backend of this JVM, started on first use: its server answers on loopback, and the JVM's proxy settings
     * (http and https) point at it, with the trust store that trusts its certificate (made by build/prepare.sh in
     * target/backend). Call it before the app makes its first request (the test runner does).
     */
    public static synchronized Backend get() {
        if (running == null) {
            try {
                Backend backend = new Backend();
                File dir = new File(System.getProperty("backend.dir", "target/backend"));
                // before the first TLS set-up of this JVM, which keeps the trust store it finds then
                System.setProperty("javax.net.ssl.trustStore", new File(dir, "trust.p12").getAbsolutePath());
                System.setProperty("javax.net.ssl.trustStorePassword", "backend");
                System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
                BackendServer server = new BackendServer(backend, new File(dir, "backend.p12"), "backend".toCharArray());
                String port = String.valueOf(server.port());
                System.setProperty("https.proxyHost", "127.0.0.1");
                System.setProperty("https.proxyPort", port);
                System.setProperty("http.proxyHost", "127.0.0.1");
                System.setProperty("http.proxyPort", port);
                running = backend;
            } catch (Exception e) {
                throw new IllegalStateException("backend stand-in did not start", e);
            }
        }
        return running;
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
