/*
 * Turns one invoice document read from JSON by Gson into the domain InvoiceDocument, converting
 * the optional euro amount to whole cents and the payment type into a CardBrand. Every field is
 * nullable with a null default, so a missing JSON key leaves it null; only the cent amount falls
 * back to 0 instead.
 */
package com.bravara.lib.data.invoice.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlin.math.roundToInt
import app.invoice2.CardBrand
import app.invoice2.InvoiceDocument

@Keep
data class InvoiceDocumentDto(
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("documentDate")
    var date: Long? = null,
    @SerializedName("documentRef")
    var documentRef: String? = null,
    @SerializedName("documentAmount")
    val documentAmount: Double? = null,
    @SerializedName("paymentType")
    val paymentType: PaymentTypeDto? = null,
) {
    // Computed on each read: Gson fills documentAmount after the object is made
    private val documentAmountInCent: Int get() = documentAmount?.let { (it * 100).roundToInt() } ?: 0

    /**
     * Passes both the raw euro amount and the rounded cents, e.g. 1.15 and 115.
     */
    fun toDomain(): InvoiceDocument = InvoiceDocument(
        id = id,
        date = date,
        documentRef = documentRef,
        documentAmount = documentAmount,
        paymentType = paymentType?.toDomain(),
        documentAmountInCent = documentAmountInCent
    )

    /**
     * Gson matches the JSON string to these constants by name, and a string that matches none
     * leaves paymentType null.
     */
    enum class PaymentTypeDto {
        VISA,
        MASTERCARD,
        DEBIT,
        UNKNOWN,
        OTHER,
        ONINVOICE,
        AMEX;

        // The when has no else branch, so a new constant here will not compile until it is given a
        // CardBrand.
        fun toDomain(): CardBrand = when (this){
            VISA -> CardBrand.VISA
            MASTERCARD -> CardBrand.MASTERCARD
            DEBIT -> CardBrand.DEBIT
            UNKNOWN -> CardBrand.UNKNOWN
            OTHER -> CardBrand.OTHER
            ONINVOICE -> CardBrand.ONINVOICE
            AMEX -> CardBrand.AMEX
        }
    }
}
