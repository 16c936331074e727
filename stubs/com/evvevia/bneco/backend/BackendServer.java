/*
 * Stand-in for the product's backend server, which cannot be had here. It runs in the same JVM on
 * 127.0.0.1 (an ephemeral port) with the JDK's HTTP server, answers every path that the API classes
 * post to with the app's envelope {"status":1,"msg":"...","data":...} (or another status with a
 * message where the request is wrong), and keeps what the app saves in memory (BackendState).
 */
package com.evvevia.bneco.backend;

import com.evvevia.bneco.net.api.BaseAPI;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BackendServer {

    /** One path's answer: the data of the envelope, or a BackendError. */
    public interface Route {
        Object handle(Map<String, String> params, BackendState state) throws BackendError;
    }

    /** A request as it reached the server. */
    public static class Call {
        public final String path;
        public final Map<String, String> params;

        Call(String path, Map<String, String> params) {
            this.path = path;
            this.params = params;
        }
    }

    private static final Map<String, Route> ROUTES = new HashMap<>();
    private static final List<Call> CALLS = Collections.synchronizedList(new ArrayList<>());
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static HttpServer server;
    private static BackendState state;

    /** Starts the server once, points the app's API base address at it and returns that address. */
    public static synchronized String start() {
        if (server == null) {
            try {
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            server.createContext("/", BackendServer::serve);
            server.start();
            UserRoutes.register();
            HomeRoutes.register();
            OrderRoutes.register();
            MoneyRoutes.register();
            PlayRoutes.register();
            OtherRoutes.register();
            HelpRoutes.register();
        }
        reset();
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        System.setProperty(BaseAPI.KEY_BASE_URL, base);
        return base;
    }

    /** Forgets what the app saved: the state is read anew from the data file. */
    public static synchronized void reset() {
        state = new BackendState();
        CALLS.clear();
    }

    public static synchronized BackendState state() {
        return state;
    }

    /** The requests received since the last start or reset, oldest first. */
    public static List<Call> calls() {
        synchronized (CALLS) {
            return new ArrayList<>(CALLS);
        }
    }

    public static void register(String path, Route route) {
        ROUTES.put(path, route);
    }

    private static void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/", "");
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
        params.putAll(parse(read(exchange.getRequestBody())));
        CALLS.add(new Call(path, params));

        JsonObject envelope = new JsonObject();
        Route route = ROUTES.get(path);
        int code = 200;
        if (route == null) {
            code = 404;
            envelope.addProperty("status", 404);
            envelope.addProperty("msg", "没有这个接口: " + path);
        } else {
            try {
                Object data;
                synchronized (BackendServer.class) {
                    data = route.handle(params, state);
                }
                envelope.addProperty("status", 1);
                envelope.addProperty("msg", data instanceof String ? (String) data : "成功");
                envelope.add("data", data instanceof String ? null : GSON.toJsonTree(data));
            } catch (BackendError e) {
                envelope.addProperty("status", e.status);
                envelope.addProperty("msg", e.getMessage());
                envelope.add("data", null);
            }
        }
        byte[] body = GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    private static Map<String, String> parse(String form) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        if (form == null || form.isEmpty())
            return params;
        for (String pair : form.split("&")) {
            int i = pair.indexOf('=');
            String key = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
            params.put(key, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
        return params;
    }
}
