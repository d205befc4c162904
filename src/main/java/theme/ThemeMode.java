package theme;

import compose.CreditCardEntryRoute;

import k50.EnumEntries;

public enum ThemeMode{
    LIGHT,
    DARK;

    /**
     * Built once from values(). getEntries always returns this shared instance.
     */
    private static final EnumEntries<ThemeMode> entries = CreditCardEntryRoute.enumEntries(values());

    public static EnumEntries<ThemeMode> getEntries() {
        return entries;
    }
}
