/*
 * Maps a payment-method JSON object into PaymentMethodEntity. Gson fills the fields by their
 * @SerializedName keys, the nested enums convert the two enum values one to one, and toEntity
 * copies the rest unchanged. Every field defaults to null, so a key missing from the JSON stays
 * null in the entity.
 */
package com.bravara.lib.data.datasource.profile.remote.dto

import androidx.annotation.Keep
import com.bravara.lib.data.datasource.profile.model.PaymentMethodEntity
import com.google.gson.annotations.SerializedName

@Keep
data class PaymentMethodDto(
    @SerializedName("active")
    private var isActive: Boolean? = null,

    @SerializedName("baseType")
    private var baseType: BaseTypeDto? = null,

    @SerializedName("type")
    private var type: TypeDto? = null,

    @SerializedName("description1")
    var firstDescription: String? = null,

    @SerializedName("description2")
    var secondDescription: String? = null,

    @SerializedName("id")
    var paymentMethodId: Int? = null,

    @SerializedName("mandate")
    val mandateReference: String? = null,

    @SerializedName("verifiable")
    val isPaymentVerifiable: Boolean? = null,

    @SerializedName("soonExpire")
    val isSoonExpire: Boolean? = null,

    @SerializedName("validityDate")
    val validityDate: Long? = null
) {
    /**
     * Gson matches these constants by name, so JSON values must spell them exactly, and an unknown
     * value becomes null.
     */
    enum class BaseTypeDto {
        ELV,
        CREDITCARD,
        PAYPAL,
        ONINVOICE;

        /**
         * Exhaustive when with no else, so a constant added here fails to compile until it is
         * mapped.
         */
        fun toEntity(): PaymentMethodEntity.BaseType =
            when (this) {
                ELV -> PaymentMethodEntity.BaseType.ELV
                CREDITCARD -> PaymentMethodEntity.BaseType.CREDITCARD
                PAYPAL -> PaymentMethodEntity.BaseType.PAYPAL
                ONINVOICE -> PaymentMethodEntity.BaseType.ONINVOICE
            }
    }

    enum class TypeDto {
        SEPA,
        VISA,
        MASTER,
        PAYPAL,
        ONINVOICE,
        AMEX;

        fun toEntity(): PaymentMethodEntity.PaymentType =
            when (this) {
                SEPA -> PaymentMethodEntity.PaymentType.SEPA
                VISA -> PaymentMethodEntity.PaymentType.VISA
                MASTER -> PaymentMethodEntity.PaymentType.MASTER
                PAYPAL -> PaymentMethodEntity.PaymentType.PAYPAL
                ONINVOICE -> PaymentMethodEntity.PaymentType.ONINVOICE
                AMEX -> PaymentMethodEntity.PaymentType.AMEX
            }
    }

    /**
     * The safe calls keep a null baseType or type null; for example, TypeDto.VISA becomes
     * PaymentType.VISA.
     */
    fun toEntity(): PaymentMethodEntity {
        return PaymentMethodEntity(
            isActive = this.isActive,
            baseType = this.baseType?.toEntity(),
            type = this.type?.toEntity(),
            firstDescription = this.firstDescription,
            secondDescription = this.secondDescription,
            paymentMethodId = this.paymentMethodId,
            mandateReference = this.mandateReference,
            isPaymentVerifiable = this.isPaymentVerifiable,
            isSoonExpire = this.isSoonExpire,
            validityDate = this.validityDate
        )
    }
}
