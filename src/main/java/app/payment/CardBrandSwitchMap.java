/*
 * Maps each CardBrand ordinal to a stable switch index: VISA 1, MASTERCARD 2, AMERICAN_EXPRESS 3.
 */
package app.payment;

import checkout.CardBrand;

public abstract class CardBrandSwitchMap {
    /**
     * The array is sized to the runtime enum, so any constant not listed, or added later, keeps
     * the default value 0.
     */
    public static final int[] $SwitchMap$paymentdata$CardBrand;

    static {
        // Constants missing from the enum at runtime are skipped.
        int[] iArr = new int[CardBrand.values().length];
        try {
            iArr[CardBrand.VISA.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[CardBrand.MASTERCARD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[CardBrand.AMERICAN_EXPRESS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$paymentdata$CardBrand = iArr;
    }
}
