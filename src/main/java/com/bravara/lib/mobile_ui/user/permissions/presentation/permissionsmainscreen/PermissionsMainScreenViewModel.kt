/*
 * Drives the main permissions screen. A state machine started in init shares the loading state and
 * a one-shot event channel with the screen, and acceptAll grants every consent in a single save.
 * The tap trackers build an analytics event name from a worker result and log it both to the
 * Firebase service and through Tracking. acceptAll runs its tracker before saving, and a missing
 * user name or a failed lookup only skips the log, never the save.
 */
package com.bravara.lib.mobile_ui.user.permissions.presentation.permissionsmainscreen

import app.permissions5.PermissionsUiModel
import app.permissions3.EcoPermissionsWorker
import app.connection.LoginSupport
import app.analytics.AnalyticsProvider
import app.analytics.Tracking
import app.analytics.AnalyticsParam
import app.analytics.TrackingUtils
import app.consent.EcoPermissionsToConsent
import app.consent.LorvoMexTopic
import app.consent.OffersConsentTopic
import java.util.Date

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class PermissionsMainScreenViewModel(
    entryPoint: EcoPermissionsWorker,
    val consentRepository: EcoPermissionsWorker,
    val settingsRepository: EcoPermissionsWorker,
    val trackingRepository: EcoPermissionsWorker
) : ViewModel() {
    /**
     * Starts in loading, because the first argument of PermissionsUiModel is the loading flag that
     * acceptAll later sets and clears.
     */
    val state: MutableStateFlow<PermissionsUiModel> = MutableStateFlow(PermissionsUiModel(true))
    /**
     * A default Channel is a rendezvous channel, so sendEvent suspends until the screen collects
     * the event, and receiveAsFlow hands each event to only one collector.
     */
    private val _events: Channel<PermissionsMainScreenEvent> = Channel()
    val eventFlow: Flow<PermissionsMainScreenEvent> = _events.receiveAsFlow()

    init {
        // The state machine gets this ViewModel and the entry point worker and runs as the
        // coroutine body in viewModelScope, so it is cancelled together with the ViewModel.
        viewModelScope.launch(block = PermissionsMainScreenStateMachine(this, entryPoint))
    }

    suspend fun trackAcceptTap(isRegistration: Boolean) {
        // Without a logged-in user name, nothing is tracked.
        val swId = LoginSupport.sharedState.username ?: return
        // A failed worker call is caught by runCatchingSuspend and ends tracking silently.
        val result = consentRepository.runCatchingSuspend(swId).getOrElse { return }
        // The worker result's toString is appended to the base name, so its text becomes part of
        // the event name.
        val eventName = (if (isRegistration) { "registration_permission_accept" } else { "permissions_accept_tap" }) + result.toString()
        AnalyticsProvider.FIREBASE.apply {
            service.logEvent(null, eventName)
            Tracking.recordEvent(eventName, this, null)
        }
    }

    suspend fun trackSkipTap(swId: String, isRegistration: Boolean) {
        val result = consentRepository.runCatchingSuspend(swId).getOrElse { return }
        val eventName = (if (isRegistration) { "registration_permission_skip" } else { "permissions_skip_tap" }) + result.toString()
        AnalyticsProvider.FIREBASE.apply {
            service.logEvent(null, eventName)
            Tracking.recordEvent(eventName, this, null)
        }
    }

    internal suspend fun sendEvent(event: PermissionsMainScreenEvent) = _events.send(event)

    /**
     * The accept button: tracks the tap, then saves every consent as granted, stamped with the
     * current time. Loading is cleared on both paths before SUCCESS or FAILURE is sent; the consent
     * status user property changes only after a successful save.
     */
    suspend fun acceptAll(isRegistration: Boolean) {
        trackAcceptTap(isRegistration)
        state.value = PermissionsUiModel(true)
        // Mode 3 of the worker sends the consents.
        val result = settingsRepository(
            EcoPermissionsToConsent(
                Date(),
                LorvoMexTopic(true, 1),
                LorvoMexTopic(true, 3),
                LorvoMexTopic(true, 0),
                OffersConsentTopic(true, true, true, true),
                LorvoMexTopic(true, 2)
            )
        )
        state.value = PermissionsUiModel(false)
        if (result.isSuccess) {
            TrackingUtils.setUserProperty(AnalyticsParam.CONSENT_STATUS, "enabled")
            sendEvent(PermissionsMainScreenEvent.SUCCESS)
        } else {
            sendEvent(PermissionsMainScreenEvent.FAILURE)
        }
    }
}
