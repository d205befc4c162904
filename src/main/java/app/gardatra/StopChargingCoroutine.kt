package app.gardatra

import androidx.lifecycle.viewModelScope
import com.bravara.lib.domain.base.exceptions.DomainError
import app.charging.compose.EvveViaUtils
import app.ui.screens.getAuthErrorOrNull
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.gardatra.GardaTraViewModel

/**
 * Stops charging, then shows either an error or the thank-you screen, and restarts session polling
 * every 30 seconds.
 */
suspend fun GardaTraViewModel.stopCharging(chargingPointId: String) {
    val result = chargingStationRepository.invoke(chargingPointId)
    if (result.isFailure) {
        val error = result.exceptionOrNull()
        // Loading is set first. Only an auth error that can be extracted replaces it, while a
        // non-auth error publishes a network message instead.
        mutableMonitorState.value = Loading
        if (error is DomainError.AuthException) {
            error.getAuthErrorOrNull()?.let {
                mutableMonitorState.value = StopChargingFailed(chargingPointId, it)
            }
        } else {
            hinterEventQueue.publishError(resourcesProvider.getString(R.string.error_network_no_connection_message))
        }
        return
    }
    job?.cancel()
    events.send(TriggerRatingOverlay(ratingEvents = remoteConfig.ratingEvents, ratingEventTriggerThreshold = remoteConfig.ratingEventTriggerThreshold))
    // For example, 2 current sessions gives 2, and a charging state that is not a success gives 1.
    mutableMonitorState.value = ShowThankYouScreen((mutableChargingState.value as? ChargingSessionsSuccess)?.chargingSessions?.size ?: 1)
    job?.cancel()
    // With immediateStart, sessions are fetched at once, then every 30000 ms in viewModelScope.
    job = EvveViaUtils.launchTimed(
        coroutineScope = viewModelScope,
        intervalMs = 30000,
        immediateStart = true,
        block = { fetchChargingSessions(false, this) }
    ).also { it.start() }
}
