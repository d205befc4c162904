/*
 * Builds a lookup from MotionKind ordinals to switch labels 1 to 6, in the order DefaultSpatial,
 * FastSpatial, SlowSpatial, DefaultEffects, FastEffects, SlowEffects. Each write sits in its own
 * try, so a constant missing at runtime leaves only its slot at 0 while the rest still fill.
 */
package app.ui;

import app.tokens.MotionKind;

public abstract class SpatialModeMapping {

    public static final int[] $SwitchMap$app$tokens$MotionKind;

    static {
        // Sized from the current enum at class load. Any ordinal not assigned below maps to 0.
        int[] ordinals = new int[MotionKind.values().length];
        try {
            ordinals[MotionKind.DefaultSpatial.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[MotionKind.FastSpatial.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[MotionKind.SlowSpatial.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[MotionKind.DefaultEffects.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[MotionKind.FastEffects.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[MotionKind.SlowEffects.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$tokens$MotionKind = ordinals;
    }
}
