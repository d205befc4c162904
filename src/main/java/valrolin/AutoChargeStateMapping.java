package valrolin;

import autocharge.AutoChargeState;

/**
 * Maps each AutoChargeState ordinal to a case number: ACTIVE is 1, INTERESTED is 2 and ELIGIBLE is
 * 3. Any other constant stays at 0.
 */
public abstract class AutoChargeStateMapping {
    // Maps enum ordinals to switch case indices.
    public static final int[] $SwitchMap$autocharge$AutoChargeState;

    static {
        int[] ordinals = new int[AutoChargeState.values().length];
        // The NoSuchFieldError guard leaves a slot at 0 when that constant is absent at run time,
        // so building the array cannot fail on a missing name.
        try {
            ordinals[AutoChargeState.AUTO_CHARGE_ACTIVE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AutoChargeState.AUTO_CHARGE_INTERESTED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AutoChargeState.AUTO_CHARGE_ELIGIBLE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$autocharge$AutoChargeState = ordinals;
    }
}
