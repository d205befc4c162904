/*
 * Checks voucher deep links end to end with a Compose rule that attaches to whichever activity
 * comes up. `openLink` launches `MainActivity` with an `ACTION_VIEW` intent and polls until it
 * starts another activity. It asserts that this is `AccessManagementActivity` and launches that
 * intent itself, because Robolectric records started activities without starting them. The tests
 * then tap the redeem button and read the outcome from the screen and from the backend's request
 * log. A known code adds the voucher with its validity date; an unknown one shows the backend's
 * message and gets a 404.
 */
package app.voucher2

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.auth.StandInJobTest
import com.bravara.lib.mobile_ui.JobScreens
import com.bravara.lib.mobile_ui.auth.accessmanagement.AccessManagementActivity
import com.bravara.lib.mobile_ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** a voucher link opens the redeem screen with its code; redeeming adds the voucher, with its validity, to the account. */
@RunWith(RobolectricTestRunner::class)
@OptIn(ExperimentalTestApi::class)
class VoucherCodeFragmentTest : StandInJobTest() {

    /**
     * An empty rule is bound to no activity; it finds the Compose content of the activities that
     * `ActivityScenario` launches.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /** The link as the system hands it to the main screen; the screen it opens (the account) comes up. */
    private fun openLink(link: String) {
        val main = ActivityScenario.launch<MainActivity>(
            Intent(Intent.ACTION_VIEW, Uri.parse(link), ApplicationProvider.getApplicationContext(), MainActivity::class.java)
        )
        var next: Intent? = null
        // Each check runs on the activity's thread through `onActivity`. The wait throws after 10
        // s, so `next` is set when it returns.
        compose.waitUntil(10_000) {
            main.onActivity { next = shadowOf(it).nextStartedActivity }
            next != null
        }
        assertEquals(AccessManagementActivity::class.java.name, next!!.component?.className)
        ActivityScenario.launch<AccessManagementActivity>(next!!)
    }

    @Test
    fun voucherLinkRedeemsItsCode() {
        signIn.signIn()
        openLink("mobilityplusapp://profile/vouchers/add?code=WELCOME10")
        compose.waitUntilAtLeastOneExists(hasText("WELCOME10"), 10_000)
        compose.onNode(hasText("Credit empty voucher") and hasClickAction()).performClick()
        compose.waitUntilAtLeastOneExists(hasText("Willkommensguthaben", substring = true), 10_000)
        // Log entries read "METHOD path -> status", so this needs a redeem call answered with 200.
        assertNotNull(backend.requests().firstOrNull { it.startsWith("POST /v1/voucher/redeem -> 200") })
        // The voucher's line tells until when it is valid.
        val until = Regex("\"validUntil\":(\\d+)").find(JobScreens.get(backend, "v2/voucher/wallet"))!!.groupValues[1].toLong()
        compose.waitUntilAtLeastOneExists(hasText("Valid until " + java.text.SimpleDateFormat("dd.MM.yyyy").format(java.util.Date(until))), 10_000)
    }

    @Test
    fun unknownCodeShowsTheBackendsMessageAndRedeemsNothing() {
        signIn.signIn()
        openLink("mobilityplusapp://profile/vouchers/add?code=NOPE1")
        compose.waitUntilAtLeastOneExists(hasText("NOPE1"), 10_000)
        compose.onNode(hasText("Credit empty voucher") and hasClickAction()).performClick()
        // Substring match, so the message may carry more text around it.
        compose.waitUntilAtLeastOneExists(hasText("Unknown voucher code", substring = true), 10_000)
        assertNotNull(backend.requests().firstOrNull { it.startsWith("POST /v1/voucher/redeem -> 404") })
    }
}
