package app.chargingstations.model;

import compose.CreditCardEntryRoute;

import k50.a_2;

import java.io.Serializable;

public enum ChargingStatus implements Serializable {
    UNKNOWN,
    OCCUPIED,
    AVAILABLE,
    OUT_OF_SERVICE;

    /**
     * Built once at class init from values(), in declaration order.
     */
    private static final a_2 ENTRIES = CreditCardEntryRoute.enumEntries(values());

    public static a_2 getEntries() {
        return ENTRIES;
    }
}
