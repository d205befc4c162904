/*
 * Stand-in for: the backend's tariff order flow (OrderApi: charging-contract-order with personal data,
 * address, SEPA or credit card, sales-partner info, credit check, summary, confirmation) and the payment
 * provider's credit-card verification page. The order the app builds is kept in BackendState; the credit
 * check and the summary are computed from it; confirming books the tariff and stores the payment method.
 */
package backendstub;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backendstub.BackendServer.Call;
import backendstub.BackendServer.Reply;

final class OrderEndpoints {
    private final BackendData data;
    private final BackendState state;

    OrderEndpoints(BackendData data, BackendState state) {
        this.data = data;
        this.state = state;
    }

    void register(BackendServer s) {
        s.route("POST", "charging-contract-order", c -> {
            Json.Obj b = c.bodyObj();
            Integer tariffId = b.integer("tariffId");
            if (tariffId == null || data.tariff(tariffId) == null) return Reply.error(404, "TARIFF_NOT_FOUND", "No tariff " + tariffId);
            synchronized (state) {
                state.order = new LinkedHashMap<>();
                state.order.put("tariffId", tariffId);
                state.order.put("joinCode", b.str("joinCode"));
            }
            return Reply.empty();
        });
        s.route("GET", "charging-contract-order", this::summary);
        s.route("PUT", "charging-contract-order/personal-data", c -> put(c, "personalData"));
        s.route("PUT", "charging-contract-order/address", c -> put(c, "address"));
        s.route("PUT", "charging-contract-order/sales-partner-info", c -> put(c, "salesPartner"));
        s.route("PUT", "charging-contract-order/payment-method/sepa", c -> {
            Json.Obj b = c.bodyObj();
            String iban = b.str("iban", "").replace(" ", "").toUpperCase();
            String status = validIban(iban) ? "VERIFIED" : "REJECTED";
            synchronized (state) {
                if (state.order == null) return noOrder();
                if ("VERIFIED".equals(status)) {
                    state.order.put("payment", Json.obj("paymentMethodType", "SEPA", "iban", iban,
                            "accountHolder", b.str("accountHolder"), "mandate", b.bool("mandate", false)));
                }
            }
            return Reply.json(Json.obj("ibanVerificationStatus", status));
        });
        s.route("POST", "charging-contract-order/start-credit-card-verification", c -> {
            String pseudo = c.bodyObj().str("pseudoCreditCardNumber");
            synchronized (state) {
                if (state.order == null) return noOrder();
                state.order.put("pendingCard", pseudo);
            }
            return Reply.json(Json.obj("challengeUrl", baseUrl(c) + "payment-method-verification/credit-card-verification-form?telvoVan=" + pseudo));
        });
        s.route("GET", "payment-method-verification/credit-card-verification-form", c -> Reply.html(creditCardForm(c, c.query("telvoVan"))));
        s.route("PUT", "charging-contract-order/payment-method/credit-card", c -> {
            synchronized (state) {
                if (state.order == null) return noOrder();
                Object pseudo = state.order.get("pendingCard");
                if (pseudo == null || !state.billingApproved) return Reply.json(Json.obj("verificationResult", "REJECTED"));
                state.order.put("payment", Json.obj("paymentMethodType", "CREDIT_CARD", "creditCardType", cardType((String) pseudo),
                        "creditCardNumber", mask((String) pseudo), "creditCardExpiryDate", "12/30", "pseudo", pseudo));
            }
            return Reply.json(Json.obj("verificationResult", "VERIFIED"));
        });
        s.route("POST", "charging-contract-order/credit-check", c -> {
            synchronized (state) {
                if (state.order == null) return noOrder();
                String reject = creditCheckRejectReason();
                List<String> methods = new ArrayList<>();
                if (reject == null) {
                    methods.add("SEPA");
                    methods.add("CREDIT_CARD");
                }
                state.order.put("creditCheck", reject == null ? "ACCEPTED" : reject);
                return Reply.json(Json.obj("orderAccepted", reject == null, "rejectReason", reject, "availablePaymentMethods", methods));
            }
        });
        s.route("POST", "charging-contract-order/confirm", this::confirm);
    }

