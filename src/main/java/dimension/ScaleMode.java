package dimension;

import compose.CreditCardEntryRoute;

import entries.EnumEntries;

public enum ScaleMode {
    FILL,
    FIT;

    /**
     * Built once from values(), keeping declaration order.
     */
    private static final EnumEntries $ENTRIES = CreditCardEntryRoute.entriesOf(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
