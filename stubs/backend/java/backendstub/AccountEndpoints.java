/*
 * Stand-in for: the backend's account endpoints: identity (IdentityApi), profiles (ProfilesApi, ProfileApi),
 * user, financial and product data (UsersApi), eco permissions (PermissionsApi), B2B permissions (B2bApi),
 * countries, documents, invitation codes (AuthApi, OthersApi, LegalDocumentApi), operator filter v1
 * (OperatorApi), branded sales partner switch, feedback (FeedbackApi), vouchers and wallet
 * (VouchersAndCreditApi), charging cards and card orders (ZendaVoApi), car data (AldeViaApi), tariffs and
 * products (TariffsApi, ProductsApi), payment methods (PaymentApi, EngageContractApi), address check
 * (AddressCheckApi), contract termination (ContractsApi), invoices and bookings (InvoiceApi), join codes
 * (JoinCodeApi). What the app sends is kept in BackendState; lists are computed from it and the data file.
 */
package backendstub;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import backendstub.BackendServer.Call;
import backendstub.BackendServer.Reply;
import backendstub.BackendState.Profile;
import backendstub.BackendState.Session;

final class AccountEndpoints {
    private final BackendData data;
    private final BackendState state;

    AccountEndpoints(BackendData data, BackendState state) {
        this.data = data;
        this.state = state;
    }

