/*
 * Stand-in for: the app's backend behind the Retrofit interfaces (com.bravara.lib.data.**.api: charging
 * locations, charge points and sessions, profiles, user data, tariffs/products, order flow, payment,
 * vouchers, charging cards, feedback, documents, operators, address check, car data, route search).
 * The real backend can't be had; this in-process HTTP server (JDK com.sun.net.httpserver) answers the
 * endpoints those interfaces declare with the JSON shapes of the app's DTOs, keeps what the app sends in
 * memory (BackendState) and computes its answers from that and from backend-data.json (BackendData).
 * Endpoint list: stubs/backend/ENDPOINTS.md.
 *
 * Use: BackendServer server = BackendServer.start(0); server.baseUrl() -> "http://127.0.0.1:<port>/";
 * server.stop(). Every ClientConfig endpoint (default, account, chargingLocation, route, googlePlaces,
 * b2b, addressCheck, aldeVia) may point at the same base URL: the paths of the groups don't overlap.
 * start(port) also sets the system property "bravara.backend.url" to the base URL.
 */
package backendstub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

public final class BackendServer {

    /** System property the app's ClientConfig reads for its endpoints (see the report / README). */
    public static final String URL_PROPERTY = "bravara.backend.url";

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService executor;
    private final List<Route> routes = new ArrayList<>();
    private final List<String> requestLog = Collections.synchronizedList(new ArrayList<>());
    public final BackendData data;
    public final BackendState state;

