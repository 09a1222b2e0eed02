package com.galleza.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * Backend stand-in: one small HTTP server on this machine for every API path the three programs
 * call. The hosts the code names reach it through the JVM's hosts file (stubs/backend/hosts, given
 * as jdk.net.hosts.file); it listens on the port of their URLs (80, or backend.port), and on 443
 * with TLS when backend.tls.dir is set (see {@link Tls}). Each
 * program's paths are registered by its own class (DyApi ...), and they answer from a seeded
 * data set and per-user state kept in memory.
 */
public final class Backend {
    /** A path's handler: answers a request with an object written as JSON, or a {@link Reply}. */
    public interface Route {
        Object handle(Request request) throws Exception;
    }

    /** A reply with its own status, type and body. */
    public static final class Reply {
        final int status;
        final String type;
        final byte[] body;
        /** Headers besides the type (a redirect's Location). */
        public final Map<String, String> headers = new LinkedHashMap<>();

        public Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        public static Reply text(int status, String type, String body) {
            return new Reply(status, type, body.getBytes(StandardCharsets.UTF_8));
        }
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final Map<String, Route> ROUTES = new ConcurrentHashMap<>();
    private static HttpServer server;

    private Backend() {
    }

    /** Registers a handler for a path ("/api/user/login") or for host and path ("host/api/user/login"). */
    public static void route(String path, Route route) {
        ROUTES.put(path, route);
    }

    /** Starts the server once; the programs' route classes register their paths. */
    public static synchronized void start() {
        if (server != null) {
            return;
        }
        Programs.registerAll();
        int port = Integer.getInteger("backend.port", 80);
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 64);
        } catch (BindException e) {
            // another class loader of this JVM (a second Robolectric sandbox) serves it already
            System.err.println("backend: port " + port + " in use, using the server there");
            return;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        serve(server);
        String tls = System.getProperty("backend.tls.dir");
        if (tls != null) {
            try {
                HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1",
                        Integer.getInteger("backend.tls.port", 443)), 64);
                https.setHttpsConfigurator(new HttpsConfigurator(Tls.context(Paths.get(tls))));
                serve(https);
            } catch (IOException | GeneralSecurityException | InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static void serve(HttpServer s) {
        s.createContext("/", Backend::serve);
        s.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        }));
        s.start();
    }

    private static void serve(HttpExchange ex) throws IOException {
        Request req = new Request(ex.getRequestMethod(), host(ex), ex.getRequestURI().getRawPath(),
                ex.getRequestURI().getRawQuery(), ex.getRequestHeaders().getFirst("Content-Type"), read(ex.getRequestBody()),
                ex.getRequestHeaders());
        Route route = ROUTES.get(req.host + req.path);
        if (route == null) {
            route = ROUTES.get(req.path);
        }
        Reply reply;
        if (route == null) {
            reply = Reply.text(404, "text/plain", "no such path: " + req.path);
        } else {
            try {
                Object out = route.handle(req);
                reply = out instanceof Reply ? (Reply) out
                        : Reply.text(200, "application/json;charset=utf-8", out instanceof String ? (String) out : GSON.toJson(out));
            } catch (Exception e) {
                e.printStackTrace();
                reply = Reply.text(500, "text/plain", String.valueOf(e));
            }
        }
        if (Boolean.getBoolean("backend.log")) {
            System.out.println("backend: " + req.method + " " + req.host + req.path + " -> " + reply.status);
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        reply.headers.forEach((name, value) -> ex.getResponseHeaders().set(name, value));
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(reply.body);
        }
    }

    private static String host(HttpExchange ex) {
        String h = ex.getRequestHeaders().getFirst("Host");
        if (h == null) {
            return "";
        }
        int colon = h.indexOf(':');
        return colon < 0 ? h : h.substring(0, colon);
    }

    static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            b.write(buf, 0, n);
        }
        return b.toByteArray();
    }

    /** Splits "a=b&c=d" into decoded pairs; a key without a value gets "". */
    public static Map<String, String> parseForm(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) {
            return m;
        }
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                m.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (IllegalArgumentException | java.io.UnsupportedEncodingException e) {
                m.put(k, v);
            }
        }
        return m;
    }
}
