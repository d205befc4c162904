/*
 * Maps each LoadState ordinal to a case number: LOADING 1, COMPLETED 2, FAILED 3, and any other
 * slot 0.
 */
package app.ui.components;

import app.base.LoadState;

// Ordinal lookup table for switching over LoadState.
public abstract class LoadStateSwitchMap {
    public static final int[] $SwitchMap$app$base$LoadState;

    static {
        int[] is = new int[LoadState.values().length];
        try {
            is[LoadState.LOADING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[LoadState.COMPLETED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[LoadState.FAILED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$base$LoadState = is;
    }
}