    void register(BackendServer s) {
        s.route("POST", "identity", c -> Reply.json(Json.obj("mobilityPlusId", state.identity())));

        // profiles
        s.route("GET", "v1/profiles", c -> Reply.json(profiles()));
        s.route("POST", "v1/profiles", c -> {
            synchronized (state) {
                long id = 1;
                for (Profile p : state.profiles) id = Math.max(id, p.id + 1);
                Profile p = state.new Profile(id, c.bodyObj().str("profileName", "Profil " + id), "OWNER");
                // An account's first (only) profile is its active one.
                p.active = state.profiles.isEmpty();
                state.profiles.add(p);
            }
            return Reply.json(profiles());
        });
        s.route("PUT", "v1/profiles", c -> {
            long id = Long.parseLong(c.query("select"));
            synchronized (state) {
                if (state.profile(id) == null) return Reply.error(404, "PROFILE_NOT_FOUND", "No profile " + id);
                for (Profile p : state.profiles) p.active = p.id == id;
            }
            return Reply.json(profiles());
        });
        s.route("PATCH", "v1/profiles/{id}", c -> updateProfile(c, p -> p.name = c.bodyObj().str("profileName", p.name)));
        s.route("PATCH", "v1/profiles/{id}/vehicle", c -> updateProfile(c, p -> p.vehicleIdentifier = c.bodyObj().str("vehicleIdentifier")));
        s.route("PATCH", "v1/profiles/{id}/interestedinautocharge",
                c -> updateProfile(c, p -> p.interestedInAutoCharge = c.bodyObj().bool("interestedInAutoCharge", false)));
        s.route("DELETE", "v1/profiles/{id}/vehicle", c -> updateProfile(c, p -> p.vehicleIdentifier = null));
        s.route("DELETE", "v1/profiles/{id}", c -> {
            long id = Long.parseLong(c.var("id"));
            synchronized (state) {
                Profile p = state.profile(id);
                if (p == null) return Reply.error(404, "PROFILE_NOT_FOUND", "No profile " + id);
                if (state.profiles.size() == 1) return Reply.error(409, "LAST_PROFILE", "The last profile can't be deleted");
                state.profiles.remove(p);
                if (p.active) state.profiles.get(0).active = true;
            }
            return Reply.json(profiles());
        });

        // user data
        s.route("GET", "v1/users/userdata", c -> Reply.json(userData()));
        s.route("POST", "v1/users/userdata", c -> {
            Json.Obj body = c.bodyObj();
            synchronized (state) {
                for (String k : body.o.keySet()) {
                    if (!body.has(k) || "password".equals(k) || "smsTan".equals(k)) continue;
                    state.userData.put(k, body.o.get(k).isJsonPrimitive() ? Json.toTree(body.o.get(k)) : body.o.get(k));
                }
            }
            return Reply.json(userData());
        });
        s.route("GET", "v1/users/profile", c -> Reply.json(financialData()));
        s.route("GET", "v1/users/productdata", c -> {
            Map<String, Object> u = userData();
            u.remove("isClientTypeSubmitted");
            u.remove("userId");
            u.remove("addressValidationStatus");
            u.remove("endUserType");
            u.remove("contactPhoneNo");
            u.put("nickname", u.get("givenName"));
            Map<String, Object> tariff = bookedTariffPricing();
            u.put("zendaVoPriceInCent", tariff == null ? null : tariff.get("chargeCardPriceInCents"));
            return Reply.json(u);
        });
        s.route("GET", "v1/users/permissions", c -> Reply.json(ecoPermissions()));
        s.route("POST", "v1/users/permissions", c -> {
            Json.Obj body = c.bodyObj();
            synchronized (state) {
                state.ecoConsent.put("channelTextVersion", body.str("channelTextVersion"));
                Map<String, Boolean> channels = new LinkedHashMap<>();
                for (Json.Obj ch : body.objs("channels")) channels.put(ch.str("type"), ch.bool("accepted", false));
                Map<String, Object> topics = new LinkedHashMap<>();
                for (Json.Obj t : body.objs("topics")) topics.put(t.str("topicId"), Json.obj("confirmed", t.bool("confirmed", false), "textVersion", t.str("textVersion")));
                state.ecoConsent.put("channels", channels);
                state.ecoConsent.put("topics", topics);
                state.ecoConsent.put("issuedAt", body.str("issuedAt"));
            }
            return Reply.empty();
        });
        s.route("GET", "permissions", c -> {
            Json.Obj p = data.root.obj("b2bPermissions");
            return Reply.json(Json.obj("velriVio", p.bool("velriVio", false), "homeCharging", p.bool("homeCharging", false)));
        });
        // the embedded web portals (charge at home, mileage recording): the app opens them with the
        // access token as "authorization"; a page without one asks to sign in
        for (String portal : new String[] {"charge-at-home/", "mileage-recording/"}) {
            s.route("GET", portal, c -> Reply.html(c.query("authorization") == null
                    ? "<html><body><h1>Please sign in</h1></body></html>"
                    : "<html><body><h1>" + (portal.startsWith("charge") ? "Charge at home" : "Mileage recording")
                            + "</h1></body></html>"));
        }
        // the help bot's chat page (HelpBotClient.chatUrl: installation, charging point, car)
        s.route("GET", "helpbot", c -> Reply.html("<html><body><h1>Help bot</h1><p>Charging point: "
                + (c.query("evseId") == null ? "-" : c.query("evseId")) + "</p></body></html>"));
        // the FAQ page (GetFaqPageUseCase: the device's language; the contact section's link opens the feedback)
        s.route("GET", "faq/api/v1/qna", c -> Reply.html("<html><body><h1>" + ("de".equals(c.query("lang")) ? "Fragen und Antworten" : "Questions and answers")
                + "</h1>" + ("true".equals(c.query("showContactSection")) ? "<p><a href=\"?contact=message\">Write to us</a></p>" : "") + "</body></html>"));

        // countries, documents, versions, invitations
        s.route("GET", "v1/countryInfos", c -> Reply.json(data.root.raw("countries")));
        s.route("GET", "v1/document/{type}", c -> {
            String html = document(c.var("type"));
            return html == null ? Reply.error(404, "DOCUMENT_NOT_FOUND", "No document " + c.var("type")) : Reply.html(html);
        });
        s.route("GET", "public/documents", c -> Reply.json(Json.obj(
                "privacyPolicyUrl", docUrl(c, "privacy"), "termsAndConditionsUrl", docUrl(c, "termsAndConditions"),
                "contractRevocationPolicyUrl", docUrl(c, "revocation"), "zendaVoRevocationPolicyUrl", docUrl(c, "revocation"),
                "tariffBookingRevocationPolicyUrl", docUrl(c, "revocation"))));
        s.route("GET", "v1/version", c -> {
            Json.Obj v = data.root.obj("documentVersions");
            // A document changed when the app accepted it before the current version's date; changed documents
            // ask the app for a document update, unless the data names an app update that is out (MINOR, MAJOR).
            boolean privacy = changed(c.query("privacy"), v.str("privacy"));
            boolean terms = changed(c.query("termsAndconditions"), v.str("termsAndConditions"));
            boolean termsOfUse = changed(c.query("termsOfUse"), v.str("termsOfUse"));
            String appUpdate = data.root.str("appUpdate", "NONE");
            return Reply.json(Json.obj("appUpdateStatus", !"NONE".equals(appUpdate) ? appUpdate : privacy || terms || termsOfUse ? "DOCUMENT_UPDATE" : "NONE",
                    "privacyChanged", privacy, "termsAndConditionsChanged", terms, "termsOfUseChanged", termsOfUse));
        });
        s.route("POST", "v1/sharedprofiles/invitation/accept/{invitationCode}", c -> {
            Json.Obj code = joinCode(c.var("invitationCode"));
            if (code == null) return Reply.error(404, "INVITATION_NOT_FOUND", "Unknown invitation code");
            synchronized (state) {
                state.partnerProgram = code.str("partnerProgram");
            }
            return Reply.json(Json.obj("partnerProgram", code.str("partnerProgram"), "clientLayout", code.str("partnerProgram")));
        });
        s.route("POST", "v2/joincode/verify", c -> {
            String asked = c.bodyObj().str("joinCode");
            Json.Obj code = joinCode(asked);
            if (code == null) return Reply.error(404, "JOIN_CODE_INVALID", "Unknown join code");
            return Reply.json(Json.obj("joinCode", code.str("joinCode"), "partnerProgram", code.str("partnerProgram")));
        });
        s.route("GET", "v1/brandedSalesPartnerSwitch/details", c -> Reply.json(Json.obj(
                "hasBrandedTelvoVanMigration", false, "partnerProgramOld", null, "zendaVoWillExpire", false)));

        // operator filter (v1)
        s.route("GET", "v1/operators", c -> Reply.json(operatorFilterV1()));
        s.route("POST", "v1/operators", c -> {
            Json.Obj body = c.bodyObj();
            synchronized (state) {
                state.operatorFilterType = body.str("cpoFilter", state.operatorFilterType);
                if (body.has("operators")) {
                    state.selectedOperators.clear();
                    for (Json.Obj op : body.objs("operators")) if (op.bool("selected", false)) state.selectedOperators.add(op.str("code"));
                }
            }
            return Reply.empty();
        });

        // feedback
        s.route("POST", "v1/feedback", c -> {
            Json.Obj b = c.bodyObj();
            synchronized (state) {
                state.feedback.add(0, Json.obj("id", (int) state.newId(), "subject", b.str("subject"), "message", b.str("message"),
                        "lat", b.dbl("lat"), "lon", b.dbl("lon"), "evseId", b.str("evseId"), "stationId", b.integer("stationId"),
                        "feedbackSent", state.now()));
            }
            return Reply.empty();
        });
        s.route("GET", "v1/feedbacksubjects", c -> {
            boolean onlyAnswered = "true".equals(c.query("onlyFeedbackWithAnswer"));
            List<Object> out = new ArrayList<>();
            synchronized (state) {
                for (Map<String, Object> f : state.feedback) {
                    if (onlyAnswered && f.get("answer") == null) continue;
                    out.add(Json.obj("id", f.get("id"), "answerProvided", f.get("answerProvided"), "subject", f.get("subject")));
                }
            }
            return Reply.json(out);
        });
        s.route("GET", "v1/feedback/{feedbackId}", c -> {
            synchronized (state) {
                for (Map<String, Object> f : state.feedback) {
                    if (String.valueOf(f.get("id")).equals(c.var("feedbackId"))) {
                        return Reply.json(Json.obj("answer", f.get("answer"), "answerProvided", f.get("answerProvided"),
                                "feedbackSent", f.get("feedbackSent"), "lon", f.get("lon"), "lat", f.get("lat"),
                                "message", f.get("message"), "subject", f.get("subject")));
                    }
                }
            }
            return Reply.error(404, "FEEDBACK_NOT_FOUND", "No feedback " + c.var("feedbackId"));
        });

        // vouchers and credit
        s.route("GET", "v1/voucher/wallet", c -> {
            synchronized (state) {
                return Reply.json(new ArrayList<>(state.credits));
            }
        });
        s.route("GET", "v2/voucher/wallet", c -> {
            synchronized (state) {
                return Reply.json(Json.obj("credits", new ArrayList<>(state.credits), "discounts", new ArrayList<>(state.discounts)));
            }
        });
        s.route("POST", "v1/voucher/redeem", this::redeemVoucher);

        // charging cards
        s.route("GET", "v1/chargecard/list", c -> {
            synchronized (state) {
                return Reply.json(new ArrayList<>(state.cards));
            }
        });
        s.route("POST", "v1/chargecard/order", this::orderCard);
        s.route("POST", "v1/chargecard/checkvoucher", c -> {
            String code = c.bodyObj().str("zendaVoVoucherCode");
            Json.Obj v = voucher(code);
            if (v == null || !"CARD".equals(v.str("kind"))) return Reply.error(404, "VOUCHER_INVALID", "Unknown card voucher");
            return Reply.json(Json.obj("zendaVoVoucherCode", code, "newPriceInCent", v.integer("newPriceInCent", 0)));
        });
        s.route("POST", "v1/chargecard/enable", c -> setCardEnabled(c.bodyObj().str("zendaVoNumber"), true));
        s.route("POST", "v1/chargecard/disable", c -> setCardEnabled(c.bodyObj().str("zendaVoNumber"), false));
        s.route("POST", "v1/chargecard/activate", c -> {
            String number = c.bodyObj().str("zendaVoNumber");
            if (number == null || number.trim().isEmpty()) return Reply.error(400, "CARD_NUMBER_MISSING", "zendaVoNumber missing");
            synchronized (state) {
                for (Map<String, Object> card : state.cards) if (number.equals(card.get("zendaVoNumber"))) return Reply.error(409, "CARD_ALREADY_ACTIVE", number);
                state.cards.add(Json.obj("zendaVoNumber", number, "enabled", true));
            }
            return Reply.empty();
        });
        s.route("GET", "v1/chargecard/order/list", c -> {
            boolean onlyOpen = "true".equals(c.query("onlyOpen"));
            List<Object> out = new ArrayList<>();
            synchronized (state) {
                for (Map<String, Object> o : state.cardOrders) if (!onlyOpen || o.get("sentDate") == null) out.add(o);
            }
            return Reply.json(out);
        });

        // car data
        s.route("GET", "/car-selector/api/v1/cars", c -> {
            List<Object> out = new ArrayList<>();
            for (Json.Obj car : data.root.objs("cars")) out.add(car(c, car));
            return Reply.json(out);
        });
        s.route("GET", "/car-selector/api/v1/cars/{id}", c -> {
            for (Json.Obj car : data.root.objs("cars")) if (c.var("id").equals(car.str("id"))) return Reply.json(car(c, car));
            return Reply.error(404, "CAR_NOT_FOUND", "No car " + c.var("id"));
        });

        // tariffs and products
        s.route("GET", "v2/tariffs", c -> Reply.json(Json.obj("allTariffs", tariffs(c.query("partner-program")), "allowedPaymentMethods", data.root.raw("allowedPaymentMethods"))));
        s.route("GET", "v1/tariffs", c -> Reply.json(tariffs(null)));
        s.route("POST", "v1/products", c -> bookTariff(c, false));
        s.route("PUT", "v1/products", c -> bookTariff(c, true));
        s.route("DELETE", "v1/products", c -> {
            synchronized (state) {
                if (state.bookedTariffId == null) return Reply.error(409, "NO_TARIFF", "No tariff booked");
                state.contractState = "IN_TERMINATION";
                state.terminationRequestedAt = BackendState.iso(state.now());
            }
            return Reply.empty();
        });

        // payment
        s.route("GET", "v1/payment/supportedmethods", c -> Reply.json(Json.obj("supportedPayments", data.root.raw("allowedPaymentMethods"))));
        s.route("GET", "v1/payment/methods", c -> Reply.json(paymentMethods()));
        s.route("POST", "v1/payment/activate", c -> {
            Integer id = c.bodyObj().integer("id");
            synchronized (state) {
                boolean found = false;
                for (Map<String, Object> pm : state.paymentMethods) found |= id != null && id.equals(pm.get("id"));
                if (!found) return Reply.error(404, "PAYMENT_METHOD_NOT_FOUND", "No payment method " + id);
                for (Map<String, Object> pm : state.paymentMethods) pm.put("active", id.equals(pm.get("id")));
            }
            return Reply.json(paymentMethods());
        });
        s.route("DELETE", "v1/payment/delete", c -> {
            Integer id = c.bodyObj().integer("id");
            synchronized (state) {
                state.paymentMethods.removeIf(pm -> id != null && id.equals(pm.get("id")));
                boolean anyActive = false;
                for (Map<String, Object> pm : state.paymentMethods) anyActive |= Boolean.TRUE.equals(pm.get("active"));
                if (!anyActive && !state.paymentMethods.isEmpty()) state.paymentMethods.get(0).put("active", true);
            }
            return Reply.json(paymentMethods());
        });
        s.route("GET", "v1/payment/creditcard/registrationform", c -> Reply.html(OrderEndpoints.creditCardForm(c, null)));
        s.route("GET", "contracts/{contractId}/billing/payment/active-payment-method", c -> Reply.json(activePaymentMethod()));
        s.route("PUT", "contracts/{contractId}/billing/payment/active-payment-method", c -> {
            Json.Obj b = c.bodyObj();
            synchronized (state) {
                if ("SEPA".equals(b.str("type"))) {
                    OrderEndpoints.addSepa(state, b.str("iban"), b.str("accountHolder"));
                }
            }
            return Reply.empty();
        });
        s.route("POST", "contracts/{contractId}/start-credit-card-verification", c -> {
            String pseudo = c.bodyObj().str("pseudoCreditCardNumber");
            synchronized (state) {
                // Billing: the card is verified (and kept) only once a test approved it.
                if (state.billingApproved) OrderEndpoints.addCreditCard(state, pseudo);
            }
            return Reply.json(Json.obj("challengeUrl", OrderEndpoints.baseUrl(c) + "payment-method-verification/credit-card-verification-form?telvoVan=" + pseudo));
        });

        // address check
        s.route("GET", "address/cities", c -> {
            List<Object> out = new ArrayList<>();
            List<String> seen = new ArrayList<>();
            for (Json.Obj st : data.root.objs("streets")) {
                if (String.valueOf(st.integer("postalCode")).equals(c.query("postalCode")) && !seen.contains(st.str("city"))) {
                    seen.add(st.str("city"));
                    out.add(Json.obj("postalCode", st.integer("postalCode"), "city", st.str("city")));
                }
            }
            return Reply.json(out);
        });
        s.route("GET", "address/{postalCode}/streets", c -> {
            List<Object> out = new ArrayList<>();
            for (Json.Obj st : data.root.objs("streets")) {
                if (String.valueOf(st.integer("postalCode")).equals(c.var("postalCode"))
                        && (c.query("city") == null || c.query("city").equalsIgnoreCase(st.str("city")))) {
                    out.add(Json.obj("postalCode", st.integer("postalCode"), "city", st.str("city"), "street", st.str("street")));
                }
            }
            return Reply.json(out);
        });

        // contract termination
        s.route("POST", "v1/contracts/termination", c -> {
            String at = c.bodyObj().str("terminateContractAt");
            synchronized (state) {
                state.contractState = "IN_TERMINATION";
                state.terminationRequestedAt = BackendState.iso(state.now());
                state.contractTerminatedAt = at != null ? at : lastContractDate();
                return Reply.json(Json.obj("contractState", state.contractState, "terminationDate", state.contractTerminatedAt));
            }
        });
        s.route("POST", "v1/contracts/termination/revocation", c -> {
            synchronized (state) {
                state.contractState = "ACTIVE";
                state.terminationRequestedAt = null;
                state.contractTerminatedAt = null;
            }
            return Reply.empty();
        });

        // invoices and bookings, from the finished sessions
        s.route("GET", "v1/accounting/bookings", c -> Reply.json(bookings()));
        s.route("GET", "v1/accounting/invoice/list", c -> Reply.json(invoices()));
        s.route("GET", "v1/accounting/invoice/document/{documentId}", c -> {
            String text = invoiceText(c.var("documentId"));
            return text == null ? Reply.error(404, "DOCUMENT_NOT_FOUND", "No invoice document " + c.var("documentId"))
                    : Reply.bytes("application/pdf", OrderEndpoints.pdf(text));
        });
    }

