/*
 * Turns stored profile entities into domain Profile objects, and keeps two partner settings in a
 * key-value store. fetchProfiles reads the list from the data source's animation member and copies
 * each entity field by field. Along the way it rebuilds the nested payment method, status and
 * address records and translates each enum into its domain counterpart. The partner key and
 * partner program key are read and written through the data source's target member under fixed
 * keys, with a fixed default when nothing is stored. A setter's value is what the matching getter
 * returns next.
 */
package app.profile2

import animation.binding.AnimationBinding
import app.checkout.PaymentMethod
import app.checkout.PaymentMethod2
import app.checkout.PaymentType
import app.payment2.PaymentNoticeRepository
import com.bravara.lib.data.datasource.profile.model.PaymentMethodEntity
import com.bravara.lib.data.datasource.profile.model.PaymentMethodEntity.BaseType
import com.bravara.lib.data.datasource.profile.model.ProfileEntity
import com.bravara.lib.data.datasource.profile.model.ProfileEntity.EndUserTypeEntity
import com.bravara.lib.data.datasource.profile.model.ProfileEntity.RoleEntity
import com.bravara.lib.data.datasource.profile.model.ProfileEntity.StatusTypeEntity
import com.bravara.lib.domain.profile.model.Profile
import com.bravara.lib.domain.profile.model.Profile.Address
import com.bravara.lib.domain.profile.model.Profile.EndUserType
import com.bravara.lib.domain.profile.model.Profile.Role
import com.bravara.lib.domain.profile.model.Profile.Status
import com.bravara.lib.domain.profile.model.Profile.StatusType

/**
 * profileDataSource is the single source for both the profile list and the partner settings store.
 */
