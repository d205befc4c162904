/*
 * Lists three availability states; ENTRIES is built once from values() when the enum class
 * initialises.
 */
package app.station.ui;

public enum AvailabilityStatus {
    AVAILABLE,
    UNAVAILABLE,
    UNKNOWN;
    private static final kotlin.enums.EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return ENTRIES;
    }
}
