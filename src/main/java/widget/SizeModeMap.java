/*
 * Builds, at class initialisation, a table from SizeMode ordinal to a case number: PERCENT is 1
 * and ABSOLUTE is 2.
 */
package widget;

import app.pager.SizeMode;

// Ordinal lookup table for switches over SizeMode.
public abstract class SizeModeMap {
    public static final int[] $SwitchMap$app$pager$SizeMode;

    static {
        int[] ordinals = new int[SizeMode.values().length];
        try {
            // Each entry has its own try block, so a constant missing at run time leaves 0 in its
            // slot.
            ordinals[SizeMode.PERCENT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[SizeMode.ABSOLUTE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$pager$SizeMode = ordinals;
    }
}
