package app.chargingstations.model;

import compose.CreditCardEntryRoute;

import k50.a_2;

public enum AuthMethod {
    RFID,
    APP,
    TICKET,
    AUTOCHARGE;

    /**
     * Built once at class init from values(), in declaration order.
     */
    private static final a_2 ENTRIES = CreditCardEntryRoute.enumEntries(values());

    public static a_2 getEntries() {
        return ENTRIES;
    }
}
