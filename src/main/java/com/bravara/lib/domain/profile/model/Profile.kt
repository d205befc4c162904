/*
 * Profile is a serializable record of a user's profile: activation, role, tariff, payment method,
 * address, status entries and setup flags. Its helper methods derive completeness, fleet
 * membership, ownership and private-user classification from those fields without changing them.
 * toBillingAddress copies the nested Address into a BillingAddress and adds the profile's
 * endUserType. The nested types also implement Serializable, so a Profile together with its
 * statuses and address can be serialized as one object graph.
 */
package com.bravara.lib.domain.profile.model

import androidx.annotation.Keep
import app.checkout.PaymentMethod2
import java.io.Serializable

@Keep
data class Profile(
    val isProfileActive: Boolean,
    val profileId: Long? = null,
    val profileName: String? = null,
    var profileRole: Role? = null,
    val activeTariffName: String? = null,
    val currentPaymentMethod: PaymentMethod2? = null,
    val status: List<Status>,
    private val partnerProgram: String = DEFAULT_PARTNER_KEY,
    val clientLayout: String = DEFAULT_PARTNER_KEY,
    val isTermsAndConditionAccepted: Boolean = false,
    val hasPayment: Boolean? = null,
    val hasTariff: Boolean? = null,
    val hasUserData: Boolean? = null,
    val address: Address? = null,
    val paymentProfileName: String? = null,
    val manualChargeRecordAllowed: Boolean? = null,
    val vehicleIdentifier: String? = null,
    val interestedInAutoCharge: Boolean = true,
    val autoChargeActive: Boolean = false,
    val endUserType: EndUserType? = null
) : Serializable {
    companion object {
        const val ADAC_PARTNER_KEY = "ADAC"

        const val MOVE_PARTNER_PROGRAM_KEY = "MOVE"

        /**
         * When not given, both partnerProgram and clientLayout default to this key.
         */
        const val DEFAULT_PARTNER_KEY = "ENBW"

        const val EMPLOYEE_PARTNER_KEY = "ENMA"
    }

    /**
     * A null flag counts as not done, so the profile is complete only when all three flags are
     * exactly true; for example, hasPayment = null gives false.
     */
    fun isComplete(): Boolean {
        return hasTariff == true && hasPayment == true && hasUserData == true
    }

    /**
     * Only the two participant levels count as fleet members; OWNER and a null role both give
     * false.
     */
    fun isFleetMember(): Boolean {
        return when (profileRole) {
            Role.PARTICIPANT_LEVEL_1, Role.PARTICIPANT_LEVEL_2 -> true
            else -> false
        }
    }

    /**
     * A null role gives false.
     */
    fun isOwnerProfile(): Boolean {
        return when (profileRole) {
            Role.OWNER -> true
            else -> false
        }
    }

    /**
     * UNSPECIFIED counts as private, but a null endUserType does not; COMPANY, PUBLIC and FLEET
     * give false.
     */
    fun isPrivateUser(): Boolean = endUserType == EndUserType.PRIVATE || endUserType == EndUserType.UNSPECIFIED

    /**
     * Returns null when there is no address; otherwise each field is copied as is, nulls included,
     * with surName mapped to surname.
     */
    fun toBillingAddress(): BillingAddress? = address?.let {
        BillingAddress(
            city = it.city,
            company = it.company,
            contactPhoneNo = it.contactPhoneNo,
            country = it.country,
            email = it.email,
            givenName = it.givenName,
            houseNumber = it.houseNumber,
            postcode = it.postcode,
            salutation = it.salutation,
            street = it.street,
            surname = it.surName,
            endUserType = endUserType
        )
    }

    @Keep
    data class Status(
        val status: StatusType,
        val statusMessage: String
    ) : Serializable

    @Keep
    enum class StatusType {
        FAILED_PAYMENT_METHOD,
        EXPIRED_PAYMENT_METHOD,
        EXPIRED_CONTRACT
    }

    @Keep
    enum class Role {
        OWNER,
        PARTICIPANT_LEVEL_1,
        PARTICIPANT_LEVEL_2
    }

    @Keep
    data class Address(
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

    @Keep
    enum class EndUserType {
        COMPANY,
        PRIVATE,
        PUBLIC,
        FLEET,
        UNSPECIFIED
    }
}
