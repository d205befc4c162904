/*
 * Builds, at class initialisation, a table from HorizontalAlignment ordinal to a case number.
 */
package widget;

import app.pager.HorizontalAlignment;

// Ordinal lookup table for switches over HorizontalAlignment.
public abstract class AlignmentMap {
    /**
     * CENTER maps to 1, START to 2 and END to 3, with any other constant at 0. This order differs
     * from PositionMap, so the two tables are not interchangeable.
     */
    public static final int[] $SwitchMap$app$pager$HorizontalAlignment;

    static {
        int[] ordinals = new int[HorizontalAlignment.values().length];
        try {
            ordinals[HorizontalAlignment.CENTER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[HorizontalAlignment.START.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[HorizontalAlignment.END.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$pager$HorizontalAlignment = ordinals;
    }
}
