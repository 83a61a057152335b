package backend;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * The backend stand-in's transport: a loopback HTTP proxy. The JVM's proxy settings (set by {@link Backend#get()})
 * send the app's requests for https://&lt;host&gt;.example/... here; a CONNECT is answered and the tunnel is ended
 * with TLS under a certificate for every host the code names (made by keytool in build/prepare.sh, trusted through
 * javax.net.ssl.trustStore). Plain http requests (absolute or origin form) are answered as they come.
 */
final class BackendServer {

    private final Backend backend;
    private final ServerSocket serverSocket;
    private final SSLSocketFactory tls;
    private final Gson gson = new Gson();

    BackendServer(Backend backend, File keyStore, char[] password) throws Exception {
        this.backend = backend;
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStore)) {
            ks.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, password);
        // the JDK's own provider: Robolectric may put Conscrypt first, the server side does not need it
        SSLContext context = SSLContext.getInstance("TLS", "SunJSSE");
        context.init(kmf.getKeyManagers(), null, null);
        tls = context.getSocketFactory();
        // loads the JDK's TLS tables now, while its own providers come first (a Conscrypt put first later breaks them)
        context.createSSLEngine();
        serverSocket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(this::acceptLoop, "backend-accept");
        accept.setDaemon(true);
        accept.start();
    }

    int port() {
        return serverSocket.getLocalPort();
    }

    private void acceptLoop() {
        while (true) {
            try {
                Socket s = serverSocket.accept();
                Thread t = new Thread(() -> serve(s), "backend-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket raw) {
        try (Socket socket = raw) {
            InputStream in = socket.getInputStream();
            OutputStream out = socket.getOutputStream();
            String[] head = readHead(in);
            if (head == null) return;
            String[] line = head[0].split(" ");
            if ("CONNECT".equals(line[0])) {
                String host = line[1].substring(0, line[1].lastIndexOf(':'));
                out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                out.flush();
                SSLSocket ssl = (SSLSocket) tls.createSocket(socket, host, socket.getPort(), true);
                ssl.setUseClientMode(false);
                ssl.startHandshake();
                InputStream sin = ssl.getInputStream();
                OutputStream sout = ssl.getOutputStream();
                String[] h;
                while ((h = readHead(sin)) != null) {
                    answer(h, sin, sout, host);
                }
            } else {
                do {
                    answer(head, in, out, null);
                } while ((head = readHead(in)) != null);
            }
        } catch (IOException ignored) {
            // the app closed the connection
        }
    }

    /** Reads one request and sends the answer of the registered handler. */
    private void answer(String[] head, InputStream in, OutputStream out, String tunnelHost) throws IOException {
        String[] line = head[0].split(" ");
        String method = line[0];
        String target = line[1];
        Map<String, String> headers = new LinkedHashMap<>();
        for (int i = 1; i < head.length; i++) {
            int c = head[i].indexOf(':');
            if (c > 0) headers.put(head[i].substring(0, c).trim().toLowerCase(), head[i].substring(c + 1).trim());
        }
        String host = tunnelHost;
        if (target.startsWith("http://") || target.startsWith("https://")) {
            String rest = target.substring(target.indexOf("//") + 2);
            int slash = rest.indexOf('/');
            host = slash < 0 ? rest : rest.substring(0, slash);
            target = slash < 0 ? "/" : rest.substring(slash);
        }
        if (host == null) host = headers.getOrDefault("host", "");
        if (host.contains(":")) host = host.substring(0, host.indexOf(':'));
        int q = target.indexOf('?');
        String path = q < 0 ? target : target.substring(0, q);
        Map<String, String> query = q < 0 ? new LinkedHashMap<>() : parseForm(target.substring(q + 1));

        byte[] bodyBytes = readBody(in, headers);
        String body = new String(bodyBytes, StandardCharsets.UTF_8);
        String type = headers.getOrDefault("content-type", "");
        Map<String, String> form = new LinkedHashMap<>();
        if (type.startsWith("application/x-www-form-urlencoded")) {
            form = parseForm(body);
        } else if (type.startsWith("multipart/form-data")) {
            form = parseMultipart(body, type.substring(type.indexOf("boundary=") + 9));
        }

        Backend.Request request = new Backend.Request(method, host, path, query, form, headers, body);
        backend.received.add(method + " " + host + target + (body.isEmpty() ? "" : " " + body));
        Backend.Handler handler = backend.find(method, path);
        int status = 200;
        byte[] reply;
        if (handler == null) {
            System.err.println("backend: no endpoint for " + method + " " + host + path);
            status = 404;
            reply = gson.toJson(Map.of("code", "404", "msg", "no endpoint for " + path)).getBytes(StandardCharsets.UTF_8);
        } else {
            try {
                Object result = handler.handle(request);
                if (result instanceof byte[]) {
                    reply = (byte[]) result;
                } else {
                    String json = result instanceof String ? (String) result : gson.toJson(result);
                    reply = json.getBytes(StandardCharsets.UTF_8);
                }
            } catch (Exception e) {
                e.printStackTrace();
                status = 500;
                reply = gson.toJson(Map.of("code", "500", "msg", String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
            }
        }
        String contentType = reply.length > 0 && (reply[0] == '{' || reply[0] == '[') ? "application/json; charset=utf-8"
                : "application/octet-stream";
        String response = "HTTP/1.1 " + status + (status == 200 ? " OK" : " Error") + "\r\n"
                + "Content-Type: " + contentType + "\r\n"
                + "Content-Length: " + reply.length + "\r\n\r\n";
        out.write(response.getBytes(StandardCharsets.ISO_8859_1));
        out.write(reply);
        out.flush();
    }

    /** Request line and header lines, or null at the end of the stream. */
    private static String[] readHead(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        int b;
        int state = 0;
        while ((b = in.read()) != -1) {
            buf.write(b);
            state = (b == '\r' && (state == 0 || state == 2)) ? state + 1 : (b == '\n' && (state == 1 || state == 3)) ? state + 1 : 0;
            if (state == 4) break;
        }
        if (state != 4) return null;
        return buf.toString(StandardCharsets.ISO_8859_1).trim().split("\r\n");
    }

    private static byte[] readBody(InputStream in, Map<String, String> headers) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        if (headers.containsKey("content-length")) {
            body.write(in.readNBytes(Integer.parseInt(headers.get("content-length"))));
        } else if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) {
            while (true) {
                ByteArrayOutputStream size = new ByteArrayOutputStream();
                int b;
                while ((b = in.read()) != -1 && b != '\n') size.write(b);
                String s = size.toString(StandardCharsets.ISO_8859_1).trim();
                int semi = s.indexOf(';');
                int n = Integer.parseInt(semi < 0 ? s : s.substring(0, semi), 16);
                if (n == 0) {
                    readHead(in);
                    break;
                }
                body.write(in.readNBytes(n));
                in.read();
                in.read();
            }
        }
        return body.toByteArray();
    }

    static Map<String, String> parseForm(String s) {
        Map<String, String> map = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) return map;
        for (String pair : s.split("&")) {
            int e = pair.indexOf('=');
            String k = e < 0 ? pair : pair.substring(0, e);
            String v = e < 0 ? "" : pair.substring(e + 1);
            map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return map;
    }

    /** Text fields by name; a file field gives its file name. */
    private static Map<String, String> parseMultipart(String body, String boundary) {
        Map<String, String> map = new LinkedHashMap<>();
        for (String part : body.split("--" + boundary.replace("\"", ""))) {
            int split = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (split < 0 || name < 0 || name > split) continue;
            String key = part.substring(name + 6, part.indexOf('"', name + 6));
            int file = part.indexOf("filename=\"");
            String value = file >= 0 && file < split ? part.substring(file + 10, part.indexOf('"', file + 10))
                    : part.substring(split + 4).replaceAll("\r\n$", "");
            map.put(key, value);
        }
        return map;
    }
}