    private static Reply noOrder() {
        return Reply.error(409, "NO_ORDER", "No order started");
    }

    private Reply put(Call c, String key) {
        synchronized (state) {
            if (state.order == null) return noOrder();
            state.order.put(key, c.bodyObj());
        }
        return Reply.empty();
    }

    /** Rejected when personal data or address are missing, the customer is under 18, or billing is not approved. */
    private String creditCheckRejectReason() {
        Json.Obj pd = (Json.Obj) state.order.get("personalData");
        Json.Obj addr = (Json.Obj) state.order.get("address");
        if (pd == null) return "MISSING_PERSONAL_DATA";
        if (addr == null) return "MISSING_ADDRESS";
        String birthday = pd.str("birthday");
        if (birthday != null && birthday.length() >= 4) {
            try {
                int year = Integer.parseInt(birthday.matches("\\d{4}.*") ? birthday.substring(0, 4) : birthday.substring(birthday.length() - 4));
                int now = Integer.parseInt(BackendState.day(state.now()).substring(0, 4));
                if (now - year < 18) return "UNDERAGE";
            } catch (NumberFormatException ignored) {
                // an unreadable birthday is left to the customer service; the check passes
            }
        }
        return state.billingApproved ? null : "BAD_CREDITWORTHINESS";
    }

    private Reply summary(Call c) {
        synchronized (state) {
            if (state.order == null) return noOrder();
            Json.Obj t = data.tariff((Integer) state.order.get("tariffId"));
            Json.Obj pd = (Json.Obj) state.order.get("personalData");
            Json.Obj addr = (Json.Obj) state.order.get("address");
            @SuppressWarnings("unchecked")
            Map<String, Object> pay = (Map<String, Object>) state.order.get("payment");
            Map<String, Object> u = state.userData;
            Map<String, Object> tariff = Json.obj("tariffId", t.integer("tariffId"), "name", t.str("name"),
                    "termination", Json.obj("minContractPeriod", AccountEndpoints.period(t.obj("minContractPeriod")),
                            "terminationPeriod", AccountEndpoints.period(t.obj("terminationPeriod"))),
                    "styling", Json.obj("productColor", t.str("productColor"), "textColor", t.str("textColor")),
                    "pricing", Json.obj("baseFeeInCents", t.dbl("baseFeeInCents", 0),
                            "zendaVo", Json.obj("priceInCents", t.dbl("chargeCardPriceInCents", 0), "freeCardIncluded", t.bool("chargeCardIncluded", false)),
                            "acPricing", orderPricing(t.obj("ac")), "dcPricing", orderPricing(t.obj("dc"))),
                    "additionalInformation", additionalInformation(t));
            Map<String, Object> personal = Json.obj(
                    "salutation", pd != null ? pd.str("salutation", "") : String.valueOf(u.getOrDefault("salutation", "")),
                    "firstName", pd != null ? pd.str("firstName", "") : String.valueOf(u.getOrDefault("givenName", "")),
                    "lastName", pd != null ? pd.str("lastName", "") : String.valueOf(u.getOrDefault("surName", "")),
                    "birthday", pd != null ? pd.str("birthday", "") : String.valueOf(u.getOrDefault("birthday", "")),
                    "emailAddress", pd != null ? pd.str("emailAddress", "") : String.valueOf(u.getOrDefault("email", "")),
                    "phoneNumber", pd != null ? pd.str("phoneNumber") : (String) u.get("phoneNo"));
            String country = addr != null ? addr.str("countryCode", "DE") : String.valueOf(u.getOrDefault("country", "DE"));
            Map<String, Object> address = Json.obj(
                    "city", addr != null ? addr.str("city", "") : String.valueOf(u.getOrDefault("city", "")),
                    "country", countryName(country), "countryCode", country,
                    "houseNumber", addr != null ? addr.str("houseNumber", "") : String.valueOf(u.getOrDefault("houseNumber", "")),
                    "postalCode", addr != null ? addr.str("postalCode", "") : String.valueOf(u.getOrDefault("postcode", "")),
                    "street", addr != null ? addr.str("street", "") : String.valueOf(u.getOrDefault("street", "")));
            Map<String, Object> payment = pay == null ? Json.obj("paymentMethodType", "NONE") : Json.obj(
                    "paymentMethodType", pay.get("paymentMethodType"), "creditCardType", pay.get("creditCardType"),
                    "creditCardNumber", pay.get("creditCardNumber"), "creditCardExpiryDate", pay.get("creditCardExpiryDate"),
                    "iban", pay.get("iban"), "accountHolder", pay.get("accountHolder"));
            String base = baseUrl(c) + "v1/document/";
            return Reply.json(Json.obj("tariff", tariff, "personalData", personal, "address", address, "paymentMethod", payment,
                    "documents", Json.obj("generalTermsAndConditionsUrl", base + "termsAndConditions", "privacyPolicyUrl", base + "privacy",
                            "revocationPolicyUrl", base + "revocation", "termsOfUseUrl", base + "termsOfUse")));
        }
    }

