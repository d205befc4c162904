package app.invoice.ui3;

import compose.CreditCardEntryRoute;

public enum ButtonVariant {
    PRIMARY,
    SECONDARY,
    TERTIARY;

    /**
     * Built once from values(), in the order PRIMARY, SECONDARY, TERTIARY.
     */
    private static final k50.a_2 $ENTRIES = CreditCardEntryRoute.enumEntries(values());

    public static k50.a_2 getEntries() {
        return $ENTRIES;
    }
}
