/*
 * Holds a user's profile and answers yes/no questions from its nullable flags, role and end user
 * type. toBillingAddress builds a BillingAddress from the nested Address and adds the profile's
 * end user type. Profile and its nested classes implement Serializable and carry @Keep, which
 * stops code shrinking from removing or renaming them.
 */
package com.bravara.lib.domain.feature.profile.model

import androidx.annotation.Keep
import java.io.Serializable
import payment.PaymentMethod

@Keep
data class Profile(
    val isProfileActive: Boolean,
    val profileId: Long? = null,
    val profileName: String? = null,
    var profileRole: Role? = null,
    val bookedTariffName: String? = null,
    val currentPaymentMethod: PaymentMethod? = null,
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
    val endUserType: EndUserType? = null,
) : Serializable {

    /**
     * Each flag is nullable, so a null counts as incomplete just like false; the result is true
     * only when all three are true.
     */
    fun isComplete() = hasTariff == true && hasPayment == true && hasUserData == true

    /**
     * OWNER and a null role both give false; only the two participant levels count.
     */
    fun isFleetMember(): Boolean {
        return when (profileRole) {
            Role.PARTICIPANT_LEVEL_2, Role.PARTICIPANT_LEVEL_1 -> true
            else -> false
        }
    }

    fun isOwnerProfile(): Boolean {
        return profileRole == Role.OWNER
    }

    companion object {

        /**
         * Also the default for partnerProgram and clientLayout when the caller passes neither.
         */
        const val DEFAULT_PARTNER_KEY = "ENBW"
        const val ADAC_PARTNER_KEY = "ADAC"
        const val MOVE_PARTNER_PROGRAM_KEY = "MOVE"
        const val EMPLOYEE_PARTNER_KEY = "ENMA"
    }

    /**
     * UNSPECIFIED counts as private, while a null endUserType gives false.
     */
    fun isPrivateUser(): Boolean {
        return endUserType == EndUserType.PRIVATE || endUserType == EndUserType.UNSPECIFIED
    }

    /**
     * Gives null when no address is set; otherwise each Address field is copied under the same
     * name, and endUserType comes from the profile because Address has no such field.
     */
    fun toBillingAddress(): BillingAddress? {
        return address?.let {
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
                surName = it.surName,
                endUserType = endUserType
            )
        }
    }

    @Keep
    data class Status(
        val status: StatusType,
        val statusMessage: String
    ) : Serializable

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
        val surName: String? = null,
    ) : Serializable

    @Keep
    enum class EndUserType {
        COMPANY,
        PRIVATE,
        PUBLIC,
        FLEET,
        UNSPECIFIED
    }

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
}
