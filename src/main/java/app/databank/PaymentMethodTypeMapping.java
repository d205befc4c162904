/*
 * Builds an int array at class load, indexed by PaymentMethodType ordinal, where only the SEPA
 * slot is 1.
 */
package app.databank;

import com.bravara.lib.domain.engagecontract.model.PaymentMethodType;

/**
 * Ordinal lookup table used by switches over {@link PaymentMethodType}.
 */
public abstract class PaymentMethodTypeMapping {
    public static final int[] $SwitchMap$com$enbw$lib$domain$engagecontract$model$PaymentMethodType;

    static {
        int[] mapping = new int[PaymentMethodType.values().length];
        // If the runtime enum lacks SEPA, NoSuchFieldError is swallowed and every slot stays 0.
        try {
            mapping[PaymentMethodType.SEPA.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$com$enbw$lib$domain$engagecontract$model$PaymentMethodType = mapping;
    }
}