    private static Map<String, Object> orderPricing(Json.Obj p) {
        return Json.obj("enbwKwhPriceInCents", p.dbl("kwhCent", 0), "minKwhPriceInCents", p.dbl("minKwhCent", 0),
                "maxKwhPriceInCents", p.dbl("maxKwhCent", 0), "blockingFeePerMinuteInCents", p.dbl("blockingFeeCentPerMin", 0),
                "maxBlockingFeeInCents", p.dbl("maxBlockingFeeCent"), "freeParkingInMinutes", p.integer("freeParkingMin", 0));
    }

    private static List<Object> additionalInformation(Json.Obj t) {
        List<Object> info = new ArrayList<>();
        for (Json.Obj i : t.objs("additionalInformation")) info.add(Json.obj("slotId", i.str("slotId"), "title", i.str("title"), "text", i.str("text")));
        return info;
    }

    private String countryName(String code) {
        for (Json.Obj c : data.root.objs("countries")) if (code.equalsIgnoreCase(c.str("countryCode"))) return c.str("name");
        return code;
    }

    private Reply confirm(Call c) {
        Json.Obj b = c.bodyObj();
        if (!b.bool("termsAndConditionsAccepted", false)) return Reply.error(400, "TERMS_NOT_ACCEPTED", "The terms must be accepted");
        synchronized (state) {
            if (state.order == null) return noOrder();
            if (!"ACCEPTED".equals(state.order.get("creditCheck"))) return Reply.error(409, "CREDIT_CHECK_MISSING", "Credit check not passed");
            @SuppressWarnings("unchecked")
            Map<String, Object> pay = (Map<String, Object>) state.order.get("payment");
            if (pay == null) return Reply.error(409, "PAYMENT_METHOD_MISSING", "No payment method entered");
            Json.Obj pd = (Json.Obj) state.order.get("personalData");
            Json.Obj addr = (Json.Obj) state.order.get("address");
            if (pd != null) {
                state.userData.put("salutation", pd.str("salutation"));
                state.userData.put("givenName", pd.str("firstName"));
                state.userData.put("surName", pd.str("lastName"));
                state.userData.put("birthday", pd.str("birthday"));
                state.userData.put("email", pd.str("emailAddress"));
                if (pd.str("phoneNumber") != null) state.userData.put("phoneNo", pd.str("phoneNumber"));
            }
            if (addr != null) {
                state.userData.put("street", addr.str("street"));
                state.userData.put("houseNumber", addr.str("houseNumber"));
                state.userData.put("postcode", addr.str("postalCode"));
                state.userData.put("city", addr.str("city"));
                state.userData.put("country", addr.str("countryCode"));
                state.userData.put("addressValidationStatus", addr.str("addressValidationStatus", "VALID"));
            }
            if ("SEPA".equals(pay.get("paymentMethodType"))) addSepa(state, (String) pay.get("iban"), (String) pay.get("accountHolder"));
            else addCreditCard(state, (String) pay.get("pseudo"));
            Object joinCode = state.order.get("joinCode");
            if (joinCode != null) {
                for (Json.Obj j : data.root.objs("joinCodes")) {
                    if (String.valueOf(joinCode).equalsIgnoreCase(j.str("joinCode"))) state.partnerProgram = j.str("partnerProgram");
                }
            }
            state.bookedTariffId = (Integer) state.order.get("tariffId");
            state.tariffBookedAt = state.now();
            state.contractState = "ACTIVE";
            state.terminationRequestedAt = null;
            state.contractTerminatedAt = null;
            state.order = null;
        }
        return Reply.empty();
    }

