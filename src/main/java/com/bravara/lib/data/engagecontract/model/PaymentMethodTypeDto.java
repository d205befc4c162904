package com.bravara.lib.data.engagecontract.model;

import androidx.annotation.Keep;

import com.bravara.lib.domain.engagecontract.model.PaymentMethodType;
import com.google.gson.annotations.SerializedName;

import compose.b_2;

import k50.a_2;

import kotlin.NoWhenBranchMatchedException;

@Keep
public enum PaymentMethodTypeDto {
    @SerializedName("SEPA")
    SEPA,
    @SerializedName("CREDIT_CARD")
    CREDIT_CARD,
    @SerializedName("INVOICE")
    INVOICE;

    public static a_2 getEntries() {
        return entries;
    }

    private static final a_2 entries = b_2.I(values());

    public final PaymentMethodType toDomain() {
        switch (this) {
            case SEPA:
                return PaymentMethodType.SEPA;
            case CREDIT_CARD:
                return PaymentMethodType.CREDIT_CARD;
            case INVOICE:
                return PaymentMethodType.INVOICE;
            // This branch is unreachable unless a constant is added without a mapping.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