class ProfileMapper(
    private val profileDataSource: AnimationBinding,
    val contextHolder: PaymentNoticeRepository
) {
    /**
     * Returns null, not an empty list, when the source yields null; an empty source list maps to
     * an empty result.
     */
    suspend fun fetchProfiles(): List<Profile>? {
        // The fetched value is cast to a nullable list of ProfileEntity, and elements are mapped
        // in order, so output order matches source order.
        return (profileDataSource.animation
            .fetchProfiles() as List<ProfileEntity>?)?.map { profileEntity ->
            Profile(
                isProfileActive = profileEntity.isProfileActive,
                profileId = profileEntity.profileId,
                profileName = profileEntity.profileName,
                profileRole = when (profileEntity.profileRole) {
                    // Any other role value yields a null profileRole rather than an error.
                    RoleEntity.OWNER -> Role.OWNER
                    RoleEntity.PARTICIPANT_LEVEL_1 -> Role.PARTICIPANT_LEVEL_1
                    RoleEntity.PARTICIPANT_LEVEL_2 -> Role.PARTICIPANT_LEVEL_2
                    else -> null
                },
                activeTariffName = profileEntity.activeTariffName,
                currentPaymentMethod = profileEntity.currentPaymentMethod?.let { paymentMethodEntity ->
                    PaymentMethod2(
                        isActive = paymentMethodEntity.isActive,
                        baseType = when (paymentMethodEntity.baseType) {
                            // Base types other than these four give a null baseType, so a newly
                            // added entity value silently maps to null here.
                            BaseType.ELV -> PaymentType.ELV
                            BaseType.CREDITCARD -> PaymentType.CREDITCARD
                            BaseType.PAYPAL -> PaymentType.PAYPAL
                            BaseType.ONINVOICE -> PaymentType.ONINVOICE
                            else -> null
                        },
                        type = when (paymentMethodEntity.type) {
                            // Entity payment types map one to one by name; any other type gives a
                            // null type.
                            PaymentMethodEntity.PaymentType.SEPA -> PaymentMethod.SEPA
                            PaymentMethodEntity.PaymentType.VISA -> PaymentMethod.VISA
                            PaymentMethodEntity.PaymentType.MASTER -> PaymentMethod.MASTER
                            PaymentMethodEntity.PaymentType.PAYPAL -> PaymentMethod.PAYPAL
                            PaymentMethodEntity.PaymentType.ONINVOICE -> PaymentMethod.ONINVOICE
                            PaymentMethodEntity.PaymentType.AMEX -> PaymentMethod.AMEX
                            else -> null
                        },
                        firstDescription = paymentMethodEntity.firstDescription,
                        secondDescription = paymentMethodEntity.secondDescription,
                        paymentMethodId = paymentMethodEntity.paymentMethodId,
                        mandateReference = paymentMethodEntity.mandateReference,
                        isPaymentVerifiable = paymentMethodEntity.isPaymentVerifiable,
                        isSoonExpire = paymentMethodEntity.isSoonExpire,
                        validityDate = paymentMethodEntity.validityDate
                    )
                },
                status = profileEntity.status.map { statusEntity ->
                    Status(
                        status = when (statusEntity.status) {
                            // This when has no else branch, so it needs these three cases to cover
                            // every StatusTypeEntity value. A new entity value stops this from
                            // compiling until it is mapped, unlike the other enum mappings here,
                            // which fall back to null. An empty entity status list gives an empty
                            // status list.
                            StatusTypeEntity.EXPIRED_CONTRACT -> StatusType.EXPIRED_CONTRACT
                            StatusTypeEntity.FAILED_PAYMENT_METHOD -> StatusType.FAILED_PAYMENT_METHOD
                            StatusTypeEntity.EXPIRED_PAYMENT_METHOD -> StatusType.EXPIRED_PAYMENT_METHOD
                        },
                        statusMessage = statusEntity.statusMessage
                    )
                },
                partnerProgram = profileEntity.partnerProgram,
                clientLayout = profileEntity.clientLayout,
                isTermsAndConditionAccepted = profileEntity.isTermsAndConditionAccepted,
                hasPayment = profileEntity.hasPayment,
                hasTariff = profileEntity.hasTariff,
                hasUserData = profileEntity.hasUserData,
                address = profileEntity.address?.let { addressEntity ->
                    Address(
                        city = addressEntity.city,
                        company = addressEntity.company,
                        contactPhoneNo = addressEntity.contactPhoneNo,
                        country = addressEntity.country,
                        email = addressEntity.email,
                        givenName = addressEntity.givenName,
                        houseNumber = addressEntity.houseNumber,
                        postcode = addressEntity.postcode,
                        salutation = addressEntity.salutation,
                        street = addressEntity.street,
                        surName = addressEntity.surName
                    )
                },
                paymentProfileName = profileEntity.paymentProfileName,
                manualChargeRecordAllowed = profileEntity.manualChargeRecordAllowed,
                vehicleIdentifier = profileEntity.vehicleIdentifier,
                interestedInAutoCharge = profileEntity.interestedInAutoCharge,
                autoChargeActive = profileEntity.autoChargeActive,
                endUserType = when (profileEntity.endUserType) {
                    // End user types beyond these five give a null endUserType.
                    EndUserTypeEntity.COMPANY -> EndUserType.COMPANY
                    EndUserTypeEntity.PRIVATE -> EndUserType.PRIVATE
                    EndUserTypeEntity.PUBLIC -> EndUserType.PUBLIC
                    EndUserTypeEntity.UNSPECIFIED -> EndUserType.UNSPECIFIED
                    EndUserTypeEntity.FLEET -> EndUserType.FLEET
                    else -> null
                }
            )
        }
    }

    /**
     * The default is returned both when the key is absent and, through the elvis, when the store
     * hands back null anyway.
     */
    fun getPartnerKey(): String {
        return profileDataSource.target.getString("k_partner_key", "NORTHWIND") ?: "NORTHWIND"
    }

    /**
     * Overwrites the value under the key getPartnerKey reads, so the next get returns partnerKey
     * instead of the default.
     */
    fun setPartnerKey(partnerKey: String) {
        profileDataSource.target.putString("k_partner_key", partnerKey)
    }

    /** The partner program stored by setPartnerProgramKey, "ENBW" when none is stored. */
    fun getPartnerProgramKey(): String {
        // The elvis repeats the default in case the store returns null despite being given one.
        return profileDataSource.target.getString("k_partner_program_key", "ENBW") ?: "ENBW"
    }

    /**
     * Writes under the key getPartnerProgramKey reads; from then on the stored value replaces the
     * default.
     */
    fun setPartnerProgramKey(partnerProgramKey: String) {
        profileDataSource.target.putString("k_partner_program_key", partnerProgramKey)
    }
}
