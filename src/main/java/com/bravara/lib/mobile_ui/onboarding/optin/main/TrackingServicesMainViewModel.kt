package com.bravara.lib.mobile_ui.onboarding.optin.main

import androidx.lifecycle.ViewModel
import app.onboarding.OnboardingStateStore
import app.preferences.PreferencesStore

/**
 * View model for the main tracking services screen.
 */
class TrackingServicesMainViewModel(
    val mobCoreSettings: PreferencesStore,
    val appSettings: OnboardingStateStore,
) : ViewModel()
