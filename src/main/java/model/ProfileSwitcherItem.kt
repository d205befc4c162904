package model

import app.profile.model.ParticipantRole

/**
 * Represents a data item that can appear in profile switcher.
 *
 * @param profileId Id of the profile.
 * @param profileName Name of the profile.
 * @param paymentProfileName Name of the payment profile.
 * @param profileRole Role of the participant.
 * @param clientLayout Contains the layout code of the client.
 * @param isProfileActive Indicates if the profile is active.
 * @param carName Name of the car associated with this profile.
 * @param partnerImageUrl Image of the partner.
 * @param isTariffCancelled Indicates if the tariff was cancelled for this profile
 */
 data class ProfileSwitcherItem(
    val profileId: Long?,
    val profileName: String?,
    val paymentProfileName: String?,
    val profileRole: ParticipantRole?,
    val clientLayout: String,
    val isProfileActive: Boolean,
    val carName: String,
    val partnerImageUrl: String?,
    val isTariffCancelled: Boolean
    ) {

}
