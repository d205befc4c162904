/*
 * Two outcomes, Dismissed and ActionPerformed, with an entries list built once at class load by
 * CreditCardEntryRoute.entriesOf.
 */
package app.ui;

import compose.CreditCardEntryRoute;
import k50.EnumEntries;

public enum DismissAction {
    Dismissed,
    ActionPerformed;

    private static final EnumEntries ENTRIES = CreditCardEntryRoute.entriesOf(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
