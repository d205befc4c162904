/*
 * Maps each AuthStep ordinal to a case number: SELECT_TARIFF to 1, ADD_PAYMENT_METHOD to 2,
 * ADD_BILLING_ADDRESS to 3, every other step to 0; each entry is set in its own try.
 */
package app.navigation;

public abstract class AuthStepSwitchMap {
    public static final int[] $SwitchMap$app$navigation$AuthStep;

    static {
        int[] is = new int[AuthStep.values().length];
        try {
            is[AuthStep.SELECT_TARIFF.ordinal()] = 1;
        } catch (NoSuchFieldError e1) {}
        try {
            is[AuthStep.ADD_PAYMENT_METHOD.ordinal()] = 2;
        } catch (NoSuchFieldError e1) {}
        try {
            is[AuthStep.ADD_BILLING_ADDRESS.ordinal()] = 3;
        } catch (NoSuchFieldError e1) {}
        $SwitchMap$app$navigation$AuthStep = is;
    }
}
