package app.summary

import kotlinx.serialization.Serializable

/**
 * Route of the payment method selection in the payment and user data graph (AddDataNavHost). It
 * may carry the selection parameters as JSON; without them the supported payments are loaded from
 * the repository.
 */
@Serializable
data class SummaryRoute(val parametersJson: String? = null)
