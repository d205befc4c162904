/*
 * Builds the splash screen under Robolectric, lets the main looper's clock run on by 1750 ms so
 * delayed work due by then runs, and reads which activity the splash started. The onboarding state
 * is seeded in default shared preferences before the splash is built, and one test stops the
 * splash before the clock advances.
 */
package com.bravara.lib.mobile_ui

import android.os.Looper
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import app.auth.BackendTest
import com.bravara.lib.mobile_ui.main.MainActivity
import com.bravara.lib.mobile_ui.onboarding.OnboardingActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** the splash opens the onboarding on a first run and the main screen once onboarded. */
@RunWith(RobolectricTestRunner::class)
class StartActivityTest : BackendTest() {

    private fun screenAfterSplash(): String? {
        val splash = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        // idleFor advances the paused main looper's clock, running every task posted with a delay
        // of up to 1750 ms; a plain idle() would leave such delayed posts pending.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1750))
        // Null when nothing was started.
        return shadowOf(splash).nextStartedActivity?.component?.className
    }

    @Test
    fun firstRunOpensTheOnboarding() {
        assertEquals(OnboardingActivity::class.java.name, screenAfterSplash())
    }

    @Test
    fun leavingTheSplashEarlyOpensNothingBehindTheUsersBack() {
        val splash = Robolectric.buildActivity(StartActivity::class.java).setup()
        splash.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1750))
        assertNull(shadowOf(splash.get()).nextStartedActivity)
    }

    @Test
    fun onboardedRunOpensTheMainScreen() {
        PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext())
            .edit().putString("k_onboarding_state", "ONBOARDED").commit()
        assertEquals(MainActivity::class.java.name, screenAfterSplash())
    }
}
