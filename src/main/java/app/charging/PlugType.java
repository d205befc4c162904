/*
 * Plug types, including UNSPECIFIED and UNKNOWN. getEntries returns one list of all six constants,
 * built once when the class loads.
 */
package app.charging;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum PlugType {
    CCS,
    TYPE_2,
    CHADEMO,
    NATIONAL_PLUG,
    UNSPECIFIED,
    UNKNOWN;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
