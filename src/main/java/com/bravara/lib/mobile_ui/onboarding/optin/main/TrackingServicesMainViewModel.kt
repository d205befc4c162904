package com.bravara.lib.mobile_ui.onboarding.optin.main

import androidx.lifecycle.ViewModel
import app.onboarding.OnboardingStateStore
import app.preferences.PreferencesStore
import app.analytics.AdjustTrackingService
import app.analytics.AnalyticsProvider
import app.analytics.Tracking

/**
 * View model for the main tracking services screen.
 */
class TrackingServicesMainViewModel(
    val mobCoreSettings: PreferencesStore,
    val appSettings: OnboardingStateStore,
) : ViewModel() {

    /**
     * Opts in to every data service: the choices and the opt-in are stored, the analytics services
     * switched on, and the acceptance is logged.
     */
    fun acceptAll() {
        mobCoreSettings.getPreferences().edit()
            .putBoolean("k_statistical_adjust", true)
            .putBoolean("k_statistical_firebase_analytics", true)
            .putBoolean("k_statistical_quatato", true)
            .putBoolean("k_accept_opt_in", true)
            .apply()
        AnalyticsProvider.FIREBASE.service.setEnabled(true)
        AdjustTrackingService().setEnabled(true)
        for (provider in arrayOf(AnalyticsProvider.FIREBASE)) {
            provider.service.logEvent(null, "onboarding_optIn_acceptAll")
            Tracking.recordEvent("onboarding_optIn_acceptAll", provider, null)
        }
    }
}
