/*
 * Walks the first-run onboarding activity through its Compose screens under Robolectric and checks
 * what each step leaves behind: stored preferences, started activities and the screen shown. Each
 * test lets the compose rule launch the activity after a backend server has started. It then taps
 * elements found by test tag in a fixed order: terms of use, data services opt-in, then welcome.
 * Values written synchronously are read straight from the default shared preferences, while the
 * onboarding state, written off the main thread, is polled through awaitPreference.
 */
package com.bravara.lib.mobile_ui.onboarding

import android.Manifest
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.click
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.TextLayoutResult
import androidx.preference.PreferenceManager
import app.auth.TestSignIn
import backendstub.BackendServer
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import signinstub.SignInBrowser

/** the first-run onboarding, walked through its real screens to the main screen. */
@RunWith(RobolectricTestRunner::class)
class OnboardingActivityTest {

    /**
     * Order 0 makes this the outer rule, so the backend is running before the compose rule
     * launches the activity and is stopped only after the activity is torn down.
     */
    @get:Rule(order = 0)
    val backend = object : ExternalResource() {
        lateinit var server: BackendServer
        // A new server for each test; `server` is only set in before(), so it must not be read
        // earlier.
        override fun before() { server = BackendServer.start(0) }
        override fun after() { server.stop() }
    }

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<OnboardingActivity>()

    /**
     * A getter, so each read looks up the default preferences through the activity the compose
     * rule currently holds.
     */
    private val preferences get() = PreferenceManager.getDefaultSharedPreferences(compose.activity)

    /** Waits for a write the activity makes off the main thread. */
    private fun awaitPreference(key: String, done: (String?) -> Boolean): String? {
        // A five-second deadline; with 20 ms sleeps that allows about 250 rounds.
        val end = System.currentTimeMillis() + 5000
        // Each round rereads the string, sleeps and lets Compose settle, so work queued after the
        // write can run; the loop ends as soon as `done` accepts the value.
        while (!done(preferences.getString(key, null)) && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            compose.waitForIdle()
        }
        // The value is read once more and returned even when the deadline passed, so the caller's
        // assertEquals reports the last value seen rather than a bare timeout.
        return preferences.getString(key, null)
    }

    @Test
    fun walkingThroughTheOnboardingStoresTheStateAndOpensTheMainScreen() {
        // The notification permission request has already been made by the time the rule hands
        // over the activity, so it is checked before any tap.
        val activity = compose.activity
        // Where the system's permission dialog would appear, the user allows notifications.
        assertEquals(
            listOf(Manifest.permission.POST_NOTIFICATIONS),
            shadowOf(activity).lastRequestedPermission?.requestedPermissions?.toList(),
        )
        // Granting on the application's shadow changes what later permission checks return.
        shadowOf(activity.application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)

        compose.onNodeWithText(activity.getString(R.string.terms_of_use_title)).assertIsDisplayed()
        // The checkbox must be ticked for continue to move on; the third test taps continue
        // without it.
        compose.onNodeWithTag("terms_of_use.checkbox").performClick()
        compose.onNodeWithTag("terms_of_use.button.continue").performClick()

        compose.onNodeWithText(activity.getString(R.string.onboarding_opt_in_main_title)).assertIsDisplayed()
        compose.onNodeWithTag("onboarding.optin.main.button.accept_all").performClick()
        // Read without waiting: the opt-in flag is expected to be stored by the time the click
        // returns, unlike the onboarding state further down.
        assertTrue(preferences.getBoolean("k_accept_opt_in", false))

        compose.onNodeWithText(activity.getString(R.string.onboarding_welcome_title)).assertIsDisplayed()
        compose.onNodeWithTag("onboarding.welcome.button.skip").performClick()

        // Skipping the welcome page still ends in ONBOARDED, and that write is polled because it
        // happens off the main thread.
        assertEquals("ONBOARDED", awaitPreference("k_onboarding_state") { it == "ONBOARDED" })
        // nextStartedActivity hands out the oldest started intent not yet taken; here that must be
        // the main screen, carrying the onboarding flag as an extra.
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        assertTrue(next.getBooleanExtra("_ex_fronboarding", false))
        // The onboarding activity finishes itself, so back navigation from the main screen cannot
        // return to it.
        assertTrue(activity.isFinishing)
    }

