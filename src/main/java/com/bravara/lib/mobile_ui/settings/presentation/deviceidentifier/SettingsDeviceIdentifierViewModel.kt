/*
 * Exposes the app's installation id as a StateFlow for the device-identifier screen; the id is
 * read once, when the view model is built.
 */
package com.bravara.lib.mobile_ui.settings.presentation.deviceidentifier

import androidx.lifecycle.ViewModel
import app.config.MobileAppConfig
import app.config.SharedAppConfig
import app.context.ApplicationHolder
import app.payment2.InstallationIdProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The identifiers the device-identifier screen shows: the installation id of the app.
 */
class SettingsDeviceIdentifierViewModel(
    private val deviceIdentifier: InstallationIdProvider,
    private val clipBoard: ApplicationHolder,
    private val sharedAppConfig: SharedAppConfig,
    private val mobileAppConfig: MobileAppConfig
): ViewModel() {
    /**
     * The value is fixed at construction, since it is exposed only as a read-only StateFlow, so
     * later changes from the provider never reach the screen.
     */
    val installationId: StateFlow<String> = MutableStateFlow(deviceIdentifier.getInstallationId())
}
