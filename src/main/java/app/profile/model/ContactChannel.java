package app.profile.model;

import compose.CreditCardEntryRoute;

/**
 * Declaration order fixes the order of values() and of getEntries().
 */
public enum ContactChannel {
    APP,
    PHONE,
    EMAIL,
    LETTER,
    ADMIN_UI,
    SYSTEM;

    private static final k50.a_2 $ENTRIES = CreditCardEntryRoute.enumEntries(values());

    public static k50.a_2 getEntries() {
        return $ENTRIES;
    }
}
