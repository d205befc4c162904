package app.ui.shapes;

import compose.CreditCardEntryRoute;

import k50.a_2;

public enum CornerShape {
    SQUARE,
    ROUNDED;

    /**
     * Built once, when the enum class initializes, from values() in declaration order.
     */
    private static final a_2 $ENTRIES = CreditCardEntryRoute.entriesOf(values());

    public static a_2 getEntries() {
        return $ENTRIES;
    }
}