    // ------------------------------------------------------------------ profiles and user

    private interface ProfileChange {
        void apply(Profile p);
    }

    private Reply updateProfile(Call c, ProfileChange change) {
        long id = Long.parseLong(c.var("id"));
        synchronized (state) {
            Profile p = state.profile(id);
            if (p == null) return Reply.error(404, "PROFILE_NOT_FOUND", "No profile " + id);
            change.apply(p);
        }
        return Reply.json(profiles());
    }

    List<Object> profiles() {
        List<Object> out = new ArrayList<>();
        synchronized (state) {
            Json.Obj tariff = state.bookedTariff();
            Map<String, Object> payment = null;
            for (Map<String, Object> pm : state.paymentMethods) if (Boolean.TRUE.equals(pm.get("active"))) payment = pm;
            boolean hasUserData = state.userData.get("givenName") != null && state.userData.get("street") != null;
            List<Object> statuses = new ArrayList<>();
            for (Map<String, Object> pm : state.paymentMethods) {
                Object until = pm.get("validityDate");
                if (until instanceof Number && ((Number) until).longValue() < state.now()) {
                    statuses.add(Json.obj("status", "EXPIRED_PAYMENT_METHOD", "statusMessage", "Payment method expired"));
                }
            }
            if ("TERMINATED".equals(state.contractState)) statuses.add(Json.obj("status", "EXPIRED_CONTRACT", "statusMessage", "Contract ended"));
            for (Profile p : state.profiles) {
                out.add(Json.obj("active", p.active, "id", p.id, "profileName", p.name, "profileRole", p.role,
                        "tarifName", tariff != null ? tariff.str("name") : null, "currentPaymentMethod", payment,
                        "statuses", statuses, "partnerProgram", state.partnerProgram, "clientLayout", data.account.str("clientLayout", "DEFAULT"),
                        "ciamProfile", true, "hasPayment", payment != null, "hasTariffs", tariff != null, "hasUserData", hasUserData,
                        "profileAddress", address(), "paymentProfileName", p.name,
                        "manualChargeRecordAllowed", tariff != null && tariff.bool("manualChargeRecordAllowed", false),
                        "vehicleIdentifier", p.vehicleIdentifier, "interestedInAutoCharge", p.interestedInAutoCharge,
                        "autoChargeActive", p.autoChargeActive, "endUserType", state.userData.get("endUserType"),
                        "endUserId", 1001L, "contractInfo", contractInfo(), "allowedToAdministrate", "OWNER".equals(p.role),
                        "chargingAccountId", data.account.str("chargingAccountId"), "paymentReminder", paymentReminder()));
            }
        }
        return out;
    }

