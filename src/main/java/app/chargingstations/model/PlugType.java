package app.chargingstations.model;

import compose.CreditCardEntryRoute;

import k50.a_2;

public enum PlugType {
    CHADEMO,
    CCS,
    TYPE_2,
    NATIONAL_PLUG,
    UNSPECIFIED;

    /**
     * Built once at class init from values(), which keeps declaration order.
     */
    private static final a_2 ENTRIES = CreditCardEntryRoute.enumEntries(values());

    public static a_2 getEntries() {
        return ENTRIES;
    }
}
