/*
 * Maps a car and a profile to one CardStatus by testing conditions in a fixed order, so the first
 * match wins. Only a PRIVATE or UNSPECIFIED end user can get anything but NONE.
 */
package app.autocharge2

import app.profile.model.CustomerType
import app.profile.model.Profile
import autocharge.CardStatus
import model.Car

internal object AutoChargeStatusResolver {
    fun resolveAutoChargeStatus(
        car: Car?,
        profile: Profile?
    ): CardStatus {
        // The active flag is checked before ownership or the car, so a non-owner with
        // autoChargeActive still gets ACTIVE.
        return if (profile?.endUserType?.let { it == CustomerType.PRIVATE || it == CustomerType.UNSPECIFIED } == true
            && profile.autoChargeActive
        ) {
            CardStatus.AUTO_CHARGE_ACTIVE
        } else if (matchesCarAndProfile(
                profile,
                car,
                true
            ) && profile?.interestedInAutoCharge == true
        ) {
            CardStatus.AUTO_CHARGE_INTERESTED
        } else if (matchesCarAndProfile(profile, car, true)
        ) {
            CardStatus.AUTO_CHARGE_ELIGIBLE
        } else if (matchesCarAndProfile(profile, car, null)
        ) {
            CardStatus.AUTO_CHARGE_NO_CAR_SELECTED
        } else if (matchesCarAndProfile(profile, car, false)
        ) {
            CardStatus.AUTO_CHARGE_UNAVAILABLE_FOR_CAR
        } else {
            CardStatus.NONE
        }
    }
}

/**
 * True only for a PRIVATE or UNSPECIFIED owner whose car's autoChargeCapable equals capable.
 */
internal fun matchesCarAndProfile(profile: Profile?, car: Car?, capable: Boolean?) =
    profile?.endUserType?.let { it == CustomerType.PRIVATE || it == CustomerType.UNSPECIFIED } == true &&
            profile.isOwner() && car?.autoChargeCapable == capable