    private Map<String, Object> address() {
        Map<String, Object> u = state.userData;
        return Json.obj("city", u.get("city"), "company", u.get("company"), "contactPhoneNo", u.get("contactPhoneNo"),
                "country", u.get("country"), "email", u.get("email"), "givenName", u.get("givenName"),
                "houseNumber", u.get("houseNumber"), "postcode", u.get("postcode"), "salutation", u.get("salutation"),
                "street", u.get("street"), "surName", u.get("surName"));
    }

    private String lastContractDate() {
        Json.Obj t = state.bookedTariff();
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        cal.setTimeInMillis(state.now());
        if (t != null) {
            Json.Obj period = t.obj("terminationPeriod");
            int amount = period.integer("amount", 1);
            String unit = period.str("unit", "MONTH");
            cal.add("DAY".equals(unit) ? Calendar.DAY_OF_MONTH : "YEAR".equals(unit) ? Calendar.YEAR : Calendar.MONTH, amount);
        }
        return BackendState.day(cal.getTimeInMillis());
    }

    private Map<String, Object> contractInfo() {
        if (state.bookedTariffId == null) return null;
        return Json.obj("contractState", state.contractState, "lastPossibleContractDate", lastContractDate(),
                "terminationInfo", state.terminationRequestedAt == null ? null : Json.obj("terminationRequestedAt",
                        state.terminationRequestedAt, "terminationTrigger", "CUSTOMER", "contractTerminatedAt",
                        state.contractTerminatedAt, "terminationReason", "NOT_NEEDED_ANYMORE", "terminationChannel", "APP"),
                "lastContractDate", state.contractTerminatedAt, "contractId", "C-" + data.account.str("userId", "1"));
    }

