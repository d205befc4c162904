package app.selection.state

import joincode2.JoinCodeValidationResult
import tariff4.TariffManagementContext

/**
 * @param isFromProfile Indicates whether the selection flow was entered from the profile screen.
 */
data class SharedState(
    val tariffId: String?,
    var openTariffDetail: Boolean,
    val isFromProfile: Boolean,
    val initialTariffManagementContext: TariffManagementContext,
    val tariffManagementContext: TariffManagementContext,
    val joinCodeValidationResult: JoinCodeValidationResult?,
    val completionState: CompletionState
)
