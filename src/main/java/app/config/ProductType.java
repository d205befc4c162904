package app.config;

import compose.CreditCardEntryRoute;

/**
 * The constants' declaration order is kept, because ENTRIES wraps values(), which is computed once
 * when the class loads.
 */
public enum ProductType {
    MOBILE,
    AUTOMOTIVE;

    private static final k50.a_2 ENTRIES;

    static {
        ENTRIES = CreditCardEntryRoute.enumEntries(ProductType.values());
    }

    public static k50.a_2 getEntries() {
        return ProductType.ENTRIES;
    }
}
