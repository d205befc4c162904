/*
 * Three theme choices; entries is built once from values() and returned by getEntries in
 * declaration order.
 */
package app.settings2;

import kotlin.enums.EnumEntriesKt;

public enum ThemeSetting {
    THEME_SETTING_LIGHT,
    THEME_SETTING_DARK,
    THEME_SYSTEM_SETTING;


    private static final kotlin.enums.EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return entries;
    }
}
