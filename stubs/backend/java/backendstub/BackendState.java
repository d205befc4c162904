/*
 * Stand-in for: the backend's stored state for the one signed-in account: what the app sends (profiles,
 * user data, favourites, charging sessions, orders, payment methods, vouchers, charging cards, feedback,
 * consents, operator filter, AutoCharge pairings) kept in memory, plus the derived values the answers need
 * (prices for the booked tariff, charging-point occupancy, session energy and cost from the elapsed time).
 */
package backendstub;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;

public final class BackendState {

    private final BackendData data;
    /** Added to the wall clock; tests move time on with advanceClock. */
    private long clockOffsetMillis;
    private long nextId = 1;

    final Map<Long, String> pointStates = new HashMap<>();
    final Map<Long, Long> pointStateChangedAt = new HashMap<>();
    final Set<String> favourites = new LinkedHashSet<>();
    final List<Session> activeSessions = new ArrayList<>();
    final List<Session> finishedSessions = new ArrayList<>();
    final List<Profile> profiles = new ArrayList<>();
    final Map<String, Object> userData = new LinkedHashMap<>();
    Integer bookedTariffId;
    /** The partner infos (partner key to customer number or join code) the booking of that tariff was sent with, as JSON. */
    String bookedPartnerInfos;
    long tariffBookedAt;
    String contractState = "ACTIVE";
    String terminationRequestedAt;
    String contractTerminatedAt;
    final List<Map<String, Object>> paymentMethods = new ArrayList<>();
    final List<Map<String, Object>> credits = new ArrayList<>();
    final List<Map<String, Object>> discounts = new ArrayList<>();
    final List<Map<String, Object>> cards = new ArrayList<>();
    final List<Map<String, Object>> cardOrders = new ArrayList<>();
    final List<Map<String, Object>> feedback = new ArrayList<>();
    final Map<String, Object> ecoConsent = new LinkedHashMap<>();
    String operatorFilterType = "DEFAULT";
    final Set<String> selectedOperators = new LinkedHashSet<>();
    final Map<String, Pairing> pairings = new LinkedHashMap<>();
    Map<String, Object> order;
    /** Billing (the credit check, the card verification) refuses until a test's call approves it. */
    boolean billingApproved;
    String partnerProgram;
    String identity;
    double balanceEur;

    BackendState(BackendData data) {
        this.data = data;
        for (BackendData.Station s : data.stations) {
            for (BackendData.Point p : s.points) pointStates.put(p.id, p.initialState);
        }
        Json.Obj a = data.account;
        for (String k : new String[]{"salutation", "givenName", "surName", "birthday", "email", "phoneNo", "street",
                "houseNumber", "postcode", "city", "country", "endUserType", "userId", "company"}) {
            if (a.has(k)) userData.put(k, a.str(k));
        }
        userData.put("isClientTypeSubmitted", true);
        userData.put("addressValidationStatus", "VALID");
        Profile owner = new Profile(1, a.str("profileName", "Privat"), "OWNER");
        owner.active = true;
        profiles.add(owner);
        bookedTariffId = a.integer("bookedTariffId");
        tariffBookedAt = now() - 30L * 24 * 3600 * 1000;
        partnerProgram = a.str("partnerProgram", "DEFAULT");
        balanceEur = a.dbl("balanceInEur", 0);
        boolean first = true;
        for (Json.Obj pm : a.objs("paymentMethods")) {
            Map<String, Object> m = Json.obj("id", pm.integer("id"), "baseType", pm.str("baseType"), "type", pm.str("type"),
                    "description1", pm.str("description1"), "description2", pm.str("description2"), "mandate",
                    pm.str("mandate"), "verifiable", false, "soonExpire", false, "active", first);
            paymentMethods.add(m);
            first = false;
        }
        for (Json.Obj c : a.objs("cards")) {
            cards.add(Json.obj("zendaVoNumber", c.str("number"), "enabled", c.bool("enabled", true)));
        }
        for (String code : data.operators.keySet()) {
            if (data.operators.get(code).bool("preferred", false)) selectedOperators.add(code);
        }
    }

    // ------------------------------------------------------------------ time and ids

    long now() {
        return System.currentTimeMillis() + clockOffsetMillis;
    }

    /** Moves the backend's clock on (sessions charge, pairings complete, vouchers expire as if time had passed). */
    public synchronized void advanceClock(long millis) {
        clockOffsetMillis += millis;
    }

    /** Lets the order's credit check and card verification pass (true) or refuse (false, the start). */
    public synchronized void approveBilling(boolean approved) {
        billingApproved = approved;
    }

    /** Support answers the account's latest feedback (the app lists answered feedback only). */
    public synchronized void answerFeedback(String answer) {
        feedback.get(0).put("answer", answer);
        feedback.get(0).put("answerProvided", now());
    }

