/*
 * Three charging screen states, with an EnumEntries list built once from values() for Kotlin-style
 * access.
 */
package app.charging3;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum ChargingState {
    START_CHARGING, MY_TARIFF, TARIFF_DETAILS;

    private static final EnumEntries<ChargingState> ENTRIES;

    public static EnumEntries getEntries() {
        return ENTRIES;
    }

    static {
        ENTRIES = EnumEntriesKt.enumEntries(values());
    }
}