    private BackendServer(HttpServer http, BackendData data) {
        this.http = http;
        this.data = data;
        this.state = new BackendState(data);
        this.executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-stub");
            t.setDaemon(true);
            return t;
        });
        new StationEndpoints(data, state).register(this);
        new ChargingEndpoints(data, state).register(this);
        new AccountEndpoints(data, state).register(this);
        new OrderEndpoints(data, state).register(this);
        http.createContext("/", this::handle);
        http.setExecutor(executor);
    }

    /** Starts a server with the shipped data file on the given port (0 = any free port), on the loopback address. */
    public static BackendServer start(int port) throws IOException {
        return start(port, BackendData.load());
    }

    public static BackendServer start(int port, BackendData data) throws IOException {
        HttpServer http = null;
        if (port == 0) {
            // The app reads the base URL once, when it builds an API: App.onCreate already builds some (e.g. the
            // favourites API through the profile provider), before a test's @Before starts this server. Taking the
            // port of this JVM's previous server keeps such APIs pointing here; a taken port falls back to any.
            Integer previous = previousPort();
            if (previous != null) {
                try {
                    http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), previous), 0);
                } catch (IOException taken) {
                    http = null;
                }
            }
        }
        if (http == null) http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        BackendServer server = new BackendServer(http, data);
        http.start();
        System.setProperty(URL_PROPERTY, server.baseUrl());
        return server;
    }

    /** The port of the base URL a previous server of this JVM left in the system property, if any. */
    private static Integer previousPort() {
        String url = System.getProperty(URL_PROPERTY);
        Matcher m = url == null ? null : Pattern.compile("^http://127\\.0\\.0\\.1:(\\d+)/$").matcher(url);
        return m != null && m.matches() ? Integer.valueOf(m.group(1)) : null;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** Base URL with a trailing slash, as Retrofit wants it. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** "METHOD path?query -> status" of every request served, oldest first. */
    public List<String> requests() {
        synchronized (requestLog) {
            return new ArrayList<>(requestLog);
        }
    }

    /** Runs the server alone: java backendstub.BackendServer [port]. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        BackendServer server = start(port);
        System.out.println("stand-in backend listening on " + server.baseUrl());
    }

    // ---------------------------------------------------------------- routing

    interface Handler {
        Reply handle(Call call) throws Exception;
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final List<String> names;
        final Handler handler;

        Route(String method, String template, Handler handler) {
            this.method = method;
            this.handler = handler;
            this.names = new ArrayList<>();
            StringBuilder regex = new StringBuilder("^/?");
            Matcher m = Pattern.compile("\\{(\\w+)\\}").matcher(template.startsWith("/") ? template.substring(1) : template);
            int last = 0;
            String t = template.startsWith("/") ? template.substring(1) : template;
            while (m.find()) {
                regex.append(Pattern.quote(t.substring(last, m.start()))).append("([^/]+)");
                names.add(m.group(1));
                last = m.end();
            }
            regex.append(Pattern.quote(t.substring(last))).append("/?$");
            this.pattern = Pattern.compile(regex.toString());
        }
    }

    /** Registers a handler for METHOD and a Retrofit-style path template ("v1/charge/{evseId}"). */
    void route(String method, String template, Handler handler) {
        routes.add(new Route(method, template, handler));
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getRawPath();
        String query = exchange.getRequestURI().getRawQuery();
        Reply reply;
        try {
            reply = dispatch(exchange, method, path, query);
        } catch (Exception e) {
            reply = Reply.error(500, "INTERNAL_ERROR", e.toString());
        }
        requestLog.add(method + " " + path + (query != null ? "?" + query : "") + " -> " + reply.status);
        byte[] body = reply.body;
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        if (body.length == 0) {
            exchange.sendResponseHeaders(reply.status, -1);
        } else {
            exchange.sendResponseHeaders(reply.status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    private Reply dispatch(HttpExchange exchange, String method, String path, String query) throws Exception {
        boolean pathMatched = false;
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(path);
            if (!m.matches()) continue;
            pathMatched = true;
            if (!route.method.equals(method)) continue;
            Map<String, String> vars = new LinkedHashMap<>();
            for (int i = 0; i < route.names.size(); i++) {
                vars.put(route.names.get(i), URLDecoder.decode(m.group(i + 1), StandardCharsets.UTF_8.name()));
            }
            return route.handler.handle(new Call(method, path, vars, parseQuery(query), readBody(exchange), exchange));
        }
        return pathMatched ? Reply.error(405, "METHOD_NOT_ALLOWED", method + " " + path)
                : Reply.error(404, "NOT_FOUND", "No stand-in endpoint for " + method + " " + path);
    }

    private static Map<String, List<String>> parseQuery(String raw) throws IOException {
        Map<String, List<String>> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String part : raw.split("&")) {
            int eq = part.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? part : part.substring(0, eq), StandardCharsets.UTF_8.name());
            String v = eq < 0 ? "" : URLDecoder.decode(part.substring(eq + 1), StandardCharsets.UTF_8.name());
            out.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
        return out;
    }

    private static String readBody(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        // RealTimeChargingLocationApi sends "Encode-Body: gzip"; the app's client may then gzip the body.
        String enc = exchange.getRequestHeaders().getFirst("Content-Encoding");
        if (enc != null && enc.toLowerCase().contains("gzip")) in = new GZIPInputStream(in);
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        int n;
        while ((n = in.read(chunk)) > 0) buf.write(chunk, 0, n);
        return buf.toString(StandardCharsets.UTF_8.name());
    }

    // ---------------------------------------------------------------- request / reply

    /** One request: path variables, query parameters and the JSON body. */
    static final class Call {
        final String method;
        final String path;
        final Map<String, String> vars;
        final Map<String, List<String>> query;
        final String rawBody;
        final HttpExchange exchange;

        Call(String method, String path, Map<String, String> vars, Map<String, List<String>> query, String rawBody,
             HttpExchange exchange) {
            this.method = method;
            this.path = path;
            this.vars = vars;
            this.query = query;
            this.rawBody = rawBody;
            this.exchange = exchange;
        }

        String var(String name) {
            return vars.get(name);
        }

        String query(String name) {
            List<String> v = query.get(name);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        List<String> queryAll(String name) {
            List<String> v = query.get(name);
            return v == null ? Collections.emptyList() : v;
        }

        Double queryDouble(String name) {
            String v = query(name);
            if (v == null || v.isEmpty()) return null;
            try {
                return Double.valueOf(v);
            } catch (NumberFormatException e) {
                return null;
            }
        }

        /** The JSON body, or JSON null when there is none. */
        JsonElement body() {
            if (rawBody == null || rawBody.trim().isEmpty()) return JsonNull.INSTANCE;
            return JsonParser.parseString(rawBody);
        }

        Json.Obj bodyObj() {
            JsonElement b = body();
            return new Json.Obj(b.isJsonObject() ? b.getAsJsonObject() : new com.google.gson.JsonObject());
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }
    }

    static final class Reply {
        final int status;
        final String contentType;
        final byte[] body;

        Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        static Reply json(Object value) {
            return new Reply(200, "application/json; charset=utf-8",
                    GSON.toJson(Json.toTree(value)).getBytes(StandardCharsets.UTF_8));
        }

        /** 200 with an empty body (Retrofit's Void / Unit responses). */
        static Reply empty() {
            return new Reply(200, "application/json; charset=utf-8", new byte[0]);
        }

        static Reply noContent() {
            return new Reply(204, "application/json; charset=utf-8", new byte[0]);
        }

        static Reply html(String html) {
            return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }

        static Reply bytes(String contentType, byte[] body) {
            return new Reply(200, contentType, body);
        }

        /**
         * An error whose body has the shape of com.bravara.lib.data.commons.model.AuthErrorDto (errorId, message,
         * requiresPayment, requiresTariffs, requiresUserData, ciamProfile, loggedIn, hasProfile); code goes in
         * "error" beside it for logs.
         */
        static Reply error(int status, String code, String message) {
            return new Reply(status, "application/json; charset=utf-8",
                    GSON.toJson(Json.toTree(Json.obj("errorId", status, "error", code, "message", message,
                            "loggedIn", true, "hasProfile", true))).getBytes(StandardCharsets.UTF_8));
        }

        /** An AuthErrorDto body telling the app what the account still lacks (403). */
        static Reply requirement(String message, boolean payment, boolean tariffs, boolean userData) {
            return new Reply(403, "application/json; charset=utf-8",
                    GSON.toJson(Json.toTree(Json.obj("errorId", 403, "message", message, "requiresPayment", payment,
                            "requiresTariffs", tariffs, "requiresUserData", userData, "loggedIn", true,
                            "hasProfile", true))).getBytes(StandardCharsets.UTF_8));
        }
    }
}
