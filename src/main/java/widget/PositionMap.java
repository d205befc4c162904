/*
 * Builds, at class initialisation, two tables from HorizontalAlignment and VerticalAlignment
 * ordinals to case numbers, which ImagePositioner.setPosition uses to choose crop fractions.
 */
package widget;

import app.pager.HorizontalAlignment;
import app.pager.VerticalAlignment;

// Ordinal lookup tables for switches over HorizontalAlignment and VerticalAlignment.
public abstract class PositionMap {
    /**
     * START maps to 1, CENTER to 2 and END to 3; any other constant stays 0.
     */
    public static final int[] $SwitchMap$app$pager$HorizontalAlignment;
    /**
     * TOP maps to 1, CENTER to 2 and BOTTOM to 3; any other constant stays 0.
     */
    public static final int[] $SwitchMap$app$pager$VerticalAlignment;

    static {
        int[] ordinals = new int[HorizontalAlignment.values().length];
        try {
            // Each entry has its own try block, so a constant missing at run time leaves 0 in its
            // slot instead of failing initialisation.
            ordinals[HorizontalAlignment.START.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[HorizontalAlignment.CENTER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[HorizontalAlignment.END.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$pager$HorizontalAlignment = ordinals;
        int[] verticalOrdinals = new int[VerticalAlignment.values().length];
        try {
            verticalOrdinals[VerticalAlignment.TOP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            verticalOrdinals[VerticalAlignment.CENTER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            verticalOrdinals[VerticalAlignment.BOTTOM.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$pager$VerticalAlignment = verticalOrdinals;
    }
}
