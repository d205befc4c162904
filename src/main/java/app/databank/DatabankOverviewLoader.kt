package app.databank

import app.utils.getAuthErrorOrNull
import app.utils.getErrorMessage
import com.bravara.lib.mobile_ui.features.userprofile.databank.scene.overview.DatabankOverviewViewModel

/**
 * Wraps view model calls; mapper and converter failures go into headerState instead of being
 * thrown to the caller.
 */
class DatabankOverviewLoader(
    val vm: DatabankOverviewViewModel
) {
    // A failed call is shown as an error state; the result is null then.
    suspend fun runMapper(): Any? =
        vm.mapper(Unit).onFailure {
            vm.headerState.value = ErrorUiState(
                message = getErrorMessage(it),
                authError = getAuthErrorOrNull(it)
            )
        }.getOrNull()

    suspend fun loadOverview() {
        vm.loadOverview()
    }

    // A failed call is shown as an error state; the result is null then.
    suspend fun runConverter(): Any? =
        vm.converter(Unit).onFailure {
            vm.headerState.value = ErrorUiState(
                message = getErrorMessage(it),
                authError = getAuthErrorOrNull(it)
            )
        }.getOrNull()

    suspend fun loadProfile() {
        vm.loadProfile()
    }

    /**
     * Emits the single DatabankOverviewEvent object; emit may suspend until the flow accepts it.
     */
    suspend fun emitEvent() {
        vm.eventFlow.emit(DatabankOverviewEvent)
    }
}
