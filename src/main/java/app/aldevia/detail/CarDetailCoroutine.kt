/*
 * Runs one step of the car detail flow on a CarDetailViewModel, chosen by an integer kind. Kind 1
 * loads the details, 2 routes the auto-charge choice, and 3 saves the car to the profile. Any
 * other value announces success. Kind 3 chains into the success step by launching kind 4 when the
 * selection info should not be shown, so one function drives both steps.
 */
package app.aldevia.detail

import androidx.lifecycle.viewModelScope
import autocharge2.AutoChargeAction
import autocharge2.AutoChargeActiveError
import app.autocharge2.AutoChargeNoAction
import autocharge2.CarActionSuccess
import app.bridge2.ProfileCarParams
import app.car.detail.CarDetailAuthError
import app.car.detail.CarDetailEvent
import app.car.detail.SuccessUiState
import app.plugtype.PlugTypes
import app.charging.PlugType
import app.analytics.AnalyticsParam
import app.analytics.TrackingUtils
import app.ui.screens.getAuthErrorOrNull
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.auth.accessmanagement.aldevia.cardetail.CarDetailViewModel
import kotlinx.coroutines.launch

suspend fun CarDetailViewModel.carDetailCoroutine(kind: Int) {
    when (kind) {
        1 -> {
            loadCarDetails()
        }

        2 -> {
            eventState.value = CarDetailEvent.None
            val uiModel = (uiState.value as? SuccessUiState)?.carDetailUiModel
            // A missing success state or model counts as inactive, so kind 2 then sends
            // AutoChargeNoAction.
            val canProceed = uiModel?.valroLinModel?.isAutoChargeActive ?: false
            when (canProceed) {
                true -> navigationChannel.send(AutoChargeActiveError(AutoChargeAction.CHANGE))
                false -> navigationChannel.send(AutoChargeNoAction)
            }
        }

        3 -> {
            showLoading()
            val activeProfile = userSession.profile
            // The session profile and the car must both be set: the !! checks run before the call,
            // so a null throws instead of becoming a failed result.
            val result =
                carDataSource.runCatchingSuspend(ProfileCarParams(activeProfile?.profileId!!, car!!))
            if (result.isSuccess) {
                car?.connectors?.let {
                    // The filter's plug types become the car's.
                    carSettings.applySelection(PlugTypes.toPlugTypeNames(it.map(Any?::toString)).map(PlugType::valueOf).toSet())
                }
                hideLoading()

                // The preference defaults to true, so the info event appears until false is
                // stored; otherwise kind 4 posts the success message directly.
                if (mobCoreSettings.getPreferences().getBoolean("k_should_show_car_selection_info", true)) {
                    eventState.value = CarDetailEvent.ShowSelectionInfo
                } else {
                    viewModelScope.launch {
                        carDetailCoroutine(4)
                    }
                }

                car?.manufacturer?.let { make ->
                    car?.model?.let { model ->
                        TrackingUtils.setUserProperty(AnalyticsParam.CAR_SELECTION, "${make}_$model")
                    }
                }
            } else {
                uiState.value = CarDetailAuthError(getAuthErrorOrNull(result.exceptionOrNull()))
            }
        }

        else -> {
            navigationChannel.send(
                CarActionSuccess(resourcesProvider.getString(R.string.car_selector_details_notification_selected)),
            )
        }
    }
}
