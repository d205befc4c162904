/*
 * Two charging-mode values; getEntries returns one EnumEntries list built once from values().
 */
package app.charging7;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ChargingMode {
    CHARGING_POWER,
    PRICE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
