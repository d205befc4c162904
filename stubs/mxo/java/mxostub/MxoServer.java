/*
 * Stand-in for: the MXO server ("thinstance") that the bundled SDK com.zalbetia.mxo talks to: its runtime
 * interaction API (one/rt/...) and its design-time services (one/oauth2token, one/oauth2/services/api/...).
 * The real server can't be had; this in-process HTTPS server (JDK com.sun.net.httpserver) answers the routes
 * that the SDK's Retrofit interfaces declare (internal/runtime/interaction/InteractionHttpApiRetrofit,
 * internal/runtime/interactionmap/InteractionMapHttpApiRetrofit, the *ApiRetrofit interfaces under
 * internal/designtime and internal/configuration) with the JSON shapes of the SDK's serializers
 * (internal/runtime/v2/objects, internal/designtime/objects). It keeps what it is sent (MxoState) and computes
 * its answers from that and from mxo-data.json (MxoData). Route list: stubs/mxo/ENDPOINTS.md.
 *
 * HTTPS: the SDK refuses an http host (ConfigurationSelectors.configurationThinstanceIsValid), so the server
 * speaks TLS with the sign-in stand-in's certificate (signinstub.Tls: CN localhost, SAN 127.0.0.1), which the
 * test JVM already trusts (surefire names stubs/signin/tls/signin-tls.p12 as javax.net.ssl.trustStore);
 * start() sets that trust store for this JVM when none is named.
 *
 * Use: MxoServer server = MxoServer.start(0); server.baseUrl() -> "https://127.0.0.1:<port>/" (the SDK's host);
 * server.siteKey(), server.touchpoint() (the first site of the data file); server.stop(). start() also sets the
 * system properties bravara.mxo.url, bravara.mxo.sitekey and bravara.mxo.touchpoint.
 */
