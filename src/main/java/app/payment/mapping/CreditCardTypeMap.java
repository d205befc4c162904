/*
 * Builds an int table, once at class load, indexed by CreditCardType ordinal. VISA gives 1,
 * MASTERCARD 2 and AMERICAN_EXPRESS 3, and any other constant reads 0, so a switch can branch on
 * these small case numbers.
 */
package app.payment.mapping;

import com.bravara.lib.domain.engagecontract.model.CreditCardType;

/**
 * Switch lookup table from {@link CreditCardType} ordinals to case indices.
 */
public abstract class CreditCardTypeMap {
    public static final int[] $SwitchMap$com$enbw$lib$domain$engagecontract$model$CreditCardType;

    static {
        int[] ordinals = new int[CreditCardType.values().length];
        // If a constant is absent at run time, catching NoSuchFieldError leaves its slot at 0.
        try {
            ordinals[CreditCardType.VISA.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[CreditCardType.MASTERCARD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[CreditCardType.AMERICAN_EXPRESS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$enbw$lib$domain$engagecontract$model$CreditCardType = ordinals;
    }
}
