/*
 * Holds the five legal-document URLs as one immutable value with data-class equality and copy.
 */
package legal

data class LegalDocuments(
    val privacyPolicyUrl: String,
    val termsAndConditionsUrl: String,
    val contractRevocationPolicyUrl: String,
    val zendaVoRevocationPolicyUrl: String,
    val tariffBookingRevocationPolicyUrl: String,
)
