/*
 * Maps each ZoomLevel ordinal to a fixed case number: Neighbourhood 1, District 2, City 3 and
 * ZoomedOut 4.
 */
package app.flow;

import app.charging.ZoomLevel;

// Ordinal lookup table used by switches over ZoomLevel.
public abstract class MarkerLevelMap {
    public static final int[] $SwitchMap$app$charging$ZoomLevel;

    static {
        // Sizes the table by the number of constants; any slot not set below stays 0.
        int[] table = new int[ZoomLevel.values().length];
        // Each assignment is guarded, so a constant missing from ZoomLevel at run time leaves its
        // slot at 0 instead of failing class initialisation.
        try {
            table[ZoomLevel.Neighbourhood.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            table[ZoomLevel.District.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            table[ZoomLevel.City.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            table[ZoomLevel.ZoomedOut.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$charging$ZoomLevel = table;
    }
}
