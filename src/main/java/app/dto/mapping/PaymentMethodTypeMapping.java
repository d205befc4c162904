/*
 * Fills a table once, at class load, that maps each PaymentMethodTypeDto ordinal to a case number:
 * SEPA 1, CREDIT_CARD 2 and INVOICE 3.
 */
package app.dto.mapping;

import com.bravara.lib.data.engagecontract.model.PaymentMethodTypeDto;

// Ordinal lookup table for switches over PaymentMethodTypeDto
public abstract class PaymentMethodTypeMapping {
    public static final int[] $SwitchMap$com$enbw$lib$data$engagecontract$model$PaymentMethodTypeDto;

    static {
        // The table is sized from values(), so each constant has a slot, and any constant not
        // listed below reads 0.
        int[] ordinals = new int[PaymentMethodTypeDto.values().length];
        ordinals[PaymentMethodTypeDto.SEPA.ordinal()] = 1;
        ordinals[PaymentMethodTypeDto.CREDIT_CARD.ordinal()] = 2;
        ordinals[PaymentMethodTypeDto.INVOICE.ordinal()] = 3;
        $SwitchMap$com$enbw$lib$data$engagecontract$model$PaymentMethodTypeDto = ordinals;
    }
}
