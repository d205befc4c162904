package auth

/**
 * Enum represents the business systems and the permission keys needed to access them.
 * The access rights default to the "read:bsr:" prefix; the scope is the access rights
 * followed by the business system code.
 */
enum class BusinessSystem(
    val businessSystemCode: String,
    val accessRights: String = "read:bsr:",
) {
    AIRSHIP("airship"),
    APA("apa"),
    CMDM("cmdm"),
    CUSTOMER_DATA_SEARCH("customerdatasearch"),
    DIGITAL_LAYER("digitallayer"),
    DYNAMIC_TARIFF("dynamic-tariff"),
    FONIALWLP("fonialwlp"),
    LMS("lms"),
    LMT("lmt"),
    PC("pc"),
    PERMISSION("permission"),
    PHONE_CALLBACK_SERVICE("phone-callbackservice"),
    PIN("pin"),
    SCRM("scrm"),
    SENEC_BUSINESSCENTRAL("senec-businesscentral"),
    SENEC_CRM("senec-crm"),
    SENEC_PIP("senec-pip"),
    SENEC_WEBSHOP("senec-webshop"),
    SENEC_MEINSENEC("senec-meinsenec"),
    SENEC_POWERCLOUD("senec-powercloud"),
    SF("sf"),
    SMART_AUDIT("smart-audit"),
    SMART_COCKPIT("smart-cockpit"),
    SMART_DATA("smart-data"),
    SMART_ENERGY("smart-energy"),
    SMART_IMMO("smart-immo"),
    SMART_MOBILITY("smart-mobility"),
    QUATATO("quatato"),
    HEMS("hems"),
    /**
     * The constant name differs from its code; the scope is built from the code, not the name.
     */
    EMOB_ENGAGE("mobilityplus-engage"),
    EMP("emp"),
    ;

    /**
     * Set once per constant from both constructor values, e.g. EMOB_ENGAGE gives
     * "read:bsr:mobilityplus-engage", since no constant overrides accessRights.
     */
    val scope: String = "$accessRights$businessSystemCode"
}
