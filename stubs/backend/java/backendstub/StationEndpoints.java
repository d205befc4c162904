/*
 * Stand-in for: the backend's station endpoints: the charging-locations API (StaticChargingLocationApi,
 * RealTimeChargingLocationApi, FavoriteChargingLocationApi, OperatorFilterApiV2), the older map and station
 * API (ChargingStationApi: v1/mapsearch, recommendations, v3 station details, charging points, POIs,
 * pictures, favourites), the route search (RouteModeApi) and the directions call (GooglePlacesApi).
 * Answers are computed from the stations of backend-data.json, the requested view port and filter, the
 * account's favourites and running sessions (BackendState).
 */
package backendstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import backendstub.BackendData.Plug;
import backendstub.BackendData.Point;
import backendstub.BackendData.Station;
import backendstub.BackendServer.Call;
import backendstub.BackendServer.Reply;

final class StationEndpoints {
    private final BackendData data;
    private final BackendState state;

    StationEndpoints(BackendData data, BackendState state) {
        this.data = data;
        this.state = state;
    }

    void register(BackendServer s) {
        // charging-locations API (chargingLocationEndpoint)
        s.route("POST", "charging-locations/map-search/_query", this::mapSearch);
        s.route("POST", "charging-locations/static-data/_query", this::staticDataQuery);
        s.route("GET", "charging-locations/static-data", c -> {
            Station st = data.stationById(c.query("location_reference"));
            return st == null ? notFound(c.query("location_reference")) : Reply.json(staticData(st, null, null));
        });
        s.route("GET", "charging-locations/{ref}/pictures", c -> {
            Station st = data.stationById(c.var("ref"));
            if (st == null) return notFound(c.var("ref"));
            List<Object> images = new ArrayList<>();
            for (Json.Obj i : st.images) {
                images.add(Json.obj("url", absolute(c, i.str("url")), "thumbUrl", absolute(c, i.str("thumbUrl")),
                        "perspective", i.str("perspective", "UNKNOWN")));
            }
            return Reply.json(Json.obj("images", images));
        });
        s.route("GET", "charging-locations/{ref}/points-of-interest", c -> {
            Station st = data.stationById(c.var("ref"));
            return st == null ? notFound(c.var("ref")) : Reply.json(Json.obj("pointsOfInterestBySubCategories", poisBySubCategory(st)));
        });
        s.route("POST", "charging-locations/recommendations/_query", this::recommendationsQuery);
        s.route("POST", "charging-locations/routes/_query", this::routesQuery);
        s.route("POST", "charging-locations/charging-points/realtime-data/_query", this::realtimeQuery);
        s.route("GET", "charging-locations/{id}/charging-points/realtime-data", c -> {
            Station st = data.stationById(c.var("id"));
            if (st == null) return notFound(c.var("id"));
            BackendState.Price price = cheapest(st);
            return Reply.json(Json.obj("id", Long.valueOf(st.stationId), "chargingPointRealTimeDtoList", realtimePoints(st),
                    "pricingInfo", price.pricingInfoDtoV2(), "blockingFeeInfo", Json.obj("freeParkingInMinutes",
                            price.freeParkingMin == null ? null : price.freeParkingMin.intValue(), "blockingFeePerMinuteInCent",
                            price.blockingFeeCentPerMin, "maxBlockingFeePerChargingInCent", price.maxBlockingFeeCent)));
        });
        s.route("GET", "users/favorites", c -> Reply.json(Json.obj("locationReferenceIds", favouriteIds())));
        s.route("PUT", "users/favorites/{id}", c -> addFavourite(c.var("id")));
        s.route("DELETE", "users/favorites/{id}", c -> removeFavourite(c.var("id")));
        s.route("GET", "users/operator-filter", c -> Reply.json(operatorFilterV2()));
        s.route("PATCH", "users/operator-filter", this::updateOperatorFilterV2);
        // images named in the data file (pictures above point here)
        s.route("GET", "images/{name}", c -> Reply.bytes("image/png", png(c.var("name"))));

        // older station API (defaultEndpoint) and route search (routeEndpoint)
        s.route("POST", "v1/mapsearch", c -> Reply.json(mapSearchV1(c, false)));
        s.route("POST", "v1/mapsearch/recommendation", c -> Reply.json(mapSearchV1(c, true)));
        s.route("POST", "v1/mapsearch/recommendation/updateWithFilter", this::updateRecommendations);
        s.route("POST", "v1/chargestations/favorites", c -> {
            Integer id = c.bodyObj().integer("stationId");
            return id == null ? Reply.error(400, "BAD_REQUEST", "stationId missing") : addFavourite(String.valueOf(id));
        });
        s.route("DELETE", "v1/chargestations/favorites/{stationId}", c -> removeFavourite(c.var("stationId")));
        s.route("GET", "v2/chargestations/favorites", this::favouritesV2);
        s.route("GET", "v1/charginglocations/{stationId}/pictures", c -> {
            Station st = data.stationById(c.var("stationId"));
            if (st == null) return notFound(c.var("stationId"));
            List<Object> images = new ArrayList<>();
            for (Json.Obj i : st.images) {
                images.add(Json.obj("uri", absolute(c, i.str("url")), "thumbUri", absolute(c, i.str("thumbUrl")),
                        "timestamp", (double) (state.now() / 1000), "perspective", i.str("perspective", "UNKNOWN")));
            }
            return Reply.json(images);
        });
        s.route("POST", "v3/chargestations/{stationId}", this::stationDetailsV3);
        s.route("GET", "v3/chargestations/{stationId}/ixvavel", c -> {
            Station st = data.stationById(c.var("stationId"));
            return st == null ? notFound(c.var("stationId")) : Reply.json(Json.obj("stationId", st.stationId, "chargePoints", chargePointsV3(st)));
        });
        s.route("GET", "v3/chargestations/{stationId}/pointsofinterest", c -> {
            Station st = data.stationById(c.var("stationId"));
            return st == null ? notFound(c.var("stationId")) : Reply.json(Json.obj("pointsOfInterestBySubCategories", poisBySubCategory(st)));
        });
        s.route("POST", "v2/routes/chargestations", this::stationsAlongRoute);
        s.route("GET", "directions/json", this::directions);
    }

