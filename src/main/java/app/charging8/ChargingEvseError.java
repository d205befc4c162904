/*
 * Enumerates three EVSE charging error cases and exposes them as a cached entries list.
 */
package app.charging8;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum ChargingEvseError {
    CHARGING_EVSE_ALREADY_IN_USE,
    CHARGING_EVSE_NO_EV_CONNECTED,
    CHARGING_EVSE_COMMUNICATION_FAILED;

    /**
     * Built once when the class loads, so getEntries returns the same list on every call rather
     * than a fresh values() copy.
     */
    private static final EnumEntries<ChargingEvseError> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ChargingEvseError> getEntries() {
        return entries;
    }

}
