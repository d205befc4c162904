/*
 * Maps each VerticalPlacement ordinal to a fixed case number: Above 1, Center 2, Below 3. Switches
 * can then use numbers that do not depend on ordinal order, and a constant missing at run time is
 * caught and left as 0.
 */
package app.ui4;

public abstract class AlignmentMappings {
    public static final int[] $SwitchMap$app$ui4$VerticalPlacement;

    static {
        int[] placementMap = new int[VerticalPlacement.values().length];
        try {
            placementMap[VerticalPlacement.Above.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            placementMap[VerticalPlacement.Center.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            placementMap[VerticalPlacement.Below.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$ui4$VerticalPlacement = placementMap;
    }
}