    private static Reply notFound(String id) {
        return Reply.error(404, "NOT_FOUND", "Unknown charging location " + id);
    }

    private static String absolute(Call c, String url) {
        if (url == null || url.startsWith("http")) return url;
        String host = c.header("Host");
        return "http://" + (host != null ? host : "127.0.0.1") + "/" + url;
    }

    // ------------------------------------------------------------------ geometry

    static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double r = 6371.0;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }

    /** Shortest distance in km from a point to a polyline of [lat, lon] vertices (flat projection; fine for corridors). */
    static double distanceToPolylineKm(double lat, double lon, List<double[]> line) {
        if (line.isEmpty()) return Double.MAX_VALUE;
        if (line.size() == 1) return distanceKm(lat, lon, line.get(0)[0], line.get(0)[1]);
        double best = Double.MAX_VALUE;
        double kx = 111.32 * Math.cos(Math.toRadians(lat));
        double ky = 110.57;
        for (int i = 0; i + 1 < line.size(); i++) {
            double ax = (line.get(i)[1] - lon) * kx, ay = (line.get(i)[0] - lat) * ky;
            double bx = (line.get(i + 1)[1] - lon) * kx, by = (line.get(i + 1)[0] - lat) * ky;
            double dx = bx - ax, dy = by - ay;
            double len2 = dx * dx + dy * dy;
            double t = len2 == 0 ? 0 : Math.max(0, Math.min(1, -(ax * dx + ay * dy) / len2));
            double px = ax + t * dx, py = ay + t * dy;
            best = Math.min(best, Math.sqrt(px * px + py * py));
        }
        return best;
    }

    static boolean inPolygon(double lat, double lon, List<double[]> poly) {
        boolean inside = false;
        for (int i = 0, j = poly.size() - 1; i < poly.size(); j = i++) {
            double yi = poly.get(i)[0], xi = poly.get(i)[1], yj = poly.get(j)[0], xj = poly.get(j)[1];
            if ((yi > lat) != (yj > lat) && lon < (xj - xi) * (lat - yi) / (yj - yi) + xi) inside = !inside;
        }
        return inside;
    }

    static boolean inBox(Station s, Double fromLat, Double toLat, Double fromLon, Double toLon) {
        if (fromLat != null && toLat != null && (s.lat < Math.min(fromLat, toLat) || s.lat > Math.max(fromLat, toLat))) return false;
        if (fromLon != null && toLon != null) {
            // fromLon > toLon: the view port crosses the antimeridian.
            if (fromLon <= toLon ? (s.lon < fromLon || s.lon > toLon) : (s.lon < fromLon && s.lon > toLon)) return false;
        }
        return true;
    }

    private static final String BASE32 = "0123456789bcdefghjkmnpqrstuvwxyz";

    static String geohash(double lat, double lon, int length) {
        double[] la = {-90, 90}, lo = {-180, 180};
        StringBuilder sb = new StringBuilder();
        boolean even = true;
        int bit = 0, ch = 0;
        while (sb.length() < length) {
            double[] r = even ? lo : la;
            double v = even ? lon : lat;
            double mid = (r[0] + r[1]) / 2;
            if (v >= mid) {
                ch |= 16 >> bit;
                r[0] = mid;
            } else {
                r[1] = mid;
            }
            even = !even;
            if (++bit == 5) {
                sb.append(BASE32.charAt(ch));
                bit = 0;
                ch = 0;
            }
        }
        return sb.toString();
    }

    // ------------------------------------------------------------------ filters

    /** The map filter (ChargePointFilterDto / StationAlongTheRouteFilterBody): which stations and points it keeps. */
    final class Filter {
        List<String> plugTypes = new ArrayList<>();
        Double minPower;
        Double maxPower;
        boolean currentlyAvailable;
        boolean alwaysOpen;
        List<String> operators = new ArrayList<>();
        boolean includeOtherOperators = true;
        List<String> authenticationMethods = new ArrayList<>();
        boolean freeCharging;
        boolean handicappedAccessible;
        int minimumPoints = 1;
        Double priceLimit;
        List<String> poiCategories = new ArrayList<>();

        Filter(Json.Obj f) {
            if (f == null) return;
            plugTypes = f.strs("plugTypes");
            minPower = f.dbl("minPowerInKw");
            maxPower = f.dbl("maxPowerInKw");
            currentlyAvailable = f.bool("currentlyAvailable", false);
            alwaysOpen = f.bool("alwaysOpen", false);
            operators = f.strs("operators");
            includeOtherOperators = f.bool("includeOtherOperators", true);
            authenticationMethods = f.strs("authenticationMethods");
            freeCharging = f.bool("freeCharging", false);
            handicappedAccessible = f.bool("handicappedAccessible", false);
            minimumPoints = Math.max(1, f.integer("minimumNumberOfIxvaVel", 1));
            priceLimit = f.dbl("priceLimit");
            for (Json.Obj poi : f.objs("pointOfInterestCategories")) {
                poiCategories.add(poi.str("category"));
                poiCategories.addAll(poi.strs("subCategories"));
            }
        }

        boolean keepsPoint(Point p) {
            if (!plugTypes.isEmpty()) {
                boolean any = false;
                for (Plug pl : p.plugs) any |= plugTypes.contains(pl.type);
                if (!any) return false;
            }
            double power = p.maxPower();
            if (minPower != null && power < minPower) return false;
            if (maxPower != null && maxPower > 0 && power > maxPower) return false;
            if (currentlyAvailable && !"AVAILABLE".equals(state.pointState(p))) return false;
            if (handicappedAccessible && !p.properties.contains("barrierReduced")) return false;
            return true;
        }

        boolean keeps(Station s) {
            int matching = 0;
            for (Point p : s.points) if (keepsPoint(p)) matching++;
            if (matching < minimumPoints) return false;
            if (alwaysOpen && !s.alwaysOpen()) return false;
            if (!operators.isEmpty() && !includeOtherOperators && !operators.contains(s.operatorCode)
                    && !operators.contains(s.operatorName)) return false;
            if (!authenticationMethods.isEmpty()) {
                boolean any = false;
                for (String a : authenticationMethods) any |= s.authenticationTypes.contains(a);
                if (!any) return false;
            }
            if (freeCharging || priceLimit != null) {
                BackendState.Price price = cheapest(s);
                double cent = price.centPerKwh == null ? Double.MAX_VALUE : price.centPerKwh;
                if (freeCharging && cent > 0) return false;
                // The limit comes in EUR per kWh (e.g. 0.59) or in cent (59): a value below 5 is read as EUR.
                if (priceLimit != null && priceLimit > 0 && cent > (priceLimit < 5 ? priceLimit * 100 : priceLimit)) return false;
            }
            if (!poiCategories.isEmpty()) {
                boolean any = false;
                for (Json.Obj poi : s.pois) any |= poiCategories.contains(poi.str("category")) || poiCategories.contains(poi.str("subCategory"));
                if (!any) return false;
            }
            return true;
        }
    }

    /** The lowest price over a station's points (what a marker shows). */
    BackendState.Price cheapest(Station s) {
        BackendState.Price best = null;
        for (Point p : s.points) {
            BackendState.Price pr = state.priceFor(p);
            if (best == null || (pr.centPerKwh != null && (best.centPerKwh == null || pr.centPerKwh < best.centPerKwh))) best = pr;
        }
        return best == null ? new BackendState.Price() : best;
    }

    // ------------------------------------------------------------------ charging-locations API

    private Reply mapSearch(Call c) {
        Json.Obj body = c.bodyObj();
        List<String> viewPort = body.strs("viewPort");
        List<Object> out = new ArrayList<>();
        int limit = data.settings.integer("maxMapResults", 500);
        for (Station s : data.stations) {
            if (matchesViewPort(s, viewPort)) out.add(marker(s));
        }
        boolean limited = out.size() > limit;
        return Reply.json(Json.obj("locationListLimitReached", limited, "chargingLocations", limited ? out.subList(0, limit) : out));
    }

    /**
     * The view port of map-search: geohash cells (a station matches when its geohash starts with one), or
     * numbers "lat,lon" for two corners, north-east then south-west (or four numbers fromLat, fromLon, toLat,
     * toLon in one string).
     */
    private boolean matchesViewPort(Station s, List<String> viewPort) {
        if (viewPort.isEmpty()) return true;
        List<Double> numbers = new ArrayList<>();
        boolean numeric = true;
        for (String v : viewPort) {
            for (String part : v.split("[,; ]+")) {
                if (part.isEmpty()) continue;
                try {
                    numbers.add(Double.valueOf(part));
                } catch (NumberFormatException e) {
                    numeric = false;
                }
            }
        }
        if (numeric && numbers.size() >= 4 && viewPort.size() == 2) {
            // Two corners as the app sends them (ChargingLocationRepository.searchViewPort): north-east, then
            // south-west; the box runs east from the south-west corner's longitude (it crosses the antimeridian
            // when that is greater than the north-east one's).
            return inBox(s, numbers.get(0), numbers.get(2), numbers.get(3), numbers.get(1));
        }
        if (numeric && numbers.size() >= 4) {
            return inBox(s, numbers.get(0), numbers.get(2), numbers.get(1), numbers.get(3));
        }
        String hash = geohash(s.lat, s.lon, 12);
        for (String cell : viewPort) if (!cell.isEmpty() && hash.startsWith(cell.toLowerCase())) return true;
        return false;
    }

    Map<String, Object> marker(Station s) {
        List<String> poiSubcategories = new ArrayList<>();
        for (Json.Obj p : s.pois) if (!poiSubcategories.contains(p.str("subCategory"))) poiSubcategories.add(p.str("subCategory"));
        int score = 0;
        for (Point p : s.points) if ("AVAILABLE".equals(state.pointState(p))) score++;
        return Json.obj("id", s.id, "location", geo(s), "ixvaVel", s.points.size(), "maxPowerInKw", s.maxPower(),
                "score", (double) score / Math.max(1, s.points.size()), "operatorType", s.operatorType, "isHub", s.isHub,
                "points", staticPoints(s), "chargingLocationProperties", s.propertyNames(),
                "pointsOfInterestSubcategories", poiSubcategories, "isAlwaysOpen", s.alwaysOpen());
    }

    private static Map<String, Object> geo(Station s) {
        return Json.obj("latitude", s.lat, "longitude", s.lon);
    }

    private List<Object> staticPoints(Station s) {
        List<Object> points = new ArrayList<>();
        for (Point p : s.points) {
            List<Object> plugs = new ArrayList<>();
            for (Plug pl : p.plugs) plugs.add(Json.obj("maxPower", pl.maxPower, "type", pl.type));
            List<String> props = new ArrayList<>();
            for (String pr : p.properties) props.add(BackendData.propertyEnumName(pr));
            points.add(Json.obj("id", p.id, "evseId", p.evseId, "chargingPoleNumber", p.pole, "plugs", plugs,
                    "properties", props, "authenticationTypes", p.authenticationTypes()));
        }
        return points;
    }

    /** ChargingLocationDetailsStaticDataDto; distance from (lat, lon) when given. */
    Map<String, Object> staticData(Station s, Double lat, Double lon) {
        List<Object> pois = new ArrayList<>();
        Map<String, Integer> byCategory = new LinkedHashMap<>();
        for (Json.Obj p : s.pois) byCategory.merge(p.str("category"), 1, Integer::sum);
        for (Map.Entry<String, Integer> e : byCategory.entrySet()) pois.add(Json.obj("category", e.getKey(), "amount", e.getValue()));
        Json.Obj ot = s.raw.obj("openingTimes");
        int poles = 0;
        for (Point p : s.points) poles = Math.max(poles, p.pole);
        return Json.obj("id", s.id, "isHub", s.isHub, "address", s.address,
                "distanceInKm", lat != null && lon != null ? (Object) (float) distanceKm(lat, lon, s.lat, s.lon) : null,
                "operatorType", s.operatorType, "operator", s.operatorName, "location", geo(s), "ixvaVel", staticPoints(s),
                "chargingPoles", poles, "additionalInfo", s.raw.str("additionalInfo"),
                "openingTimes", Json.obj("regularHours", regularHours(ot), "twentyFourSeven", ot.bool("twentyFourSeven", false),
                        "timeZone", s.raw.str("timeZone", "Europe/Berlin")),
                "supportHotline", s.raw.str("supportHotline"), "pointsOfInterest", pois,
                "authenticationTypes", s.authenticationTypes, "chargingLocationProperties", s.propertyNames());
    }

    private static List<Object> regularHours(Json.Obj ot) {
        List<Object> out = new ArrayList<>();
        for (Json.Obj rh : ot.objs("regularHours")) {
            List<Object> periods = new ArrayList<>();
            for (Json.Obj p : rh.objs("periods")) periods.add(Json.obj("begin", p.str("begin"), "end", p.str("end")));
            List<Integer> days = new ArrayList<>();
            JsonElement wd = rh.raw("weekDays");
            if (wd != null && wd.isJsonArray()) for (JsonElement d : wd.getAsJsonArray()) days.add(d.getAsInt());
            out.add(Json.obj("weekDays", days, "periods", periods));
        }
        return out;
    }

    /**
     * By the regular hours and the backend's clock, in the station's time zone: while the station is open, when it
     * next closes ({null, closing}); while it is closed, when it next opens ({opening, null}); neither for a station
     * open around the clock or without hours. Times are local to the station, with its offset.
     */
    private String[] nextOpeningAndClosing(Json.Obj ot, String timeZone) {
        ZoneId zone = ZoneId.of(timeZone);
        ZonedDateTime now = Instant.ofEpochMilli(state.now()).atZone(zone);
        // The periods of the days from yesterday (a period may run past midnight) to a week ahead, as [begin, end).
        List<ZonedDateTime[]> periods = new ArrayList<>();
        for (int d = -1; d <= 7 && !ot.bool("twentyFourSeven", false); d++) {
            LocalDate date = now.toLocalDate().plusDays(d);
            for (Json.Obj rh : ot.objs("regularHours")) {
                JsonElement wd = rh.raw("weekDays");
                boolean onDay = false;
                if (wd != null && wd.isJsonArray()) for (JsonElement day : wd.getAsJsonArray()) onDay |= day.getAsInt() == date.getDayOfWeek().getValue();
                if (!onDay) continue;
                for (Json.Obj p : rh.objs("periods")) {
                    int begin = minutes(p.str("begin")), end = minutes(p.str("end"));
                    if (end <= begin) end += 24 * 60;
                    periods.add(new ZonedDateTime[]{date.atStartOfDay().plusMinutes(begin).atZone(zone), date.atStartOfDay().plusMinutes(end).atZone(zone)});
                }
            }
        }
        periods.sort(Comparator.comparing(p -> p[0]));
        ZonedDateTime closing = null, opening = null;
        for (ZonedDateTime[] p : periods) {
            if (closing == null && !p[0].isAfter(now) && now.isBefore(p[1])) closing = p[1];
            // A period that starts when (or before) the open one ends keeps the station open.
            else if (closing != null && !p[0].isAfter(closing) && p[1].isAfter(closing)) closing = p[1];
            else if (closing == null && opening == null && p[0].isAfter(now)) opening = p[0];
        }
        DateTimeFormatter format = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX");
        return closing != null ? new String[]{null, format.format(closing)} : new String[]{opening == null ? null : format.format(opening), null};
    }

    /** Minutes since midnight of "HH:mm" ("24:00" is the day's end). */
    private static int minutes(String time) {
        String[] parts = time.split(":");
        return Integer.parseInt(parts[0].trim()) * 60 + Integer.parseInt(parts[1].trim());
    }

    private Reply staticDataQuery(Call c) {
        List<Object> out = new ArrayList<>();
        for (String id : c.bodyObj().strs("locationReferenceIds")) {
            Station s = data.stationById(id);
            if (s != null) out.add(staticData(s, null, null));
        }
        return Reply.json(Json.obj("locationDetails", out));
    }

    private List<Object> poisBySubCategory(Station s) {
        Map<String, List<Json.Obj>> groups = new LinkedHashMap<>();
        for (Json.Obj p : s.pois) groups.computeIfAbsent(p.str("category") + "/" + p.str("subCategory"), k -> new ArrayList<>()).add(p);
        List<Object> out = new ArrayList<>();
        for (List<Json.Obj> g : groups.values()) {
            List<Object> pois = new ArrayList<>();
            g.sort(Comparator.comparingInt(p -> p.integer("distanceInM", 0)));
            for (Json.Obj p : g) pois.add(Json.obj("name", p.str("name"), "distanceInM", p.integer("distanceInM")));
            out.add(Json.obj("category", g.get(0).str("category"), "subCategory", g.get(0).str("subCategory"), "pointsOfInterest", pois));
        }
        return out;
    }

    private Reply recommendationsQuery(Call c) {
        Json.Obj body = c.bodyObj();
        Json.Obj loc = body.obj("deviceLocation").obj("location");
        Double lat = loc.dbl("latitude"), lon = loc.dbl("longitude");
        List<String> ids = body.strs("locationReferenceIds");
        List<Station> candidates = new ArrayList<>();
        for (Station s : data.stations) if (ids.isEmpty() || ids.contains(s.id)) candidates.add(s);
        sortForRecommendation(candidates, lat, lon);
        List<Object> out = new ArrayList<>();
        for (Station s : candidates.subList(0, Math.min(candidates.size(), data.settings.integer("recommendationCount", 3)))) {
            out.add(staticData(s, lat, lon));
        }
        return Reply.json(Json.obj("locationList", out));
    }

    /** Nearest first; among equally near stations the one with more free points and more power first. */
    private void sortForRecommendation(List<Station> stations, Double lat, Double lon) {
        stations.sort(Comparator.comparingDouble((Station s) -> {
            double d = lat != null && lon != null ? distanceKm(lat, lon, s.lat, s.lon) : 0;
            int free = 0;
            for (Point p : s.points) if ("AVAILABLE".equals(state.pointState(p))) free++;
            return d - free * 0.5 - s.maxPower() / 1000.0;
        }));
    }

    private Reply routesQuery(Call c) {
        Json.Obj body = c.bodyObj();
        List<double[]> polygon = new ArrayList<>();
        for (Json.Obj p : body.obj("polygon").objs("coordinates")) polygon.add(new double[]{p.dbl("latitude", 0), p.dbl("longitude", 0)});
        Json.Obj dp = body.obj("displayPort");
        List<Object> out = new ArrayList<>();
        for (Station s : data.stations) {
            if (polygon.size() >= 3 && !inPolygon(s.lat, s.lon, polygon)) continue;
            if (dp.has("fromLat") && !inBox(s, dp.dbl("fromLat"), dp.dbl("toLat"), dp.dbl("fromLon"), dp.dbl("toLon"))) continue;
            out.add(marker(s));
        }
        return Reply.json(Json.obj("locationListLimitReached", false, "locationList", out));
    }

    private List<Object> realtimePoints(Station s) {
        List<Object> points = new ArrayList<>();
        for (Point p : s.points) {
            points.add(Json.obj("pointId", p.id, "state", state.pointState(p), "updatedAt", BackendState.iso(state.pointStateChangedAt(p))));
        }
        return points;
    }

    private Reply realtimeQuery(Call c) {
        List<Object> out = new ArrayList<>();
        for (String id : c.bodyObj().strs("ids")) {
            Station s = data.stationById(id);
            if (s == null) continue;
            out.add(Json.obj("id", s.id, "pricingInfo", cheapest(s).pricingInfoDtoV2(), "points", realtimePoints(s)));
        }
        return Reply.json(Json.obj("chargingLocationRealTimeData", out));
    }

    private List<String> favouriteIds() {
        synchronized (state) {
            return new ArrayList<>(state.favourites);
        }
    }

    private Reply addFavourite(String id) {
        Station s = data.stationById(id);
        if (s == null) return notFound(id);
        synchronized (state) {
            state.favourites.add(s.id);
        }
        return Reply.empty();
    }

    private Reply removeFavourite(String id) {
        Station s = data.stationById(id);
        synchronized (state) {
            state.favourites.remove(s != null ? s.id : id);
        }
        return Reply.empty();
    }

    private Map<String, Object> operatorFilterV2() {
        List<Object> ops = new ArrayList<>();
        synchronized (state) {
            for (Json.Obj op : data.operators.values()) {
                ops.add(Json.obj("code", op.str("code"), "name", op.str("name"), "country", op.str("country"),
                        "selected", "ALL".equals(state.operatorFilterType) || state.selectedOperators.contains(op.str("code"))));
            }
            return Json.obj("cpoFilter", state.operatorFilterType, "operators", ops);
        }
    }

    private Reply updateOperatorFilterV2(Call c) {
        Json.Obj body = c.bodyObj();
        synchronized (state) {
            state.operatorFilterType = body.str("cpoFilter", state.operatorFilterType);
            if (body.has("operators")) {
                state.selectedOperators.clear();
                for (Json.Obj op : body.objs("operators")) if (op.bool("selected", false)) state.selectedOperators.add(op.str("code"));
            }
        }
        return Reply.empty();
    }

    /** A small PNG whose colour follows the name, for the pictures the data file names. */
    private static byte[] png(String name) throws java.io.IOException {
        BufferedImage img = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        int rgb = 0x406080 ^ (name.hashCode() & 0x3F3F3F);
        for (int y = 0; y < 48; y++) for (int x = 0; x < 64; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    // ------------------------------------------------------------------ older station API

    private Map<String, Object> mapSearchV1(Call c, boolean recommendation) {
        Filter filter = new Filter(c.bodyObj());
        Double fromLat = c.queryDouble("fromLat"), toLat = c.queryDouble("toLat");
        Double fromLon = c.queryDouble("fromLon"), toLon = c.queryDouble("toLon");
        Double myLat = c.queryDouble("myLat"), myLon = c.queryDouble("myLon");
        Double refLat = c.queryDouble("referenceLat"), refLon = c.queryDouble("referenceLon");
        List<Station> found = new ArrayList<>();
        for (Station s : data.stations) if (inBox(s, fromLat, toLat, fromLon, toLon) && filter.keeps(s)) found.add(s);
        if (recommendation) {
            sortForRecommendation(found, refLat != null ? refLat : myLat, refLon != null ? refLon : myLon);
            found = new ArrayList<>(found.subList(0, Math.min(found.size(), data.settings.integer("recommendationCount", 3))));
        }
        String max = c.query("maxResults");
        if (max != null && !max.isEmpty() && found.size() > Integer.parseInt(max)) found = new ArrayList<>(found.subList(0, Integer.parseInt(max)));
        List<Object> pins = new ArrayList<>();
        List<Object> clusters = new ArrayList<>();
        if ("true".equals(c.query("grouping")) && fromLat != null && toLat != null && fromLon != null && toLon != null) {
            int divisor = 4;
            try {
                divisor = Math.max(1, Integer.parseInt(c.query("groupingDivisor")));
            } catch (Exception ignored) {
                // no divisor: 4 x 4 cells
            }
            Map<String, List<Station>> cells = new LinkedHashMap<>();
            double cellLat = Math.abs(toLat - fromLat) / divisor, cellLon = Math.abs(toLon - fromLon) / divisor;
            for (Station s : found) {
                int row = cellLat == 0 ? 0 : (int) ((s.lat - Math.min(fromLat, toLat)) / cellLat);
                int col = cellLon == 0 ? 0 : (int) ((s.lon - Math.min(fromLon, toLon)) / cellLon);
                cells.computeIfAbsent(row + ":" + col, k -> new ArrayList<>()).add(s);
            }
            for (List<Station> cell : cells.values()) {
                if (cell.size() == 1) pins.add(pin(cell.get(0), filter, myLat, myLon));
                else clusters.add(cluster(cell));
            }
        } else {
            for (Station s : found) pins.add(pin(s, filter, myLat, myLon));
        }
        return Json.obj("clusters", clusters, "pins", pins);
    }

    private Map<String, Object> cluster(List<Station> cell) {
        double maxPower = 0, minLat = 90, maxLat = -90, minLon = 180, maxLon = -180, sumLat = 0, sumLon = 0;
        int points = 0;
        Station fastest = cell.get(0);
        boolean ownOperator = false;
        for (Station s : cell) {
            if (s.maxPower() > maxPower) {
                maxPower = s.maxPower();
                fastest = s;
            }
            points += s.points.size();
            minLat = Math.min(minLat, s.lat);
            maxLat = Math.max(maxLat, s.lat);
            minLon = Math.min(minLon, s.lon);
            maxLon = Math.max(maxLon, s.lon);
            sumLat += s.lat;
            sumLon += s.lon;
            ownOperator |= "ENBW".equals(s.operatorType) || "LIKE_ENBW".equals(s.operatorType);
        }
        return Json.obj("maxPowerInKw", maxPower, "allChargePointCount", points, "fastChargeOperator", fastest.operatorName,
                "shouldBeTreatedLikeEnBW", ownOperator,
                "mapFocusViewPort", Json.obj("bottomLeft", Json.obj("latitude", minLat, "longitude", minLon),
                        "topRight", Json.obj("latitude", maxLat, "longitude", maxLon)),
                "pinLocation", Json.obj("latitude", sumLat / cell.size(), "longitude", sumLon / cell.size()));
    }

    /** LocationPinDto for the points the filter keeps. */
    private Map<String, Object> pin(Station s, Filter filter, Double myLat, Double myLon) {
        int all = 0, available = 0, unknown = 0;
        boolean handicapped = false;
        for (Point p : s.points) {
            if (filter != null && !filter.keepsPoint(p)) continue;
            all++;
            String st = state.pointState(p);
            if ("AVAILABLE".equals(st)) available++;
            if ("UNKNOWN".equals(st)) unknown++;
            handicapped |= p.properties.contains("barrierReduced");
        }
        return Json.obj("unknownChargePointCount", unknown, "availableChargePointCount", available, "allChargePointCount", all,
                "handicappedAccessible", handicapped, "fastChargerOperator", s.maxPower() >= 50 ? s.operatorName : null,
                "shouldBeTreatedLikeEnBW", "ENBW".equals(s.operatorType) || "LIKE_ENBW".equals(s.operatorType),
                "locationPreview", preview(s, myLat, myLon));
    }

    private Map<String, Object> preview(Station s, Double myLat, Double myLon) {
        BackendState.Price price = cheapest(s);
        List<Object> points = new ArrayList<>();
        for (Point p : s.points) {
            List<String> plugTypes = new ArrayList<>();
            for (Plug pl : p.plugs) plugTypes.add(pl.type);
            points.add(Json.obj("plugTypes", plugTypes, "available", "AVAILABLE".equals(state.pointState(p))));
        }
        List<String> poiCategories = new ArrayList<>();
        for (Json.Obj p : s.pois) if (!poiCategories.contains(p.str("category"))) poiCategories.add(p.str("category"));
        return Json.obj("stationId", s.stationId, "address", s.address, "operatorCode", s.operatorCode,
                "operatorName", s.operatorName, "location", geo(s),
                "price", Json.obj("priceType", price.type, "pricePerKwhInCent", price.centPerKwh,
                        "temporaryPriceReductionActive", price.reduced),
                "maxPowerInKw", s.maxPower(),
                "distanceToMyPositionInKm", myLat != null && myLon != null ? (Object) (float) distanceKm(myLat, myLon, s.lat, s.lon) : null,
                "ixvaVel", points, "pointOfInterestCategories", poiCategories);
    }

    private Reply updateRecommendations(Call c) {
        Filter filter = new Filter(c.bodyObj());
        List<String> ids = c.queryAll("stationIds");
        List<String> wanted = new ArrayList<>();
        for (String id : ids) for (String part : id.split(",")) if (!part.isEmpty()) wanted.add(part.trim());
        List<Object> pins = new ArrayList<>();
        Double lat = c.queryDouble("referenceLat"), lon = c.queryDouble("referenceLon");
        for (Station s : data.stations) {
            if ((wanted.isEmpty() || wanted.contains(String.valueOf(s.stationId))) && filter.keeps(s)) pins.add(pin(s, filter, lat, lon));
        }
        return Reply.json(Json.obj("clusters", new ArrayList<>(), "pins", pins));
    }

    private Reply favouritesV2(Call c) {
        Double lat = c.queryDouble("myLat"), lon = c.queryDouble("myLon");
        List<Object> pins = new ArrayList<>();
        for (String id : favouriteIds()) {
            Station s = data.stationById(id);
            if (s == null) continue;
            Map<String, Object> pin = pin(s, null, lat, lon);
            pins.add(Json.obj("unknownChargePointCount", pin.get("unknownChargePointCount"), "availableChargePointCount",
                    pin.get("availableChargePointCount"), "allChargePointCount", pin.get("allChargePointCount"),
                    "handicappedAccessible", pin.get("handicappedAccessible"), "locationPreview", pin.get("locationPreview"),
                    "isHiddenWithActiveProfile", false));
        }
        return Reply.json(Json.obj("pins", pins));
    }

    private Reply stationDetailsV3(Call c) {
        Station s = data.stationById(c.var("stationId"));
        if (s == null) return notFound(c.var("stationId"));
        Filter filter = new Filter(c.bodyObj());
        Double lat = c.queryDouble("myLat"), lon = c.queryDouble("myLon");
        int total = 0, available = 0, unknown = 0, poles = 0;
        List<Object> connectors = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        double maxPower = 0;
        for (Point p : s.points) {
            poles = Math.max(poles, p.pole);
            if (!filter.keepsPoint(p)) continue;
            total++;
            String st = state.pointState(p);
            if ("AVAILABLE".equals(st)) available++;
            if ("UNKNOWN".equals(st)) unknown++;
            for (Plug pl : p.plugs) {
                maxPower = Math.max(maxPower, pl.maxPower);
                String key = pl.type + "/" + pl.maxPower;
                if (seen.contains(key)) continue;
                seen.add(key);
                connectors.add(Json.obj("plugType", pl.type, "maxPowerInKw", pl.maxPower, "chargePointConnectorName", plugName(pl.type)));
            }
        }
        Json.Obj ot = s.raw.obj("openingTimes");
        String[] next = nextOpeningAndClosing(ot, s.raw.str("timeZone", "Europe/Berlin"));
        Map<String, Object> props = new LinkedHashMap<>();
        for (String name : new String[]{"roofedArea", "toilets", "seats", "miniMarket", "videoSurveillance", "wifi",
                "greenEnergy", "barrierReduced", "trailerParking", "lighting"}) {
            props.put(name, s.properties.contains(name));
        }
        List<Object> pois = new ArrayList<>();
        Map<String, Integer> byCategory = new LinkedHashMap<>();
        for (Json.Obj p : s.pois) byCategory.merge(p.str("category"), 1, Integer::sum);
        for (Map.Entry<String, Integer> e : byCategory.entrySet()) pois.add(Json.obj("category", e.getKey(), "amount", e.getValue()));
        boolean favourite;
        synchronized (state) {
            favourite = state.favourites.contains(s.id);
        }
        return Reply.json(Json.obj("stationId", s.stationId, "address", s.address, "operatorCode", s.operatorCode,
                "operator", s.operatorName, "location", geo(s),
                "distanceToMyPositionInKm", lat != null && lon != null ? (Object) (float) distanceKm(lat, lon, s.lat, s.lon) : null,
                "chargePointConnectorSummary", connectors, "chargingPoles", poles, "isFavorite", favourite,
                "availableCount", available, "unknownCount", unknown, "totalCount", total, "maxPowerInKw", maxPower,
                "additionalInfo", s.raw.str("additionalInfo", ""),
                "openingTimes", Json.obj("regularHours", regularHours(ot), "twentyFourSeven", ot.bool("twentyFourSeven", false),
                        "closedOnHolidays", ot.bool("closedOnHolidays", false), "nextOpeningTime", next[0], "nextClosingTime", next[1]),
                "restrictions", s.raw.str("restrictions", ""), "supportHotLine", s.raw.str("supportHotline", ""),
                "authenticationTypes", s.authenticationTypes, "pricingInfo", cheapest(s).pricingInfoDto(),
                "chargingLocationProperties", props, "pointsOfInterest", pois,
                "shouldBeTreatedLikeEnBW", "ENBW".equals(s.operatorType) || "LIKE_ENBW".equals(s.operatorType)));
    }

    static String plugName(String type) {
        switch (type) {
            case "CCS": return "CCS (Combo 2)";
            case "TYPE_2": return "Typ 2";
            case "CHADEMO": return "CHAdeMO";
            case "NATIONAL_PLUG": return "Schuko";
            default: return type;
        }
    }

    private List<Object> chargePointsV3(Station s) {
        List<Object> out = new ArrayList<>();
        for (Point p : s.points) {
            List<Object> connectors = new ArrayList<>();
            for (Plug pl : p.plugs) connectors.add(Json.obj("plugType", pl.type, "maxPowerInKw", pl.maxPower, "chargePointConnectorName", plugName(pl.type)));
            out.add(Json.obj("connectors", connectors, "evseId", p.evseId, "handicappedAccessible", p.properties.contains("barrierReduced"),
                    "chargingPoleNumber", p.pole, "state", Json.obj("value", state.pointState(p), "updatedAt", state.pointStateChangedAt(p)),
                    "chargingPointProperties", Json.obj("barrierReduced", p.properties.contains("barrierReduced"),
                            "trailerParking", p.properties.contains("trailerParking"))));
        }
        return out;
    }

    /** Stations within the corridor (displayPort.divisor km, else settings.routeCorridorKm) of the route's [lat, lon] points. */
    private Reply stationsAlongRoute(Call c) {
        Json.Obj body = c.bodyObj();
        Filter filter = new Filter(body.obj("filter"));
        Json.Obj dp = body.obj("displayPort");
        double corridor = dp.has("divisor") && dp.integer("divisor", 0) > 0 ? dp.integer("divisor", 0) : data.settings.dbl("routeCorridorKm", 15);
        List<double[]> line = new ArrayList<>();
        JsonElement coords = body.obj("route").raw("coordinates");
        if (coords != null && coords.isJsonArray()) {
            for (JsonElement e : (JsonArray) coords) {
                if (e.isJsonArray() && e.getAsJsonArray().size() >= 2) {
                    line.add(new double[]{e.getAsJsonArray().get(0).getAsDouble(), e.getAsJsonArray().get(1).getAsDouble()});
                }
            }
        }
        Double myLat = body.dbl("myLat"), myLon = body.dbl("myLon");
        List<Object> pins = new ArrayList<>();
        for (Station s : data.stations) {
            if (!filter.keeps(s)) continue;
            if (!line.isEmpty() && distanceToPolylineKm(s.lat, s.lon, line) > corridor) continue;
            pins.add(pin(s, filter, myLat, myLon));
        }
        return Reply.json(Json.obj("clusters", new ArrayList<>(), "pins", pins));
    }

    /** A Directions-API-shaped answer: one straight leg from origin to destination, driven at 80 km/h on 1.3 x the air distance. */
    private Reply directions(Call c) {
        double[] from = latLng(c.query("origin"));
        double[] to = latLng(c.query("destination"));
        // When either end cannot be resolved, this stub answers with an empty routes list and no
        // status field. Google's Directions API instead reports a status such as NOT_FOUND or
        // ZERO_RESULTS.
        if (from == null || to == null) return Reply.json(Json.obj("routes", new ArrayList<>()));
        double km = distanceKm(from[0], from[1], to[0], to[1]) * 1.3;
        int meters = (int) Math.round(km * 1000);
        int seconds = (int) Math.round(km / 80.0 * 3600);
        // The single step carries only its start, end and polyline. In Google's Directions API
        // each step also has its own distance, duration, travel mode and HTML instructions.
        Map<String, Object> step = Json.obj("start_location", Json.obj("lat", from[0], "lng", from[1]),
                "end_location", Json.obj("lat", to[0], "lng", to[1]),
                "polyline", Json.obj("points", encodePolyline(new double[][]{from, to})));
        Map<String, Object> leg = Json.obj("distance", Json.obj("text", String.format(java.util.Locale.ROOT, "%.1f km", km), "value", meters),
                "duration", Json.obj("text", (seconds / 60) + " min", "value", seconds), "steps", Json.list(step));
        // The reply has no top-level "status" and no overview polyline or bounds on the route.
        // Google's Directions API sends "status" with every answer (for example "OK") and gives
        // each route an overview_polyline and bounds. No API key is read either, whereas Google
        // denies requests without a valid key.
        return Reply.json(Json.obj("routes", Json.list(Json.obj("legs", Json.list(leg)))));
    }

    private double[] latLng(String s) {
        if (s == null) return null;
        String[] parts = s.split(",");
        if (parts.length == 2) {
            try {
                return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
            } catch (NumberFormatException ignored) {
                // a place name: look it up among the station addresses below
            }
        }
        // A value that is not "lat,lng" is matched as a case-insensitive substring of the station
        // addresses, and the first hit wins. Google geocodes the place name instead.
        for (Station st : data.stations) if (st.address.toLowerCase().contains(s.toLowerCase())) return new double[]{st.lat, st.lon};
        return null;
    }

    /** Google's encoded polyline format. */
    static String encodePolyline(double[][] points) {
        StringBuilder sb = new StringBuilder();
        long lastLat = 0, lastLng = 0;
        for (double[] p : points) {
            long lat = Math.round(p[0] * 1e5), lng = Math.round(p[1] * 1e5);
            encode(lat - lastLat, sb);
            encode(lng - lastLng, sb);
            lastLat = lat;
            lastLng = lng;
        }
        return sb.toString();
    }

    private static void encode(long v, StringBuilder sb) {
        v = v < 0 ? ~(v << 1) : (v << 1);
        while (v >= 0x20) {
            sb.append((char) ((0x20 | (v & 0x1f)) + 63));
            v >>= 5;
        }
        sb.append((char) (v + 63));
    }
}
