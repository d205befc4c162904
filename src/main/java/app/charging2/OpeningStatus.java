package app.charging2;

import compose.CreditCardEntryRoute;

public enum OpeningStatus {
    OPEN,
    CLOSED,
    CLOSING_SOON;

    /**
     * Built once from values(), so getEntries always returns the same instance in declaration
     * order.
     */
    private static final k50.a_2 $ENTRIES = CreditCardEntryRoute.enumEntries(values());

    public static k50.a_2 getEntries() {
        return $ENTRIES;
    }
}