package mxostub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class MxoServer {

    /** The SDK's host (MXOConfiguration.host) for the example: "https://127.0.0.1:<port>/". */
    public static final String URL_PROPERTY = "bravara.mxo.url";
    /** The site key of the data file's first site. */
    public static final String SITE_KEY_PROPERTY = "bravara.mxo.sitekey";
    /** The base URL of the first touchpoint of that site (e.g. "android://com.bravara.ev"). */
    public static final String TOUCHPOINT_PROPERTY = "bravara.mxo.touchpoint";

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpsServer http;
    private final ExecutorService executor;
    private final List<Route> routes = new ArrayList<>();
    private final List<String> requestLog = Collections.synchronizedList(new ArrayList<>());
    public final MxoData data;
    public final MxoState state;

    private MxoServer(HttpsServer http, MxoData data) {
        this.http = http;
        this.data = data;
        this.state = new MxoState(data);
        this.executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "mxo-stub");
            t.setDaemon(true);
            return t;
        });
        new RuntimeEndpoints(this).register();
        new DesignTimeEndpoints(this).register();
        http.createContext("/", this::handle);
        http.setExecutor(executor);
    }

    /** Starts a server with the shipped data file on the given port (0 = a free port), on 127.0.0.1. */
    public static MxoServer start(int port) throws IOException {
        return start(port, MxoData.load());
    }

    public static MxoServer start(int port, MxoData data) throws IOException {
        HttpsServer http = null;
        if (port == 0) {
            // The SDK reads its host once, when it builds a client: a JVM that starts a second server takes the
            // port of its previous one, so clients built earlier keep reaching the stand-in; else any free port.
            Integer previous = previousPort();
            if (previous != null) {
                try {
                    http = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), previous), 0);
                } catch (IOException taken) {
                    http = null;
                }
            }
        }
        if (http == null) http = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        try {
            http.setHttpsConfigurator(new HttpsConfigurator(signinstub.Tls.serverContext()));
        } catch (GeneralSecurityException e) {
            throw new IOException("MXO stand-in: TLS set-up failed", e);
        }
        MxoServer server = new MxoServer(http, data);
        signinstub.Tls.trustInThisJvm();
        http.start();
        System.setProperty(URL_PROPERTY, server.baseUrl());
        if (server.siteKey() != null) System.setProperty(SITE_KEY_PROPERTY, server.siteKey());
        if (server.touchpoint() != null) System.setProperty(TOUCHPOINT_PROPERTY, server.touchpoint());
        return server;
    }

    private static Integer previousPort() {
        String url = System.getProperty(URL_PROPERTY);
        Matcher m = url == null ? null : Pattern.compile("^https://127\\.0\\.0\\.1:(\\d+)/$").matcher(url);
        return m != null && m.matches() ? Integer.valueOf(m.group(1)) : null;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The host the SDK is configured with, with a trailing slash (its paths are relative). */
    public String baseUrl() {
        return "https://127.0.0.1:" + port() + "/";
    }

    /** The site key of the data file's first site. */
    public String siteKey() {
        return data.sites.isEmpty() ? null : data.sites.get(0).siteKey;
    }

    /** The base URL of that site's first touchpoint. */
    public String touchpoint() {
        if (data.sites.isEmpty() || data.sites.get(0).touchpoints.isEmpty()) return null;
        return data.sites.get(0).touchpoints.get(0).get("baseUrl").getAsString();
    }

    public MxoState state() {
        return state;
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

    /** Runs the server alone: java mxostub.MxoServer [port]. */
    public static void main(String[] args) throws IOException {
        MxoServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("MXO stand-in listening on " + server.baseUrl() + " site key " + server.siteKey()
                + " touchpoint " + server.touchpoint());
    }

    // ---------------------------------------------------------------- routing

    interface Handler {
        Reply handle(Call call) throws Exception;
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final Handler handler;

        Route(String method, String template, Handler handler) {
            this.method = method;
            this.handler = handler;
            StringBuilder regex = new StringBuilder("^/");
            Matcher m = Pattern.compile("\\{([\\w-]+)\\}").matcher(template);
            int last = 0;
            while (m.find()) {
                regex.append(Pattern.quote(template.substring(last, m.start()))).append("([^/]+)");
                names.add(m.group(1));
                last = m.end();
            }
            regex.append(Pattern.quote(template.substring(last))).append("/?$");
            this.pattern = Pattern.compile(regex.toString());
        }
    }

    /** Registers a handler for METHOD and a Retrofit path template ("one/rt/api/4.0.0/interaction/{sk}"). */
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
        } catch (JsonSyntaxException | IllegalStateException | UnsupportedOperationException | NumberFormatException e) {
            reply = Reply.json(400, RuntimeEndpoints.status(400, RuntimeEndpoints.MESSAGE_INVALID_PARAMETERS));
        } catch (Exception e) {
            reply = Reply.json(500, RuntimeEndpoints.status(500, e.toString()));
        }
        requestLog.add(method + " " + path + (query != null ? "?" + query : "") + " -> " + reply.status);
        for (Map.Entry<String, String> h : reply.headers.entrySet()) exchange.getResponseHeaders().set(h.getKey(), h.getValue());
        if (reply.body.length == 0) {
            exchange.sendResponseHeaders(reply.status, -1);
        } else {
            exchange.getResponseHeaders().set("Content-Type", reply.contentType);
            exchange.sendResponseHeaders(reply.status, reply.body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply.body);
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
            return route.handler.handle(new Call(method, path, vars, parse(query), readBody(exchange), exchange));
        }
        return Reply.json(pathMatched ? 405 : 404, RuntimeEndpoints.status(pathMatched ? 405 : 404,
                "No stand-in route for " + method + " " + path));
    }

    /** Query string or form body into name -> first value. */
    static Map<String, String> parse(String raw) throws IOException {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String part : raw.split("&")) {
            int eq = part.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? part : part.substring(0, eq), StandardCharsets.UTF_8.name());
            String v = eq < 0 ? "" : URLDecoder.decode(part.substring(eq + 1), StandardCharsets.UTF_8.name());
            out.putIfAbsent(k, v);
        }
        return out;
    }

    private static String readBody(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        int n;
        while ((n = in.read(chunk)) > 0) buf.write(chunk, 0, n);
        return buf.toString(StandardCharsets.UTF_8.name());
    }

    // ---------------------------------------------------------------- request / reply

    /** One request: path variables, query parameters, body and headers. */
    static final class Call {
        final String method;
        final String path;
        final Map<String, String> vars;
        final Map<String, String> query;
        final String rawBody;
        final HttpExchange exchange;

        Call(String method, String path, Map<String, String> vars, Map<String, String> query, String rawBody,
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
            return query.get(name);
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        /** The JSON body as an object (an empty one when there is no body); malformed JSON throws (400). */
        JsonObject json() {
            if (rawBody == null || rawBody.trim().isEmpty()) return new JsonObject();
            JsonElement e = JsonParser.parseString(rawBody);
            if (!e.isJsonObject()) throw new IllegalStateException("JSON object expected");
            return e.getAsJsonObject();
        }

        Map<String, String> form() throws IOException {
            return parse(rawBody);
        }
    }

    static final class Reply {
        final int status;
        final String contentType;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body == null ? new byte[0] : body;
        }

        static Reply json(int status, JsonElement value) {
            return new Reply(status, "application/json; charset=utf-8",
                    GSON.toJson(value == null ? JsonNull.INSTANCE : value).getBytes(StandardCharsets.UTF_8));
        }

        /** A status without a body (304). */
        static Reply empty(int status) {
            return new Reply(status, null, new byte[0]);
        }

        static Reply bytes(String contentType, byte[] body) {
            return new Reply(200, contentType, body);
        }

        Reply header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }
}
