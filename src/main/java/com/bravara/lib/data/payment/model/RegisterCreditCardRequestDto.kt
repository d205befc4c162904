package com.bravara.lib.data.payment.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import app.checkout.RegisterCreditCardRequest

/**
 * There are no defaults, so Kotlin callers must pass all four values, even when a value is null.
 */
@Keep
data class RegisterCreditCardRequestDto(
    @SerializedName("cardType")
    val cardType: String?,

    @SerializedName("pseudoCardPAN")
    val pseudoCardPan: String?,

    @SerializedName("truncatedCardPAN")
    val truncatedCardPan: String?,

    @SerializedName("validTill")
    val validTill: String?
) {
    fun toDomain() = RegisterCreditCardRequest(
        cardType = cardType,
        pseudoCardPan = pseudoCardPan,
        truncatedCardPan = truncatedCardPan,
        validTill = validTill
    )
}