    /** Makes the account a new customer's: no profile and no booked tariff (the order flow makes them). */
    public synchronized void newCustomer() {
        profiles.clear();
        bookedTariffId = null;
    }

    /** The order the app builds (tariff, join code, personal data, address, payment...; the bodies the app sent
     *  as JSON text), null before it starts. */
    public synchronized Map<String, Object> order() {
        if (order == null) return null;
        Map<String, Object> copy = new LinkedHashMap<>();
        order.forEach((k, v) -> copy.put(k, v instanceof Json.Obj ? ((Json.Obj) v).o.toString() : v));
        return copy;
    }

    /** The tariff the account has booked, null without one. */
    public synchronized Integer bookedTariffId() {
        return bookedTariffId;
    }

    public synchronized String bookedPartnerInfos() {
        return bookedPartnerInfos;
    }

    /** The account's payment methods as the backend keeps them (copies). */
    public synchronized List<Map<String, Object>> paymentMethods() {
        List<Map<String, Object>> copy = new ArrayList<>();
        for (Map<String, Object> pm : paymentMethods) copy.add(new LinkedHashMap<>(pm));
        return copy;
    }

    /** The user data as the backend keeps it (a copy). */
    public synchronized Map<String, Object> userData() {
        return new LinkedHashMap<>(userData);
    }

    synchronized long newId() {
        return nextId++;
    }

