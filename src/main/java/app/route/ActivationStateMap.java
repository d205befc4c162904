/*
 * Builds a table, once at class load, indexed by ActivationState ordinal, giving INACTIVE 1,
 * ACTIVE 2 and FOLLOW_ME 3. The array is sized from values(), so any constant not listed reads 0.
 */
package app.route;

/**
 * Switch lookup table from {@link ActivationState} ordinals to case indices.
 */
public abstract class ActivationStateMap {
    public static final int[] $SwitchMap$app$route$ActivationState;

    static {
        int[] ordinals = new int[ActivationState.values().length];
        try {
            ordinals[ActivationState.INACTIVE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ActivationState.ACTIVE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ActivationState.FOLLOW_ME.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$route$ActivationState = ordinals;
    }
}
