package app.config;

import compose.CreditCardEntryRoute;

/**
 * The constants' declaration order is kept, because ENTRIES wraps values(), which is computed once
 * when the class loads.
 */
public enum Environment2 {
    ABNAHME,
    PRODUCTION,
    DEV;

    private static final k50.a_2 ENTRIES;

    static {
        ENTRIES = CreditCardEntryRoute.enumEntries(Environment2.values());
    }

    public static k50.a_2 getEntries() {
        return Environment2.ENTRIES;
    }
}
