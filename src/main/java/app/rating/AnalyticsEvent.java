/*
 * Lists eight analytics events, each with a fixed string key that getKey returns. Each of the four
 * base events has a variant whose key ends in _delayed.
 */
package app.rating;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AnalyticsEvent {
    SUCCESSFUL_CHARGING("successful_charging"),
    SUCCESSFUL_CHARGING_DELAYED("successful_charging_delayed"),
    SUCCESSFUL_SIMULATION("successful_simulation"),
    SUCCESSFUL_SIMULATION_DELAYED("successful_simulation_delayed"),
    CHARGING_HISTORY("charging_history"),
    CHARGING_HISTORY_DELAYED("charging_history_delayed"),
    VEHICLE_SELECTED("vehicle_selected"),
    VEHICLE_SELECTED_DELAYED("vehicle_selected_delayed");

    /**
     * Built once from values() in declaration order and shared by every getEntries call, so
     * callers get the same list each time.
     */
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    private final String key;

    AnalyticsEvent(String key) {
        this.key = key;
    }

    public static EnumEntries getEntries() {
        return entries;
    }

    public final String getKey() {
        return this.key;
    }
}
