/*
 * Checks MainActivity's start-up, menu and dialogs under Robolectric with a compose rule.
 * OnboardedUserBackend has rule order 0, so it starts the backend and writes the onboarding state,
 * accepted document versions and notification permission before the compose rule launches the
 * activity as an onboarded user. The menu tests open the drawer through the map fragment's toolbar
 * button. They read the intent each entry started from Robolectric's shadow instead of running the
 * target. Tests that need a different start-up change preferences or the backend first and build a
 * second MainActivity themselves, while the dialog tests set the view model's dialogState
 * directly.
 */
package com.bravara.lib.mobile_ui.main

import android.Manifest
import android.content.Intent
import android.content.pm.ShortcutManager
import android.view.View
import app.base.LegalDocument
import app.finder.FinderFragment
import app.dialog.ActionDialogFragment
import app.dialog.ConfirmState
import app.onboarding.OnboardingStateStore
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsNotDisplayed
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.connection.LoginSupport
import com.urbanairship.messagecenter.Message
import com.urbanairship.messagecenter.MessageCenter
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import backendstub.BackendData
import backendstub.BackendServer
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.auth.accessmanagement.AccessManagementActivity
import com.bravara.lib.mobile_ui.charginghistory.ChargingHistoryActivity
import com.bravara.lib.mobile_ui.JobScreens
import com.bravara.lib.mobile_ui.gardatra.GardaTraActivity
import com.bravara.lib.mobile_ui.onboarding.OnboardingActivity
import com.bravara.lib.mobile_ui.settings.SettingsActivity
import app.ui.binding.AuthRequiredBinding
import menu2.WhatsNewDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** the main screen comes up on the map with its menu; menu entries open their screens. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /**
     * A lower order makes this the outer rule: its before() runs before the compose rule creates
     * the activity, and its after() runs once that rule is done.
     */
    @get:Rule(order = 0)
    val backend = OnboardedUserBackend()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * A getter, so every use reads the activity the compose rule currently holds.
     */
    private val activity get() = compose.activity

    /** Opens the drawer with the map's menu button, then taps [entry]. */
    private fun chooseMenuEntry(entry: Int) {
        openMenu()
        // performScrollTo reaches entries below the fold, and assertIsDisplayed fails early if the
        // drawer did not open.
        compose.onNodeWithText(activity.getString(entry)).performScrollTo().assertIsDisplayed().performClick()
        compose.waitForIdle()
    }

    private fun openMenu() {
        val map = activity.supportFragmentManager.findFragmentByTag("main_map") as FinderFragment
        // The button is a View, so the click runs on the UI thread rather than the test thread.
        compose.runOnUiThread { map.binding.chargingStationButtons.toolbarBinding.menuButton.performClick() }
    }

    @Test
    fun backWithTheMenuOpenClosesTheMenuAndStaysInTheApp() {
        openMenu()
        compose.onNodeWithText(activity.getString(R.string.menu_settings_title)).performScrollTo().assertIsDisplayed()
        // Back is dispatched on the UI thread. The activity must keep running while the menu title
        // is no longer displayed, which shows the drawer closed instead of the app exiting.
        compose.runOnUiThread { activity.onBackPressedDispatcher.onBackPressed() }
        compose.waitForIdle()
        assertFalse(activity.isFinishing)
        compose.onNodeWithText(activity.getString(R.string.menu_settings_title)).assertIsNotDisplayed()
    }

    @Test
    fun theMainScreenShowsTheMapAndItsMenuOpensTheChargingHistory() {
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("main_map"))
        // Both shortcut ids must form the whole dynamic set. They are compared as sets, so their
        // order is ignored.
        val shortcuts = activity.getSystemService(ShortcutManager::class.java)!!.dynamicShortcuts.map { it.id }
        assertEquals(setOf("shortcut_id_qr_scanner", "shortcut_id_charging_monitor"), shortcuts.toSet())

        chooseMenuEntry(R.string.menu_finder_charge_history_title)
        // Checks only the class of the started intent; the history screen itself is never
        // launched.
        assertEquals(ChargingHistoryActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }

    @Test
    fun theSettingsEntryOpensTheSettings() {
        chooseMenuEntry(R.string.menu_settings_title)
        assertEquals(SettingsActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }

    @Test
    fun theChargeMonitorEntryOpensTheMonitorOverTheMap() {
        chooseMenuEntry(R.string.menu_finder_charge_monitor_title)
        assertEquals(GardaTraActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
        // Its route leaves the back stack at once: the map stays.
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("main_map"))
    }

    @Test
    fun theProfileHeaderOpensTheAccountManagementAndTheImprintItsPage() {
        chooseMenuEntry(R.string.menu_profile_logged_out_title)
        // nextStartedActivity takes the intent off the shadow's queue, so the imprint check below
        // sees only the intent its own tap started.
        assertEquals(AccessManagementActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
        chooseMenuEntry(R.string.menu_imprint_title)
        // The imprint entry starts an intent whose data is the imprint URL string.
        assertEquals(activity.getString(R.string.menu_imprint_url), shadowOf(activity).nextStartedActivity?.dataString)
    }

    @Test
    fun theNewsEntryKeepsTheInboxsUnreadCountWhenTheLoginStateChanges() {
        // The inbox is shared across tests, so the two messages added here are deleted in finally,
        // even when the assertion fails.
        val inbox = MessageCenter.shared().inbox
        inbox.addMessages(listOf(
            Message("m-unread-1", "Winter tariffs", "https://example.org/m-unread-1", sentDate = 1_700_000_000_000),
            Message("m-unread-2", "New fast chargers nearby", "https://example.org/m-unread-2", sentDate = 1_760_000_000_000),
        ))
        try {
            // The inbox fetch each resume of the menu makes, then a change of the login state.
            val menu = ViewModelProvider(activity)[MenuViewModel::class.java]
            // The refresh and the login state change run back to back on the UI thread. The badge
            // must still count both unread messages after they settle.
            compose.runOnUiThread { menu.refreshMessageCenter(); LoginSupport.sharedState.notifyChanged() }
            JobScreens.settle(10)
            openMenu()
            // The node has to carry both the menu title and the count "2".
            compose.onNode(hasText(activity.getString(R.string.menu_message_center_title)) and hasText("2"))
                .performScrollTo().assertIsDisplayed()
        } finally {
            inbox.deleteMessages(setOf("m-unread-1", "m-unread-2"))
        }
    }

    @Test
    fun aUserNotOnboardedIsSentToTheOnboarding() {
        // With the onboarding state removed, a freshly built MainActivity must start
        // OnboardingActivity and finish itself.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().remove("k_onboarding_state").commit()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals(OnboardingActivity::class.java.name, shadowOf(main).nextStartedActivity?.component?.className)
        assertTrue(main.isFinishing)
    }

    @Test
    fun theNotificationPermissionIsAskedForUnlessTheOnboardingJustDidIt() {
        // Denied first, so that a launcher start has a reason to ask for the permission.
        shadowOf(activity.application).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val fromLauncher = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), shadowOf(fromLauncher).lastRequestedPermission?.requestedPermissions?.toList())
        // With the _ex_fronboarding extra set, no permission request may be recorded.
        val fromOnboarding = Intent(activity, MainActivity::class.java).putExtra("_ex_fronboarding", true)
        assertNull(shadowOf(Robolectric.buildActivity(MainActivity::class.java, fromOnboarding).setup().get()).lastRequestedPermission)
    }

    @Test
    fun theMainScreenChecksTheAcceptedDocumentVersionsWithTheBackend() {
        // Waits up to five seconds for the version check. Its logged query must carry each version
        // that OnboardedUserBackend stored, and the log line must end with status 200.
        compose.waitUntil(5000) { backend.server.requests().any { "v1/version" in it } }
        val check = backend.server.requests().first { "v1/version" in it }
        assertTrue(check, "termsAndconditions=02022026" in check && "privacy=01022026" in check && "termsOfUse=03022026" in check)
        assertTrue(check, check.endsWith("200"))
    }
    @Test
    fun aPrivacyPolicyChangedSinceItWasAcceptedAsksForTheDocumentUpdate() {
        // Accepted before the privacy policy's current version (the backend's data: 01052025).
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("k_privacy_version", "01012025").commit()
        // A privacy version older than the backend's makes the version check open the dialog
        // tagged upDOCUMENT_UPDATE on this second activity.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        compose.waitUntil(10_000) { main.supportFragmentManager.findFragmentByTag("upDOCUMENT_UPDATE") != null }
        val shown = JobScreens.awaitTexts(main, main.getString(R.string.documents_dialog_update_title), LegalDocument.PRIVACY.getTitle(main))
        assertTrue(shown.toString(), main.getString(R.string.documents_dialog_update_message) in shown)
        // No text may still hold the raw %1$s placeholder, which shows the document title was
        // formatted into the message.
        assertTrue(shown.toString(), shown.none { "%1\$s" in it })
    }

    /** Taps the button showing [text] in the update dialog tagged [tag]. */
    private fun tapDialogButton(main: MainActivity, tag: String, text: Int) {
        // findViewsWithText collects every view with that text, and single fails if the button is
        // missing or appears more than once.
        val buttons = ArrayList<View>()
        val dialog = main.supportFragmentManager.findFragmentByTag(tag) as ActionDialogFragment
        dialog.requireView().findViewsWithText(buttons, main.getString(text), View.FIND_VIEWS_WITH_TEXT)
        buttons.single().performClick()
    }

    @Test
    fun anAppUpdateThatIsOutAsksForItAndItsButtonOpensTheStore() {
        // The backend's data says that a major update of the app is out.
        backend.server.stop()
        // The backend is restarted with a copy of its data file in which appUpdate is MAJOR.
        // server is reassigned, so the rule's after() stops the new server, and the temporary file
        // is deleted when the JVM exits.
        val data = File("stubs/backend/resources/backend-data.json").readText().replace("\"appUpdate\": \"NONE\"", "\"appUpdate\": \"MAJOR\"")
        backend.server = BackendServer.start(0, BackendData.fromFile(File.createTempFile("backend-data", ".json").apply { writeText(data); deleteOnExit() }.toPath()))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        compose.waitUntil(10_000) { main.supportFragmentManager.findFragmentByTag("upMAJOR") != null }
        val shown = JobScreens.awaitTexts(main, main.getString(R.string.update_dialog_title), main.getString(R.string.update_dialog_message))
        assertTrue(shown.toString(), main.getString(R.string.update_dialog_action_accept) in shown)
        tapDialogButton(main, "upMAJOR", R.string.update_dialog_action_accept)
        // Tapping accept must start an intent whose data is the app store URL.
        assertEquals(main.getString(R.string.url_appstore), shadowOf(main).nextStartedActivity?.dataString)
    }

    @Test
    fun acceptingAnUpdatedPrivacyPolicyStoresItsNewVersionOnly() {
        // What the version check sets when the backend reports a changed privacy policy.
        compose.runOnUiThread { activity.mainViewModel().dialogState.value = WhatsNewDialog(arrayListOf(LegalDocument.PRIVACY)) }
        compose.waitForIdle()
        tapDialogButton(activity, "upDOCUMENT_UPDATE", R.string.documents_dialog_update_action_accept)
        compose.waitForIdle()

        val preferences = PreferenceManager.getDefaultSharedPreferences(activity)
        // Only the privacy version takes the new value, OnboardingStateStore.todayKey. The terms
        // version keeps what the rule stored, and liveData ends up false.
        assertEquals(OnboardingStateStore.todayKey, preferences.getString("k_privacy_version", null))
        assertEquals("02022026", preferences.getString("k_terms_version", null))
        assertEquals(false, activity.mainViewModel().liveData.value)
    }

    @Test
    fun aConfirmedResultShownOnTheUpdateDialogKeepsItsCloseView() {
        compose.runOnUiThread { activity.mainViewModel().dialogState.value = WhatsNewDialog(arrayListOf(LegalDocument.PRIVACY)) }
        compose.waitForIdle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("upDOCUMENT_UPDATE") as ActionDialogFragment
        // An anonymous ConfirmState stands for any confirmed result. Showing it must leave
        // closeVisibility VISIBLE on the dialog's auth model.
        compose.runOnUiThread { dialog.showResult(activity, object : ConfirmState() {}) }
        val model = DataBindingUtil.getBinding<AuthRequiredBinding>(dialog.requireView())!!.mAuthModel!!
        assertEquals(View.VISIBLE, model.closeVisibility.get())
    }
}

/** The stand-in backend, and an onboarded user who allowed notifications, before the main screen starts. */
class OnboardedUserBackend : ExternalResource() {
    /**
     * A var, so a test can swap in a restarted server; after() stops whichever server is current.
     */
    lateinit var server: BackendServer
    override fun before() {
        server = BackendServer.start(0)
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // commit writes synchronously, so the values are already stored when the compose rule's
        // activity reads them.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("k_onboarding_state", "ONBOARDED")
            .putString("k_privacy_version", "01022026").putString("k_terms_version", "02022026").putString("k_user_version", "03022026")
            .commit()
        // Granted so that a normal start-up has nothing to request; the permission test denies it
        // again before building its own activity.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }
    override fun after() { server.stop() }
}
