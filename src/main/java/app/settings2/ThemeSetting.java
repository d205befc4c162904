package app.settings2;

import compose.CreditCardEntryRoute;

public enum ThemeSetting {
    THEME_SETTING_LIGHT,
    THEME_SETTING_DARK,
    THEME_SYSTEM_SETTING;


    /**
     * Computed once at class load from values(), so getEntries always returns the same object.
     */
    private static final k50.a_2 entries = CreditCardEntryRoute.I(values());

    public static k50.a_2 getEntries() {
        return entries;
    }
}
