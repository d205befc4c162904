package app.ui10;

/**
 * Declaration order fixes the ordinals and the order of getEntries.
 */
public enum PagerMode {
    PAGER,
    PAGER_ITEMS;

    private static final k50.a_2 entries = gu.b_2.I(values());

    public static k50.a_2 getEntries() {
        return entries;
    }
}
