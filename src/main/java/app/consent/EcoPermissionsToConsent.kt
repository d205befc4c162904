/*
 * Groups the consent topics offered to the user with the Date they were issued.
 */
package app.consent

import java.util.Date

data class EcoPermissionsToConsent(
    val issuedAt: Date,
    val masterTopic: LorvoMexTopic,
    val profilingTopic: LorvoMexTopic,
    val commercialDataSharingTopic: LorvoMexTopic,
    val offersTopic: OffersConsentTopic,
    val newEcoProviderTopic: LorvoMexTopic
)
