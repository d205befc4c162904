/*
 * Drives the operator filter screen against the backend of the test class, from opening to saving.
 * views flattens a view tree depth first, and texts collects the non-empty text of every TextView
 * in the window. open starts the activity with the flag the map uses and waits until the last
 * operator's name appears. Tests choose operators by clicking rows or the action sheet, tap apply,
 * then read the saved filter back from the backend over HTTP. Others check the first-use info
 * dialog, a failed save, the hint's dismissal timing and the map's entry point.
 */
package com.bravara.lib.mobile_ui.features.filter.operator

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import android.app.Application
import androidx.preference.PreferenceManager
import app.auth.BackendClassTest
import app.auth.Screen
import app.auth.TestSignIn
import app.finder.FinderFragment
import com.bravara.lib.mobile_ui.main.MainActivity
import com.bravara.lib.mobile_ui.views.HinterView
import start.PlayServicesDevice
import com.bravara.lib.mobile_ui.JobScreens
import backendstub.BackendServer
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** the operator filter lists the operators the backend serves and saves the user's choice there. */
@RunWith(RobolectricTestRunner::class)
class OperatorFilterActivityTest : BackendClassTest() {

    /**
     * Pre-order walk that appends into one shared list, so each parent comes before its children.
     */
    private fun views(view: View, out: MutableList<View> = mutableListOf()): List<View> {
        out += view
        if (view is ViewGroup) for (i in 0 until view.childCount) views(view.getChildAt(i), out)
        return out
    }

    /**
     * Empty texts are dropped so that failure messages list only visible labels.
     */
    private fun texts(activity: Activity) =
        views(activity.window.decorView).filterIsInstance<TextView>().map { it.text.toString() }.filter { it.isNotEmpty() }

    /** Lets the app run until [until] holds (Screen.idleUntil's time at most; on a busy machine the backend's answers come later). */
    private fun idleUntil(until: () -> Boolean) {
        // Screen.idleUntil's result is discarded here, so callers assert their condition again
        // afterwards.
        Screen.idleUntil(done = until)
    }

