/*
 * When, why, by which party and through which channel a contract was terminated. Every field is
 * nullable.
 */
package app.profile.model

data class TerminationInfo(
    val terminationRequestedAt: String?,
    val terminationTrigger: ContractPartner?,
    val contractTerminatedAt: String?,
    val terminationReason: ChangeReason?,
    val terminationChannel: ContactChannel?
)
