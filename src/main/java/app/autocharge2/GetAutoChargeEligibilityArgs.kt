/*
 * Bundles a nullable car and profile as one argument value.
 */
package app.autocharge2

import app.profile.model.Profile
import model.Car

internal data class GetAutoChargeEligibilityArgs(
    @JvmField val car: Car?,
    @JvmField val activeProfile: Profile?
)
