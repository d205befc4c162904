/*
 * Serializable availability state with four values, UNKNOWN at ordinal 0, and an entries list
 * built once at class load.
 */
package app.chargingstations.model;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

import java.io.Serializable;

public enum ChargingStatus implements Serializable {
    UNKNOWN,
    OCCUPIED,
    AVAILABLE,
    OUT_OF_SERVICE;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
