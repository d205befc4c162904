/*
 * Builds a lookup from DirectionMode ordinals to switch labels, 1 for Ltr and 2 for Rtl, leaving
 * other slots 0. Each write is wrapped separately, so a constant missing at runtime leaves only
 * its own slot at 0.
 */
package app.ui;

import app.direction.DirectionMode;

public abstract class LayoutDirectionMapping {

    public static final int[] $SwitchMap$app$direction$DirectionMode;

    static {
        int[] ordinals = new int[DirectionMode.values().length];
        try {
            ordinals[DirectionMode.Ltr.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[DirectionMode.Rtl.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$direction$DirectionMode = ordinals;
    }
}
