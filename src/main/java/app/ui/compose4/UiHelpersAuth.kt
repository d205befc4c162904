package app.ui.compose4

import com.bravara.lib.domain.base.model.AuthError
import features.FeatureFlags

/**
 * Whether the backend's auth error leaves the user something to do first (log in, add a payment
 * method, user data or a tariff, accept the terms, create a profile).
 */
fun AuthError.hasPendingRequirements(): Boolean {
    // Returns false only when none of the four requirements is set and the check below
    // passes.
    if (!loginRequired && !paymentRequired && !userInfoRequired && !tariffsRequired) {
        val flag = FeatureFlags.current
        // This reduces to: the flag is enabled, terms acceptance is not required and
        // hasProfile is set. With the flag disabled the result is always true.
        if ((!flag.enabled || !acceptingTermsAndConditionsRequired) && flag.enabled && hasProfile) {
            return false
        }
    }
    return true
}

/**
 * The members of app/ui/compose4/UiHelpers.kt (an R8 merge of unrelated helpers) that the running
 * app calls.
 */
abstract class UiHelpers {

    companion object {

        @JvmStatic
        fun hasPendingRequirements(error: AuthError): Boolean = error.hasPendingRequirements()
    }
}
