/*
 * Maps each StationStatus ordinal to a case number (CLUSTERED 1, AVAILABLE 2, OCCUPIED 3) once at
 * class load; a constant missing at run time is caught and leaves its slot at 0.
 */
package app.map2;

import app.mapmarker.StationStatus;

public abstract class StationStatusSwitchMaps {

    public static final int[] $SwitchMap$StationStatus;

    static {
        int[] mapping = new int[StationStatus.values().length];
        try {
            mapping[StationStatus.CLUSTERED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[StationStatus.AVAILABLE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[StationStatus.OCCUPIED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$StationStatus = mapping;
    }
}
