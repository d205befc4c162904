/*
 * Maps each ThemeSetting constant's ordinal to a fixed case number for switch statements: light 1,
 * dark 2, system 3.
 */
package theme2;

import app.settings2.ThemeSetting;

public abstract class ThemeSwitchMap {
    public static final int[] $SwitchMap$settings$ThemeSetting;

    static {
        int[] ordinals = new int[ThemeSetting.values().length];
        // If a constant is missing at run time, its slot stays 0 and no case matches it.
        try {
            ordinals[ThemeSetting.THEME_SETTING_LIGHT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ThemeSetting.THEME_SETTING_DARK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ThemeSetting.THEME_SYSTEM_SETTING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$settings$ThemeSetting = ordinals;
    }
}
