/*
 * Maps each PaymentMethodType ordinal to a switch index: CREDIT_CARD 1, SEPA 2, UNKNOWN 3.
 */
package app.payment;

import paymentdata.PaymentMethodType;

public abstract class PaymentMethodSwitchMap {
    /**
     * Indexed by ordinal; a constant without an entry reads 0, the default for a new int array.
     */
    public static final int[] $SwitchMap$paymentdata$PaymentMethodType;

    static {
        // Constants missing from the enum at runtime are skipped.
        int[] iArr = new int[PaymentMethodType.values().length];
        try {
            iArr[PaymentMethodType.CREDIT_CARD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[PaymentMethodType.SEPA.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[PaymentMethodType.UNKNOWN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$paymentdata$PaymentMethodType = iArr;
    }
}
