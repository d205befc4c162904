/*
 * Maps la_2 ordinals to switch case numbers: Expanded to 1, PartiallyExpanded to 2, any other
 * constant to 0. A constant missing at run time leaves its slot at 0.
 */
package app.ui;

import app.ui.la_2;

public abstract class ExpandedStateMap {

    // Switch case index for each enum ordinal.
    public static final int[] $SwitchMap$a3$la_2;

    static {
        int[] switchMap = new int[la_2.values().length];
        try {
            switchMap[la_2.Expanded.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[la_2.PartiallyExpanded.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$a3$la_2 = switchMap;
    }
}
