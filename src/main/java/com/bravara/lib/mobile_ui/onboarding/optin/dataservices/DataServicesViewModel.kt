package com.bravara.lib.mobile_ui.onboarding.optin.dataservices

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.onboarding.OnboardingStateStore
import optin.DataServicesState
import app.preferences.PreferencesStore

/**
 * View model for the data services tracking screen.
 * Holds the user's current choices for the different data tracking services.
 */
class DataServicesViewModel(
    val mobCoreSettings: PreferencesStore,
    val appSettings: OnboardingStateStore,
) : ViewModel() {

    /**
     * Each choice starts from its stored preference and is false when the key has never been
     * written, so a fresh install shows every service as not opted in.
     */
    val mutableState = MutableStateFlow(
        DataServicesState(
            mobCoreSettings.preferences.getBoolean("k_statistical_adjust", false),
            mobCoreSettings.preferences.getBoolean("k_statistical_firebase_analytics", false),
            mobCoreSettings.preferences.getBoolean("k_statistical_quatato", false),
        ),
    )
    /**
     * Read-only view of mutableState for the screen to collect.
     */
    val state = mutableState.asStateFlow()
}
