/*
 * Fixes the RetryChoice case numbers: TRY_AGAIN is 1, ABORT is 2, and any other ordinal stays 0.
 */
package app.car.session;

import retry.RetryChoice;

public abstract class ResultCodeSwitchMap {
    // Maps RetryChoice ordinals to switch case numbers.
    public static final int[] $SwitchMap$retry$RetryChoice;

    static {
        int[] mapping = new int[RetryChoice.values().length];
        // A constant that is absent at run time throws NoSuchFieldError; catching it leaves that
        // slot at 0.
        try {
            mapping[RetryChoice.TRY_AGAIN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[RetryChoice.ABORT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$retry$RetryChoice = mapping;
    }
}
