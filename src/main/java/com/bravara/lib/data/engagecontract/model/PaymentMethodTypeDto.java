/*
 * Carries the payment method kind as it appears in JSON and converts it to the domain
 * PaymentMethodType; @Keep stops shrinking tools from removing or renaming the constants that Gson
 * reads by reflection.
 */
package com.bravara.lib.data.engagecontract.model;

import androidx.annotation.Keep;

import com.bravara.lib.domain.engagecontract.model.PaymentMethodType;
import com.google.gson.annotations.SerializedName;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

import kotlin.NoWhenBranchMatchedException;

@Keep
public enum PaymentMethodTypeDto {
    @SerializedName("SEPA")
    SEPA,
    @SerializedName("CREDIT_CARD")
    CREDIT_CARD,
    @SerializedName("INVOICE")
    INVOICE;

    public static EnumEntries getEntries() {
        return entries;
    }

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    /**
     * Maps one-to-one by name, e.g. SEPA gives PaymentMethodType.SEPA; the default branch throws
     * only for a constant lacking a case.
     */
    public final PaymentMethodType toDomain() {
        switch (this) {
            case SEPA:
                return PaymentMethodType.SEPA;
            case CREDIT_CARD:
                return PaymentMethodType.CREDIT_CARD;
            case INVOICE:
                return PaymentMethodType.INVOICE;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