    /** A reminder when the account's balance is negative (what finished sessions left unpaid). */
    private Map<String, Object> paymentReminder() {
        double open = -balance();
        if (open <= 0.0) return null;
        return Json.obj("outstandingAmount", BackendState.round2(open), "iban", "DE00 0000 0000 0000 0000 00",
                "recipient", "Stand-in Backend", "subject", data.account.str("chargingAccountId"));
    }

    /** Balance: the data file's start balance plus remaining credits. */
    private double balance() {
        double credit = 0;
        for (Map<String, Object> c : state.credits) credit += ((Number) c.get("remainingAmount")).doubleValue();
        return BackendState.round2(state.balanceEur + credit);
    }

    Map<String, Object> userData() {
        synchronized (state) {
            Map<String, Object> out = new LinkedHashMap<>();
            for (String k : new String[]{"isClientTypeSubmitted", "birthday", "city", "company", "contactPhoneNo", "country",
                    "email", "endUserType", "givenName", "houseNumber", "phoneNo", "postcode", "salutation", "street",
                    "surName", "userId", "addressValidationStatus"}) {
                if (state.userData.get(k) != null) out.put(k, state.userData.get(k));
            }
            if (!out.containsKey("isClientTypeSubmitted")) out.put("isClientTypeSubmitted", false);
            return out;
        }
    }

    private Map<String, Object> financialData() {
        synchronized (state) {
            double turnover = 0;
            long since = state.now() - 30L * 24 * 3600 * 1000;
            for (Session s : state.finishedSessions) if (s.stoppedAt >= since) turnover += s.costEur(s.stoppedAt);
            return Json.obj("accountOverview", Json.obj("balanceAmountInEur", balance(), "balanceDate", BackendState.day(state.now()),
                    "turnoverAmountInEur", BackendState.round2(turnover), "turnoverSinceDate", BackendState.day(since)),
                    "financialsCustomerId", data.account.str("chargingAccountId"), "evcoId", data.account.str("evcoId"));
        }
    }

    private Map<String, Object> ecoPermissions() {
        Json.Obj eco = data.root.obj("ecoPermissions");
        synchronized (state) {
            @SuppressWarnings("unchecked")
            Map<String, Boolean> channels = (Map<String, Boolean>) state.ecoConsent.get("channels");
            @SuppressWarnings("unchecked")
            Map<String, Object> topics = (Map<String, Object>) state.ecoConsent.get("topics");
            List<Object> ch = new ArrayList<>();
            for (String type : eco.strs("channels")) ch.add(Json.obj("accepted", channels != null && Boolean.TRUE.equals(channels.get(type)), "type", type));
            List<Object> tp = new ArrayList<>();
            for (Json.Obj t : eco.objs("topics")) {
                @SuppressWarnings("unchecked")
                Map<String, Object> given = topics == null ? null : (Map<String, Object>) topics.get(t.str("topicId"));
                // a consent answers the text version the user confirmed, a topic never answered the current one
                tp.add(Json.obj("confirmed", given != null && Boolean.TRUE.equals(given.get("confirmed")),
                        "textVersion", given != null && given.get("textVersion") != null ? given.get("textVersion") : t.str("textVersion"), "topicId", t.str("topicId")));
            }
            Object channelTextVersion = state.ecoConsent.get("channelTextVersion");
            return Json.obj("channelTextVersion", channelTextVersion != null ? channelTextVersion : eco.str("channelTextVersion"), "channels", ch, "topics", tp,
                    "isDefault", state.ecoConsent.isEmpty());
        }
    }

