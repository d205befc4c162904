/*
 * Plays a Lottie splash and then opens the main screen if the stored onboarding state is
 * ONBOARDED, otherwise onboarding. onStart calls openNextScreen twice, at once through a coroutine
 * and after 1750 ms through a main-thread Runnable, and the shared startCount lets only the second
 * call navigate.
 */
package com.bravara.lib.mobile_ui

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper

import androidx.lifecycle.lifecycleScope

import app.base.ResultFinishingActivity

import com.bravara.ev.R
import com.bravara.lib.mobile_ui.main.MainActivity
import com.bravara.lib.mobile_ui.onboarding.OnboardingActivity

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.launch

import app.ui.binding.LottieBinding

import onboarding.OnboardingState

import app.onboarding.OnboardingStateStore

import app.injection.AppComponent

import app.navigation.NavigationStepHandler

@AndroidEntryPoint
class StartActivity : ResultFinishingActivity() {

    private val handler = Handler(Looper.getMainLooper())

    // Runs once the splash delay has elapsed
    private val showNextScreen = Runnable { openNextScreen() }

    @Inject
    lateinit var appSettings: OnboardingStateStore

    var injected = false

    init {
        // Registered in init because context-available listeners fire before onCreate, and adding
        // one any later would miss that point.
        addOnContextAvailableListener(NavigationStepHandler(this, 17))
    }

    /**
     * Runs before onCreate, once: the settings store is the application-wide one.
     */
    override fun inject() {
        if (!injected) {
            injected = true
            // Throws ClassCastException if the component or the provided store has another type.
            val component = generatedComponent() as AppComponent
            appSettings = component.parent.appSettingsStoreProvider.get() as OnboardingStateStore
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = LottieBinding.inflate(layoutInflater)
        binding.animationView.setAnimation("SplashBackground.json")
        setContentView(binding.root)
    }

    override fun onStart() {
        super.onStart()
        // lifecycleScope runs on Main.immediate, so this first call happens synchronously here and
        // raises startCount to 1.
        lifecycleScope.launch {
            openNextScreen()
        }
        // An instance that is not the task root closes itself at once, so the delayed second call
        // is never posted.
        if (!isTaskRoot) {
            finish()
            return
        }
        handler.postDelayed(showNextScreen, 1750L)
    }

    override fun onStop() {
        super.onStop()
        // startCount is not reset, so if the activity stops before the delay, the next onStart's
        // immediate call reaches 2 and navigates.
        handler.removeCallbacks(showNextScreen)
    }

    // Navigates on the second call, i.e. once both the startup work and the splash delay are done
    private fun openNextScreen() {
        startCount++
        if (startCount == 2) {
            startActivity(
                Intent(
                    this,
                    if (appSettings.getOnboardingState() == OnboardingState.ONBOARDED)
                        MainActivity::class.java
                    else
                        OnboardingActivity::class.java
                )
            )
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
            finish()
        }
    }

    private var startCount = DEFAULT_INT

    companion object {

        const val DEFAULT_INT = 0
    }
}
