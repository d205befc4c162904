/*
 * Stand-in for: the MXO server's own data (its spaces: site key, workspace, releases, touchpoints, interactions,
 * optimizations with their mobile notification markup, propositions, event types, customer attributes; its
 * design-time users; the images the notifications show). Read once from mxo-data.json: the file named by the
 * system property "bravara.mxo.data", else the class-path resource /mxo-data.json (the folder
 * stubs/mxo/resources on the test class path), else stubs/mxo/resources/mxo-data.json below the working
 * directory. Objects are kept in the JSON shapes of the SDK's view objects, so they pass through to answers.
 */
package mxostub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class MxoData {

    public static final String DATA_PROPERTY = "bravara.mxo.data";

    final List<Site> sites = new ArrayList<>();
    final List<User> users = new ArrayList<>();
    final Map<String, JsonObject> assets = new LinkedHashMap<>();
    /** Lifetime of design-time access tokens (expires_in). */
    final long tokenSeconds;
    /** A visitor's session ends after this many minutes without an interaction. */
    final long sessionMinutes;

    /** One space: its workspace, site key and what is configured in it. */
    static final class Site {
        final String siteKey;
        final JsonObject workspace;
        final List<JsonObject> releases;
        final List<JsonObject> touchpoints;
        final List<JsonObject> interactions;
        final List<JsonObject> optimizations;
        final List<JsonObject> propositions;
        final List<JsonObject> events;
        final List<JsonObject> customerAttributes;

        Site(JsonObject o) {
            workspace = o.getAsJsonObject("workspace");
            siteKey = workspace.get("sitekey").getAsString();
            releases = objects(o, "releases");
            touchpoints = objects(o, "touchpoints");
            interactions = objects(o, "interactions");
            optimizations = objects(o, "optimizations");
            propositions = objects(o, "propositions");
            events = objects(o, "events");
            customerAttributes = objects(o, "customerAttributes");
        }

        String workspaceId() {
            return workspace.get("id").getAsString();
        }

        String workspaceName() {
            return workspace.get("name").getAsString();
        }
    }

    /** A design-time user: the client credentials of the login (username, password). */
    static final class User {
        final String id;
        final String username;
        final String password;
        final String name;

        User(JsonObject o) {
            username = o.get("username").getAsString();
            password = o.get("password").getAsString();
            id = o.has("id") ? o.get("id").getAsString() : username;
            name = o.has("name") ? o.get("name").getAsString() : username;
        }
    }

    private MxoData(JsonObject root) {
        for (JsonObject s : objects(root, "sites")) sites.add(new Site(s));
        for (JsonObject u : objects(root, "users")) users.add(new User(u));
        if (root.has("assets")) {
            for (Map.Entry<String, JsonElement> e : root.getAsJsonObject("assets").entrySet()) {
                assets.put(e.getKey(), e.getValue().getAsJsonObject());
            }
        }
        JsonObject settings = root.has("settings") ? root.getAsJsonObject("settings") : new JsonObject();
        tokenSeconds = settings.has("tokenSeconds") ? settings.get("tokenSeconds").getAsLong() : 3600;
        sessionMinutes = settings.has("sessionMinutes") ? settings.get("sessionMinutes").getAsLong() : 30;
    }

    public static MxoData load() throws IOException {
        String file = System.getProperty(DATA_PROPERTY);
        if (file != null) return fromFile(Paths.get(file));
        InputStream in = MxoData.class.getResourceAsStream("/mxo-data.json");
        if (in != null) {
            try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return new MxoData(JsonParser.parseReader(r).getAsJsonObject());
            }
        }
        return fromFile(Paths.get("stubs", "mxo", "resources", "mxo-data.json"));
    }

    public static MxoData fromFile(Path path) throws IOException {
        try (Reader r = Files.newBufferedReader(path, StandardCharsets.UTF_8)) {
            return new MxoData(JsonParser.parseReader(r).getAsJsonObject());
        }
    }

    Site siteByKey(String siteKey) {
        for (Site s : sites) if (s.siteKey.equals(siteKey)) return s;
        return null;
    }

    Site siteByWorkspace(String workspaceId) {
        for (Site s : sites) if (s.workspaceId().equals(workspaceId)) return s;
        return null;
    }

    User user(String username, String password) {
        for (User u : users) if (u.username.equals(username) && u.password.equals(password)) return u;
        return null;
    }

    static List<JsonObject> objects(JsonObject o, String key) {
        List<JsonObject> out = new ArrayList<>();
        if (o.has(key) && o.get(key).isJsonArray()) {
            JsonArray a = o.getAsJsonArray(key);
            for (JsonElement e : a) if (e.isJsonObject()) out.add(e.getAsJsonObject());
        }
        return out;
    }
}
