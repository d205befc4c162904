/*
 * Builds, once at class load, an int array sized to AutoChargeState.values(). PAIRED's ordinal
 * maps to 1, PENDING's to 2, and all other ordinals keep 0.
 */
package app.autocharge;

import autocharge.AutoChargeState;

// Ordinal lookup table for switches over AutoChargeState.
public abstract class AutoChargeStatusMap {
    public static final int[] $SwitchMap$autocharge$AutoChargeState;

    static {
        int[] map = new int[AutoChargeState.values().length];
        // Each entry has its own try, so a constant missing at run time raises NoSuchFieldError
        // and leaves only its own slot at 0.
        try {
            map[AutoChargeState.PAIRED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[AutoChargeState.PENDING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$autocharge$AutoChargeState = map;
    }
}
