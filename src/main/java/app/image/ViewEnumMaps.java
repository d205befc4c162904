/*
 * Builds four ordinal-to-case arrays for LengthUnit, SizeUnit, HorizontalAlignment and
 * VerticalAlignment. Each array is sized from its enum's values(). Listed constants get case
 * numbers starting at 1, and every other ordinal stays 0.
 */
package app.image;

import app.pager.HorizontalAlignment;
import model.LengthUnit;
import model.SizeUnit;
import app.pager.VerticalAlignment;

// Ordinal lookup tables used by switches over the layout enums
public abstract class ViewEnumMaps {
    public static final int[] $SwitchMap$model$LengthUnit;
    public static final int[] $SwitchMap$model$SizeUnit;
    public static final int[] $SwitchMap$model$HorizontalAlignment;
    public static final int[] $SwitchMap$model$VerticalAlignment;

    static {
        // LengthUnit: PERCENT is 1 and ABSOLUTE is 2. A constant absent at run time is skipped by
        // its try, leaving its slot at 0.
        int[] lengthUnits = new int[LengthUnit.values().length];
        try {
            lengthUnits[LengthUnit.PERCENT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            lengthUnits[LengthUnit.ABSOLUTE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$model$LengthUnit = lengthUnits;

        // Same numbering as in SizeUnitMaps: AUTO 1, PERCENT 2, ABSOLUTE 3.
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

        // Horizontal order is START 1, END 2, CENTER 3, so CENTER maps to 3 here but to 1 in the
        // TextAlignment table of TextStyleMaps.
        int[] horizontalAlignments = new int[HorizontalAlignment.values().length];
        try {
            horizontalAlignments[HorizontalAlignment.START.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            horizontalAlignments[HorizontalAlignment.END.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            horizontalAlignments[HorizontalAlignment.CENTER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$model$HorizontalAlignment = horizontalAlignments;

        // Vertical order is TOP 1, BOTTOM 2, CENTER 3; a switch that reads this array gets 0 for
        // any other constant.
        int[] verticalAlignments = new int[VerticalAlignment.values().length];
        try {
            verticalAlignments[VerticalAlignment.TOP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            verticalAlignments[VerticalAlignment.BOTTOM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            verticalAlignments[VerticalAlignment.CENTER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$model$VerticalAlignment = verticalAlignments;
    }
}
