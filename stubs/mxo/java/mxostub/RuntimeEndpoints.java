/*
 * Stand-in for: the MXO server's runtime API (see MxoServer), as the SDK's InteractionHttpApiRetrofit and
 * InteractionMapHttpApiRetrofit call it and as its V2InteractionAdapterDeclarations / InteractionMapRetrofit-
 * ReadableSource read the answers:
 *   POST one/rt/api/4.0.0/interaction/{sk}          an interaction (body OnlineInteractionApiRequestObject)
 *   PUT  one/rt/api/4.0.0/interaction/{sk}          properties (the same body; X-ONE-Timestamp when sent late)
 *   PUT  one/rt/api/4.0.0/interaction/{sk}/offline  a queued interaction (OfflineInteractionApiRequestObject)
 *   GET  one/rt/js/interaction-map                  the touchpoint's interaction paths as regexes, with an ETag
 *   GET  one/rt/assets/{name}                       an image that a notification's markup names
 * Answers carry the visitor's tid and session (MxoState.visit); an interaction's answer also carries the
 * enabled capture points and tracking points that design time saved for its interaction (captures, trackers)
 * and the data file's optimizations of that interaction, each with its data as Base64 of
 * {"actions":[{"name","asset":{"content": <mobile notification markup>, "mimeType", "responses"},"proposition"}]},
 * the shape runtime/optimization/OptimizationDataStructured, runtime/actions/Action and runtime/assets read.
 */
package mxostub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

final class RuntimeEndpoints {

    // The messages the SDK parses (internal/constants/RuntimeConstantDeclarationsKt).
    static final String MESSAGE_INVALID_PARAMETERS = "Invalid parameter, empty or bad data in request";
    static final String MESSAGE_INVALID_REQUEST =
            "Invalid request. Please contact Example Vendor Support for further assistance.";
    static final String MESSAGE_TOUCHPOINT_CANNOT_BE_RESOLVED =
            "Touchpoint cannot be resolved. URI nor response code available for touchpoint resolution.";
    static final String MESSAGE_UNKNOWN_TOUCHPOINT = "Touchpoint %s is not known in this Release of Space %s";
    static final String RESPONSE_CODE_PROPERTY = "_RESP_CODE_";

    private final MxoServer server;
    private final MxoData data;
    private final MxoState state;

    RuntimeEndpoints(MxoServer server) {
        this.server = server;
        this.data = server.data;
        this.state = server.state;
    }

    void register() {
        server.route("POST", "one/rt/api/4.0.0/interaction/{sk}", c -> interaction(c, "interaction"));
        server.route("PUT", "one/rt/api/4.0.0/interaction/{sk}", c -> interaction(c, "properties"));
        server.route("PUT", "one/rt/api/4.0.0/interaction/{sk}/offline", c -> interaction(c, "offline"));
        server.route("GET", "one/rt/js/interaction-map", this::interactionMap);
        server.route("GET", "one/rt/assets/{name}", this::asset);
    }

    /** {statusCode, statusMessage}: the body of an answer that is no success. */
    static JsonObject status(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("statusCode", code);
        if (message != null) o.addProperty("statusMessage", message);
        return o;
    }

    // ---------------------------------------------------------------- interactions and properties

