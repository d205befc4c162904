/*
 * Three precision choices; getEntries returns an entries list built once from values() through
 * CreditCardEntryRoute.entriesOf.
 */
package dimension;

import compose.CreditCardEntryRoute;

import entries.EnumEntries;

public enum PrecisionMode {
    EXACT,
    INEXACT,
    AUTOMATIC;

    private static final EnumEntries $ENTRIES = CreditCardEntryRoute.entriesOf(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
