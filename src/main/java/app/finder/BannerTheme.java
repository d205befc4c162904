/*
 * Enumerates five banner color themes and exposes them as entries built once from values().
 */
package app.finder;

import kotlin.enums.EnumEntriesKt;

public enum BannerTheme {
    DARK,
    LIGHT,
    NEUTRAL,
    DARK_WEAK,
    LIGHT_WEAK;

    private static final kotlin.enums.EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