    private MxoServer.Reply interaction(MxoServer.Call c, String kind) throws Exception {
        MxoData.Site site = data.siteByKey(c.var("sk"));
        if (site == null) return MxoServer.Reply.json(404, status(404, MESSAGE_INVALID_REQUEST));
        JsonObject body = c.json();
        Map<String, String> properties = new LinkedHashMap<>();
        if (body.has("properties") && body.get("properties").isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray("properties")) {
                if (!e.isJsonObject()) continue;
                String name = MxoState.str(e.getAsJsonObject(), "name");
                if (name != null) properties.put(name, MxoState.str(e.getAsJsonObject(), "value"));
            }
        }
        String uriText = MxoState.str(body, "uri");
        if (uriText == null && properties.get(RESPONSE_CODE_PROPERTY) != null) {
            // A response code alone names its interaction: the one its notification was served for.
            uriText = state.interactionOfResponseCode(properties.get(RESPONSE_CODE_PROPERTY));
        }
        if (uriText == null) return MxoServer.Reply.json(404, status(404, MESSAGE_TOUCHPOINT_CANNOT_BE_RESOLVED));
        URI uri;
        try {
            uri = URI.create(uriText);
        } catch (IllegalArgumentException e) {
            return MxoServer.Reply.json(400, status(400, MESSAGE_INVALID_PARAMETERS));
        }
        JsonObject touchpoint = state.touchpointOf(site, uri);
        if (touchpoint == null) {
            String named = uri.getScheme() == null || uri.getAuthority() == null ? ""
                    : uri.getScheme() + "://" + uri.getAuthority();
            return MxoServer.Reply.json(404, status(404,
                    String.format(MESSAGE_UNKNOWN_TOUCHPOINT, named, site.workspaceName())));
        }

        MxoState.Visitor visitor = state.visit(c.query("tid"), MxoState.str(body, "customerKeyName"),
                MxoState.str(body, "customerKey"), "true".equalsIgnoreCase(c.query("merge-on-conflict")), properties);
        if (properties.get(RESPONSE_CODE_PROPERTY) != null) {
            synchronized (state) {
                visitor.responseCodes.add(properties.get(RESPONSE_CODE_PROPERTY));
            }
        }
        long timestamp = System.currentTimeMillis();
        if ("offline".equals(kind) && body.has("timestamp") && !body.get("timestamp").isJsonNull()) {
            timestamp = body.get("timestamp").getAsLong();
        } else if (c.header("X-ONE-Timestamp") != null) {
            timestamp = Long.parseLong(c.header("X-ONE-Timestamp").trim());
        }
        Map<String, String> headers = new LinkedHashMap<>();
        for (String h : new String[] {"X-ONE-PreviewId", "X-MXO-SDK", "X-ONE-SdkAppName", "dataMimeType"}) {
            if (c.header(h) != null) headers.put(h, c.header(h));
        }
        state.record(new MxoState.Received(kind, site.siteKey, visitor.tid, visitor.session, uri.toString(),
                properties, MxoState.str(body, "customerKeyName"), MxoState.str(body, "customerKey"),
                body.has("device") && body.get("device").isJsonObject() ? body.getAsJsonObject("device") : null,
                timestamp, headers));

