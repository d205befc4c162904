/*
 * Contract state, dates and termination details, all nullable. The dates are held as strings.
 */
package app.profile.model

data class ContractInfo(
    val contractState: ContractState?,
    val lastPossibleContractDate: String?,
    val terminationInfo: TerminationInfo?,
    val lastContractDate: String?,
    val contractId: String?
)