    private String document(String type) {
        Json.Obj docs = data.root.obj("documents");
        for (String k : docs.o.keySet()) if (k.equalsIgnoreCase(type) || k.equalsIgnoreCase(type.replace("_", ""))) return docs.str(k);
        return null;
    }

    private static String docUrl(Call c, String type) {
        return OrderEndpoints.baseUrl(c) + "v1/document/" + type;
    }

    /** Versions are days (ddMMyyyy): the day the app's user accepted a document, the day its current version holds from. */
    private static boolean changed(String accepted, String current) {
        return accepted != null && accepted.length() == 8 && current != null && day(accepted).compareTo(day(current)) < 0;
    }

    private static String day(String ddMMyyyy) {
        return ddMMyyyy.substring(4) + ddMMyyyy.substring(2, 4) + ddMMyyyy.substring(0, 2);
    }

    private Json.Obj joinCode(String code) {
        if (code == null) return null;
        for (Json.Obj j : data.root.objs("joinCodes")) if (code.trim().equalsIgnoreCase(j.str("joinCode"))) return j;
        return null;
    }

    private Map<String, Object> operatorFilterV1() {
        List<Object> ops = new ArrayList<>();
        synchronized (state) {
            for (Json.Obj op : data.operators.values()) {
                ops.add(Json.obj("code", op.str("code"), "company", op.str("name"), "country", op.str("country"),
                        "preferred", op.bool("preferred", false),
                        "selected", "ALL".equals(state.operatorFilterType) || state.selectedOperators.contains(op.str("code"))));
            }
            return Json.obj("cpoFilter", state.operatorFilterType, "operators", ops);
        }
    }

    // ------------------------------------------------------------------ vouchers and cards

    private Json.Obj voucher(String code) {
        if (code == null) return null;
        for (Json.Obj v : data.root.objs("vouchers")) if (code.trim().equalsIgnoreCase(v.str("code"))) return v;
        return null;
    }

    private Reply redeemVoucher(Call c) {
        String code = c.bodyObj().str("voucherCode");
        Json.Obj v = voucher(code);
        if (v == null || "CARD".equals(v.str("kind"))) return Reply.error(404, "VOUCHER_INVALID", "Unknown voucher code");
        synchronized (state) {
            for (Map<String, Object> cr : state.credits) if (v.str("code").equals(cr.get("code"))) return Reply.error(409, "VOUCHER_ALREADY_REDEEMED", code);
            for (Map<String, Object> d : state.discounts) if (v.str("code").equals(d.get("code"))) return Reply.error(409, "VOUCHER_ALREADY_REDEEMED", code);
            long now = state.now();
            long until = now + v.integer("validDays", 365) * 24L * 3600 * 1000;
            String id = "V-" + state.newId();
            int amountCent = 0;
            if ("CREDIT".equals(v.str("kind"))) {
                double amount = v.dbl("amountEur", 0);
                amountCent = (int) Math.round(amount * 100);
                state.credits.add(Json.obj("id", id, "amount", amount, "remainingAmount", amount, "amountCurrency", "EUR",
                        "description", v.str("description"), "headline", v.str("headline"), "code", v.str("code"),
                        "redeemedAt", now, "validUntil", until, "imageUrl", null));
            } else {
                state.discounts.add(Json.obj("id", id, "discountPerKwh", v.dbl("discountPerKwh", 0), "discountCurrency", "EUR",
                        "description", v.str("description"), "headline", v.str("headline"), "code", v.str("code"),
                        "redeemedAt", now, "validUntil", until, "imageUrl", null));
            }
            return Reply.json(Json.obj("currentAccountBalanceInCent", (int) Math.round(balance() * 100), "voucherAmountInCent", amountCent));
        }
    }

    private Reply orderCard(Call c) {
        Json.Obj body = c.bodyObj();
        String voucherCode = body.str("zendaVoVoucherCode");
        Integer price = null;
        Map<String, Object> tariff = bookedTariffPricing();
        if (tariff == null) return Reply.requirement("A tariff is needed to order a charging card", false, true, false);
        price = ((Number) tariff.get("chargeCardPriceInCents")).intValue();
        if (voucherCode != null) {
            Json.Obj v = voucher(voucherCode);
            if (v == null || !"CARD".equals(v.str("kind"))) return Reply.error(404, "VOUCHER_INVALID", "Unknown card voucher");
            price = v.integer("newPriceInCent", 0);
        }
        synchronized (state) {
            Map<String, Object> u = state.userData;
            long id = state.newId();
            String street = (String) u.get("street"), house = (String) u.get("houseNumber");
            String postcode = (String) u.get("postcode"), city = (String) u.get("city");
            state.cardOrders.add(0, Json.obj("enduserId", 1001L, "orderDate", state.now(), "orderId", id,
                    "salutation", u.get("salutation"), "givenName", u.get("givenName"), "surName", u.get("surName"),
                    "street", street, "postcode", postcode, "city", city, "country", u.get("country"), "houseNumber", house,
                    "company", u.get("company"), "layout", state.partnerProgram,
                    "priceInEuro", price == null ? null : String.format(java.util.Locale.ROOT, "%.2f", price / 100.0),
                    "orderSize", 1, "streetAndHouseNo", street + " " + house, "postCodeAndCity", postcode + " " + city,
                    "address", street + " " + house + ", " + postcode + " " + city));
        }
        return Reply.empty();
    }

