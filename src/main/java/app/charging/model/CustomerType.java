package app.charging.model;

import compose.CreditCardEntryRoute;
import k50.a_2;

public enum CustomerType {
    UNSPECIFIED,
    PRIVATE,
    COMPANY;

    /**
     * Built once at class initialisation and shared by every getEntries call.
     */
    private static final a_2 entries = CreditCardEntryRoute.entriesOf(values());

    public static a_2 getEntries() {
        return entries;
    }
}
