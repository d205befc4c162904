package app.station.ui;

public enum AvailabilityStatus {
    /**
     * ModeMapping maps these by ordinal to 1, 2 and 3.
     */
    AVAILABLE,
    UNAVAILABLE,
    UNKNOWN;
    private static final k50.a_2 ENTRIES = gu.b_2.I(values());

    public static k50.a_2 getEntries() {
        return ENTRIES;
    }
}
