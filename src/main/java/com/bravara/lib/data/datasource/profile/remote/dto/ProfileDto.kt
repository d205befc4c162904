/*
 * Holds the profile payload that Gson reads by the JSON keys in the @SerializedName annotations,
 * and turns it into the domain ProfileEntity. Each nested DTO and enum has its own toEntity, and
 * the top-level toEntity calls them to build the entity in one pass. Nullable nested values are
 * mapped with ?., so a missing role, payment method, address or end-user type stays null in the
 * entity. The status list is not nullable and is mapped item by item, so an empty list gives an
 * empty list.
 */
package com.bravara.lib.data.datasource.profile.remote.dto

import androidx.annotation.Keep
import com.bravara.lib.data.datasource.profile.model.ProfileEntity
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class ProfileDto(
    @SerializedName("active") val isProfileActive: Boolean,
    @SerializedName("id") val profileId: Long? = null,
    @SerializedName("profileName") val profileName: String? = null,
    @SerializedName("profileRole") var profileRole: RoleDto? = null,
    @SerializedName("tarifName") val activeTariffName: String? = null,
    @SerializedName("currentPaymentMethod") val currentPaymentMethod: PaymentMethodDto? = null,
    @SerializedName("statuses") val status: List<StatusDto>,
    @SerializedName("partnerProgram") private val partnerProgram: String = DEFAULT_PARTNER_KEY,
    @SerializedName("clientLayout") val clientLayout: String = DEFAULT_PARTNER_KEY,
    @SerializedName("ciamProfile") val isAcceptedTermsAndConditions: Boolean = false,
    @SerializedName("hasPayment") val hasPayment: Boolean? = null,
    @SerializedName("hasTariffs") val hasTariff: Boolean? = null,
    @SerializedName("hasUserData") val hasUserData: Boolean? = null,
    @SerializedName("profileAddress") val address: AddressDto? = null,
    @SerializedName("paymentProfileName") val paymentProfileName: String? = null,
    @SerializedName("manualChargeRecordAllowed") val manualChargeRecordAllowed: Boolean? = null,
    @SerializedName("vehicleIdentifier") val vehicleIdentifier: String? = null,
    @SerializedName("interestedInAutoCharge") val interestedInAutoCharge: Boolean = true,
    @SerializedName("autoChargeActive") val autoChargeActive: Boolean = false,
    @SerializedName("endUserType") val endUserType: EndUserTypeDto? = null,
) : Serializable {

  companion object {
    /**
     * Fallback for both partnerProgram and clientLayout when the object is built in Kotlin without
     * those arguments.
     */
    const val DEFAULT_PARTNER_KEY = "ENBW"
  }

  // These fields have no @SerializedName, so the JSON keys must match the property names exactly,
  // and @Keep keeps those names after shrinking.
  @Keep
  data class AddressDto(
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
  ) : Serializable {
    /**
     * Copies each field one to one, so null stays null and no value is checked or changed.
     */
    fun toEntity() =
        ProfileEntity.AddressEntity(
            city = city,
            company = company,
            contactPhoneNo = contactPhoneNo,
            country = country,
            email = email,
            givenName = givenName,
            houseNumber = houseNumber,
            postcode = postcode,
            salutation = salutation,
            street = street,
            surName = surName
        )
  }

  // Both properties are non-null, so the status and message are passed on without null handling.
  @Keep
  data class StatusDto(
      val status: StatusTypeDto,
      val statusMessage: String
  ): Serializable {
    fun toEntity() = ProfileEntity.StatusEntity(
        status = status.toEntity(),
        statusMessage = statusMessage
    )
  }

  // The enum constants have no @SerializedName, so Gson matches JSON strings to the constant names
  // exactly.
  @Keep
  enum class RoleDto {
    OWNER, PARTICIPANT_LEVEL_1, PARTICIPANT_LEVEL_2;
    /**
     * The when is exhaustive with no else, so a new constant fails to compile until its entity
     * mapping is added.
     */
    fun toEntity(): ProfileEntity.RoleEntity =
        when (this) {
          OWNER -> ProfileEntity.RoleEntity.OWNER
          PARTICIPANT_LEVEL_1 -> ProfileEntity.RoleEntity.PARTICIPANT_LEVEL_1
          PARTICIPANT_LEVEL_2 -> ProfileEntity.RoleEntity.PARTICIPANT_LEVEL_2
        }
  }

  // Each constant maps by the same name to the entity enum, so the two enums must be kept in step.
  @Keep
  enum class StatusTypeDto {
    FAILED_PAYMENT_METHOD, EXPIRED_PAYMENT_METHOD, EXPIRED_CONTRACT;
    fun toEntity(): ProfileEntity.StatusTypeEntity =
        when (this) {
          FAILED_PAYMENT_METHOD -> ProfileEntity.StatusTypeEntity.FAILED_PAYMENT_METHOD
          EXPIRED_PAYMENT_METHOD -> ProfileEntity.StatusTypeEntity.EXPIRED_PAYMENT_METHOD
          EXPIRED_CONTRACT -> ProfileEntity.StatusTypeEntity.EXPIRED_CONTRACT
        }
  }

  @Keep
  enum class EndUserTypeDto {
    COMPANY, PRIVATE, PUBLIC, FLEET, UNSPECIFIED;
    /**
     * The branch order does not matter, because each constant is matched by identity. For example,
     * FLEET gives EndUserTypeEntity.FLEET.
     */
    fun toEntity(): ProfileEntity.EndUserTypeEntity =
        when (this) {
          COMPANY -> ProfileEntity.EndUserTypeEntity.COMPANY
          FLEET -> ProfileEntity.EndUserTypeEntity.FLEET
          PRIVATE -> ProfileEntity.EndUserTypeEntity.PRIVATE
          PUBLIC -> ProfileEntity.EndUserTypeEntity.PUBLIC
          UNSPECIFIED -> ProfileEntity.EndUserTypeEntity.UNSPECIFIED
        }
  }

  // The private partnerProgram can only leave this class through this method. The value read from
  // the ciamProfile key becomes the entity's isTermsAndConditionAccepted.
  fun toEntity(): ProfileEntity {
    return ProfileEntity(
        isProfileActive = isProfileActive,
        profileId = profileId,
        profileName = profileName,
        profileRole = profileRole?.toEntity(),
        activeTariffName = activeTariffName,
        currentPaymentMethod = currentPaymentMethod?.toEntity(),
        status = status.map { it.toEntity() },
        partnerProgram = partnerProgram,
        clientLayout = clientLayout,
        isTermsAndConditionAccepted = isAcceptedTermsAndConditions,
        hasPayment = hasPayment,
        hasTariff = hasTariff,
        hasUserData = hasUserData,
        address = address?.toEntity(),
        paymentProfileName = paymentProfileName,
        manualChargeRecordAllowed = manualChargeRecordAllowed,
        vehicleIdentifier = vehicleIdentifier,
        interestedInAutoCharge = interestedInAutoCharge,
        autoChargeActive = autoChargeActive,
        endUserType = endUserType?.toEntity(),
    )
  }
}
