/*
 * Stand-in for: the backend's charging endpoints: ChargingPointApi (charge point check by EVSE id or QR
 * text, start and stop charging, active sessions, charging history) and AutoChargeApi (pairing request,
 * pairing status, cancel, disconnect). Sessions live in BackendState; energy, cost, state of charge and
 * blocking-fee countdown are computed from the elapsed time, the plug's power and the account's price.
 */
package backendstub;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backendstub.BackendData.Point;
import backendstub.BackendServer.Call;
import backendstub.BackendServer.Reply;
import backendstub.BackendState.Session;

final class ChargingEndpoints {
    private final BackendData data;
    private final BackendState state;

    ChargingEndpoints(BackendData data, BackendState state) {
        this.data = data;
        this.state = state;
    }

    void register(BackendServer s) {
        s.route("GET", "v1/charge/qr", c -> chargePointInfo(pointFromQr(c.query("text")), c.query("text")));
        s.route("GET", "v1/charge/{evseId}", c -> chargePointInfo(data.pointByEvse(c.var("evseId")), c.var("evseId")));
        s.route("POST", "v1/chargings/start", this::start);
        s.route("POST", "v1/chargings/stop", this::stop);
        s.route("GET", "v2/chargings/active", c -> Reply.json(Json.obj("activeChargingSessions", activeSessions())));
        s.route("GET", "v2/chargings/history", this::history);

        s.route("POST", "v1/autocharge/request", this::requestPairing);
        s.route("GET", "v1/autocharge/status/{sessionId}", c -> {
            BackendState.Pairing p;
            synchronized (state) {
                p = state.pairings.get(c.var("sessionId"));
            }
            if (p == null) return Reply.error(404, "NOT_FOUND", "No AutoCharge request " + c.var("sessionId"));
            return Reply.json(pairingStatus(p));
        });
        s.route("DELETE", "v1/autocharge/{sessionId}", c -> {
            synchronized (state) {
                state.pairings.remove(c.var("sessionId"));
            }
            return Reply.empty();
        });
        s.route("POST", "v1/autocharge/disconnect", c -> {
            synchronized (state) {
                BackendState.Profile p = state.activeProfile();
                if (p != null) p.autoChargeActive = false;
                state.pairings.clear();
            }
            return Reply.empty();
        });
    }

    /** The QR text holds an EVSE id, alone or at the end of a URL ("https://…/DE*BRV*E1001*01"). */
    private Point pointFromQr(String text) {
        if (text == null) return null;
        Point p = data.pointByEvse(text);
        if (p != null) return p;
        String norm = BackendData.normEvse(text);
        for (BackendData.Station s : data.stations) {
            for (Point pt : s.points) if (norm.endsWith(BackendData.normEvse(pt.evseId))) return pt;
        }
        return null;
    }

    private Reply chargePointInfo(Point p, String asked) {
        if (p == null) return Reply.error(404, "CHARGE_POINT_NOT_FOUND", "Unknown charge point " + asked);
        BackendState.Price price = state.priceFor(p);
        return Reply.json(Json.obj("evseId", p.evseId, "isOccupiedByUser", state.occupiedByUser(p),
                "price", price.pricingInfoDto(), "supportHotLine", p.station.raw.str("supportHotline"),
                "chargePointType", p.currentType, "isAutoChargeSupported", p.station.authenticationTypes.contains("AUTOCHARGE"),
                "isMobilityPlusSupported", true, "isRemoteStartSupported", p.station.authenticationTypes.contains("REMOTE")));
    }

    private Reply start(Call c) {
        Json.Obj body = c.bodyObj();
        Point p = data.pointByEvse(body.str("evseId"));
        if (p == null) return Reply.error(404, "CHARGE_POINT_NOT_FOUND", "Unknown charge point " + body.str("evseId"));
        synchronized (state) {
            if (state.bookedTariff() == null) {
                return Reply.requirement("A tariff is needed to charge", false, true, false);
            }
            boolean hasPayment = false;
            for (Map<String, Object> pm : state.paymentMethods) hasPayment |= Boolean.TRUE.equals(pm.get("active"));
            if (!hasPayment) return Reply.requirement("A payment method is needed to charge", true, false, false);
            String st = state.pointState(p);
            if ("CHARGING".equals(st) || "OCCUPIED".equals(st) || "OUT_OF_ORDER".equals(st)) {
                return Reply.error(409, "CHARGE_POINT_NOT_AVAILABLE", "Charge point " + p.evseId + " is " + st);
            }
            state.startSession(p, body.str("chargePlugTypeGroup"));
        }
        return Reply.empty();
    }

    private Reply stop(Call c) {
        Session s = state.stopSession(c.bodyObj().str("transactionId"));
        return s == null ? Reply.error(404, "SESSION_NOT_FOUND", "No running session " + c.bodyObj().str("transactionId")) : Reply.empty();
    }