    private fun open(): Activity {
        // As ActionLambda kind 0 opens it from the map's filter.
        val intent = Intent(ApplicationProvider.getApplicationContext(), OperatorFilterActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        val activity = Robolectric.buildActivity(OperatorFilterActivity::class.java, intent).setup().get()
        // Once this name shows, the backend's operator list has been drawn, and the tests treat
        // the list as complete.
        idleUntil { "Alpenstrom" in texts(activity) }
        return activity
    }

    @Test
    fun listsTheServedOperators() {
        val activity = open()
        assertTrue(texts(activity).containsAll(listOf("Bravara Laden", "Stadtwerke Süd", "Voltpunkt", "Alpenstrom")))
        // The first use's info dialog shows its texts, with no unfilled format argument.
        val info = (activity as OperatorFilterActivity).supportFragmentManager.findFragmentByTag("infoDialog")!!.requireView()
        val shown = views(info).filterIsInstance<TextView>().map { it.text.toString() }
        assertTrue(shown.toString(), activity.getString(com.bravara.ev.R.string.operator_info_message_dialog_title) in shown)
        // A literal format placeholder on screen would mean a string was shown without its
        // argument.
        assertTrue(shown.toString(), shown.none { "%1\$s" in it })
    }

    @Test
    fun choosingAnOperatorSavesACustomFilterAndCloses() {
        val activity = open()
        // The row of Voltpunkt (not preferred), then the apply button.
        val row = views(activity.window.decorView).first { it is TextView && it.text.toString() == "Voltpunkt" }.parent as View
        row.performClick()
        val binding = (activity as OperatorFilterActivity).binding as app.ui.binding.OperatorFilterBinding
        // The apply button is a composite view, and its first descendant with a click listener is
        // the one that triggers the save.
        views(binding.applyButton).first { it.hasOnClickListeners() }.performClick()
        idleUntil { activity.isFinishing }

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val saved = URL(backend.baseUrl() + "v1/operators").readText()
        assertTrue(saved.contains("\"cpoFilter\":\"CUSTOM\""))
        // Voltpunkt's entry, found by its code, must be selected within the same JSON object.
        // [^}]* keeps the match from running into the next entry.
        assertTrue(Regex("\"code\":\"DE\\*VOL\"[^}]*\"selected\":true").containsMatchIn(saved))
    }

    @Test
    fun failedSaveKeepsTheScreenOpenWithAHint() {
        val activity = open() as OperatorFilterActivity
        val binding = activity.binding as app.ui.binding.OperatorFilterBinding
        (views(activity.window.decorView).first { it is TextView && it.text.toString() == "Voltpunkt" }.parent as View).performClick()
        // The backend is out of reach while the choice is saved.
        backend.stop()
        // The finally starts a server again whether or not the wait succeeded; it runs on a newly
        // chosen port.
        try {
            views(binding.applyButton).first { it.hasOnClickListeners() }.performClick()
            idleUntil { binding.hinterView.visibility == View.VISIBLE }
        } finally {
            backend = BackendServer.start(0)
        }
        // A failed save must leave the screen open and show the failure title in the hint.
        assertTrue(!activity.isFinishing)
        assertEquals(View.VISIBLE, binding.hinterView.visibility)
        assertTrue(texts(activity).contains(activity.getString(com.bravara.ev.R.string.operator_save_filter_notification_failed_title)))
    }

    @Test
    fun aHintDismissedBeforeItSlidesInStaysHidden() {
        val activity = open() as OperatorFilterActivity
        val hinter = (activity.binding as app.ui.binding.OperatorFilterBinding).hinterView
        hinter.show(HinterView.HintType.HINT, "Saved", 0, HinterView.Priority.IMMEDIATE, 2500, null)
        // Closed within the 250 ms before it slides in.
        hinter.dismiss()
        // Idling 500 ms covers the 250 ms before the slide-in, so a dismissed hint must still be
        // INVISIBLE once that delay has run out.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        assertEquals(View.INVISIBLE, hinter.visibility)
    }

    @Test
    fun selectingAllOperatorsFromTheMenuSavesAll() {
        val activity = open() as OperatorFilterActivity
        // The app bar's menu button opens the action sheet (OperatorFilterAction 1 sends this event).
        (activity.viewModel as OperatorFilterViewModel).onEvent(app.filter.operator.OperatorTouchHandler())
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag("OperatorFilterBottomSheet")!!
        val selectAll = activity.getString(com.bravara.ev.R.string.operator_action_sheet_action_activate_all)
        views(sheet.requireView()).first { it is TextView && it.text.toString() == selectAll }.performClick()
        // Waits for the sheet to go after the choice, so the apply click saves the new selection.
        idleUntil { sheet.isRemoving || !sheet.isAdded }
        val binding = activity.binding as app.ui.binding.OperatorFilterBinding
        views(binding.applyButton).first { it.hasOnClickListeners() }.performClick()
        idleUntil { activity.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // Selecting all stores ALL, not a custom list of operators.
        assertTrue(URL(backend.baseUrl() + "v1/operators").readText().contains("\"cpoFilter\":\"ALL\""))
    }

    @Test
    fun theMapsFilterOpensTheOperatorsForASignedInUser() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val signIn = TestSignIn()
        try {
            // Signs a user in for this test only; the finally stops it even if an assertion fails.
            signIn.signIn()
            // The main screen's map (as MapJobTest sets it up); its search bar's filter icon opens the filter screen.
            PlayServicesDevice.install(app)
            // commit() writes synchronously, so MainActivity sees the onboarded state and the last
            // position when it is created.
            PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("k_onboarding_state", "ONBOARDED").putFloat("k_last_lat", 48.7784f).putFloat("k_last_lon", 9.18f).commit()
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            val finder = main.supportFragmentManager.findFragmentByTag("main_map") as FinderFragment
            finder.binding.chargingStationButtons.toolbarBinding.logoView.performClick()
            val operators = main.getString(com.bravara.ev.R.string.operator_title_bar_title)
            assertTrue(JobScreens.awaitTexts(main, operators).toString(), operators in JobScreens.texts(main))

            JobScreens.click(main, operators)
            val next = shadowOf(main).nextStartedActivity
            assertEquals(OperatorFilterActivity::class.java.name, next?.component?.className)
            // The flag is checked by bitmask, since the intent may carry other flags too.
            assertTrue(next!!.flags and Intent.FLAG_ACTIVITY_REORDER_TO_FRONT != 0)
        } finally {
            signIn.stop()
        }
    }
}
