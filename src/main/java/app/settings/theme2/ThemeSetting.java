package app.settings.theme2;

import kotlin.enums.EnumEntriesKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.enums.EnumEntries;

public enum ThemeSetting {
    THEME_SETTING_LIGHT("theme_light"),
    THEME_SETTING_DARK("theme_dark"),
    THEME_SYSTEM_SETTING("theme_system_setting");

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    private final String value;

    ThemeSetting(String value) {
        this.value = value;
    }

    public static EnumEntries getEntries() {
        return entries;
    }

    public final String getValue() {
        return value;
    }

    public final app.settings2.ThemeSetting toDomain() {
        switch (this) {
            case THEME_SETTING_LIGHT:
                return app.settings2.ThemeSetting.THEME_SETTING_LIGHT;
            case THEME_SETTING_DARK:
                return app.settings2.ThemeSetting.THEME_SETTING_DARK;
            case THEME_SYSTEM_SETTING:
                return app.settings2.ThemeSetting.THEME_SYSTEM_SETTING;
            // Reached only if a constant is added without a case above; the call then throws
            // NoWhenBranchMatchedException.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
