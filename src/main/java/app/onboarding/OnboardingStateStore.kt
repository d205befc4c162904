/*
 * Reads the saved onboarding state from the app's default shared preferences, and builds a key
 * from today's date.
 */
package app.onboarding

import android.app.Application
import android.content.SharedPreferences

import androidx.preference.PreferenceManager

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import onboarding.OnboardingState

class OnboardingStateStore(val application: Application) {

    /**
     * A missing key and a stored name that matches no enum constant both give DEFAULT.
     */
    fun getOnboardingState(): OnboardingState {
        return preferences.getString("k_onboarding_state", null)?.let {
            try {
                OnboardingState.valueOf(it)
            } catch (e: IllegalArgumentException) {
                OnboardingState.DEFAULT
            }
        } ?: OnboardingState.DEFAULT
    }

    val preferences: SharedPreferences
        get() = PreferenceManager.getDefaultSharedPreferences(application)

    companion object {
        // The key is eight digits: day, month and then four-digit year, taken in the device's
        // default time zone.
        val todayKey: String
            get() = SimpleDateFormat("ddMMyyyy", Locale.GERMAN).format(Calendar.getInstance().time)
    }

}