    /**
     * Native graphics mode gives Robolectric real text measurement, so the character boxes read
     * below have positions a click can target.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theDataServicesPageLinksToThePrivacyPolicy() {
        compose.onNodeWithTag("terms_of_use.checkbox").performClick()
        compose.onNodeWithTag("terms_of_use.button.continue").performClick()
        val link = compose.activity.getString(R.string.onboarding_opt_in_main_description_placeholder)
        val description = compose.onNodeWithText(link, substring = true)
        val layout = mutableListOf<TextLayoutResult>()
        // The semantics action fills `layout` with the node's current TextLayoutResult; single()
        // below requires exactly one.
        description.fetchSemanticsNode().config[SemanticsActions.GetTextLayoutResult].action!!.invoke(layout)
        val text = layout.single().layoutInput.text.text
        // Clicks the centre of the box of the character after the link's first one, which lies
        // inside the link text; with the link starting at offset 40, the box of offset 41 is used.
        description.performTouchInput { click(layout.single().getBoundingBox(text.indexOf(link) + 1).center) }
        val privacy = compose.activity.getString(R.string.documents_privacy_policy_url)
        // generateSequence stops at the first null, so this drains the started intents in order
        // and passes once one opens the privacy policy URL; intents before it are discarded.
        assertTrue(generateSequence { shadowOf(compose.activity).nextStartedActivity }.any { it.dataString == privacy })
    }

    @Test
    fun theTermsOfUseHoldTheUserUntilTheConsentIsTicked() {
        // Continue is tapped with the checkbox left unticked.
        compose.onNodeWithTag("terms_of_use.button.continue").performClick()
        compose.onNodeWithText(compose.activity.getString(R.string.terms_of_use_title)).assertIsDisplayed()
        // A count of zero checks that the opt-in screen is absent from the tree, not just hidden.
        compose.onAllNodesWithText(compose.activity.getString(R.string.onboarding_opt_in_main_title)).assertCountEquals(0)
    }

    @Test
    fun theDataServicesSettingsStoreTheChosenServicesOnly() {
        compose.onNodeWithTag("terms_of_use.checkbox").performClick()
        compose.onNodeWithTag("terms_of_use.button.continue").performClick()
        compose.onNodeWithTag("onboarding.optin.main.button.open_settings").performClick()

        // Only the Firebase switch is turned; the other services are saved as the page showed
        // them.
        compose.onNodeWithTag("data_services.switch.firebase").performClick()
        compose.onNodeWithTag("data_services.button.save").performClick()

        assertTrue(preferences.getBoolean("k_accept_opt_in", false))
        assertTrue(preferences.getBoolean("k_statistical_firebase_analytics", false))
        // The default is true, so these pass only if false was actually stored for the untouched
        // services, not when the keys are missing.
        assertFalse(preferences.getBoolean("k_statistical_adjust", true))
        assertFalse(preferences.getBoolean("k_statistical_quatato", true))
        compose.onNodeWithText(compose.activity.getString(R.string.onboarding_welcome_title)).assertIsDisplayed()
        // After saving, the state is WELCOME_REACHED rather than ONBOARDED, because the welcome
        // page has not been left yet.
        assertEquals("WELCOME_REACHED", awaitPreference("k_onboarding_state") { it == "WELCOME_REACHED" })
    }

    @Test
    fun signingInOnTheWelcomePageOnboardsTheUser() {
        // Created before any tap and stopped in finally, so a failing assertion does not leave it
        // running.
        val signIn = TestSignIn()
        try {
            compose.onNodeWithTag("terms_of_use.checkbox").performClick()
            compose.onNodeWithTag("terms_of_use.button.continue").performClick()
            compose.onNodeWithTag("onboarding.optin.main.button.accept_all").performClick()
            compose.onNodeWithTag("onboarding.welcome.button.login").performClick()

            // Completes the sign-in the login tap left pending, using the test credentials; true
            // means there was one to complete.
            assertTrue(signIn.browser.completePending(TestSignIn.EMAIL, TestSignIn.PASSWORD))
            // The main screen opens once the sign-in has come back (earlier intents: the permission request).
            val main = MainActivity::class.java.name
            // The sign-in comes back asynchronously, so this idles until an intent for the main
            // screen turns up; each poll drains the started intents and drops the others.
            assertTrue(SignInBrowser.idleUntil {
                generateSequence { shadowOf(compose.activity).nextStartedActivity }.any { it.component?.className == main }
            })
            assertEquals("ONBOARDED", awaitPreference("k_onboarding_state") { it == "ONBOARDED" })
        } finally {
            signIn.stop()
        }
    }
}
