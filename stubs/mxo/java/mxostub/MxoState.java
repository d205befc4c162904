/*
 * Stand-in for: what the MXO server keeps (see MxoServer): its visitors (tid, session, the properties and the
 * customer key they were sent with), the interactions it received, the notifications' response ids and codes it
 * handed out, the design-time access tokens, and per space the touchpoints, interactions, capture points,
 * tracking points and customer attributes, seeded from mxo-data.json and changed by the design-time calls.
 * In memory; the clock is the machine's.
 */
package mxostub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class MxoState {

    private final MxoData data;
    private final Map<String, Visitor> visitors = new LinkedHashMap<>();
    /** "customerKeyName\0customerKey" -> tid. */
    private final Map<String, String> customers = new LinkedHashMap<>();
    private final List<Received> received = new ArrayList<>();
    /** Response code of a shown notification -> the interaction URI it was served for. */
    private final Map<String, String> responseCodes = new LinkedHashMap<>();
    private final Map<String, Token> tokens = new LinkedHashMap<>();
    private final Map<String, Space> spaces = new LinkedHashMap<>();

    MxoState(MxoData data) {
        this.data = data;
        for (MxoData.Site site : data.sites) spaces.put(site.workspaceId(), new Space(site));
    }

    // ---------------------------------------------------------------- runtime

    /** A visitor of the runtime API, named by its tid. */
    public static final class Visitor {
        public final String tid;
        public String session;
        long lastSeen;
        public final Map<String, String> properties = new LinkedHashMap<>();
        public final List<String> responseCodes = new ArrayList<>();

        Visitor(String tid) {
            this.tid = tid;
        }
    }

    /** One call of the runtime API, as received. */
    public static final class Received {
        /** "interaction" (POST), "properties" (PUT), "offline" (PUT .../offline). */
        public final String kind;
        public final String siteKey;
        public final String tid;
        public final String session;
        public final String uri;
        public final Map<String, String> properties;
        public final String customerKeyName;
        public final String customerKey;
        public final JsonObject device;
        /** When the interaction happened (epoch ms): the body's timestamp, X-ONE-Timestamp, else arrival. */
        public final long timestamp;
        /** Headers: X-ONE-PreviewId, X-MXO-SDK, X-ONE-SdkAppName, dataMimeType. */
        public final Map<String, String> headers;

        Received(String kind, String siteKey, String tid, String session, String uri, Map<String, String> properties,
                 String customerKeyName, String customerKey, JsonObject device, long timestamp, Map<String, String> headers) {
            this.kind = kind;
            this.siteKey = siteKey;
            this.tid = tid;
            this.session = session;
            this.uri = uri;
            this.properties = properties;
            this.customerKeyName = customerKeyName;
            this.customerKey = customerKey;
            this.device = device;
            this.timestamp = timestamp;
            this.headers = headers;
        }

        @Override
        public String toString() {
            return kind + " " + uri + " tid=" + tid + " " + properties;
        }
    }

    /**
     * The visitor a call is for: the one with the tid sent (a tid the server has not seen, e.g. one handed over
     * by identity transfer, is taken on), else a new one. A customer key already bound to another visitor
     * gives that visitor when merge-on-conflict is set (this visitor's properties are merged into it); an unbound
     * key is bound to this visitor. The session is kept while interactions come within sessionMinutes.
     */
    synchronized Visitor visit(String tid, String customerKeyName, String customerKey, boolean mergeOnConflict,
                               Map<String, String> properties) {
        Visitor visitor = tid == null || tid.isEmpty() ? null : visitors.get(tid);
        if (visitor == null) {
            visitor = new Visitor(tid == null || tid.isEmpty() ? UUID.randomUUID().toString() : tid);
            visitors.put(visitor.tid, visitor);
        }
        if (customerKey != null && !customerKey.isEmpty()) {
            String key = (customerKeyName == null ? "" : customerKeyName) + "\u0000" + customerKey;
            String bound = customers.get(key);
            if (bound == null) {
                customers.put(key, visitor.tid);
            } else if (!bound.equals(visitor.tid) && mergeOnConflict) {
                Visitor known = visitors.get(bound);
                known.properties.putAll(visitor.properties);
                known.responseCodes.addAll(visitor.responseCodes);
                visitor = known;
            }
        }
        visitor.properties.putAll(properties);
        long now = System.currentTimeMillis();
        if (visitor.session == null || now - visitor.lastSeen > data.sessionMinutes * 60_000L) {
            visitor.session = UUID.randomUUID().toString();
        }
        visitor.lastSeen = now;
        return visitor;
    }

    synchronized void record(Received r) {
        received.add(r);
    }

    synchronized void issuedResponseCode(String code, String interactionUri) {
        responseCodes.put(code, interactionUri);
    }

    /** The interaction URI a notification with this response code was served for, if any. */
    synchronized String interactionOfResponseCode(String code) {
        return responseCodes.get(code);
    }

    /** Every runtime call received, oldest first. */
    public synchronized List<Received> received() {
        return new ArrayList<>(received);
    }

    public synchronized Visitor visitor(String tid) {
        return visitors.get(tid);
    }

    // ---------------------------------------------------------------- design time

    static final class Token {
        final String accessToken;
        final String type;
        final MxoData.User user;
        final long expiresAt;

        Token(String accessToken, String type, MxoData.User user, long expiresAt) {
            this.accessToken = accessToken;
            this.type = type;
            this.user = user;
            this.expiresAt = expiresAt;
        }
    }

    synchronized Token issueToken(MxoData.User user) {
        Token token = new Token(UUID.randomUUID().toString(), "Bearer", user,
                System.currentTimeMillis() + data.tokenSeconds * 1000L);
        tokens.put(token.accessToken, token);
        return token;
    }

    /** The token named by an "Authorization: <token_type> <access_token>" header, while it is valid. */
    synchronized Token token(String authorization) {
        if (authorization == null) return null;
        String[] parts = authorization.trim().split("\\s+", 2);
        if (parts.length != 2) return null;
        Token token = tokens.get(parts[1]);
        if (token == null || !token.type.equalsIgnoreCase(parts[0])) return null;
        return token.expiresAt > System.currentTimeMillis() ? token : null;
    }

    /** What one space holds now: the data file's objects and what design time added, changed or removed. */
    public static final class Space {
        final MxoData.Site site;
        public final Map<String, JsonObject> touchpoints = new LinkedHashMap<>();
        public final Map<String, JsonObject> interactions = new LinkedHashMap<>();
        public final Map<String, JsonObject> capturePoints = new LinkedHashMap<>();
        public final Map<String, JsonObject> trackingPoints = new LinkedHashMap<>();
        public final Map<String, JsonObject> customerAttributes = new LinkedHashMap<>();

        Space(MxoData.Site site) {
            this.site = site;
            seed(touchpoints, site.touchpoints);
            seed(interactions, site.interactions);
            seed(customerAttributes, site.customerAttributes);
        }

        private static void seed(Map<String, JsonObject> into, List<JsonObject> from) {
            for (JsonObject o : from) {
                JsonObject copy = o.deepCopy();
                if (!copy.has("isPublished")) copy.addProperty("isPublished", true);
                if (!copy.has("publishedState")) copy.addProperty("publishedState", "PUBLISHED");
                into.put(copy.get("id").getAsString(), copy);
            }
        }
    }

    synchronized Space space(String workspaceId) {
        return spaces.get(workspaceId);
    }

    /** The space of a workspace, for a test to read what design time saved (null for an unknown one). */
    public synchronized Space spaceOf(String workspaceId) {
        return spaces.get(workspaceId);
    }

    /** The touchpoint of a site whose base URL has the scheme and authority of this URI. */
    synchronized JsonObject touchpointOf(MxoData.Site site, java.net.URI uri) {
        Space space = spaces.get(site.workspaceId());
        for (JsonObject tp : space.touchpoints.values()) {
            try {
                java.net.URI base = java.net.URI.create(tp.get("baseUrl").getAsString());
                if (equalsIgnoreCase(base.getScheme(), uri.getScheme())
                        && equalsIgnoreCase(base.getAuthority(), uri.getAuthority())) {
                    return tp;
                }
            } catch (IllegalArgumentException ignored) {
                // a touchpoint saved with a base URL that is no URI matches nothing
            }
        }
        return null;
    }

    /** The interactions configured for a touchpoint, in the order they were added. */
    synchronized List<JsonObject> interactionsOf(MxoData.Site site, String touchpointId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject i : spaces.get(site.workspaceId()).interactions.values()) {
            if (touchpointId.equals(str(i, "touchpointId"))) out.add(i);
        }
        return out;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static boolean equalsIgnoreCase(String a, String b) {
        return a == null ? b == null : a.equalsIgnoreCase(b);
    }
}
