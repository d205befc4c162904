/*
 * Maps SelectionMode ordinals to case numbers 1, 2 and 3 for DEFAULT, ALL and CUSTOM; any other
 * constant stays 0. Each assignment catches NoSuchFieldError, so a missing constant leaves its
 * slot 0 and does not stop class initialisation.
 */
package app.selection;

import selection.SelectionMode;

public abstract class SelectionModeSwitchMap {
    public static final int[] $SwitchMap$selection$SelectionMode;

    static {
        int[] is = new int[SelectionMode.values().length];
        try {
            is[SelectionMode.DEFAULT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[SelectionMode.ALL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[SelectionMode.CUSTOM.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$selection$SelectionMode = is;
    }
}
