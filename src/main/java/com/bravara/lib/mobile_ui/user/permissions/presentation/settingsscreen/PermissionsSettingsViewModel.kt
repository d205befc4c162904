/*
 * Backs the permission settings screen. init reads every title, description and text version from
 * StringResources into one default state with all toggles off, then starts the settings state
 * machine on the IO dispatcher. saveConsents turns the toggles of the current state into one
 * consent record and hands it to the tracking worker. It then clears loading, updates the consent
 * status user property on success, and reports the outcome through a one-shot channel of
 * SaveSettingsResult.
 */
package com.bravara.lib.mobile_ui.user.permissions.presentation.settingsscreen

import app.analytics.AnalyticsParam
import app.analytics.TrackingUtils
import app.consent.EcoPermissionsToConsent
import app.consent.LorvoMexTopic
import app.consent.OffersConsentTopic
import app.coroutines4.NoticeEvents
import app.feature.permissions.SaveSettingsFailed
import app.feature.permissions.SaveSettingsResult
import app.feature.permissions.SaveSettingsSucceeded
import app.permissions5.PermissionsSettingsUiModel
import app.permissions3.EcoPermissionsWorker
import app.resources.StringResources

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.bravara.ev.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import java.util.Date
import kotlinx.coroutines.launch

class PermissionsSettingsViewModel(
    val consentRepository: EcoPermissionsWorker,
    val settingsRepository: EcoPermissionsWorker,
    val trackingRepository: EcoPermissionsWorker,
    private val resourcesProvider: StringResources,
    private val hinterEventQueue: NoticeEvents
) : ViewModel() {
    /**
     * Declared without an initializer, so init must assign it before launching the state machine,
     * which receives this ViewModel.
     */
    val state: MutableStateFlow<PermissionsSettingsUiModel>
    /**
     * A rendezvous channel: after a save, saveConsents stays suspended until the screen receives
     * the result, and each result reaches only one collector.
     */
    private val _events: Channel<SaveSettingsResult> = Channel()
    val eventFlow: Flow<SaveSettingsResult> = _events.receiveAsFlow()

    init {
        val interestProfileTitle =
            resourcesProvider.getString(R.string.permission_settings_screen_interestprofile_title)
        val interestProfileDescription =
            resourcesProvider.getString(R.string.permission_settings_screen_interestprofile_description)
        val interestProfileTextVersion =
            resourcesProvider.getString(R.string.permission_text_version_topic_profiling)
        val storePersonalDataTitle =
            resourcesProvider.getString(R.string.permission_settings_screen_store_personal_information_title)
        val storePersonalDataDescription =
            resourcesProvider.getString(R.string.permission_settings_screen_store_personal_information_description)
        val storePersonalDataTextVersion =
            resourcesProvider.getString(R.string.permission_text_version_topic_commercial_data_sharing)
        val offerChannelsDescription =
            resourcesProvider.getString(R.string.permission_settings_screen_offer_channels_description)
        val offerChannelMessage =
            resourcesProvider.getString(R.string.permission_text_version_channel_text)
        val offersTitle =
            resourcesProvider.getString(R.string.permission_settings_screen_receive_offers_title)
        val offersDescription =
            resourcesProvider.getString(R.string.permission_settings_screen_receive_offers_description)
        val offersTextVersion =
            resourcesProvider.getString(R.string.permission_text_version_topic_offers)
        val eventTitle =
            resourcesProvider.getString(R.string.permission_settings_screen_extend_consent_title)
        val eventDescription =
            resourcesProvider.getString(R.string.permission_settings_screen_extend_consent_description)
        val newEventTextVersion =
            resourcesProvider.getString(R.string.permission_text_version_topic_new_eco_provider)
        // The arguments are positional, so their order must match the model's constructor. Loading
        // starts true, the error is null, and every later boolean starts false.
        val defaultState = PermissionsSettingsUiModel(
            true,
            null,
            false,
            interestProfileTitle,
            interestProfileDescription,
            interestProfileTextVersion,
            false,
            storePersonalDataTitle,
            storePersonalDataDescription,
            storePersonalDataTextVersion,
            false,
            offersTitle,
            offersDescription,
            offersTextVersion,
            offerChannelsDescription,
            offerChannelMessage,
            false,
            false,
            false,
            false,
            eventTitle,
            eventDescription,
            newEventTextVersion
        )
        state = MutableStateFlow(defaultState)
        // Runs on Dispatchers.IO inside viewModelScope, and create receives the ViewModel itself,
        // so the machine is cancelled together with it.
        viewModelScope.launch(context = Dispatchers.IO) {
            PermissionsSettingsStateMachine.create(this@PermissionsSettingsViewModel)
        }
    }

    /**
     * Saves the consents as the screen shows them. The master topic is granted when any topic is
     * on; the channels count only inside the offers topic. The consent status user property
     * changes only after a successful save.
     */
    suspend fun saveConsents() {
        // The toggles are read once, before loading is set, so the record that is sent matches the
        // state at the moment of the call even if state changes during the save.
        val current = state.value
        // Any previous fetch error is cleared when a new save starts.
        state.update { it.copy(isLoading = true, fetchError = null) }
        // Example: with only offersEnabled on, anyGranted is true and the first topic is sent as
        // granted. With all four off it is false, even if channel flags are on.
        val anyGranted = current.profilingEnabled || current.commercialDataSharingEnabled ||
            current.offersEnabled || current.newEcoProviderEnabled
        val consent = EcoPermissionsToConsent(
            Date(),
            LorvoMexTopic(anyGranted, 1),
            LorvoMexTopic(current.profilingEnabled, 3),
            LorvoMexTopic(current.commercialDataSharingEnabled, 0),
            // The worker sends emailEnabled as the phone channel and pushEnabled as the email
            // channel, so the flags are passed in that order.
            OffersConsentTopic(
                current.offersEnabled,
                current.isPhoneChannelEnabled,
                current.isSmsChannelEnabled,
                current.isEmailChannelEnabled
            ),
            LorvoMexTopic(current.newEcoProviderEnabled, 2)
        )
        // Mode 3 of the worker sends the consents.
        val result = trackingRepository(consent)
        // Loading is cleared on both outcomes before the result is sent, so the screen leaves
        // loading even while the send waits for a collector.
        state.update { it.copy(isLoading = false) }
        if (result.isSuccess) {
            // Unlike acceptAll, a successful save with every topic off sets the property to
            // disabled.
            TrackingUtils.setUserProperty(AnalyticsParam.CONSENT_STATUS, if (anyGranted) "enabled" else "disabled")
            _events.send(SaveSettingsSucceeded)
        } else {
            _events.send(SaveSettingsFailed)
        }
    }
}
