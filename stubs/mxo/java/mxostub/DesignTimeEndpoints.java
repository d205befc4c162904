/*
 * Stand-in for: the MXO server's design-time services (see MxoServer), as the SDK's AuthorizationApiRetrofit,
 * WorkspacesApiRetrofit, ReleaseApiRetrofit, TouchpointsApiRetrofit, InteractionConfigurationApiRetrofit,
 * ActivityTypeApiRetrofit, TrackingPointApiRetrofit, CapturePointApiRetrofit, PropositionsApiRetrofit and
 * CustomerAttributesApiRetrofit call them:
 *   POST one/oauth2token    form grant_type=client_credentials, Authorization: Basic b64(user:password) of a
 *                           data-file user -> {access_token, token_type, expires_in, jti}, else {error,
 *                           error_description} (401 for wrong credentials)
 *   one/oauth2/services/api/workspaces...   each needs "Authorization: <token_type> <access_token>" (else 401)
 *                           and answers the envelope {status, messageI18nKey, messageI18nKeyParams, message,
 *                           uuid, success, data} with data in the shape of the SDK's *ViewObject classes.
 * What is created, changed or deleted is kept in the space (MxoState.Space), so it reads back, and the runtime
 * API serves it (interactions in the interaction map, capture and tracking points as captures and trackers).
 */
