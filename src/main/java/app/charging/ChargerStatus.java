/*
 * Charger states from AVAILABLE to BLOCKED. getEntries returns one list of all five, built once
 * from values() in declaration order.
 */
package app.charging;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum ChargerStatus {
    AVAILABLE,
    OCCUPIED,
    OUT_OF_SERVICE,
    UNKNOWN,
    BLOCKED;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
