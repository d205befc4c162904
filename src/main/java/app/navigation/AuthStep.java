/*
 * Lists the steps of the sign-in and account setup flow; ENTRIES is built once from values() and
 * getEntries returns that same list on each call.
 */
package app.navigation;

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

    private static final kotlin.enums.EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return ENTRIES;
    }
}
