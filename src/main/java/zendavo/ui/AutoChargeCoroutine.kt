/*
 * Sends an auto-charge activate or deactivate request for one card and turns the outcome into
 * screen events and state. On success it dismisses the dialog and starts collecting eligibility in
 * viewModelScope, copying each value into the Success state and clearing the action's loading
 * flag. On failure it posts a message whose text depends on the requested direction. A second
 * helper passes a velocity in the first or second argument slot and zero in the other.
 */
package zendavo.ui

import androidx.lifecycle.viewModelScope
import autocharge.AutoChargeRequest
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.features.userprofile.zendavo.ZendaVoAndAutoChargeViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.autocharge2.GetAutoChargeEligibilityArgs
import usecase.UseCaseData

internal suspend fun ZendaVoAndAutoChargeViewModel.autoChargeCoroutine(
    cardId: Long,
    activate: Boolean,
) {
    val resources = resourcesProvider
    updateAutoChargeUseCase.execute(AutoChargeRequest(cardId, activate))
        .onSuccess {
            // Each successful call launches one more collector, which keeps running after this
            // function returns because it lives in viewModelScope.
            sendEvent(DismissDialog())
            // Keep the eligibility in the screen state up to date after the change.
            zendaVoRepository.observe(
                UseCaseData(GetAutoChargeEligibilityArgs(clientId, profileProvider.value), 2),
            ).onEach { eligibility ->
                updateState { state ->
                    if (state is Success) {
                        state.copy(
                            autoChargeEligibility = eligibility,
                            isAutoChargeActionLoading = false,
                        )
                    } else {
                        state
                    }
                }
            }.launchIn(viewModelScope)
        }
        .onFailure {
            // activate = true picks the activation failure title and false the deactivation one;
            // the text reaches the fragment as a ShowMessage event, which the flow handler
            // publishes as an error.
            val message = if (activate) {
                resources.getString(R.string.charging_cards_auto_charge_not_interested_action_activate_notification_failure_title)
            } else {
                resources.getString(R.string.charging_cards_auto_charge_interested_action_deactivate_notification_failure_title)
            }
            updateAutoCharge(false)
            sendEvent(ShowMessage(message))
        }
}

// Passes the value as the first or as the second argument, depending on the flag.
internal suspend fun dispatchVelocity(
    owner: t5.g_2,
    velocity: Long,
    asFirst: Boolean,
) {
    if (asFirst) {
        owner.a.a(velocity, 0L)
    } else {
        owner.a.a(0L, velocity)
    }
}