        JsonObject answer = new JsonObject();
        answer.addProperty("tid", visitor.tid);
        answer.addProperty("session", visitor.session);
        JsonArray trackers = new JsonArray();
        JsonArray captures = new JsonArray();
        JsonArray optimizations = new JsonArray();
        if ("interaction".equals(kind)) {
            Set<String> interactionIds = interactionIds(site, touchpoint, uri.getPath());
            collectPoints(site, interactionIds, captures, trackers);
            collectOptimizations(site, interactionIds, uri.toString(), optimizations);
        }
        answer.add("trackers", trackers);
        answer.add("captures", captures);
        answer.add("optimizations", optimizations);
        answer.addProperty("statusCode", 200);
        return MxoServer.Reply.json(200, answer);
    }

    /** The ids of the touchpoint's interactions whose path is this one. */
    private Set<String> interactionIds(MxoData.Site site, JsonObject touchpoint, String path) {
        Set<String> ids = new LinkedHashSet<>();
        for (JsonObject i : state.interactionsOf(site, touchpoint.get("id").getAsString())) {
            if (pathOf(MxoState.str(i, "path")).equals(path)) ids.add(i.get("id").getAsString());
        }
        return ids;
    }

    /** The path part of an interaction's path as design time saves it ("/Main", or a whole URI). */
    static String pathOf(String path) {
        if (path == null) return "";
        try {
            String p = URI.create(path).getPath();
            return p == null ? path : p;
        } catch (IllegalArgumentException e) {
            return path;
        }
    }

    /** The enabled capture points (as CaptureDirectiveObject) and tracking points (TrackDirectiveObject). */
    private void collectPoints(MxoData.Site site, Set<String> interactionIds, JsonArray captures, JsonArray trackers) {
        MxoState.Space space = state.space(site.workspaceId());
        synchronized (state) {
            for (JsonObject cp : space.capturePoints.values()) {
                if (!interactionIds.contains(MxoState.str(cp, "interactionId")) || !enabled(cp)) continue;
                JsonObject d = new JsonObject();
                for (String k : new String[] {"id", "path", "elementName", "elementType", "attribute", "captureDelay",
                        "captureType", "capturePhase", "typeName"}) {
                    if (cp.has(k) && !cp.get(k).isJsonNull()) d.add(k, cp.get(k));
                }
                captures.add(d);
            }
            for (JsonObject tp : space.trackingPoints.values()) {
                if (!interactionIds.contains(MxoState.str(tp, "interactionId")) || !enabled(tp)) continue;
                JsonObject d = new JsonObject();
                d.addProperty("id", MxoState.str(tp, "id"));
                if (MxoState.str(tp, "path") != null) d.addProperty("path", MxoState.str(tp, "path"));
                trackers.add(d);
            }
        }
    }

    private static boolean enabled(JsonObject point) {
        return point.has("enabled") && !point.get("enabled").isJsonNull() && point.get("enabled").getAsBoolean();
    }

    /** The data file's optimizations of these interactions, as OptimizationDirectiveObject. */
    private void collectOptimizations(MxoData.Site site, Set<String> interactionIds, String interactionUri,
                                      JsonArray out) {
        for (JsonObject opt : site.optimizations) {
            if (!interactionIds.contains(MxoState.str(opt, "interactionId"))) continue;
            JsonObject asset = opt.has("asset") ? opt.getAsJsonObject("asset") : new JsonObject();
            JsonObject runtimeAsset = new JsonObject();
            if (asset.has("markup")) {
                runtimeAsset.addProperty("content",
                        MxoServer.GSON.toJson(asset.get("markup")).replace("{base}", server.baseUrl()));
            }
            runtimeAsset.addProperty("mimeType", "application/json");
            JsonArray responses = asset.has("responses") ? asset.getAsJsonArray("responses").deepCopy() : new JsonArray();
            for (JsonElement r : responses) {
                String code = MxoState.str(r.getAsJsonObject(), "code");
                if (code != null) state.issuedResponseCode(code, interactionUri);
                String target = MxoState.str(r.getAsJsonObject(), "targetUrl");
                if (target != null) r.getAsJsonObject().addProperty("targetUrl", target.replace("{base}", server.baseUrl()));
            }
            runtimeAsset.add("responses", responses);
            JsonObject action = new JsonObject();
            action.addProperty("name", MxoState.str(opt, "name"));
            action.add("asset", runtimeAsset);
            action.add("proposition", runtimeProposition(site, MxoState.str(opt, "propositionId")));
            JsonArray actions = new JsonArray();
            actions.add(action);
            JsonObject structured = new JsonObject();
            structured.add("actions", actions);

            JsonObject directive = new JsonObject();
            directive.addProperty("path", MxoState.str(opt, "path"));
            directive.addProperty("data", Base64.getEncoder().encodeToString(
                    MxoServer.GSON.toJson(structured).getBytes(StandardCharsets.UTF_8)));
            directive.addProperty("directives", opt.has("directive") ? MxoState.str(opt, "directive") : "REPLACE");
            directive.addProperty("responseId", UUID.randomUUID().toString());
            directive.addProperty("dataMimeType", "application/json");
            out.add(directive);
        }
    }

    /**
     * The runtime form of a proposition (runtime/propositions/Proposition: name, path, code, type, children).
     * Its ids are left out: the SDK reads them through a contextual serializer that its JSON format lacks.
     */
    private static JsonObject runtimeProposition(MxoData.Site site, String propositionId) {
        JsonObject found = findProposition(site.propositions, propositionId);
        JsonObject p = new JsonObject();
        if (found == null) return p;
        for (String k : new String[] {"name", "path", "code", "type"}) {
            if (found.has(k)) p.add(k, found.get(k));
        }
        return p;
    }

    static JsonObject findProposition(List<JsonObject> propositions, String id) {
        if (id == null) return null;
        for (JsonObject p : propositions) {
            if (id.equals(MxoState.str(p, "id"))) return p;
            JsonObject child = findProposition(MxoData.objects(p, "children"), id);
            if (child != null) return child;
        }
        return null;
    }

    // ---------------------------------------------------------------- interaction map

    private MxoServer.Reply interactionMap(MxoServer.Call c) throws Exception {
        MxoData.Site site = data.siteByKey(c.query("siteKey"));
        JsonObject touchpoint = null;
        if (site != null && c.query("uri") != null) {
            try {
                touchpoint = state.touchpointOf(site, URI.create(c.query("uri")));
            } catch (IllegalArgumentException ignored) {
                // no touchpoint
            }
        }
        if (touchpoint == null) {
            JsonObject notFound = new JsonObject();
            notFound.addProperty("statusCode", "404");
            return MxoServer.Reply.json(404, notFound);
        }
        List<String> regexes = new ArrayList<>();
        for (JsonObject i : state.interactionsOf(site, touchpoint.get("id").getAsString())) {
            String regex = quoteRegex(pathOf(MxoState.str(i, "path")));
            if (!regexes.contains(regex)) regexes.add(regex);
        }
        String eTag = "\"" + sha1(String.join("\n", regexes)) + "\"";
        String ifNoneMatch = c.header("if-none-match");
        if (eTag.equals(ifNoneMatch) || eTag.equals("\"" + ifNoneMatch + "\"")) {
            return MxoServer.Reply.empty(304).header("ETag", eTag);
        }
        JsonObject answer = new JsonObject();
        JsonArray interactions = new JsonArray();
        for (String r : regexes) interactions.add(r);
        answer.add("interactions", interactions);
        answer.addProperty("statusCode", "200");
        return MxoServer.Reply.json(200, answer).header("ETag", eTag);
    }

    /** The regex that matches exactly this path (InteractionMapSelectors matches the whole path). */
    static String quoteRegex(String path) {
        return path.replaceAll("[\\\\.^$|?*+()\\[\\]{}]", "\\\\$0");
    }

    private static String sha1(String s) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-1").digest(s.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    // ---------------------------------------------------------------- images

    /** An image of the data file's "assets": a PNG of one colour ({"width", "height", "color": "#RRGGBB"}). */
    private MxoServer.Reply asset(MxoServer.Call c) throws IOException {
        JsonObject asset = data.assets.get(c.var("name"));
        if (asset == null) return MxoServer.Reply.json(404, status(404, "No asset " + c.var("name")));
        int width = asset.has("width") ? asset.get("width").getAsInt() : 64;
        int height = asset.has("height") ? asset.get("height").getAsInt() : 64;
        int rgb = Integer.parseInt(MxoState.str(asset, "color").replace("#", ""), 16);
        return MxoServer.Reply.bytes("image/png", png(width, height, rgb));
    }

    static byte[] png(int width, int height, int rgb) throws IOException {
        byte[] row = new byte[1 + width * 3];
        for (int x = 0; x < width; x++) {
            row[1 + x * 3] = (byte) (rgb >> 16);
            row[2 + x * 3] = (byte) (rgb >> 8);
            row[3 + x * 3] = (byte) rgb;
        }
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < height; y++) raw.write(row);
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!deflater.finished()) idat.write(buf, 0, deflater.deflate(buf));
        deflater.end();

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        DataOutputStream h = new DataOutputStream(ihdr);
        h.writeInt(width);
        h.writeInt(height);
        h.write(new byte[] {8, 2, 0, 0, 0});
        chunk(out, "IHDR", ihdr.toByteArray());
        chunk(out, "IDAT", idat.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] body) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        d.writeInt(body.length);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        d.write(t);
        d.write(body);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(body);
        d.writeInt((int) crc.getValue());
    }
}