    private List<Object> activeSessions() {
        List<Object> out = new ArrayList<>();
        synchronized (state) {
            long now = state.now();
            for (Session s : state.activeSessions) {
                Double freeMin = s.price.freeParkingMin;
                Long untilBlocking = freeMin == null ? null : Math.max(0, (long) (freeMin * 60) - s.durationSeconds(now));
                out.add(Json.obj("chargePointType", s.point.currentType, "durationInSeconds", s.durationSeconds(now),
                        "energyInKwh", s.energyKwh(now), "batteryStateOfChargeInPercent", s.socPercent(now),
                        "lastChargingPowerInKw", BackendState.round2(s.powerKw), "evseId", s.point.evseId,
                        "address", s.point.station.address, "transactionId", s.transactionId,
                        "location", Json.obj("latitude", s.point.station.lat, "longitude", s.point.station.lon),
                        "operator", s.point.station.operatorName, "durationUntilBlockingFeeStartInSeconds", untilBlocking,
                        "totalCostInEur", s.costEur(now), "pricingInfo", s.price.pricingInfoDto()));
            }
        }
        return out;
    }

    private Reply history(Call c) {
        int offset = parse(c.query("offset"), 0);
        int limit = parse(c.query("limit"), 20);
        List<Object> entries = new ArrayList<>();
        synchronized (state) {
            List<Session> all = state.finishedSessions;
            for (int i = offset; i < Math.min(all.size(), offset + limit); i++) {
                Session s = all.get(i);
                long end = s.stoppedAt;
                String plug = s.plugGroup != null ? s.plugGroup : s.point.plugs.get(0).type;
                entries.add(Json.obj(
                        "authIdentifier", Json.obj("zendaVoNr", s.cardNumber, "profileId", state.activeProfile().id, "chargeAuthType", "APP"),
                        "evseId", s.point.evseId, "operator", s.point.station.operatorName, "address", s.point.station.address,
                        "location", Json.obj("latitude", s.point.station.lat, "longitude", s.point.station.lon),
                        "startedAt", BackendState.iso(s.startedAt), "stoppedAt", BackendState.iso(end),
                        "durationInSeconds", s.durationSeconds(end), "blockingFeeCostsInEur", blockingFee(s, end),
                        "chargingCostsInEur", s.costEur(end), "totalCostsInEur", BackendState.round2(s.costEur(end) + blockingFee(s, end)),
                        "energyInKwh", s.energyKwh(end), "chargePlugType", plug, "chargePointType", s.point.currentType,
                        "batteryStateOfChargeInPercent", s.socPercent(end), "lastChargingPowerInKw", BackendState.round2(s.powerKw),
                        "transactionId", s.transactionId, "chargingPricePerKwhInCent", s.price.centPerKwh,
                        "connectionStartedAt", BackendState.iso(s.startedAt), "connectionStoppedAt", BackendState.iso(end),
                        "connectionDurationInSeconds", s.durationSeconds(end)));
            }
        }
        return Reply.json(Json.obj("chargingHistoryEntries", entries));
    }

    /** Blocking fee for the minutes past the free parking time, capped. */
    static double blockingFee(Session s, long end) {
        if (s.price.freeParkingMin == null || s.price.blockingFeeCentPerMin == null) return 0;
        double overMin = s.durationSeconds(end) / 60.0 - s.price.freeParkingMin;
        if (overMin <= 0) return 0;
        double cent = overMin * s.price.blockingFeeCentPerMin;
        if (s.price.maxBlockingFeeCent != null) cent = Math.min(cent, s.price.maxBlockingFeeCent);
        return BackendState.round2(cent / 100.0);
    }

    private static int parse(String v, int def) {
        try {
            return v == null ? def : Integer.parseInt(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private Reply requestPairing(Call c) {
        String evse = c.bodyObj().str("evseId");
        Point p = evse == null ? null : data.pointByEvse(evse);
        if (evse != null && p == null) return Reply.error(404, "CHARGE_POINT_NOT_FOUND", "Unknown charge point " + evse);
        if (p != null && !p.station.authenticationTypes.contains("AUTOCHARGE")) {
            return Reply.error(409, "AUTOCHARGE_NOT_SUPPORTED", "Charge point " + evse + " does not support AutoCharge");
        }
        BackendState.Pairing pairing = new BackendState.Pairing();
        synchronized (state) {
            pairing.id = "AC-" + state.newId();
            pairing.evseId = evse;
            pairing.createdAt = state.now();
            state.pairings.put(pairing.id, pairing);
        }
        return Reply.json(pairingStatus(pairing));
    }

    /** PENDING until the pairing time of the data file has passed, then ACTIVE (the app's AutoChargeState for an accepted request) (and the profile's AutoCharge is active). */
    private Map<String, Object> pairingStatus(BackendState.Pairing p) {
        synchronized (state) {
            String st = state.pairingState(p);
            if ("ACTIVE".equals(st)) {
                BackendState.Profile profile = state.activeProfile();
                if (profile != null) profile.autoChargeActive = true;
            }
            return Json.obj("id", p.id, "state", st, "ttl", BackendState.iso(p.createdAt + 10 * 60_000L));
        }
    }
}
