/*
 * Lets one function-reference class stand in for many zero-argument actions. The bound receiver is
 * a view model, fragment or function, and functionId picks which body invoke runs. Most branches
 * cast the receiver, then call one method, update a state flow, send to a channel, or launch a
 * coroutine object whose trailing integer is passed through unchanged. Several ids share identical
 * bodies (4/5, 11/13/14, 16/18), and an unknown id runs the same body as 26. If the receiver's
 * type does not match the id, the cast throws ClassCastException.
 */
package app.sellator.overlay

import androidx.lifecycle.viewModelScope
import app.access.AccessManagementFragment
import app.advantagetariff.AdvantageTariffCloseEvent
import app.autocharge.LabeledPair
import app.car.detail.DefaultCarDetailState
import app.aldevia.detail.CarDetailCoroutine
import app.charging2.StatelessMarker
import app.charging2.StationDetailsCollectionLambda
import app.cpofilter.CpoFilterType
import app.cpofilter.OperatorFilterV2
import app.cpofilter.OperatorV2
import app.operatorfilter.OperatorFilterUseCase
import app.startcharging.AutoChargePairingContinuation
import app.startcharging.ReadyStart
import app.ui.TariffAndPoiCoroutine
import app.ui.charging.OperatorFilterCoroutine
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.auth.accessmanagement.aldevia.cardetail.CarDetailViewModel
import com.bravara.lib.mobile_ui.autocharge.screen.pairing.AutoChargeStartPairingViewModel
import com.bravara.lib.mobile_ui.autocharge.screen.plugin.AutoChargePlugInViewModel
import com.bravara.lib.mobile_ui.sellator.overlay.SellaTorOverlayViewModel
import com.bravara.lib.mobile_ui.features.map.stationdetails.ChargingLocationDetailViewModel
import com.bravara.lib.mobile_ui.features.map.stationdetails.ChargingStationDetailsViewModel
import com.bravara.lib.mobile_ui.filter.operator.OperatorFilterViewModel
import com.bravara.lib.mobile_ui.orderflow.ui.advantagetariff.AdvantageTariffScreenViewModel
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import operator.ui.FilterMode

/**
 * Bound function reference; [functionId] selects which action [invoke] runs on the bound receiver.
 */
