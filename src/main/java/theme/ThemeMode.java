/*
 * Light or dark theme choice; getEntries returns the entries list cached once from values().
 */
package theme;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum ThemeMode{
    LIGHT,
    DARK;

    private static final EnumEntries<ThemeMode> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ThemeMode> getEntries() {
        return entries;
    }
}
