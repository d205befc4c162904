/*
 * Builds a table from each LayoutDirection ordinal to a case number, 1 for Ltr and 2 for Rtl, for
 * switches on that enum.
 */
package app.navstate;

import direction.LayoutDirection;

/** Switch lookup table for {@link LayoutDirection}. */
public abstract class LayoutDirectionMap {
    public static final int[] $SwitchMap$direction$LayoutDirection;

    static {
        int[] map = new int[LayoutDirection.values().length];
        // A constant absent at run time is skipped and its slot stays 0.
        try {
            map[LayoutDirection.Ltr.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[LayoutDirection.Rtl.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$direction$LayoutDirection = map;
    }
}
