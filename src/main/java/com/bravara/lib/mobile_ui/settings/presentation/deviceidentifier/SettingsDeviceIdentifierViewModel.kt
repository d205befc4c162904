package com.bravara.lib.mobile_ui.settings.presentation.deviceidentifier

import androidx.lifecycle.ViewModel
import app.config.MobileAppConfig
import app.config.SharedAppConfig
import app.context.ApplicationHolder
import app.flow4.DeepLinkResolver

/**
 * There are no members, so the constructor dependencies are held but never read.
 */
internal class SettingsDeviceIdentifierViewModel(
    private val deviceIdentifier: DeepLinkResolver,
    private val clipBoard: ApplicationHolder,
    private val sharedAppConfig: SharedAppConfig,
    private val mobileAppConfig: MobileAppConfig
): ViewModel() {
}
