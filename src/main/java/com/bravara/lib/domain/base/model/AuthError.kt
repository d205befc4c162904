/*
 * Mutable error record of flags, a message and an optional numeric errorId. chargingError is
 * computed when the object is built, so assigning errorId later leaves chargingError unchanged.
 */
package com.bravara.lib.domain.base.model

import androidx.annotation.Keep
import app.charging8.ChargingEvseError

@Keep
data class AuthError(
    var errorId: Int? = null,
    var message: String = "",
    var paymentRequired: Boolean = false,
    var tariffsRequired: Boolean = false,
    var userInfoRequired: Boolean = false,
    var requiresAcceptingTermsAndConditions: Boolean = false,
    var isLoggedIn: Boolean = false,
    var hasProfile: Boolean = false,
    var loginRequired: Boolean = false,
    var hasInvalidKey: Boolean = false,
    var forbidden: Boolean = false
) {
    /**
     * Computed on every read, so it follows later assignments to
     * requiresAcceptingTermsAndConditions and always returns the opposite value.
     */
    val acceptingTermsAndConditionsRequired: Boolean
        get() = !requiresAcceptingTermsAndConditions

    // Resolved once from the error id given at construction
    val chargingError = when (errorId) {
        // For example, errorId 20018 yields CHARGING_EVSE_NO_EV_CONNECTED, while a null or
        // unlisted id leaves chargingError null.
        20017 -> ChargingEvseError.CHARGING_EVSE_ALREADY_IN_USE
        20018 -> ChargingEvseError.CHARGING_EVSE_NO_EV_CONNECTED
        20019 -> ChargingEvseError.CHARGING_EVSE_COMMUNICATION_FAILED
        else -> null
    }
}
