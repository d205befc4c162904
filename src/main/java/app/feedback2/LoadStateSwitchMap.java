/*
 * Maps each LoadState ordinal to a fixed case number, LOADING to 1, COMPLETED to 2 and FAILED to
 * 3, for switches over LoadState.
 */
package app.feedback2;

import app.base.LoadState;

public abstract class LoadStateSwitchMap {
    public static final int[] $SwitchMap$app$base$LoadState;

    static {
        int[] map = new int[LoadState.values().length];
        // Separate try blocks let a constant that is absent at run time leave its slot at 0
        // without skipping the others.
        try {
            map[LoadState.LOADING.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[LoadState.COMPLETED.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[LoadState.FAILED.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$app$base$LoadState = map;
    }
}
