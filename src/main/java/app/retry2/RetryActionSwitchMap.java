/*
 * Maps RetryAction ordinals to switch case numbers, TRY_AGAIN to 1 and ABORT to 2, leaving other
 * slots 0. Each assignment is guarded, so a missing constant leaves its slot 0.
 */
package app.retry2;

import retry.RetryAction;

public abstract class RetryActionSwitchMap {
    public static final int[] $SwitchMap$retry$RetryAction;

    static {
        int[] is = new int[RetryAction.values().length];
        try {
            is[RetryAction.TRY_AGAIN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[RetryAction.ABORT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$retry$RetryAction = is;
    }
}
