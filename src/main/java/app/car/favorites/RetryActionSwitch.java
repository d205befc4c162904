/*
 * Maps each RetryAction ordinal to a case number, TRY_AGAIN to 1 and ABORT to 2, leaving 0 for any
 * other constant.
 */
package app.car.favorites;

import app.retry.RetryAction;

// Ordinal lookup table used by switches over RetryAction.
public abstract class RetryActionSwitch {
    public static final int[] $SwitchMap$app$retry$RetryAction;

    static {
        int[] is = new int[RetryAction.values().length];
        // Each assignment is guarded, so a constant missing at run time leaves its slot 0 instead
        // of failing class setup.
        try {
            is[RetryAction.TRY_AGAIN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[RetryAction.ABORT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$retry$RetryAction = is;
    }
}
