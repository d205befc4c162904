/*
 * Builds, at class initialisation, a table from ToggleType ordinal to a case number: CHECKBOX is
 * 1, SWITCH is 2, and any other constant is 0.
 */
package widget;

import app.pager.ToggleType;

// Ordinal lookup table for switches over ToggleType.
public abstract class ToggleTypeMap {
    public static final int[] $SwitchMap$app$pager$ToggleType;

    static {
        int[] ordinals = new int[ToggleType.values().length];
        try {
            ordinals[ToggleType.CHECKBOX.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ToggleType.SWITCH.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$pager$ToggleType = ordinals;
    }
}
