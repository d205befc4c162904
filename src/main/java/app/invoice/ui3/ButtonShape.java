package app.invoice.ui3;

import compose.CreditCardEntryRoute;

public enum ButtonShape {
    SQUARE,
    ROUNDED;

    /**
     * Built once from values(), which lists SQUARE before ROUNDED.
     */
    private static final k50.a_2 $ENTRIES = CreditCardEntryRoute.enumEntries(values());

    public static k50.a_2 getEntries() {
        return $ENTRIES;
    }
}
