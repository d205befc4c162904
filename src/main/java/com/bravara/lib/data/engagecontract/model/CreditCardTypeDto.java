package com.bravara.lib.data.engagecontract.model;

import androidx.annotation.Keep;

import com.bravara.lib.domain.engagecontract.model.CreditCardType;
import com.google.gson.annotations.SerializedName;

import compose.b_2;

import k50.a_2;

import kotlin.NoWhenBranchMatchedException;

@Keep
public enum CreditCardTypeDto {
    /**
     * Each wire name equals its constant name, but the annotation pins it, so renaming a constant
     * does not change the JSON.
     */
    @SerializedName("VISA")
    VISA,
    @SerializedName("MASTERCARD")
    MASTERCARD,
    @SerializedName("AMERICAN_EXPRESS")
    AMERICAN_EXPRESS;

    public static a_2 getEntries() {
        return entries;
    }

    private static final a_2 entries = b_2.I(values());

    public final CreditCardType toDomain() {
        switch (this) {
            case VISA:
                return CreditCardType.VISA;
            case MASTERCARD:
                return CreditCardType.MASTERCARD;
            case AMERICAN_EXPRESS:
                return CreditCardType.AMERICAN_EXPRESS;
            // This branch is unreachable while every constant has a case.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
