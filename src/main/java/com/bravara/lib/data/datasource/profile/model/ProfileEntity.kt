/*
 * Holds one user profile as a serializable value: account flags, role, tariff and payment details,
 * status notices, an optional address and auto-charge settings. Its nested data classes also
 * implement Serializable, so the whole object can go through Java serialization.
 */
package com.bravara.lib.data.datasource.profile.model

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Keep stops code shrinking from removing or renaming the class. profileRole is the only var, so
 * it can change after construction and alters equals and hashCode. status has no default and must
 * always be passed, though it may be empty.
 */
@Keep
data class ProfileEntity(
    val isProfileActive: Boolean,
    val profileId: Long? = null,
    val profileName: String? = null,
    var profileRole: RoleEntity? = null,
    val activeTariffName: String? = null,
    val currentPaymentMethod: PaymentMethodEntity? = null,
    val status: List<StatusEntity>,
    val partnerProgram: String = DEFAULT_PARTNER_KEY,
    val clientLayout: String = "ENBW",
    val isTermsAndConditionAccepted: Boolean = false,
    val hasPayment: Boolean? = null,
    val hasTariff: Boolean? = null,
    val hasUserData: Boolean? = null,
    val address: AddressEntity? = null,
    val paymentProfileName: String? = null,
    val manualChargeRecordAllowed: Boolean? = null,
    val vehicleIdentifier: String? = null,
    val interestedInAutoCharge: Boolean = true,
    val autoChargeActive: Boolean = false,
    val endUserType: EndUserTypeEntity? = null
) : Serializable {

    @Keep
    enum class RoleEntity { OWNER, PARTICIPANT_LEVEL_1, PARTICIPANT_LEVEL_2 }

    @Keep
    enum class StatusTypeEntity { FAILED_PAYMENT_METHOD, EXPIRED_PAYMENT_METHOD, EXPIRED_CONTRACT }

    /**
     * Pairs a status type with its message; neither may be null.
     */
    @Keep
    data class StatusEntity(val status: StatusTypeEntity, val statusMessage: String) : Serializable

    @Keep
    enum class EndUserTypeEntity {
        COMPANY, PRIVATE, PUBLIC, FLEET, UNSPECIFIED
    }

    /**
     * Every field defaults to null, so AddressEntity() with no arguments is valid.
     */
    @Keep
    data class AddressEntity(
        val city: String? = null,
        val company: String? = null,
        val contactPhoneNo: String? = null,
        val country: String? = null,
        val email: String? = null,
        val givenName: String? = null,
        val houseNumber: String? = null,
        val postcode: String? = null,
        val salutation: String? = null,
        val street: String? = null,
        val surName: String? = null
    ) : Serializable

    /**
     * DEFAULT_PARTNER_KEY supplies the partnerProgram default; clientLayout uses a separate
     * literal with the same value.
     */
    companion object {
        const val DEFAULT_PARTNER_KEY = "ENBW"

    }
}