    // ------------------------------------------------------------------ shared helpers

    static String baseUrl(Call c) {
        String host = c.header("Host");
        return "http://" + (host != null ? host : "127.0.0.1") + "/";
    }

    /** Adds a SEPA mandate as the active payment method (PaymentMethodDto shape). */
    static void addSepa(BackendState state, String iban, String holder) {
        for (Map<String, Object> pm : state.paymentMethods) pm.put("active", false);
        String masked = iban == null || iban.length() < 8 ? iban : iban.substring(0, 4) + " **** **** **** " + iban.substring(iban.length() - 4);
        state.paymentMethods.add(Json.obj("id", (int) state.newId() + 100, "baseType", "ELV", "type", "SEPA", "description1", masked,
                "description2", holder, "mandate", "M-" + state.newId(), "verifiable", false, "soonExpire", false, "active", true));
    }

    static void addCreditCard(BackendState state, String pseudo) {
        for (Map<String, Object> pm : state.paymentMethods) pm.put("active", false);
        long validUntil = state.now() + 4L * 365 * 24 * 3600 * 1000;
        state.paymentMethods.add(Json.obj("id", (int) state.newId() + 100, "baseType", "CREDITCARD", "type", cardType(pseudo),
                "description1", mask(pseudo), "description2", "12/30", "expiry", "12/30", "verifiable", true,
                "validityDate", validUntil, "soonExpire", false, "active", true));
    }

    /** Card scheme from the first digit of the (pseudo) card number. */
    static String cardType(String pseudo) {
        if (pseudo == null || pseudo.isEmpty()) return "VISA";
        switch (pseudo.charAt(0)) {
            case '3': return "AMEX";
            case '5': return "MASTER";
            default: return "VISA";
        }
    }

    static String mask(String pseudo) {
        if (pseudo == null || pseudo.length() < 4) return "**** ****";
        return "**** **** **** " + pseudo.substring(pseudo.length() - 4);
    }

    /** ISO 13616 check: move the first four characters to the end, letters to numbers, mod 97 == 1. */
    static boolean validIban(String iban) {
        if (iban == null || iban.length() < 15 || iban.length() > 34 || !iban.matches("[A-Z]{2}\\d{2}[A-Z0-9]+")) return false;
        String r = iban.substring(4) + iban.substring(0, 4);
        int mod = 0;
        for (char ch : r.toCharArray()) {
            int v = Character.isDigit(ch) ? ch - '0' : ch - 'A' + 10;
            mod = (v > 9 ? mod * 100 + v : mod * 10 + v) % 97;
        }
        return mod == 1;
    }

    /** The payment provider's page: a form that posts nothing and tells the web view the check is done. */
    static String creditCardForm(Call c, String pseudo) {
        return "<html><head><title>Kreditkarte</title></head><body><h1>Kreditkarte prüfen</h1>"
                + "<p>" + (pseudo == null ? "Karte eingeben" : "Karte " + mask(pseudo)) + "</p>"
                + "<a id=\"done\" href=\"" + baseUrl(c) + "payment-method-verification/done\">OK</a></body></html>";
    }

    /** A one-page PDF holding the given text lines. */
    static byte[] pdf(String text) {
        StringBuilder content = new StringBuilder("BT /F1 11 Tf 50 780 Td 14 TL\n");
        for (String line : text.split("\n")) {
            content.append('(').append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") Tj T*\n");
        }
        content.append("ET");
        String[] objs = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + content.toString().getBytes(StandardCharsets.ISO_8859_1).length + " >>\nstream\n" + content + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objs.length; i++) {
            offsets.add(pdf.toString().getBytes(StandardCharsets.ISO_8859_1).length);
            pdf.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int xref = pdf.toString().getBytes(StandardCharsets.ISO_8859_1).length;
        pdf.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int off : offsets) pdf.append(String.format("%010d 00000 n \n", off));
        pdf.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
