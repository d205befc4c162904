/*
 * Launches the settings activity from a plain intent through ActivityScenario and clicks its
 * Compose rows by tag. Beforehand, a backend server is started and an installation id is stored in
 * preferences. The empty compose rule only finds Compose content in whatever activity is running,
 * so the scenario, not the rule, owns the activity's lifetime. Assertions read process-wide state:
 * AppCompatDelegate's default night mode, the intent the activity started, and the text on the
 * device identifier page.
 */
package com.bravara.lib.mobile_ui.settings

import android.content.Intent
import android.provider.Settings
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.preference.PreferenceManager
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import backendstub.BackendServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** the settings (opened from the menu as a plain intent): theme, language, device identifier. */
@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * A new server in each setUp, stopped in tearDown.
     */
    private lateinit var backend: BackendServer
    private lateinit var scenario: ActivityScenario<SettingsActivity>

    @Before
    fun setUp() {
        backend = BackendServer.start(0)
        // commit() writes synchronously, so the id is stored before launch() below creates the
        // activity that reads it.
        PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext())
            .edit().putString("k_uuid", "5f0c8a2e-0d7b-4e0e-9a51-3c1d2b7e9f10").commit()
        scenario = ActivityScenario.launch(SettingsActivity::class.java)
    }

    @After
    fun tearDown() {
        // The activity is closed before the server it may talk to stops.
        scenario.close()
        backend.stop()
    }

    @Test
    fun overviewListsThePagesAndTheDarkThemeIsApplied() {
        // Titles are matched exactly as displayed, spelling included.
        for (title in listOf("Theme", "Language", "Data services", "Device IDentifier")) {
            compose.onNodeWithText(title).assertExists()
        }
        compose.onNodeWithTag("settings.theme").performClick()
        compose.onNodeWithTag("settings.theme.theme_setting_dark").performClick()
        compose.waitForIdle()
        // The night mode is process-wide and is read straight from AppCompatDelegate after the
        // click.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun theStoredThemeIsAppliedAgainAtTheNextStart() {
        compose.onNodeWithTag("settings.theme").performClick()
        compose.onNodeWithTag("settings.theme.theme_setting_dark").performClick()
        compose.waitForIdle()
        // The first activity is closed, then the mode reset, so the assertion after relaunch
        // passes only if starting the activity applies the stored dark choice again.
        scenario.close()
        // A new process starts with the system's night mode.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        // Reassigned so tearDown closes this second activity.
        scenario = ActivityScenario.launch(SettingsActivity::class.java)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun languageRowOpensThePerAppLanguageSettings() {
        compose.onNodeWithTag("settings.language").performClick()
        var started: Intent? = null
        // onActivity runs the block on the main thread with the live activity; the intent leaves
        // it through the captured var.
        scenario.onActivity { started = shadowOf(it).nextStartedActivity }
        assertEquals(Settings.ACTION_APP_LOCALE_SETTINGS, started?.action)
    }

    @Test
    fun deviceIdentifierPageShowsTheInstallationId() {
        compose.onNodeWithTag("settings.device_identifier").performClick()
        // The id shown must be the one setUp stored under k_uuid.
        compose.onNodeWithText("5f0c8a2e-0d7b-4e0e-9a51-3c1d2b7e9f10").assertExists()
    }
}
