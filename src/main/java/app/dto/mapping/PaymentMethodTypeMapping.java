package app.dto.mapping;

import com.bravara.lib.data.engagecontract.model.PaymentMethodTypeDto;

// Ordinal lookup table for switches over PaymentMethodTypeDto
public abstract class PaymentMethodTypeMapping {
    /**
     * Case numbers start at 1. Any constant not listed maps to 0 and reaches the default branch.
     */
    public static final int[] $SwitchMap$com$enbw$lib$data$engagecontract$model$PaymentMethodTypeDto;

    static {
        // Sized from values(), so new constants stay in bounds and remain unmapped.
        int[] iArr = new int[PaymentMethodTypeDto.values().length];
        iArr[PaymentMethodTypeDto.SEPA.ordinal()] = 1;
        iArr[PaymentMethodTypeDto.CREDIT_CARD.ordinal()] = 2;
        iArr[PaymentMethodTypeDto.INVOICE.ordinal()] = 3;
        $SwitchMap$com$enbw$lib$data$engagecontract$model$PaymentMethodTypeDto = iArr;
    }
}
