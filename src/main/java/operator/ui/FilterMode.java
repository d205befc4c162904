package operator.ui;

import compose.CreditCardEntryRoute;

import enums.EnumEntries;

/**
 * Filter mode. Entries are built once, in declaration order.
 */
public enum FilterMode {
    ALL,
    CUSTOM;

    private static final EnumEntries $ENTRIES = CreditCardEntryRoute.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
