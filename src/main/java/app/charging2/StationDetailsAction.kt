/*
 * Runs one of four station-detail actions, chosen by mode when invoked. Mode 0 reloads stations
 * and launches a coroutine, 1 opens the operator support dialog, 2 logs favouriting analytics,
 * updates the availability state and launches a MapActionContinuation, and any other mode posts
 * StatelessMarker.primary. The class keeps no state of its own. It reads the view model's
 * stationId and chargingStation at each call, so one instance can be invoked repeatedly.
 */
package app.charging2

import android.os.Bundle

import androidx.lifecycle.viewModelScope

import app.analytics.AnalyticsProvider
import app.analytics.TrackingUtils
import app.chargingstations.model.ChargingOperator
import app.collector.ViewModelSuspendLambda
import app.dispatch2.MapActionContinuation
import app.station.ui.FavouriteUiState
import app.support.OperatorSupportModel

import com.bravara.lib.mobile_ui.features.map.stationdetails.ChargingStationDetailsViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Implementing Function0<Unit> lets this be passed wherever a plain () -> Unit callback is
 * expected.
 */
class StationDetailsAction(val viewModel: ChargingStationDetailsViewModel, val mode: Int) : Function0<Unit> {
    override fun invoke() {
        when(mode) {
            0 -> {
                val variableStationId = viewModel.stationId
                if (variableStationId != null) {
                    // Reload only when a station id is known; the coroutine below is launched
                    // either way.
                    viewModel.loadStations(variableStationId.toInt(), false)
                }
                // viewModelScope cancels this coroutine when the view model is cleared; the cast
                // adapts the lambda object to launch's block type.
                viewModel.viewModelScope.launch(
                    block = ViewModelSuspendLambda(viewModel, null, 18) as suspend CoroutineScope.() -> Unit
                )
            }
            // The support model's third argument is always null; its last flag is true only for
            // the ENBW operator type.
            1 -> {
                // When chargingStation is null no support model is built and no dialog opens.
                val supportModel = viewModel.chargingStation?.let { chargingStationDetails ->
                    OperatorSupportModel(
                        chargingStationDetails.operator, chargingStationDetails.supportHotLine, null,
                        chargingStationDetails.operatorType == ChargingOperator.ENBW
                    )
                }
                if (supportModel != null) {
                    viewModel.mutableState.value = OpenSupportDialogState(supportModel)
                }
            }
            2 -> {
                val parcelable = Bundle().apply {
                    putString("station_option", "favorisation")
                }
                // Both tracking events fire before the null checks, so they are logged even when
                // no station is loaded.
                TrackingUtils.logEventWithBundle(parcelable, "user_interaction")
                TrackingUtils.logEvent("nxnx4d", AnalyticsProvider.ADJUST)
                viewModel.chargingStation?.let { stationDetails ->
                    stationDetails.stationId?.let { id ->
                        // Atomically replace the state, keeping the favourite flag
                        viewModel.availabilityState.update { state ->
                            FavouriteUiState(state.isFavourite, true)
                        }
                        // Launched only when chargingStation and its stationId are both non-null,
                        // after the favourite state is updated.
                        viewModel.viewModelScope.launch(
                            block = MapActionContinuation(stationDetails, viewModel, id, null, 1) as suspend CoroutineScope.() -> Unit
                        )
                    }
                }
            }
            else -> viewModel.mutableState.value = StatelessMarker.primary
        }
    }
}
