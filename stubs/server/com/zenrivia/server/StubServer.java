package com.zenrivia.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Logger;

/**
 * Stand-in for the app's own server, which can't be had here: a small JDK HTTP server on 127.0.0.1
 * that answers the UrlInterFace paths with {code, msg, data} JSON, keeps its state in memory (seeded
 * from seed.json beside it) and computes every answer from what it was sent. Paths are registered by
 * the Paths* classes; a token it did not issue is answered with code 4.
 * Run alone: StubServer.main(port); in a test: new StubServer().start(0).
 */
public class StubServer {
    public static final String PREFIX = "/zenriVia/";
    static final Logger LOG = Logger.getLogger("stub-server");

    /** A handler gets the request and returns the data of a code-1 reply, or throws a Reply. */
    public interface Handler {
        Object handle(Req r) throws Reply;
    }

    /** A reply other than plain success; thrown by handlers. */
    public static class Reply extends Exception {
        final int code;
        final Object data;

        public Reply(int code, String msg, Object data) {
            super(msg);
            this.code = code;
            this.data = data;
        }

        public Reply(int code, String msg) {
            this(code, msg, null);
        }
    }

    /** One request: its form or multipart fields and files. */
    public class Req {
        public final Map<String, String> p = new HashMap<>();
        public final Map<String, byte[]> files = new HashMap<>();

        public String s(String k) {
            String v = p.get(k);
            return v == null ? "" : v;
        }

        public int i(String k, int def) {
            try {
                return Integer.parseInt(s(k).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        public double d(String k) {
            try {
                return Double.parseDouble(s(k).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        /** The user of the request's token; code 4 when the server did not issue it. */
        public Map<String, Object> user() throws Reply {
            Map<String, Object> u = db.tokens.get(s("token"));
            if (u == null) {
                throw new Reply(4, "登录已失效，请重新登录");
            }
            return u;
        }
    }

    public final Db db;
    final Map<String, Handler> handlers = new ConcurrentHashMap<>();
    final Gson gson = new GsonBuilder().serializeNulls().create();
    private HttpServer http;

    public StubServer() {
        db = Db.load();
        PathsUser.register(this);
        PathsHome.register(this);
        PathsOrder.register(this);
        PathsPay.register(this);
        PathsTrack.register(this);
        PathsEnterprise.register(this);
        PathsMall.register(this);
        PathsProfile.register(this);
        PathsInvoice.register(this);
    }

    public void on(String path, Handler h) {
        handlers.put(path, h);
    }

    /** The path's handler, so that a test which answers the path itself can put it back. */
    public Handler handler(String path) {
        return handlers.get(path);
    }

    /** Starts on 127.0.0.1 at the port (0: a free one) and returns the base URL the app is to use. */
    public String start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
        return url();
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + PREFIX;
    }

    public void stop() {
        http.stop(0);
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            if (path.startsWith(PREFIX + "files/")) {
                out = db.files.get(path.substring(PREFIX.length() + 6));
                type = "application/octet-stream";
                if (out == null) {
                    send(ex, 404, type, new byte[0]);
                    return;
                }
            } else {
                Handler h = path.startsWith(PREFIX) ? handlers.get(path.substring(PREFIX.length())) : null;
                if (h == null) {
                    send(ex, 404, type, new byte[0]);
                    return;
                }
                Req r = new Req();
                parse(ex, r);
                Map<String, Object> body = new LinkedHashMap<>();
                synchronized (db) {
                    try {
                        Object data = h.handle(r);
                        body.put("code", 1);
                        body.put("msg", "成功");
                        body.put("data", data);
                    } catch (Reply reply) {
                        body.put("code", reply.code);
                        body.put("msg", reply.getMessage());
                        body.put("data", reply.data);
                    }
                }
                out = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException e) {
            LOG.warning(path + ": " + e);
            send(ex, 500, type, new byte[0]);
            return;
        }
        send(ex, 200, type, out);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] out) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private void parse(HttpExchange ex, Req r) throws IOException {
        byte[] body = readAll(ex.getRequestBody());
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        if (ct != null && ct.startsWith("multipart/")) {
            parseMultipart(body, "--" + ct.substring(ct.indexOf("boundary=") + 9).trim(), r);
            return;
        }
        String q = ex.getRequestURI().getRawQuery();
        String form = new String(body, StandardCharsets.UTF_8) + (q == null ? "" : "&" + q);
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                r.p.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Req r) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
            int sep = part.indexOf("\r\n\r\n");
            if (sep < 0) {
                continue;
            }
            String head = part.substring(0, sep);
            String value = part.substring(sep + 4);
            if (value.endsWith("\r\n")) {
                value = value.substring(0, value.length() - 2);
            }
            int n = head.indexOf("name=\"");
            if (n < 0) {
                continue;
            }
            String name = head.substring(n + 6, head.indexOf('"', n + 6));
            byte[] bytes = value.getBytes(StandardCharsets.ISO_8859_1);
            if (head.contains("filename=")) {
                r.files.put(name, bytes);
            } else {
                r.p.put(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            bo.write(buf, 0, n);
        }
        return bo.toByteArray();
    }

    static String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    static JsonObject readSeed() {
        InputStream in = StubServer.class.getResourceAsStream("seed.json");
        return new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    public static void main(String[] args) throws IOException {
        StubServer s = new StubServer();
        System.out.println("stub server at " + s.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080));
    }
}
