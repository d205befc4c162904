package app.navigation;

/**
 * Declaration order sets the ordinals, which the switch maps read at runtime.
 */
public enum AuthStep {
    LOGIN,
    LOGIN_ONBOARD,
    SHOW_PMS_PERMISSIONS,
    NEED_TO_ACCEPT_TERMS_AND_CONDITIONS,
    CREATE_PROFILE,
    SELECT_TARIFF,
    ADD_PAYMENT_METHOD,
    ADD_BILLING_ADDRESS,
    ACTIVATE_TARIFF,
    NO_ACTION_REQUIRED;

    private static final k50.a_2 ENTRIES = gu.b_2.I(values());

    /**
     * Returns the one shared list built from values() at class load.
     */
    public static k50.a_2 getEntries() {
        return ENTRIES;
    }
}
