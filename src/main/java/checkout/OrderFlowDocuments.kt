/*
 * Groups four URL strings: general terms, terms of use, revocation policy and privacy policy.
 */
package checkout

data class OrderFlowDocuments(
    val generalTermsAndConditionsUrl: String,
    val termsOfUseUrl: String,
    val revocationPolicyUrl: String,
    val privacyPolicyUrl: String,
)
