package carfilter;

import compose.CreditCardEntryRoute;

import entries.EnumEntries;

public enum FilterGroup {
    StationsGroup,
    PriceLimit,
    Availability,
    Authentication,
    Plugin;

    /**
     * Built once from values(), keeping declaration order.
     */
    private static final EnumEntries $ENTRIES = CreditCardEntryRoute.entriesOf(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
