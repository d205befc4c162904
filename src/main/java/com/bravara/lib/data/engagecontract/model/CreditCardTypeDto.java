package com.bravara.lib.data.engagecontract.model;

import androidx.annotation.Keep;

import com.bravara.lib.domain.engagecontract.model.CreditCardType;
import com.google.gson.annotations.SerializedName;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

import kotlin.NoWhenBranchMatchedException;

@Keep
public enum CreditCardTypeDto {
    @SerializedName("VISA")
    VISA,
    @SerializedName("MASTERCARD")
    MASTERCARD,
    @SerializedName("AMERICAN_EXPRESS")
    AMERICAN_EXPRESS;

    public static EnumEntries getEntries() {
        return entries;
    }

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    /**
     * Each constant has its own case, so the default throw is reached only if a constant is added
     * here without a matching case.
     */
    public final CreditCardType toDomain() {
        switch (this) {
            case VISA:
                return CreditCardType.VISA;
            case MASTERCARD:
                return CreditCardType.MASTERCARD;
            case AMERICAN_EXPRESS:
                return CreditCardType.AMERICAN_EXPRESS;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
