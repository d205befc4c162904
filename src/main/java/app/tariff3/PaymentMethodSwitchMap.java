/*
 * Builds a table once, when the class loads, from a TariffCancellationPaymentMethod ordinal to a
 * fixed code: CREDITCARD 1, ELV 2, ONINVOICE 3, PAYPAL 4. A switch can index the table by ordinal
 * and branch on those codes.
 */
package app.tariff3;

import app.payment.TariffCancellationPaymentMethod;

public abstract class PaymentMethodSwitchMap {
    public static final int[] $SwitchMap$app$payment$TariffCancellationPaymentMethod;

    static {
        // The table is sized by values().length, so every constant has a slot. Constants not
        // listed below keep 0.
        int[] iArr = new int[TariffCancellationPaymentMethod.values().length];
        // A NoSuchFieldError, raised if the enum at run time lacks that constant, is swallowed so
        // the remaining entries still fill.
        try {
            iArr[TariffCancellationPaymentMethod.CREDITCARD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[TariffCancellationPaymentMethod.ELV.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            iArr[TariffCancellationPaymentMethod.ONINVOICE.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
        try {
            iArr[TariffCancellationPaymentMethod.PAYPAL.ordinal()] = 4;
        } catch (NoSuchFieldError e4) {
        }
        $SwitchMap$app$payment$TariffCancellationPaymentMethod = iArr;
    }
}
