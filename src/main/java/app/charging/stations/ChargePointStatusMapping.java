/*
 * Builds two int arrays once, when the class loads. Each array is indexed by enum ordinal and
 * gives chosen constants small case numbers. Any constant not listed keeps 0.
 */
package app.charging.stations;

import app.base.LoadingState;

import app.chargingstations.model.ChargePointStatus;

// Ordinal lookup tables for switches over ChargePointStatus and LoadingState
public abstract class ChargePointStatusMapping {
    public static final int[] $SwitchMap$app$chargingstations$model$ChargePointStatus;
    public static final int[] $SwitchMap$app$base$LoadingState;

    static {
        // The array is sized from the run-time constant count, so every ordinal is a valid index.
        // Numbers follow this list's order: OCCUPIED gets 1 and AVAILABLE gets 2, whatever their
        // ordinals are.
        int[] ordinals = new int[ChargePointStatus.values().length];
        // Each store has its own try. If a constant is missing at run time, the NoSuchFieldError
        // is swallowed, only that slot stays 0, and the later stores still run.
        try {
            ordinals[ChargePointStatus.OCCUPIED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ChargePointStatus.AVAILABLE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$chargingstations$model$ChargePointStatus = ordinals;
        // LoadingState follows the same scheme: FAILED gets 1, COMPLETED 2 and LOADING 3.
        int[] stateOrdinals = new int[LoadingState.values().length];
        try {
            stateOrdinals[LoadingState.FAILED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            stateOrdinals[LoadingState.COMPLETED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            stateOrdinals[LoadingState.LOADING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$base$LoadingState = stateOrdinals;
    }
}