    private Reply setCardEnabled(String number, boolean enabled) {
        synchronized (state) {
            for (Map<String, Object> card : state.cards) {
                if (card.get("zendaVoNumber").equals(number)) {
                    card.put("enabled", enabled);
                    return Reply.empty();
                }
            }
        }
        return Reply.error(404, "CARD_NOT_FOUND", "No card " + number);
    }

    private static Map<String, Object> car(Call c, Json.Obj car) {
        String img = OrderEndpoints.baseUrl(c) + "images/" + car.str("id") + ".png";
        return Json.obj("id", car.str("id"), "batteryCapacityInKwh", car.dbl("batteryCapacityInKwh"), "connectors", car.strs("connectors"),
                "consumption", car.dbl("consumption"), "edition", car.str("edition"), "manufacturer", car.str("manufacturer"),
                "maxSpeed", car.integer("maxSpeed"), "model", car.str("model"), "range", car.integer("range"), "imageUrl", img,
                "manufacturerImageUrl", img, "thumbnailUrl", img, "manufacturerThumbnailUrl", img,
                "autocharge", car.bool("autocharge"), "maxChargingSpeedAc", car.dbl("maxChargingSpeedAc"),
                "maxChargingSpeedDc", car.dbl("maxChargingSpeedDc"), "chargingCableReleaseInformation", car.str("chargingCableReleaseInformation"));
    }

    // ------------------------------------------------------------------ tariffs

    private Map<String, Object> bookedTariffPricing() {
        Json.Obj t = state.bookedTariff();
        return t == null ? null : Json.obj("chargeCardPriceInCents", t.dbl("chargeCardPriceInCents", 0));
    }

    /** The tariffs of the data file in the shape of tariffs.remote.model.TariffDto, with the account's booking state: those
     *  of the partner program asked for where the data has any (a join code's), else those of none and the booked one. */
    List<Object> tariffs(String partnerProgram) {
        List<Object> out = new ArrayList<>();
        boolean ofProgram = false;
        for (Json.Obj t : data.tariffs) ofProgram |= partnerProgram != null && partnerProgram.equals(t.str("partnerProgram"));
        synchronized (state) {
            for (Json.Obj t : data.tariffs) {
                boolean booked = state.bookedTariffId != null && state.bookedTariffId == t.integer("tariffId", -1);
                String program = t.str("partnerProgram");
                if (ofProgram ? !partnerProgram.equals(program) : program != null && !booked) continue;
                String st = booked ? ("IN_TERMINATION".equals(state.contractState) ? "ACTIVE_TERMINATION_MARKED" : "ACTIVE")
                        : "ALTERNATIVE";
                out.add(tariff(t, st, booked));
            }
        }
        return out;
    }

    static Map<String, Object> pricing(Json.Obj p) {
        return Json.obj("enbwKwhPriceInCents", p.dbl("kwhCent", 0), "minKwhPriceInCents", p.dbl("minKwhCent", 0),
                "maxKwhPriceInCents", p.dbl("maxKwhCent", 0), "maxBlockingFeePerMinuteInCents", p.dbl("blockingFeeCentPerMin", 0),
                "maxBlockingFeeLimitInCents", p.dbl("maxBlockingFeeCent"), "maxFreeParkingInMinutes", p.integer("freeParkingMin", 0));
    }

    static Map<String, Object> period(Json.Obj p) {
        return Json.obj("amount", p.integer("amount", 1), "unit", p.str("unit", "MONTH"));
    }

    private Map<String, Object> tariff(Json.Obj t, String st, boolean booked) {
        List<Object> features = new ArrayList<>();
        for (Json.Obj f : t.objs("features")) features.add(Json.obj("active", f.bool("active", false), "description", f.str("description")));
        List<Object> info = new ArrayList<>();
        for (Json.Obj i : t.objs("additionalInformation")) info.add(Json.obj("slotId", i.str("slotId"), "title", i.str("title"), "text", i.str("text")));
        List<Object> scaled = new ArrayList<>();
        Json.Obj order = t.obj("chargingMediumOrder");
        for (Json.Obj sp : order.objs("scaledPriceList")) scaled.add(Json.obj("unitsFrom", sp.integer("unitsFrom", 1), "priceInCentsPerUnit", sp.dbl("priceInCentsPerUnit", 0)));
        return Json.obj("productId", t.integer("productId"), "name", t.str("name"), "minContractPeriod", period(t.obj("minContractPeriod")),
                "tariffTerminationPeriod", period(t.obj("terminationPeriod")), "additionalInformation", info,
                "bookedDate", booked ? BackendState.day(state.tariffBookedAt) : null,
                "possibleStartDate", BackendState.day(state.now()), "productColor", t.str("productColor"), "state", st,
                "shortDescription", t.str("shortDescription"), "textColor", t.str("textColor"),
                "contractParameters", Json.obj("baseFeeInCents", t.dbl("baseFeeInCents", 0), "zendaVoPriceInCents",
                        t.dbl("chargeCardPriceInCents", 0), "acPricing", pricing(t.obj("ac")), "dcPricing", pricing(t.obj("dc")),
                        "chargeCardIncluded", t.bool("chargeCardIncluded", false)),
                "features", features, "learnMore", t.str("learnMore"), "manualChargeRecordAllowed", t.bool("manualChargeRecordAllowed", false),
                "chargingMediumOrder", Json.obj("minimumOrder", order.integer("minimumOrder", 1), "orderDivisor", order.integer("orderDivisor", 1),
                        "scaledPriceList", scaled),
                "tariffId", t.integer("tariffId"), "recommended", t.bool("recommended", false),
                "partnerProductInformation", t.raw("partnerProductInformation"));
    }

