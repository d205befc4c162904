/*
 * Hilt-injected activity hosting the onboarding opt-in Compose navigation. It shows a toast that
 * depends on the opt-in result and finishes when the flow calls finishFeature. On create it
 * launches determineAppStart with the app config. On every resume it records a screen view and
 * refreshes the opt-in state, and both coroutines are bound to lifecycleScope.
 */
package com.bravara.lib.mobile_ui.optin

import android.os.Bundle
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.lifecycleScope
import app.AppDependency
import com.bravara.lib.mobile_ui.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import tracking.ScreenTracker

@AndroidEntryPoint
class OnboardingOptInActivity: ComponentActivity() {

    /**
     * Hilt injects this during super.onCreate, so it is usable after that call in onCreate and in
     * onResume.
     */
    @Inject
    lateinit var dependency: AppDependency

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Launched before setContent, so it runs alongside the first composition and is cancelled
        // if the activity is destroyed.
        lifecycleScope.launch {
            determineAppStart(dependency.appConfig)
        }

        setContent {
            // Remembered across recompositions, so tracking and the nav host share one navigator
            // instance.
            val nestedNavigator = rememberAppNavigator()
            ComposeTracking(nestedNavigator, NavGraphs.ROOT)
            AppColorTheme {
                OnboardingOptInNavHost(
                    navigator = nestedNavigator,
                    finishFeature = ::finish,
                    onOptInFinished = {
                        when (it) {
                            OnboardingOptInResult.ACCEPTED_ALL -> Toast.makeText(
                                this@OnboardingOptInActivity,
                                R.string.all_data_services_accepted,
                                Toast.LENGTH_LONG
                            ).show()

                            // Accepting only the required services and accepting none both show
                            // the same not-accepted message.
                            OnboardingOptInResult.ACCEPTED_REQUIRED,
                            OnboardingOptInResult.ACCEPTED_NONE -> Toast.makeText(
                                this@OnboardingOptInActivity,
                                R.string.services_not_accepted_toast,
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    }
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, including returns from other activities, so one visit can be
        // tracked more than once.
        ScreenTracker.trackScreen("onboarding_trackingServices")
        lifecycleScope.launch {
            dependency.refreshOptInState()
        }
    }
}
