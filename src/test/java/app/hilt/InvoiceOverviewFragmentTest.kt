/*
 * Tests the invoice overview end to end against a stub backend. Each test starts a fresh backend
 * and marks onboarding as done in the default preferences. Some tests then record one charge
 * through the backend's charging endpoints, and every test opens the invoices entry through the
 * MenuViewModel of a launched MainActivity. The Compose rule waits for rows titled "R-" plus the
 * year and month, Robolectric shadows read the intent the tap starts, and the backend's request
 * log shows which document was fetched.
 */
package app.hilt

import android.content.Intent
import android.view.View
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.auth.TestBackend
import app.auth.post
import backendstub.BackendServer
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.JobScreens
import com.bravara.lib.mobile_ui.main.MainActivity
import com.bravara.lib.mobile_ui.main.MenuViewModel
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import menu2.MenuItemType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** the menu's invoices list the month's invoice of a finished charge with its amount; a tap downloads it and opens the PDF. */
@RunWith(RobolectricTestRunner::class)
@OptIn(ExperimentalTestApi::class)
class InvoiceOverviewFragmentTest {

    /**
     * An empty Compose rule attaches to whatever Compose content the launched activity shows, so
     * the scenario can be launched by hand in each test.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var backend: BackendServer

    companion object {
        @BeforeClass
        @JvmStatic
        fun reserveBackendPort() = TestBackend.reserve()
    }

    @Before
    fun setUp() {
        // Each test gets its own started backend, which tearDown stops, so no charge or invoice
        // carries over between tests.
        backend = TestBackend.start()
        // commit() writes synchronously, so the onboarding state is stored before MainActivity is
        // launched.
        PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext())
            .edit().putString("k_onboarding_state", "ONBOARDED").commit()
    }

    @After
    fun tearDown() {
        backend.stop()
    }

    /** A charge the account made before: started, charged for half an hour, stopped. */
    private fun chargeOnce() {
        // The three calls must run in this order: start, move the clock, stop. That gives the
        // charge 30 × 60 × 1000 = 1,800,000 ms of duration before the backend bills it.
        backend.post("v1/chargings/start", """{"evseId":"DE*BRV*E1001*01"}""")
        backend.state.advanceClock(30 * 60 * 1000L)
        backend.post("v1/chargings/stop", "{}")
    }

    private fun openInvoicesFromTheMenu(): ActivityScenario<MainActivity> {
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        scenario.onActivity {
            // The menu's invoices entry is triggered through the activity's own MenuViewModel
            // instance rather than by tapping a drawer row.
            ViewModelProvider(it)[MenuViewModel::class.java].onMenuItemClicked(MenuItemType.PATH_INVOICES)
        }
        return scenario
    }

    @Test
    fun listsTheMonthsInvoiceAndOpensItsPdf() {
        chargeOnce()
        // The pattern yyyyMM gives six digits, the year and then the month, so the row title is
        // "R-" followed by those digits.
        val month = LocalDate.now().format(DateTimeFormatter.ofPattern("yyyyMM"))
        val scenario = openInvoicesFromTheMenu()
        compose.waitUntilAtLeastOneExists(hasText("R-$month"), 10_000)
        // The row shows the invoice's amount as the backend sends it.
        val amount = Regex("\"documentAmount\":([0-9.]+)").find(JobScreens.get(backend, "v1/accounting/invoice/list"))!!.groupValues[1]
        // The amount is formatted with two decimals in the US locale, so a sent 12.5 must appear
        // as "12.50"; a substring match lets the row hold other text around it.
        compose.onNodeWithText("%.2f".format(java.util.Locale.US, amount.toDouble()), substring = true).assertExists()
        compose.onNodeWithText("R-$month").performClick()
        compose.waitUntil(10_000) {
            var opened: Intent? = null
            // peekNextStartedActivity leaves the intent in place, so the loop can poll it
            // repeatedly and the block below can still take it with nextStartedActivity.
            scenario.onActivity { opened = shadowOf(it).peekNextStartedActivity() }
            opened?.action == Intent.ACTION_VIEW
        }
        scenario.onActivity {
            val intent = shadowOf(it).nextStartedActivity
            assertEquals("application/pdf", intent.type)
        }
        // The whole request log is the failure message, so a failed check shows what the app did
        // request.
        assertTrue(backend.requests().toString(), backend.requests().any { it.contains("v1/accounting/invoice/document/$month") })
    }

    @Test
    fun withoutChargesTheOverviewSaysThereAreNoInvoices() {
        openInvoicesFromTheMenu()
        compose.waitUntilAtLeastOneExists(hasText("No invoices", substring = true, ignoreCase = true), 10_000)
    }

    @Test
    fun aFailedDownloadShowsTheDialogsRetryAndItsCloseClosesIt() {
        chargeOnce()
        val month = LocalDate.now().format(DateTimeFormatter.ofPattern("yyyyMM"))
        val scenario = openInvoicesFromTheMenu()
        compose.waitUntilAtLeastOneExists(hasText("R-$month"), 10_000)
        // No connection when the document is asked for.
        backend.stop()
        // With the backend stopped, this tap reaches the download failure path instead of opening
        // the PDF.
        compose.onNodeWithText("R-$month").performClick()
        lateinit var activity: MainActivity
        scenario.onActivity { activity = it }
        assertTrue(JobScreens.texts(activity).toString(), JobScreens.await { "Try again" in JobScreens.texts(activity) })
        // The failed dialog's Close closes it.
        val dialog = activity.supportFragmentManager.findFragmentByTag("downDlg") as DialogFragment
        val close = ArrayList<View>()
        // findViewsWithText fills close with every view showing the dialog's Close label, and
        // single() fails if there is none or more than one.
        dialog.requireView().findViewsWithText(close, activity.getString(R.string.dialog_generic_action_close), View.FIND_VIEWS_WITH_TEXT)
        close.single().performClick()
        assertTrue(JobScreens.await { activity.supportFragmentManager.findFragmentByTag("downDlg") == null })
    }
}