    private Reply bookTariff(Call c, boolean change) {
        Json.Obj body = c.bodyObj();
        Integer tariffId = body.integer("tariffId");
        Json.Obj t = tariffId == null ? null : data.tariff(tariffId);
        if (t == null) return Reply.error(404, "TARIFF_NOT_FOUND", "No tariff " + tariffId);
        synchronized (state) {
            boolean first = state.bookedTariffId == null;
            if (change && first) return Reply.error(409, "NO_TARIFF", "No tariff to change");
            state.bookedTariffId = t.integer("tariffId");
            state.bookedPartnerInfos = body.raw("partnerInfos") == null ? null : body.raw("partnerInfos").toString();
            state.tariffBookedAt = state.now();
            state.contractState = "ACTIVE";
            state.terminationRequestedAt = null;
            state.contractTerminatedAt = null;
            List<String> extras = new ArrayList<>();
            for (Json.Obj f : t.objs("features")) if (f.bool("active", false)) extras.add(f.str("description"));
            return Reply.json(Json.obj("isFreeZendaVoIncluded", t.bool("chargeCardIncluded", false),
                    "isTariffBookedForFirstTime", first, "tariffExtraTitle", t.str("name"),
                    "tariffExtraBody", t.str("shortDescription"), "tariffExtras", extras));
        }
    }

    // ------------------------------------------------------------------ payment

    private Map<String, Object> paymentMethods() {
        synchronized (state) {
            List<Object> methods = new ArrayList<>();
            for (Map<String, Object> pm : state.paymentMethods) methods.add(new LinkedHashMap<>(pm));
            return Json.obj("balanceInEUR", balance(), "paymentMethods", methods);
        }
    }

    private Map<String, Object> activePaymentMethod() {
        synchronized (state) {
            for (Map<String, Object> pm : state.paymentMethods) {
                if (!Boolean.TRUE.equals(pm.get("active"))) continue;
                if ("CREDITCARD".equals(pm.get("baseType"))) {
                    // The masked number without spaces: the app groups it in fours itself.
                    return Json.obj("paymentMethodType", "CREDIT_CARD", "creditCardNumber", ((String) pm.get("description1")).replace(" ", ""),
                            "creditCardType", "VISA".equals(pm.get("type")) ? "VISA" : "AMEX".equals(pm.get("type")) ? "AMERICAN_EXPRESS" : "MASTERCARD",
                            "creditCardExpiryDate", pm.get("expiry"), "paymentDueWithinDays", 14);
                }
                return Json.obj("paymentMethodType", "SEPA", "accountHolder", pm.get("description2"), "iban", pm.get("description1"),
                        "paymentDueWithinDays", 14);
            }
            return Json.obj("paymentMethodType", "INVOICE", "paymentDueWithinDays", 14);
        }
    }

    // ------------------------------------------------------------------ accounting

    private List<Object> bookings() {
        List<Object> out = new ArrayList<>();
        synchronized (state) {
            for (Session s : state.finishedSessions) {
                out.add(Json.obj("amountInEUR", BackendState.round2(s.costEur(s.stoppedAt) + ChargingEndpoints.blockingFee(s, s.stoppedAt)),
                        "country", s.point.evseId.substring(0, 2), "date", s.stoppedAt,
                        "description", s.energyKwh(s.stoppedAt) + " kWh, " + s.point.station.address, "type", "CHARGING",
                        "vatPercent", 19.0));
            }
            for (Map<String, Object> cr : state.credits) {
                out.add(Json.obj("amountInEUR", cr.get("amount"), "country", "DE", "date", cr.get("redeemedAt"),
                        "description", cr.get("headline"), "type", "VOUCHER", "vatPercent", 0.0));
            }
        }
        return out;
    }

    /** One invoice per calendar month that has finished sessions; document id = yyyyMM. */
    private List<Object> invoices() {
        Map<String, Double> byMonth = new LinkedHashMap<>();
        Map<String, Long> dateOf = new LinkedHashMap<>();
        synchronized (state) {
            for (Session s : state.finishedSessions) {
                String month = BackendState.day(s.stoppedAt).substring(0, 7).replace("-", "");
                byMonth.merge(month, s.costEur(s.stoppedAt) + ChargingEndpoints.blockingFee(s, s.stoppedAt), Double::sum);
                dateOf.merge(month, s.stoppedAt, Math::max);
            }
        }
        List<Object> out = new ArrayList<>();
        String payType = "DEBIT";
        for (Map.Entry<String, Double> e : byMonth.entrySet()) {
            int id = Integer.parseInt(e.getKey());
            out.add(Json.obj("documents", Json.list(Json.obj("id", id, "documentDate", dateOf.get(e.getKey()), "documentRef", "R-" + e.getKey(),
                    "documentAmount", BackendState.round2(e.getValue()), "paymentType", payType)), "id", id, "invoiceNo", "R-" + e.getKey()));
        }
        return out;
    }

    private String invoiceText(String documentId) {
        StringBuilder sb = new StringBuilder("Rechnung R-" + documentId + "\n");
        boolean any = false;
        synchronized (state) {
            for (Session s : state.finishedSessions) {
                String month = BackendState.day(s.stoppedAt).substring(0, 7).replace("-", "");
                if (!month.equals(documentId)) continue;
                any = true;
                sb.append(BackendState.day(s.stoppedAt)).append("  ").append(s.point.evseId).append("  ")
                        .append(s.energyKwh(s.stoppedAt)).append(" kWh  ").append(s.costEur(s.stoppedAt)).append(" EUR\n");
            }
        }
        return any ? new String(sb.toString().getBytes(StandardCharsets.UTF_8), StandardCharsets.UTF_8) : null;
    }
}
