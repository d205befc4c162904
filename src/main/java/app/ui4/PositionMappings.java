/*
 * Builds two lookup tables from enum ordinal to fixed case numbers. LayoutDirection maps Ltr to 1
 * and Rtl to 2; HorizontalPlacement maps Start to 1, Center to 2 and End to 3. Switches index
 * these arrays by ordinal, so they keep working if the enum order changes. A constant absent at
 * run time raises NoSuchFieldError, which is caught, and its slot stays 0.
 */
package app.ui4;

import app.units.LayoutDirection;

public abstract class PositionMappings {
    public static final int[] $SwitchMap$app$units$LayoutDirection;
    public static final int[] $SwitchMap$app$ui4$HorizontalPlacement;

    static {
        int[] directionMap = new int[LayoutDirection.values().length];
        try {
            directionMap[LayoutDirection.Ltr.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            directionMap[LayoutDirection.Rtl.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$units$LayoutDirection = directionMap;
        int[] placementMap = new int[HorizontalPlacement.values().length];
        try {
            placementMap[HorizontalPlacement.Start.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            placementMap[HorizontalPlacement.Center.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            placementMap[HorizontalPlacement.End.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$ui4$HorizontalPlacement = placementMap;
    }
}
