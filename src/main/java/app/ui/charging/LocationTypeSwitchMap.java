/*
 * Maps StationLocationType ordinals to case numbers, and only LOCATION_ENTRANCE gets 1, so every
 * other constant reads 0. The array is filled locally and only then assigned to the static field.
 */
package app.ui.charging;

import app.poi.details.StationLocationType;

public abstract class LocationTypeSwitchMap {
    public static final int[] $SwitchMap$app$poi$details$StationLocationType;

    static {
        int[] mapping = new int[StationLocationType.values().length];
        try {
            mapping[StationLocationType.LOCATION_ENTRANCE.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$app$poi$details$StationLocationType = mapping;
    }
}
