package app.station.ui;

public enum SizeCategory {
    /**
     * ModeMapping maps these by ordinal to 1, 2 and 3, so reordering constants changes its table.
     */
    SMALL,
    MEDIUM,
    LARGE;

    private static final k50.a_2 ENTRIES;

    public static k50.a_2 getEntries() {
        return ENTRIES;
    }

    static {
        // ENTRIES is filled once, from values(), in the static initializer.
        ENTRIES = gu.b_2.I(values());
    }
}
