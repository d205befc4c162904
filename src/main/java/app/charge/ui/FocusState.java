/*
 * Lists three focus states, splitting the unfocused state by whether content is present, and
 * caches their entries for getEntries.
 */
package app.charge.ui;

import compose.CreditCardEntryRoute;
import kotlin.enums.EnumEntries;

public enum FocusState {
    Focused,
    UnfocusedEmpty,
    UnfocusedNotEmpty;

    private static final EnumEntries ENTRIES = CreditCardEntryRoute.enumEntries(values());

    public static EnumEntries<FocusState> getEntries() {
        return ENTRIES;
    }
}
