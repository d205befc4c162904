/*
 * Declares the serializable, type-safe destinations of the onboarding graph. The objects are fixed
 * screens, and the two data classes carry a trigger string as a route argument, nullable only for
 * order motivation.
 */
package com.bravara.lib.mobile_ui.onboarding.navigation

import kotlinx.serialization.Serializable

object OnboardingNavRoute{
    @Serializable
    object OnboardingRoot
    @Serializable
    object OnboardingWelcomeRoute
    @Serializable
    object TrackingServicesMainRoute
    @Serializable
    data class AuthRequiredRoute(
        val authRequirementTrigger: String
    )
    @Serializable
    object TermsOfUseRoute
    /** The data services settings of the opt-in. */
    @Serializable
    object DataServicesRoute
    @Serializable
    data class OrderMotivationRoute(
        val authRequirementTrigger: String?
    )
}
