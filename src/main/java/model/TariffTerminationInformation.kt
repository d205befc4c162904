package model

import app.profile.model.ChangeReason
import app.profile.model.ContractPartner
import app.profile.model.ContractState

/**
 * Represents the information of a tariff termination.
 *
 * @param contractState Defines the last known state of the associated contract.
 * @param expirationDate Contains the date of expiration.
 * @param terminationReason Indicates the reason.
 * @param terminationTrigger Initiator of the tariff termination.
 */
data class TariffTerminationInformation(
    val contractState: ContractState?,
    val expirationDate: String?,
    val terminationReason: ChangeReason?,
    val terminationTrigger: ContractPartner?,
)
