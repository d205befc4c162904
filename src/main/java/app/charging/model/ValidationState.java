/*
 * Lists the two validation states and exposes them as one cached Kotlin EnumEntries list.
 */
package app.charging.model;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum ValidationState {
    NOT_VALIDATED,
    VALIDATED;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