package mxostub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class DesignTimeEndpoints {

    private static final String API = "one/oauth2/services/api/workspaces";
    private static final String WS = API + "/{workspace-id}";

    private final MxoServer server;
    private final MxoData data;
    private final MxoState state;

    DesignTimeEndpoints(MxoServer server) {
        this.server = server;
        this.data = server.data;
        this.state = server.state;
    }

    /** A design-time handler: the caller's token is valid; space is null for routes without a workspace. */
    private interface Authorized {
        MxoServer.Reply handle(MxoServer.Call c, MxoState.Token token, MxoState.Space space) throws Exception;
    }

    void register() {
        server.route("POST", "one/oauth2token", this::token);
        server.route("GET", API, authorized(false, this::workspaces));
        server.route("GET", WS, authorized(true, (c, t, s) -> ok(workspaceView(s))));
        server.route("GET", WS + "/release", authorized(true, this::releases));
        server.route("GET", WS + "/touchpoints", authorized(true, (c, t, s) -> ok(items(views(s.touchpoints)))));
        server.route("POST", WS + "/touchpoints", authorized(true, this::createTouchpoint));
        server.route("DELETE", WS + "/touchpoints/{touchpoint-id}",
                authorized(true, (c, t, s) -> delete(s.touchpoints, c.var("touchpoint-id"))));
        server.route("POST", WS + "/interactions", authorized(true, (c, t, s) -> saveInteraction(c, t, s, null)));
        server.route("GET", WS + "/interactions/{interaction-id}", authorized(true, this::getInteraction));
        server.route("PUT", WS + "/interactions/{interaction-id}",
                authorized(true, (c, t, s) -> saveInteraction(c, t, s, c.var("interaction-id"))));
        server.route("GET", WS + "/pageCfg/pages", authorized(true, this::pages));
        server.route("GET", WS + "/events", authorized(true, (c, t, s) -> ok(items(array(s.site.events)))));
        server.route("POST", WS + "/trackingpoint", authorized(true, (c, t, s) -> savePoint(c, t, s, s.trackingPoints, null)));
        server.route("GET", WS + "/trackingpoint/{activity-id}",
                authorized(true, (c, t, s) -> getPoint(s, s.trackingPoints, c.var("activity-id"))));
        server.route("PUT", WS + "/trackingpoint/{activity-id}",
                authorized(true, (c, t, s) -> savePoint(c, t, s, s.trackingPoints, c.var("activity-id"))));
        server.route("DELETE", WS + "/trackingpoint/{activity-id}",
                authorized(true, (c, t, s) -> delete(s.trackingPoints, c.var("activity-id"))));
        server.route("POST", WS + "/capturePoint", authorized(true, (c, t, s) -> savePoint(c, t, s, s.capturePoints, null)));
        server.route("GET", WS + "/capturePoint/{capture-id}",
                authorized(true, (c, t, s) -> getPoint(s, s.capturePoints, c.var("capture-id"))));
        server.route("PUT", WS + "/capturePoint/{capture-id}",
                authorized(true, (c, t, s) -> savePoint(c, t, s, s.capturePoints, c.var("capture-id"))));
        server.route("DELETE", WS + "/capturePoint/{capture-id}",
                authorized(true, (c, t, s) -> delete(s.capturePoints, c.var("capture-id"))));
        server.route("GET", WS + "/propositions/roots", authorized(true, (c, t, s) -> {
            JsonObject d = new JsonObject();
            d.add("propositions", array(s.site.propositions));
            return ok(d);
        }));
        server.route("POST", WS + "/dataadapters/attributes/customer", authorized(true, this::createCustomerAttribute));
        server.route("GET", WS + "/dataadapters/attributes/customer/{attribute-id}", authorized(true, (c, t, s) -> {
            JsonObject a = s.customerAttributes.get(c.var("attribute-id"));
            return a == null ? notFound("Customer attribute " + c.var("attribute-id")) : ok(a);
        }));
        server.route("DELETE", WS + "/dataadapters/attributes/customer/{attribute-id}",
                authorized(true, (c, t, s) -> delete(s.customerAttributes, c.var("attribute-id"))));
        server.route("GET", WS + "/dataadapters/internal/CustomerMetaDataAdapter", authorized(true, (c, t, s) -> {
            JsonObject root = new JsonObject();
            root.addProperty("id", "customer");
            root.addProperty("name", "Customer");
            root.addProperty("absoluteName", "customer");
            root.add("attributes", views(s.customerAttributes));
            JsonObject d = new JsonObject();
            d.add("rootAttribute", root);
            return ok(d);
        }));
    }

    // ---------------------------------------------------------------- token

    private MxoServer.Reply token(MxoServer.Call c) throws Exception {
        if (!"client_credentials".equals(c.form().get("grant_type"))) {
            return tokenError(400, "unsupported_grant_type", "Only client_credentials is supported");
        }
        String authorization = c.header("Authorization");
        MxoData.User user = null;
        if (authorization != null && authorization.regionMatches(true, 0, "Basic ", 0, 6)) {
            String pair;
            try {
                pair = new String(Base64.getDecoder().decode(authorization.substring(6).trim()), StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                pair = "";
            }
            int colon = pair.indexOf(':');
            if (colon > 0) user = data.user(pair.substring(0, colon), pair.substring(colon + 1));
        }
        if (user == null) return tokenError(401, "invalid_client", "Bad credentials");
        MxoState.Token token = state.issueToken(user);
        JsonObject o = new JsonObject();
        o.addProperty("access_token", token.accessToken);
        o.addProperty("token_type", token.type);
        o.addProperty("expires_in", data.tokenSeconds);
        o.addProperty("jti", UUID.randomUUID().toString());
        return MxoServer.Reply.json(200, o);
    }

    private static MxoServer.Reply tokenError(int status, String error, String description) {
        JsonObject o = new JsonObject();
        o.addProperty("error", error);
        o.addProperty("error_description", description);
        return MxoServer.Reply.json(status, o);
    }

    private MxoServer.Handler authorized(boolean inWorkspace, Authorized handler) {
        return c -> {
            MxoState.Token token = state.token(c.header("Authorization"));
            if (token == null) {
                return envelope(401, "messages.unauthorized", "Full authentication is required", null);
            }
            MxoState.Space space = null;
            if (inWorkspace) {
                space = state.space(c.var("workspace-id"));
                if (space == null) return notFound("Workspace " + c.var("workspace-id"));
            }
            synchronized (state) {
                return handler.handle(c, token, space);
            }
        };
    }

    // ---------------------------------------------------------------- envelope

    private static MxoServer.Reply envelope(int status, String key, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("messageI18nKey", key);
        o.add("messageI18nKeyParams", new JsonArray());
        o.addProperty("message", message);
        o.addProperty("uuid", UUID.randomUUID().toString());
        o.addProperty("success", status >= 200 && status < 300);
        if (data != null) o.add("data", data);
        return MxoServer.Reply.json(status, o);
    }

    private static MxoServer.Reply ok(JsonElement data) {
        return envelope(200, "messages.success", "success", data);
    }

    private static MxoServer.Reply notFound(String what) {
        return envelope(404, "messages.notFound", what + " not found", null);
    }

    private static MxoServer.Reply badRequest(String message) {
        return envelope(400, "messages.badRequest", message, null);
    }

    private static JsonObject items(JsonArray items) {
        JsonObject o = new JsonObject();
        o.add("items", items);
        return o;
    }

    private static JsonArray array(List<JsonObject> objects) {
        JsonArray a = new JsonArray();
        for (JsonObject o : objects) a.add(o);
        return a;
    }

    private static JsonArray views(Map<String, JsonObject> objects) {
        JsonArray a = new JsonArray();
        for (JsonObject o : objects.values()) a.add(o);
        return a;
    }

    /** The body without its null members (the SDK writes every property; null in a view breaks non-null ones). */
    private static JsonObject body(MxoServer.Call c) {
        JsonObject in = c.json();
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> e : in.entrySet()) {
            if (!e.getValue().isJsonNull()) out.add(e.getKey(), e.getValue());
        }
        return out;
    }

    /** A new or changed object: its id, the audit fields, and unpublished until a release takes it. */
    private static JsonObject stamp(JsonObject o, String id, JsonObject previous, MxoState.Token token) {
        JsonObject user = new JsonObject();
        user.addProperty("id", token.user.id);
        user.addProperty("name", token.user.name);
        long now = System.currentTimeMillis();
        o.addProperty("id", id);
        if (previous != null && previous.has("createdBy")) {
            o.add("createdBy", previous.get("createdBy"));
            o.add("createdDate", previous.get("createdDate"));
        } else {
            o.add("createdBy", user);
            o.addProperty("createdDate", now);
        }
        o.add("lastModifiedBy", user);
        o.addProperty("lastModifiedDate", now);
        o.addProperty("isPublished", false);
        o.addProperty("publishedState", "UNPUBLISHED");
        return o;
    }

    private static MxoServer.Reply delete(Map<String, JsonObject> objects, String id) {
        JsonObject removed = objects.remove(id);
        return removed == null ? notFound(id) : ok(removed);
    }

    // ---------------------------------------------------------------- workspaces and releases

    private MxoServer.Reply workspaces(MxoServer.Call c, MxoState.Token token, MxoState.Space ignored) {
        String siteKey = c.query("sk");
        JsonArray list = new JsonArray();
        for (MxoData.Site site : data.sites) {
            if (siteKey == null || siteKey.equals(site.siteKey)) list.add(workspaceView(state.space(site.workspaceId())));
        }
        if (siteKey != null) return ok(list);
        JsonObject page = new JsonObject();
        page.addProperty("totalResults", list.size());
        page.addProperty("totalPages", 1);
        page.addProperty("pageNumber", 0);
        page.addProperty("pageSize", Math.max(list.size(), 1));
        JsonObject criteria = new JsonObject();
        criteria.add("sort", new JsonArray());
        criteria.add("page", page);
        JsonObject d = new JsonObject();
        d.add("criteria", criteria);
        d.add("items", list);
        return ok(d);
    }

    private static JsonObject workspaceView(MxoState.Space space) {
        JsonObject w = space.site.workspace.deepCopy();
        w.add("sites", views(space.touchpoints));
        return w;
    }

    /** The space's releases; release ids are Base64 of the release number, as ReleaseDatasourceHttp decodes them. */
    private MxoServer.Reply releases(MxoServer.Call c, MxoState.Token token, MxoState.Space space) {
        boolean includeLaunchpad = "true".equalsIgnoreCase(c.query("include-launchpad"));
        int published = 0;
        int unpublished = 0;
        for (Map<String, JsonObject> m : List.of(space.touchpoints, space.interactions, space.capturePoints,
                space.trackingPoints, space.customerAttributes)) {
            for (JsonObject o : m.values()) {
                if (o.has("isPublished") && o.get("isPublished").getAsBoolean()) published++;
                else unpublished++;
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject r : space.site.releases) {
            boolean launchpad = r.has("launchpad") && r.get("launchpad").getAsBoolean();
            boolean live = r.has("live") && r.get("live").getAsBoolean();
            if (launchpad && !includeLaunchpad) continue;
            JsonObject v = new JsonObject();
            v.addProperty("id", Base64.getEncoder().encodeToString(
                    r.get("number").getAsString().getBytes(StandardCharsets.UTF_8)));
            v.addProperty("name", MxoState.str(r, "name"));
            v.addProperty("launchpad", launchpad);
            v.addProperty("live", live);
            v.addProperty("numItemsIncluded", launchpad ? unpublished : live ? published
                    : r.has("numItemsIncluded") ? r.get("numItemsIncluded").getAsInt() : 0);
            if (r.has("lastModifiedDate")) v.add("lastModifiedDate", r.get("lastModifiedDate"));
            list.add(v);
        }
        return ok(list);
    }

    // ---------------------------------------------------------------- touchpoints

    private MxoServer.Reply createTouchpoint(MxoServer.Call c, MxoState.Token token, MxoState.Space space) {
        JsonObject tp = body(c);
        if (MxoState.str(tp, "name") == null || MxoState.str(tp, "baseUrl") == null) {
            return badRequest("A touchpoint needs a name and a base URL");
        }
        for (JsonObject existing : space.touchpoints.values()) {
            if (MxoState.str(tp, "baseUrl").equals(MxoState.str(existing, "baseUrl"))) {
                return envelope(409, "messages.conflict", "Touchpoint " + MxoState.str(tp, "baseUrl") + " exists", null);
            }
        }
        String id = MxoState.str(tp, "id");
        if (id == null || space.touchpoints.containsKey(id)) id = UUID.randomUUID().toString();
        space.touchpoints.put(id, stamp(tp, id, null, token));
        return ok(tp);
    }

    // ---------------------------------------------------------------- interactions

    private MxoServer.Reply saveInteraction(MxoServer.Call c, MxoState.Token token, MxoState.Space space, String id) {
        JsonObject previous = id == null ? null : space.interactions.get(id);
        if (id != null && previous == null) return notFound("Interaction " + id);
        JsonObject i = body(c);
        if (!space.touchpoints.containsKey(MxoState.str(i, "touchpointId"))) {
            return badRequest("Unknown touchpoint " + MxoState.str(i, "touchpointId"));
        }
        if (id == null) id = UUID.randomUUID().toString();
        space.interactions.put(id, stamp(i, id, previous, token));
        return ok(interactionView(space, i));
    }

    private MxoServer.Reply getInteraction(MxoServer.Call c, MxoState.Token token, MxoState.Space space) {
        JsonObject i = space.interactions.get(c.var("interaction-id"));
        return i == null ? notFound("Interaction " + c.var("interaction-id")) : ok(interactionView(space, i));
    }

    /** The interactions of one touchpoint (site = its id or base URL), or of all when no site is named. */
    private MxoServer.Reply pages(MxoServer.Call c, MxoState.Token token, MxoState.Space space) {
        String site = c.query("site");
        JsonArray list = new JsonArray();
        for (JsonObject i : space.interactions.values()) {
            JsonObject tp = space.touchpoints.get(MxoState.str(i, "touchpointId"));
            if (site == null || site.equals(MxoState.str(i, "touchpointId"))
                    || (tp != null && site.equals(MxoState.str(tp, "baseUrl")))) {
                list.add(interactionView(space, i));
            }
        }
        return ok(items(list));
    }

    /** InteractionConfigurationViewObject: the interaction with its touchpoint and the summaries of its points. */
    private JsonObject interactionView(MxoState.Space space, JsonObject interaction) {
        JsonObject v = interaction.deepCopy();
        String id = MxoState.str(interaction, "id");
        JsonObject tp = space.touchpoints.get(MxoState.str(interaction, "touchpointId"));
        if (tp != null) {
            v.addProperty("baseTouchpointName", MxoState.str(tp, "name"));
            v.addProperty("channel", MxoState.str(tp, "channel"));
            String base = MxoState.str(tp, "baseUrl");
            String path = RuntimeEndpoints.pathOf(MxoState.str(interaction, "path"));
            v.addProperty("fullPath", base.endsWith("/") && path.startsWith("/") ? base + path.substring(1) : base + path);
        }
        JsonArray captures = new JsonArray();
        for (JsonObject cp : space.capturePoints.values()) {
            if (!id.equals(MxoState.str(cp, "interactionId"))) continue;
            JsonObject s = summary(cp);
            s.addProperty("type", MxoState.str(cp, "capturePointType"));
            copy(cp, s, "dataAdapterAttributeName");
            captures.add(s);
        }
        JsonArray trackers = new JsonArray();
        for (JsonObject tpt : space.trackingPoints.values()) {
            if (!id.equals(MxoState.str(tpt, "interactionId"))) continue;
            JsonObject s = summary(tpt);
            if (MxoState.str(tpt, "trackingPointType") != null) s.addProperty("type", MxoState.str(tpt, "trackingPointType"));
            copy(tpt, s, "propositionName");
            copy(tpt, s, "dataAdapterAttributeName");
            copy(tpt, s, "eventTypeName");
            trackers.add(s);
        }
        JsonArray optimizations = new JsonArray();
        for (JsonObject opt : space.site.optimizations) {
            if (!id.equals(MxoState.str(opt, "interactionId"))) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", MxoState.str(opt, "id"));
            o.addProperty("name", MxoState.str(opt, "name"));
            o.addProperty("path", MxoState.str(opt, "path"));
            o.addProperty("type", "PULL");
            o.addProperty("directive", opt.has("directive") ? MxoState.str(opt, "directive") : "REPLACE");
            o.addProperty("actionScope", "ALL");
            o.addProperty("numberOfActions", 1);
            o.addProperty("isEnabled", true);
            o.addProperty("isPublished", true);
            o.addProperty("publishedState", "PUBLISHED");
            JsonObject proposition = RuntimeEndpoints.findProposition(space.site.propositions,
                    MxoState.str(opt, "propositionId"));
            if (proposition != null) o.add("proposition", proposition);
            if (opt.has("viewPoint")) o.add("viewPoint", opt.get("viewPoint"));
            optimizations.add(o);
        }
        v.add("capturePointsSummaries", captures);
        v.add("trackingPointsSummaries", trackers);
        v.add("optimizationPointsSummaries", optimizations);
        v.addProperty("capturePointsCount", captures.size());
        v.addProperty("trackingPointsCount", trackers.size());
        v.addProperty("optimizationPointsCount", optimizations.size());
        return v;
    }

    private static JsonObject summary(JsonObject point) {
        JsonObject s = new JsonObject();
        for (String k : new String[] {"id", "name", "path", "createdBy", "createdDate", "lastModifiedBy",
                "lastModifiedDate", "isPublished", "publishedState"}) {
            copy(point, s, k);
        }
        return s;
    }

    private static void copy(JsonObject from, JsonObject to, String key) {
        if (from.has(key) && !from.get(key).isJsonNull()) to.add(key, from.get(key));
    }

    // ---------------------------------------------------------------- capture and tracking points

    private MxoServer.Reply getPoint(MxoState.Space space, Map<String, JsonObject> points, String id) {
        JsonObject p = points.get(id);
        return p == null ? notFound(id) : ok(p);
    }

    /**
     * Creates (id null) or replaces a capture point (CapturePointRequestObject -> CapturePointViewObject) or a
     * tracking point (TrackingPointRequestObject -> TrackingPointViewObject): the fields sent, with the names of
     * the customer attribute, proposition and event type they point at, and for a capture point its type.
     */
    private MxoServer.Reply savePoint(MxoServer.Call c, MxoState.Token token, MxoState.Space space,
                                      Map<String, JsonObject> points, String id) {
        JsonObject previous = id == null ? null : points.get(id);
        if (id != null && previous == null) return notFound(id);
        JsonObject p = body(c);
        if (MxoState.str(p, "name") == null) return badRequest("A name is required");
        String interactionId = MxoState.str(p, "interactionId");
        if (interactionId != null && !space.interactions.containsKey(interactionId)) {
            return badRequest("Unknown interaction " + interactionId);
        }
        JsonObject attribute = space.customerAttributes.get(MxoState.str(p, "dataAdapterAttributeId"));
        if (attribute != null && !p.has("dataAdapterAttributeName")) p.add("dataAdapterAttributeName", attribute.get("name"));
        if (points == space.capturePoints) {
            p.addProperty("capturePointType", capturePointType(p));
        } else {
            JsonObject proposition = RuntimeEndpoints.findProposition(space.site.propositions, MxoState.str(p, "propositionId"));
            if (proposition != null && !p.has("propositionName")) p.add("propositionName", proposition.get("name"));
            for (JsonObject event : space.site.events) {
                if (!p.has("eventTypeName") && event.get("id").getAsString().equals(MxoState.str(p, "eventTypeId"))) {
                    p.add("eventTypeName", event.get("name"));
                }
            }
        }
        if (id == null) id = UUID.randomUUID().toString();
        points.put(id, stamp(p, id, previous, token));
        return ok(p);
    }

    /** CapturePointTypeObject: the type named in typeName, else COOKIE for a cookie, PARAMETER for a parameter, else PAGE. */
    private static String capturePointType(JsonObject p) {
        String typeName = MxoState.str(p, "typeName");
        if ("PAGE".equals(typeName) || "PARAMETER".equals(typeName) || "COOKIE".equals(typeName)) return typeName;
        if ("COOKIE".equals(MxoState.str(p, "captureType"))) return "COOKIE";
        if ("PARAMETER".equals(MxoState.str(p, "capturePhase"))) return "PARAMETER";
        return "PAGE";
    }

    // ---------------------------------------------------------------- customer attributes

    /** DataAdapterAttributeRequestObject -> DataAdapterAttributeViewObject, a deletable attribute of "customer". */
    private MxoServer.Reply createCustomerAttribute(MxoServer.Call c, MxoState.Token token, MxoState.Space space) {
        JsonObject a = body(c);
        String name = MxoState.str(a, "name");
        if (name == null || name.isEmpty()) return badRequest("A name is required");
        String key = MxoState.str(a, "keyApiName");
        for (JsonObject existing : space.customerAttributes.values()) {
            if (name.equals(MxoState.str(existing, "name")) || key != null && key.equals(MxoState.str(existing, "keyApiName"))) {
                return envelope(409, "messages.conflict", "Customer attribute " + name + " exists", null);
            }
        }
        if (key == null) key = name;
        if (!a.has("type")) a.addProperty("type", "ANY");
        if (!a.has("transformationType")) a.addProperty("transformationType", "AS_PROVIDED");
        a.add("dataType", a.get("type"));
        a.addProperty("absoluteName", "customer." + key);
        a.addProperty("alias", name);
        a.addProperty("enabled", true);
        a.addProperty("isDynamic", false);
        a.addProperty("isDeletable", true);
        a.addProperty("modifiable", true);
        String id = UUID.randomUUID().toString();
        space.customerAttributes.put(id, stamp(a, id, null, token));
        return ok(a);
    }
}