class ViewModelActionDispatcher(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val functionId: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Any? {

    override fun invoke(): Any? {
        when (functionId) {
            0 -> {
                val viewModel = receiver as SellaTorOverlayViewModel
                viewModel.viewModelScope.launch(block = OverlayViewModelCoroutine(viewModel, null, 12))
            }

            1 -> (receiver as ChargingLocationDetailViewModel).startPeriodicRefresh()

            // Restarts the periodic refresh, then launches two collection coroutines. Only the one
            // created with index 1 is stored in pollJob, and that is the job branch 3 cancels.
            2 -> {
                val viewModel = receiver as ChargingLocationDetailViewModel
                viewModel.startPeriodicRefresh()
                viewModel.pollJob =
                    viewModel.viewModelScope.launch(block = StationDetailsCollectionLambda(viewModel, null, 1))
                viewModel.viewModelScope.launch(block = StationDetailsCollectionLambda(viewModel, null, 0))
            }

            3 -> {
                val viewModel = receiver as ChargingLocationDetailViewModel
                // The safe calls skip jobs that were never started. Cancelling leaves both fields
                // holding completed jobs rather than null.
                viewModel.refreshJob?.cancel()
                viewModel.pollJob?.cancel()
            }

            4 -> (receiver as ChargingStationDetailsViewModel).mutableState.value = StatelessMarker.primary

            5 -> (receiver as ChargingStationDetailsViewModel).mutableState.value = StatelessMarker.primary

            // trySend never suspends. If the channel is full or closed, the close event is dropped
            // and the failure appears only in the ignored ChannelResult.
            6 -> (receiver as AdvantageTariffScreenViewModel).events.trySend(AdvantageTariffCloseEvent)

            7 -> {
                val viewModel = receiver as AdvantageTariffScreenViewModel
                val uiState = viewModel.uiState
                // Empty input sets inputError from a resource string and launches nothing. Any
                // non-empty input starts TariffAndPoiCoroutine without touching inputError.
                if (uiState.value.input.isEmpty()) {
                    uiState.value = uiState.value.copy(
                        inputError = viewModel.resourcesProvider.getString(R.string.input_required_message)
                    )
                } else {
                    viewModel.viewModelScope.launch(block = TariffAndPoiCoroutine(viewModel, null))
                }
            }

            // Here the receiver is itself a Function0, and its result is returned as a Boolean. A
            // result that is not a Boolean throws ClassCastException.
            8 -> return (receiver as Function0<*>).invoke() as Boolean

            9 -> return (receiver as Function0<*>).invoke() as Boolean

            10 -> (receiver as AccessManagementFragment).navigateBack()

            11 -> (receiver as AutoChargeStartPairingViewModel).startPairing()

            12 -> (receiver as AutoChargeStartPairingViewModel).confirmPairing()

            13 -> (receiver as AutoChargeStartPairingViewModel).startPairing()

            14 -> (receiver as AutoChargeStartPairingViewModel).startPairing()

            15 -> {
                val viewModel = receiver as AutoChargeStartPairingViewModel
                val resourcesProvider = viewModel.resourcesProvider
                val hinterEventQueue = viewModel.hinterEventQueue
                // The count is kept in an IntRef so the launched continuation gets the same
                // mutable box instead of a copy of the int.
                val shownCount = Ref.IntRef()
                val pairingSettings = viewModel.pairingSettings
                // Adds one to the stored counter, which defaults to 0. On a first visit the count
                // is 0 + 1 = 1.
                val count = pairingSettings.preferences.getInt("auto_charge_shown_count", 0) + 1
                shownCount.element = count
                // The threshold is three. For example, a stored 2 becomes 3 and takes the profile
                // path without saving the count here, while a stored 0 becomes 1 and is saved
                // below. publishError runs when there is no current profile or the profile's
                // profileId is null, because either case makes the let chain yield null.
                if (count >= 3) {
                    viewModel.profileProvider.getCurrentProfile()?.let { profile ->
                        profile.profileId?.let { profileId ->
                            viewModel.uiState.update { it.copy(isLoading = true) }
                            viewModel.viewModelScope.launch(
                                block = AutoChargePairingContinuation(
                                    viewModel, profileId.toLong(), profile, shownCount, null, 0
                                )
                            )
                        }
                    } ?: hinterEventQueue.publishError(
                        resourcesProvider.getString(R.string.error_network_no_connection_message)
                    )
                } else {
                    // Below the threshold, the new count is persisted first and then ReadyStart is
                    // sent with the view model's evseId and plugType.
                    pairingSettings.setAutoChargeShownCount(count)
                    viewModel.eventChannel.trySend(ReadyStart(viewModel.evseId, viewModel.plugType))
                }
            }

            16 -> (receiver as OperatorFilterViewModel).resetSelection()

            17 -> {
                val viewModel = receiver as OperatorFilterViewModel
                val filterUseCase = viewModel.filterUseCase
                // A failure in updateFilter(false) is only logged. The dialog is still cleared
                // afterwards either way.
                try {
                    filterUseCase.updateFilter(false)
                } catch (e: Exception) {
                    OperatorFilterUseCase.logError(e)
                }
                viewModel.uiState.update { state ->
                    state.copy(dataState = state.dataState.copy(dialog = null))
                }
            }

            18 -> (receiver as OperatorFilterViewModel).resetSelection()

            19 -> {
                val viewModel = receiver as OperatorFilterViewModel
                // Maps the FilterMode to the CpoFilterType with the same name, keeping ALL or
                // CUSTOM as the fallback when no such name exists. ALL carries a null operator
                // list, while every other mode copies each operator with its selected flag. For
                // example, a non-ALL mode with no matching name becomes CUSTOM plus the full
                // operator list.
                val filterType = viewModel.uiState.value.dataState.operatorFilterType
                val operatorFilter: OperatorFilterV2
                if (filterType == FilterMode.ALL) {
                    var cpoFilterType = CpoFilterType.ALL
                    try {
                        cpoFilterType = CpoFilterType.valueOf(filterType.name)
                    } catch (e: IllegalArgumentException) {
                        // keeps the fallback type
                    }
                    operatorFilter = OperatorFilterV2(cpoFilterType, null)
                } else {
                    var cpoFilterType = CpoFilterType.CUSTOM
                    try {
                        cpoFilterType = CpoFilterType.valueOf(filterType.name)
                    } catch (e: IllegalArgumentException) {
                        // keeps the fallback type
                    }
                    val operators = viewModel.operators.map {
                        OperatorV2(it.code, it.name, it.country, it.selected)
                    }
                    operatorFilter = OperatorFilterV2(cpoFilterType, operators)
                }
                viewModel.viewModelScope.launch(block = OperatorFilterCoroutine(viewModel, operatorFilter, null, 7))
            }

            20 -> {
                val viewModel = receiver as OperatorFilterViewModel
                viewModel.viewModelScope.launch(block = OperatorFilterCoroutine(viewModel, "", null, 8))
            }

            21 -> (receiver as CarDetailViewModel).eventState.value = DefaultCarDetailState

            22 -> {
                val viewModel = receiver as CarDetailViewModel
                // apply() writes the flag asynchronously. It is written before the state reset and
                // the coroutine launch, so the info is marked as seen even if that work later
                // fails.
                val editor = viewModel.mobCoreSettings.preferences.edit()
                editor.putBoolean("k_should_show_car_selection_info", false)
                editor.apply()
                viewModel.eventState.value = DefaultCarDetailState
                viewModel.viewModelScope.launch(block = CarDetailCoroutine(viewModel, null, 0))
            }

            23 -> {
                val viewModel = receiver as CarDetailViewModel
                // Does the same as branch 22 but leaves the car-selection-info preference
                // untouched.
                viewModel.eventState.value = DefaultCarDetailState
                viewModel.viewModelScope.launch(block = CarDetailCoroutine(viewModel, null, 0))
            }

            24 -> {
                val viewModel = receiver as CarDetailViewModel
                viewModel.viewModelScope.launch(block = CarDetailCoroutine(viewModel, null, 3))
            }

            25 -> {
                val viewModel = receiver as CarDetailViewModel
                viewModel.viewModelScope.launch(block = CarDetailCoroutine(viewModel, null, 2))
            }

            26 -> (receiver as AutoChargePlugInViewModel).startPolling()

            // update retries with the latest value, so concurrent toggles never read a stale
            // isChecked.
            27 -> (receiver as AutoChargePlugInViewModel).mutableUiState.update {
                it.copy(isChecked = !it.isChecked)
            }

            28 -> {
                val viewModel = receiver as AutoChargePlugInViewModel
                // The previous error is cleared before the event carrying the plug name and number
                // is sent.
                viewModel.mutableUiState.update { it.copy(error = null) }
                viewModel.eventChannel.trySend(LabeledPair(viewModel.plugName, viewModel.plugNumber))
            }

            else -> (receiver as AutoChargePlugInViewModel).startPolling()
        }
        // Every branch except 8 and 9 falls through to here, so invoke returns Unit.
        return Unit
    }
}
