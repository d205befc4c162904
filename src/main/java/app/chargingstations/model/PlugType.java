/*
 * Connector kinds in declaration order, ending in UNSPECIFIED, with an entries list built once.
 */
package app.chargingstations.model;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum PlugType {
    CHADEMO,
    CCS,
    TYPE_2,
    NATIONAL_PLUG,
    UNSPECIFIED;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
