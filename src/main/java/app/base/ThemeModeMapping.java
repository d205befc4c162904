/*
 * Builds a switch table once, when the class loads, from ThemeMode ordinals to case numbers 1 to
 * 5, in the order LIGHT, LIGHT_WEAK, NEUTRAL, DARK_WEAK, DARK; any other mode keeps 0.
 */
package app.base;

import theme.ThemeMode;

/**
 * Ordinal lookup table used when switching over {@link ThemeMode}.
 */
public abstract class ThemeModeMapping {
    public static final int[] $SwitchMap$theme$ThemeMode;

    static {
        int[] mapping = new int[ThemeMode.values().length];
        try {
            // A NoSuchFieldError for a missing constant is swallowed, which leaves that slot at 0.
            mapping[ThemeMode.LIGHT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[ThemeMode.LIGHT_WEAK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[ThemeMode.NEUTRAL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[ThemeMode.DARK_WEAK.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[ThemeMode.DARK.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$theme$ThemeMode = mapping;
    }
}
