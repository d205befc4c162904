/*
 * Handles one-argument tariff details events for a TariffDetailsViewModel, with kind deciding how
 * p1 is read. Kind 0 reads a selected page index, 1 a dismissal flag and 2 an ActivityResult. Any
 * other kind reads a location permission flag and hands it to PermissionsViewModelCoroutine.
 */
package app.tariff3

import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsProvider
import app.analytics.Tracking
import androidx.core.os.bundleOf
import app.permissions.PermissionsViewModelCoroutine
import com.bravara.lib.mobile_ui.features.tariff.presentation.tariffdetails.TariffDetailsViewModel
import kotlinx.coroutines.launch
import androidx.activity.result.ActivityResult

class TariffDetailsEvents(
    private val viewModel: TariffDetailsViewModel,
    private val kind: Int
) : (Any?) -> Unit {
    override operator fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val selectedIndex = p1 as Int
                val state = viewModel.uiState.value.dataState
                val tariffs = state.allTariffs
                val currentIndex = state.currentTariffIndex
                val currentTariff = tariffs.getOrNull(currentIndex)
                // Example: paging on, four tariffs and current index 1. Selecting 1 or 4 does
                // nothing, while selecting 2 sends the event, logs analytics and selects tariff 2.
                if (state.isPagingEnabled && selectedIndex != currentIndex && selectedIndex >= 0 && selectedIndex < tariffs.size) {
                    val newTariff = tariffs[selectedIndex]
                    // Null when the current index is outside the list, since getOrNull was used;
                    // the analytics from value is then null.
                    val tariffId = currentTariff?.tariffId
                    viewModel.events.trySend(TariffPageChangedEvent(newTariff.name))
                    val pageChangedFrom = Pair("tariffDetails_pageChanged_from", tariffId)
                    val pageChangedTo = Pair("tariffDetails_pageChanged_to", newTariff.tariffId)
                    val bundle = bundleOf(pageChangedFrom, pageChangedTo)
                    val provider = AnalyticsProvider.FIREBASE
                    provider.service.logEvent(bundle, "tariffDetails_pageChanged")
                    // The same bundle goes both to the provider's service and to Tracking.
                    Tracking.recordEvent("tariffDetails_pageChanged", provider, bundle)

                    viewModel.selectTariff(newTariff, state.allTariffs, selectedIndex, false, state.availablePaymentMethods)
                }
            }
            1 -> {
                val dismissed = p1 as Boolean
                // Only a true value launches the block; false is ignored.
                if (dismissed) viewModel.viewModelScope.launch(block = TariffDetailsLaunchBlock(viewModel, null, 2))
            }
            2 -> {
                val activityResult = p1 as ActivityResult
                // -1 is Activity.RESULT_OK; the user is marked authenticated before refresh runs.
                if (activityResult.resultCode == -1) {
                    viewModel.authState.isAuthenticated.value = true
                    viewModel.refresh()
                }
            }
            else -> {
                val isLocationGranted = p1 as Boolean
                viewModel.viewModelScope.launch(block = PermissionsViewModelCoroutine(viewModel, isLocationGranted, null, 2))
            }
        }
    }
}
