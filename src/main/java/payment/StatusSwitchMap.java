/*
 * Builds a table that maps each RedirectResult ordinal to a case number, so a switch can branch on
 * SUCCESS, GO_BACK and FAILURE as 1, 2 and 3.
 */
package payment;

import unnamed.RedirectResult;

// Switch indices for the RedirectResult constants.
public abstract class StatusSwitchMap {

    public static final int[] $SwitchMap$unnamed$RedirectResult;

    static {
        // The table is sized by values(), so every constant has a slot. Constants not listed stay
        // 0, and each catch lets a constant that is absent at run time be skipped.
        int[] mapping = new int[RedirectResult.values().length];
        try {
            mapping[RedirectResult.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[RedirectResult.GO_BACK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[RedirectResult.FAILURE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$RedirectResult = mapping;
    }
}
