/*
 * Fills a table once, at class load, that maps each CreditCardTypeDto ordinal to a case number:
 * VISA 1, MASTERCARD 2 and AMERICAN_EXPRESS 3.
 */
package app.dto.mapping;

import com.bravara.lib.data.engagecontract.model.CreditCardTypeDto;

// Ordinal lookup table for switches over CreditCardTypeDto
public abstract class CreditCardTypeMapping {
    public static final int[] $SwitchMap$com$enbw$lib$data$engagecontract$model$CreditCardTypeDto;

    static {
        // The table is sized from values(), so each constant has a slot, and any unlisted constant
        // reads 0.
        int[] ordinals = new int[CreditCardTypeDto.values().length];
        ordinals[CreditCardTypeDto.VISA.ordinal()] = 1;
        ordinals[CreditCardTypeDto.MASTERCARD.ordinal()] = 2;
        ordinals[CreditCardTypeDto.AMERICAN_EXPRESS.ordinal()] = 3;
        $SwitchMap$com$enbw$lib$data$engagecontract$model$CreditCardTypeDto = ordinals;
    }
}
