/*
 * Current kind, AC or DC, with an entries list created once at class load.
 */
package app.chargingstations.model;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum CurrentType {
    AC,
    DC;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
