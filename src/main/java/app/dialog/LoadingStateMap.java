/*
 * Builds an int table, once at class load, indexed by LoadState ordinal. It gives 1 for LOADING, 2
 * for FAILED and 3 for COMPLETED, and any other constant reads 0.
 */
package app.dialog;

import app.base.LoadState;

/**
 * Switch lookup table from {@link LoadState} ordinals to case indices.
 */
public abstract class LoadingStateMap {
    public static final int[] $SwitchMap$app$base$LoadState;

    static {
        int[] ordinals = new int[LoadState.values().length];
        // If the constant is absent at run time, catching NoSuchFieldError leaves its slot at 0.
        try {
            ordinals[LoadState.LOADING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[LoadState.FAILED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[LoadState.COMPLETED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$base$LoadState = ordinals;
    }
}
