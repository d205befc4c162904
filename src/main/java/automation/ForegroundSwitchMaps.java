/*
 * Table from AppState ordinal to a case number, filled once at class load. FOREGROUND maps to 1
 * and BACKGROUND to 2, and other states stay 0.
 */
package automation;

import lifecycle.AppState;

public abstract class ForegroundSwitchMaps {

    public static final int[] $SwitchMap$lifecycle$AppState;

    static {
        int[] map = new int[AppState.values().length];
        try {
            map[AppState.FOREGROUND.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[AppState.BACKGROUND.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$lifecycle$AppState = map;
    }
}
