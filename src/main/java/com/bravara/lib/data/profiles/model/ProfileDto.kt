package com.bravara.lib.data.profiles.model

import androidx.annotation.Keep
import app.profile.model.ChangeReason
import app.profile.model.ContactChannel
import app.profile.model.ContractInfo
import app.profile.model.ContractPartner
import app.profile.model.ContractState
import app.profile.model.CustomerType
import app.profile.model.ParticipantRole
import app.profile.model.Profile
import app.profile.model.TerminationInfo
import app.profile.model.TerminationReason
import com.bravara.lib.data.payment.model.PaymentMethodDto
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Holds the profile as received. Because it is Serializable, Java serialization of the whole graph
 * needs every nested class to be Serializable too. profileRole is the only var field; the rest are
 * fixed after construction.
 */
@Keep
data class ProfileDto(
    @SerializedName("active")
    val isProfileActive: Boolean,
    @SerializedName("id")
    val profileId: Long? = null,
    @SerializedName("profileName")
    val profileName: String? = null,
    @SerializedName("profileRole")
    var profileRole: String? = null,
    @SerializedName("tarifName")
    val activeTariffName: String? = null,
    @SerializedName("currentPaymentMethod")
    val currentPaymentMethodDto: PaymentMethodDto? = null,
    @SerializedName("statuses")
    val status: List<Status>,
    @SerializedName("partnerProgram")
    val partnerProgram: String = "ENBW",
    @SerializedName("clientLayout")
    val clientLayout: String = "ENBW",
    @SerializedName("ciamProfile")
    val isTermsAndConditionsAccepted: Boolean = false,
    @SerializedName("hasPayment")
    val hasPayment: Boolean? = null,
    @SerializedName("hasTariffs")
    val hasTariff: Boolean? = null,
    @SerializedName("hasUserData")
    val hasUserData: Boolean? = null,
    @SerializedName("profileAddress")
    val address: Address? = null,
    @SerializedName("paymentProfileName")
    val paymentProfileName: String? = null,
    @SerializedName("manualChargeRecordAllowed")
    val manualChargeRecordAllowed: Boolean? = null,
    @SerializedName("vehicleIdentifier")
    val vehicleIdentifier: String? = null,
    @SerializedName("interestedInAutoCharge")
    val interestedInAutoCharge: Boolean = true,
    @SerializedName("autoChargeActive")
    val autoChargeActive: Boolean = false,
    @SerializedName("endUserType")
    val endUserType: String? = null,
    @SerializedName("endUserId")
    val endUserId: Long? = null,
    @SerializedName("contractInfo")
    val contractInfoDto: ContractInfoDto? = null,
    @SerializedName("allowedToAdministrate")
    val allowedToAdministrate: Boolean = false,
    @SerializedName("chargingAccountId")
    val chargingAccountId: String? = null,
    @SerializedName("paymentReminder")
    val paymentReminder: PaymentReminderDto? = null

) : Serializable {

    // One status entry, whose status and message are both non-null in Kotlin.
    @Keep
    data class Status(
        @SerializedName("status")
        val status: String,
        @SerializedName("statusMessage")
        val statusMessage: String
    ): Serializable {
        fun toDomain(): app.profile.model.Status {
            return app.profile.model.Status(TerminationReason.valueOf(status),statusMessage)
        }
    }

    @Keep
    data class Address(
        @SerializedName("city")
        val city: String? = null,
        @SerializedName("company")
        val company: String? = null,
        @SerializedName("contactPhoneNo")
        val contactPhoneNo: String? = null,
        @SerializedName("country")
        val country: String? = null,
        @SerializedName("email")
        val email: String? = null,
        @SerializedName("givenName")
        val givenName: String? = null,
        @SerializedName("houseNumber")
        val houseNumber: String? = null,
        @SerializedName("postcode")
        val postcode: String? = null,
        @SerializedName("salutation")
        val salutation: String? = null,
        @SerializedName("street")
        val street: String? = null,
        @SerializedName("surName")
        val surName: String? = null
    ): Serializable {
        /**
         * Passes the eleven fields positionally, so this order must match the domain Address
         * constructor's parameter order. Null fields pass through as null.
         */
        fun toDomain() = app.profile.model.Address(
            city,
            company,
            contactPhoneNo,
            country,
            email,
            givenName,
            houseNumber,
            postcode,
            salutation,
            street,
            surName
        )
    }

    // True whenever any of the three flags is not exactly true, with null counting as unmet.
    // Example: hasTariff = true, hasUserData = true, hasPayment = null gives !(true && true &&
    // false) = true, so the profile still needs completing. Only all three true gives false.
    fun hasRequirementsToCompleteProfile() = !(hasTariff == true && hasUserData == true && hasPayment == true)

    // Plain case-sensitive string equality against partnerProgram, which holds a built-in default
    // when not supplied at construction.
    fun isPartnerOf(partner: String) = partnerProgram == partner

    fun toDomain(): Profile {
        // Arguments are positional, so their order must follow the Profile constructor. The status
        // list is copied into a fresh ArrayList. profileRole and endUserType are looked up by
        // constant name in ParticipantRole and CustomerType: an unknown code throws, while a null
        // code stays null.
        return Profile(
            isProfileActive,
            profileId,
            profileName,
            profileRole?.let { ParticipantRole.valueOf(it) },
            activeTariffName,
            currentPaymentMethodDto?.toDomain(),
            ArrayList(status.map { dto ->dto.toDomain() }),
            partnerProgram,
            clientLayout,
            isTermsAndConditionsAccepted,
            hasPayment,
            hasTariff,
            hasUserData,
            address?.toDomain(),
            paymentProfileName,
            manualChargeRecordAllowed,
            vehicleIdentifier,
            interestedInAutoCharge,
            autoChargeActive,
            endUserType?.let { CustomerType.valueOf(endUserType) },
            endUserId,
            contractInfoDto?.toDomain(),
            allowedToAdministrate,
            chargingAccountId,
            paymentReminder?.toDomain()
        )
    }

    @Keep
    data class ContractInfoDto(
        @SerializedName("contractState")
        val contractState: ContractStateDto? = null,
        @SerializedName("lastPossibleContractDate")
        val lastPossibleContractDate: String? = null,
        @SerializedName("terminationInfo")
        val terminationInfo: TerminationInfoDto? = null,
        @SerializedName("lastContractDate")
        val lastContractDate: String? = null,
        @SerializedName("contractId")
        val contractId: String? = null
    ): Serializable {
        /**
         * Nested parts convert only when present. Date fields pass through as raw strings with no
         * parsing.
         */
        fun toDomain() = ContractInfo(
            contractState?.toDomain(),
            lastPossibleContractDate,
            terminationInfo?.toDomain(),
            lastContractDate,
            contractId
        )
    }

    @Keep
    enum class ContractStateDto {
        ACTIVE,
        IN_TERMINATION,
        TERMINATED;

        fun toDomain() = ContractState.valueOf(name)
    }

    @Keep
    enum class TerminationReasonDto {
        INITIAL_MIGRATION,
        BAD_PAYMENT,
        PRICING,
        QUALITY_OF_SERVICE,
        NOT_NEEDED_ANYMORE,
        REVOCATION_OF_CONSENT,
        OBJECTION_TO_TARIFF_CHANGE,
        OTHER;

        fun toDomain() = ChangeReason.valueOf(name)
    }

    @Keep
    enum class TerminationTriggerDto {
        CUSTOMER,
        ENBW;

        /**
         * Maps by name into ContractPartner, so both constants need same-named counterparts there.
         */
        fun toDomain() = ContractPartner.valueOf(this.name)
    }

    @Keep
    enum class TerminationChannelDto {
        APP,
        PHONE,
        EMAIL,
        LETTER,
        ADMIN_UI,
        SYSTEM;

        /**
         * Maps by name into ContactChannel, so all six constants need same-named counterparts
         * there.
         */
        fun toDomain() = ContactChannel.valueOf(this.name)
    }

    @Keep
    data class TerminationInfoDto(
        @SerializedName("terminationRequestedAt")
        val terminationRequestedAt: String? = null,
        @SerializedName("terminationTrigger")
        val terminationTrigger: TerminationTriggerDto? = null,
        @SerializedName("contractTerminatedAt")
        val contractTerminatedAt: String? = null,
        @SerializedName("terminationReason")
        val terminationReason: TerminationReasonDto? = null,
        @SerializedName("terminationChannel")
        val terminationChannel: TerminationChannelDto? = null
    ): Serializable {
        /**
         * Each enum field converts only when non-null. The two timestamps stay as unparsed
         * strings.
         */
        fun toDomain() = TerminationInfo(
            terminationRequestedAt,
            terminationTrigger?.toDomain(),
            contractTerminatedAt,
            terminationReason?.toDomain(),
            terminationChannel?.toDomain()
        )
    }

}
