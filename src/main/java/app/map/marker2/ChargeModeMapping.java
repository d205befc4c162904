/*
 * Maps each ChargingMode ordinal to a switch index: CHARGING_POWER to 1, PRICE to 2, and any other
 * mode to the array default 0.
 */
package app.map.marker2;

import app.charging7.ChargingMode;

public abstract class ChargeModeMapping {
    public static final int[] $SwitchMap$app$charging7$ChargingMode;

    static {
        int[] mapping = new int[ChargingMode.values().length];
        // Each store sits in its own try, so if a constant is missing from the loaded ChargingMode
        // class, the NoSuchFieldError is swallowed and that slot stays 0.
        try {
            mapping[ChargingMode.CHARGING_POWER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ChargingMode.PRICE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$charging7$ChargingMode = mapping;
    }
}
