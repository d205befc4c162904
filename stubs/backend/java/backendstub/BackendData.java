/*
 * Stand-in for: the backend's own data (stations, charging points and plugs, operators, price groups,
 * tariffs, vouchers, countries, streets, cars, documents). Read once from backend-data.json: the file named
 * by the system property "bravara.backend.data", else the class-path resource /backend-data.json (the
 * folder stubs/backend/resources on the test class path), else stubs/backend/resources/backend-data.json
 * below the working directory.
 */
package backendstub;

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
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class BackendData {

    public static final String DATA_PROPERTY = "bravara.backend.data";

    final Json.Obj root;
    final Json.Obj account;
    final Json.Obj settings;
    final List<Station> stations = new ArrayList<>();
    final Map<String, Json.Obj> operators = new LinkedHashMap<>();
    final List<Json.Obj> tariffs;

    private BackendData(JsonObject json) {
        root = new Json.Obj(json);
        account = root.obj("account");
        settings = root.obj("settings");
        for (Json.Obj op : root.objs("operators")) operators.put(op.str("code"), op);
        for (Json.Obj s : root.objs("stations")) stations.add(new Station(s, operators.get(s.str("operator"))));
        tariffs = root.objs("tariffs");
    }

    public static BackendData load() throws IOException {
        String file = System.getProperty(DATA_PROPERTY);
        if (file != null) return fromFile(Paths.get(file));
        InputStream in = BackendData.class.getResourceAsStream("/backend-data.json");
        if (in != null) {
            try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return new BackendData(JsonParser.parseReader(r).getAsJsonObject());
            }
        }
        return fromFile(Paths.get("stubs", "backend", "resources", "backend-data.json"));
    }

    public static BackendData fromFile(Path path) throws IOException {
        try (Reader r = Files.newBufferedReader(path, StandardCharsets.UTF_8)) {
            return new BackendData(JsonParser.parseReader(r).getAsJsonObject());
        }
    }

    Station stationById(String id) {
        for (Station s : stations) if (s.id.equals(id) || String.valueOf(s.stationId).equals(id)) return s;
        return null;
    }

    Station stationByNumber(int stationId) {
        for (Station s : stations) if (s.stationId == stationId) return s;
        return null;
    }

    /** The charging point with this EVSE id, compared without '*', '-' and case. */
    Point pointByEvse(String evseId) {
        if (evseId == null) return null;
        String key = normEvse(evseId);
        for (Station s : stations) for (Point p : s.points) if (normEvse(p.evseId).equals(key)) return p;
        return null;
    }

    static String normEvse(String s) {
        return s.replace("*", "").replace("-", "").replace(" ", "").toUpperCase();
    }

    Json.Obj tariff(int tariffId) {
        for (Json.Obj t : tariffs) if (t.integer("tariffId", -1) == tariffId || t.integer("productId", -1) == tariffId) return t;
        return null;
    }

    Json.Obj priceGroup(String name) {
        return root.obj("priceGroups").obj(name);
    }

    /** A station of the data file. */
    static final class Station {
        final Json.Obj raw;
        final String id;
        final int stationId;
        final String address;
        final double lat;
        final double lon;
        final String operatorCode;
        final String operatorName;
        final String operatorType;
        final boolean isHub;
        final String priceGroup;
        final List<String> properties;
        final List<String> authenticationTypes;
        final List<Json.Obj> pois;
        final List<Json.Obj> images;
        final List<Point> points = new ArrayList<>();

        Station(Json.Obj s, Json.Obj operator) {
            raw = s;
            id = s.str("id");
            stationId = s.integer("stationId", 0);
            address = s.str("address");
            lat = s.dbl("lat", 0);
            lon = s.dbl("lon", 0);
            operatorCode = s.str("operator");
            operatorName = operator != null ? operator.str("name") : operatorCode;
            operatorType = operator != null ? operator.str("operatorType", "OTHER") : "OTHER";
            isHub = s.bool("isHub", false);
            priceGroup = s.str("priceGroup", "DEFAULT_GROUP");
            properties = s.strs("properties");
            authenticationTypes = s.strs("authenticationTypes");
            pois = s.objs("pois");
            images = s.objs("images");
            for (Json.Obj p : s.objs("points")) points.add(new Point(this, p));
        }

        boolean alwaysOpen() {
            return raw.obj("openingTimes").bool("twentyFourSeven", false);
        }

        double maxPower() {
            double max = 0;
            for (Point p : points) max = Math.max(max, p.maxPower());
            return max;
        }

        List<String> plugTypes() {
            List<String> out = new ArrayList<>();
            for (Point p : points) for (Plug pl : p.plugs) if (!out.contains(pl.type)) out.add(pl.type);
            return out;
        }

        /** Location properties as the charging-locations API names them (roofedArea -> ROOFED_AREA). */
        List<String> propertyNames() {
            List<String> out = new ArrayList<>();
            for (String p : properties) out.add(propertyEnumName(p));
            return out;
        }
    }

    /**
     * A location or point property of the data file ("roofedArea") as the charging-locations API names it
     * ("ROOFED_AREA"): the app's Amenity / BarrierCategory constants, which call trailer parking TRAILER_PARK.
     */
    static String propertyEnumName(String property) {
        if (property.equals("trailerParking")) return "TRAILER_PARK";
        return property.replaceAll("([a-z])([A-Z])", "$1_$2").toUpperCase();
    }

    static final class Point {
        final Station station;
        final long id;
        final String evseId;
        final int pole;
        final String currentType;
        final String initialState;
        final List<Plug> plugs = new ArrayList<>();
        final List<String> properties;

        Point(Station station, Json.Obj p) {
            this.station = station;
            id = p.lng("id");
            evseId = p.str("evseId");
            pole = p.integer("pole", 1);
            currentType = p.str("currentType", "AC");
            initialState = p.str("state", "UNKNOWN");
            properties = p.strs("properties");
            for (Json.Obj pl : p.objs("plugs")) plugs.add(new Plug(pl.str("type"), pl.dbl("maxPower", 0)));
        }

        double maxPower() {
            double max = 0;
            for (Plug pl : plugs) max = Math.max(max, pl.maxPower);
            return max;
        }

        List<String> authenticationTypes() {
            return station.authenticationTypes == null ? Collections.emptyList() : station.authenticationTypes;
        }
    }

    static final class Plug {
        final String type;
        final double maxPower;

        Plug(String type, double maxPower) {
            this.type = type;
            this.maxPower = maxPower;
        }
    }
}