    static String iso(long millis) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ROOT);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(millis));
    }

    static String day(long millis) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(millis));
    }

    synchronized String identity() {
        if (identity == null) identity = UUID.nameUUIDFromBytes(data.account.str("userId", "u").getBytes()).toString();
        return identity;
    }

    // ------------------------------------------------------------------ prices

    Json.Obj bookedTariff() {
        return bookedTariffId == null ? null : data.tariff(bookedTariffId);
    }

    /** The price per kWh the account pays at this point, and where it comes from (PricingInfoDto.priceType). */
    synchronized Price priceFor(BackendData.Point point) {
        String current = "DC".equals(point.currentType) ? "dc" : "ac";
        Json.Obj group = data.priceGroup(point.station.priceGroup);
        Json.Obj tariff = bookedTariff();
        Price p = new Price();
        if (group.bool("useTariff", false)) {
            if (tariff != null) {
                Json.Obj t = tariff.obj(current);
                p.type = "TARIFF";
                p.centPerKwh = t.dbl("kwhCent", 0);
                p.freeParkingMin = t.dbl("freeParkingMin", 0);
                p.blockingFeeCentPerMin = t.dbl("blockingFeeCentPerMin", 0);
                p.maxBlockingFeeCent = t.dbl("maxBlockingFeeCent", 0);
            } else {
                // Without a booked tariff the app can only show the range the tariffs span.
                double min = Double.MAX_VALUE;
                for (Json.Obj t : data.tariffs) min = Math.min(min, t.obj(current).dbl("minKwhCent", 0));
                p.type = "GLOBAL_MIN";
                p.centPerKwh = min == Double.MAX_VALUE ? null : min;
            }
        } else {
            p.type = "TARIFF";
            p.centPerKwh = group.dbl(current + "CentPerKwh", 0);
            Json.Obj t = tariff != null ? tariff.obj(current) : null;
            if (t != null) {
                p.freeParkingMin = t.dbl("freeParkingMin", 0);
                p.blockingFeeCentPerMin = t.dbl("blockingFeeCentPerMin", 0);
                p.maxBlockingFeeCent = t.dbl("maxBlockingFeeCent", 0);
            }
        }
        double discount = 0;
        long now = now();
        for (Map<String, Object> d : discounts) {
            if (((Number) d.get("validUntil")).longValue() > now) discount += ((Number) d.get("discountPerKwh")).doubleValue() * 100;
        }
        if (p.centPerKwh != null && discount > 0) {
            p.centPerKwh = Math.max(0, p.centPerKwh - discount);
            p.reduced = true;
        }
        return p;
    }

    static final class Price {
        String type;
        Double centPerKwh;
        Double freeParkingMin;
        Double blockingFeeCentPerMin;
        Double maxBlockingFeeCent;
        boolean reduced;

        Map<String, Object> pricingInfoDto() {
            return Json.obj("priceType", type, "chargePerKwhInCent", centPerKwh, "freeParkingInMinutes", freeParkingMin,
                    "blockingFeePerMinuteInCent", blockingFeeCentPerMin, "maxBlockingFeePerChargingInCent",
                    maxBlockingFeeCent, "temporaryPriceReductionActive", reduced);
        }

        Map<String, Object> pricingInfoDtoV2() {
            return Json.obj("priceType", type, "chargePerKwhInCent", centPerKwh);
        }
    }

    // ------------------------------------------------------------------ charging points and sessions

    /** A point's state now: a running session of this account makes it CHARGING, others keep the data file's state. */
    synchronized String pointState(BackendData.Point p) {
        for (Session s : activeSessions) if (s.point == p) return "CHARGING";
        String st = pointStates.get(p.id);
        return st == null ? "UNKNOWN" : st;
    }

    synchronized long pointStateChangedAt(BackendData.Point p) {
        Long t = pointStateChangedAt.get(p.id);
        return t == null ? now() - 3600_000L : t;
    }

    synchronized boolean occupiedByUser(BackendData.Point p) {
        for (Session s : activeSessions) if (s.point == p) return true;
        return false;
    }

    synchronized Session startSession(BackendData.Point point, String plugGroup) {
        Session s = new Session();
        s.transactionId = "TX-" + newId();
        s.point = point;
        s.plugGroup = plugGroup;
        s.startedAt = now();
        double plugPower = 0;
        for (BackendData.Plug pl : point.plugs) {
            if (plugGroup == null || pl.type.equalsIgnoreCase(plugGroup)) plugPower = Math.max(plugPower, pl.maxPower);
        }
        if (plugPower == 0) plugPower = point.maxPower();
        s.powerKw = plugPower * data.settings.dbl("chargingPowerShare", 0.8);
        s.price = priceFor(point);
        s.cardNumber = cards.isEmpty() ? null : (String) cards.get(0).get("zendaVoNumber");
        activeSessions.add(s);
        pointStateChangedAt.put(point.id, s.startedAt);
        return s;
    }

    synchronized Session stopSession(String transactionId) {
        for (Session s : new ArrayList<>(activeSessions)) {
            if (transactionId == null || s.transactionId.equals(transactionId)) {
                s.stoppedAt = now();
                activeSessions.remove(s);
                finishedSessions.add(0, s);
                pointStateChangedAt.put(s.point.id, s.stoppedAt);
                settle(s);
                return s;
            }
        }
        return null;
    }

    /** Pays a finished session from the account's credits first. */
    private void settle(Session s) {
        double due = s.costEur(s.stoppedAt);
        for (Map<String, Object> c : credits) {
            double rest = ((Number) c.get("remainingAmount")).doubleValue();
            if (due <= 0) break;
            double used = Math.min(rest, due);
            c.put("remainingAmount", round2(rest - used));
            due -= used;
        }
    }

    static double round2(double v) {
        return Math.round(v * 100.0) / 100.0;
    }

    final class Session {
        String transactionId;
        BackendData.Point point;
        String plugGroup;
        long startedAt;
        Long stoppedAt;
        double powerKw;
        Price price;
        String cardNumber;

        long durationSeconds(long at) {
            return Math.max(0, (at - startedAt) / 1000);
        }

        double energyKwh(long at) {
            return round2(powerKw * durationSeconds(at) / 3600.0);
        }

        double costEur(long at) {
            double cent = price.centPerKwh == null ? 0 : price.centPerKwh;
            return round2(energyKwh(at) * cent / 100.0);
        }

        /** The battery's state of charge, from a 50 % start and the energy charged into the active car's battery. */
        Integer socPercent(long at) {
            Double capacity = activeCarCapacity();
            if (capacity == null || capacity <= 0) return null;
            return (int) Math.min(100, 50 + Math.round(energyKwh(at) * 100 / capacity));
        }
    }

    Double activeCarCapacity() {
        for (Profile p : profiles) {
            if (p.active && p.vehicleIdentifier != null) {
                for (Json.Obj car : data.root.objs("cars")) if (p.vehicleIdentifier.equals(car.str("id"))) return car.dbl("batteryCapacityInKwh");
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ profiles

    final class Profile {
        final long id;
        String name;
        final String role;
        boolean active;
        String vehicleIdentifier;
        boolean interestedInAutoCharge;
        boolean autoChargeActive;

        Profile(long id, String name, String role) {
            this.id = id;
            this.name = name;
            this.role = role;
        }
    }

    synchronized Profile profile(long id) {
        for (Profile p : profiles) if (p.id == id) return p;
        return null;
    }

    synchronized Profile activeProfile() {
        for (Profile p : profiles) if (p.active) return p;
        return profiles.isEmpty() ? null : profiles.get(0);
    }

    // ------------------------------------------------------------------ AutoCharge

    static final class Pairing {
        String id;
        String evseId;
        long createdAt;
    }

    synchronized String pairingState(Pairing p) {
        long seconds = (now() - p.createdAt) / 1000;
        return seconds < data.settings.integer("autoChargePairingSeconds", 4) ? "PENDING" : "ACTIVE";
    }
}
