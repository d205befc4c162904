/*
 * Orders three size steps; the static block fills ENTRIES from values() during class
 * initialisation, before getEntries can run.
 */
package app.station.ui;

public enum SizeCategory {
    SMALL,
    MEDIUM,
    LARGE;

    private static final kotlin.enums.EnumEntries ENTRIES;

    public static kotlin.enums.EnumEntries getEntries() {
        return ENTRIES;
    }

    static {
        ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
    }
}
