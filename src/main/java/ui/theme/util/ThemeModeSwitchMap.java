/*
 * Maps ThemeMode ordinals to fixed case numbers: LIGHT at ordinal 0 gets 1 and DARK at ordinal 1
 * gets 2, giving [1, 2].
 */
package ui.theme.util;

import theme.ThemeMode;

public abstract class ThemeModeSwitchMap {
    public static final int[] $SwitchMap$theme$ThemeMode;

    static {
        int[] ordinals = new int[ThemeMode.values().length];
        try {
            // A constant missing at run time leaves its slot at 0 instead of failing the class
            // load.
            ordinals[ThemeMode.LIGHT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ThemeMode.DARK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$theme$ThemeMode = ordinals;
    }
}
