/*
 * Maps each la_2 constant's ordinal to a fixed case number (Hidden 1, Expanded 2,
 * PartiallyExpanded 3), so switches do not depend on the enum's declaration order.
 */
package app.evvevia.compose;

import app.ui.la_2;

public abstract class SheetStateSwitchMap {
    public static final int[] $SwitchMap$a3$la_2;

    static {
        int[] ordinals = new int[la_2.values().length];
        // If a constant is missing at run time, its slot stays 0 and no case matches it.
        try {
            ordinals[la_2.Hidden.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[la_2.Expanded.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[la_2.PartiallyExpanded.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$a3$la_2 = ordinals;
    }
}
