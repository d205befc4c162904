package app.auto.screen;

import compose.CreditCardEntryRoute;

public enum ErrorAction {
    TRY_AGAIN,
    ABORT;

    /**
     * Built once from values(), so it follows declaration order.
     */
    private static final k50.a_2 $ENTRIES = CreditCardEntryRoute.enumEntries(values());

    public static k50.a_2 getEntries() {
        return $ENTRIES;
    }
}
