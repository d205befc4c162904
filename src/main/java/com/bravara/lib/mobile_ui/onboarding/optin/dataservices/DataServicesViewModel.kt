package com.bravara.lib.mobile_ui.onboarding.optin.dataservices

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.onboarding.OnboardingStateStore
import app.preferences.PreferencesStore
import app.analytics.AdjustTrackingService
import app.analytics.AnalyticsProvider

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
            mobCoreSettings.getPreferences().getBoolean("k_statistical_adjust", false),
            mobCoreSettings.getPreferences().getBoolean("k_statistical_firebase_analytics", false),
            mobCoreSettings.getPreferences().getBoolean("k_statistical_quatato", false),
        ),
    )
    /**
     * Read-only view of mutableState for the screen to collect.
     */
    val state = mutableState.asStateFlow()

    fun updateAdjustTrackingEnabled(enabled: Boolean) {
        mutableState.value = mutableState.value.copy(adjustEnabled = enabled)
    }

    fun updateFirebaseAnalyticsEnabled(enabled: Boolean) {
        mutableState.value = mutableState.value.copy(firebaseAnalyticsEnabled = enabled)
    }

    fun updateQuatatoTrackingEnabled(enabled: Boolean) {
        mutableState.value = mutableState.value.copy(quatatoEnabled = enabled)
    }

    /**
     * Opts in to every data service, then stores the choices.
     */
    fun acceptAll() {
        mutableState.value = DataServicesState(true, true, true)
        save()
    }

    /**
     * Stores the current choices and the opt-in, and switches the analytics services to them.
     */
    fun save() {
        val choices = mutableState.value
        mobCoreSettings.getPreferences().edit()
            .putBoolean("k_statistical_adjust", choices.adjustEnabled)
            .putBoolean("k_statistical_firebase_analytics", choices.firebaseAnalyticsEnabled)
            .putBoolean("k_statistical_quatato", choices.quatatoEnabled)
            .putBoolean("k_accept_opt_in", true)
            .apply()
        AnalyticsProvider.FIREBASE.service.setEnabled(choices.firebaseAnalyticsEnabled)
        AdjustTrackingService().setEnabled(choices.adjustEnabled)
    }
}
