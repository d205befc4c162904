/*
 * Maps SizeUnit ordinals to case numbers 1 to 3 for AUTO, PERCENT and ABSOLUTE. Unlisted constants
 * stay 0, and a constant missing at run time leaves its slot at 0 through its try.
 */
package app.image;

import model.SizeUnit;

// Ordinal lookup table used by switches over SizeUnit
public abstract class SizeUnitMaps  {
    public static final int[] $SwitchMap$model$SizeUnit;

    static {
        int[] sizeUnits = new int[SizeUnit.values().length];
        try {
            sizeUnits[SizeUnit.AUTO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            sizeUnits[SizeUnit.PERCENT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            sizeUnits[SizeUnit.ABSOLUTE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$model$SizeUnit = sizeUnits;
    }
}
