/*
 * Two pager modes, with a shared entries list in declaration order.
 */
package app.ui10;

public enum PagerMode {
    PAGER,
    PAGER_ITEMS;

    private static final kotlin.enums.EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return entries;
    }
}
