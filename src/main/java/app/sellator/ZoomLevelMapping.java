/*
 * Builds once, at class load, a table from each ZoomLevel ordinal to a switch index from 1 to 4.
 */
package app.sellator;

import app.charging.ZoomLevel;

public abstract class ZoomLevelMapping {

    // Switch indices for each ZoomLevel, looked up by ordinal.
    public static final int[] $SwitchMap$map$ZoomLevel;

    static {
        // Sized by the constant count, so any other ZoomLevel constant keeps the default 0.
        int[] ordinals = new int[ZoomLevel.values().length];
        // Each slot is set in its own try, so a constant missing at run time leaves only its own
        // slot at 0.
        try {
            ordinals[ZoomLevel.Neighbourhood.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ZoomLevel.District.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ZoomLevel.City.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ZoomLevel.ZoomedOut.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$map$ZoomLevel = ordinals;
    }
}
