/*
 * Builds a table that maps each ActivationState ordinal to a fixed case number from 1 to 3, so a
 * switch can branch on that number even if the order of the enum's constants changes.
 */
package app.sellator.overlay;

import app.route.ActivationState;

/** Maps {@link ActivationState} ordinals to switch labels. */
public abstract class ChargingStateSwitchMap {
    public static final int[] $SwitchMap$app$route$ActivationState;

    static {
        // Each slot is filled in its own try block, so if a constant is missing at run time its
        // slot stays 0 and class initialisation does not fail.
        int[] map = new int[ActivationState.values().length];
        try {
            map[ActivationState.INACTIVE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[ActivationState.ACTIVE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[ActivationState.FOLLOW_ME.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$route$ActivationState = map;
    }
}
