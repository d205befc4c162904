/*
 * Checks DeepLinkRouter in two ways. The first two tests launch MainActivity with a link, either
 * at creation or through newIntent, and look among the activities it starts for the linked screen.
 * The other tests call resolve or set path on a DeepLinkRouter without any activity. They inspect
 * the resolved target's tag, its bundle values "id" and "open_detail", and its interceptor.
 */
package app.destinations

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.bravara.lib.mobile_ui.charginghistory.ChargingHistoryActivity
import com.bravara.lib.mobile_ui.gardatra.GardaTraActivity
import com.bravara.lib.mobile_ui.main.MainActivity
import com.bravara.lib.mobile_ui.main.OnboardedUserBackend
import menu2.MenuItemType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** links the app handles open their screens through MainActivity and the Destination table. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkRouterTest {

    /**
     * Order 0 makes this the outer rule, so the backend is set up before the compose rule and torn
     * down after it.
     */
    @get:Rule(order = 0)
    val backend = OnboardedUserBackend()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    /**
     * A plain router per test instance, used only by the tests that need no activity.
     */
    private val router = DeepLinkRouter()

    @Test
    fun theChargeMonitorLinkOpensTheChargeMonitor() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("mobilityplusapp://charging_map/charging_monitor"))
            .addCategory(Intent.CATEGORY_BROWSABLE)
        // The manifest hands the link to the main screen.
        assertEquals(MainActivity::class.java.name, context.packageManager.resolveActivity(link, 0)?.activityInfo?.name)

        // setClass aims the link at MainActivity explicitly; use closes the scenario when the
        // block ends.
        ActivityScenario.launch<MainActivity>(link.setClass(context, MainActivity::class.java)).use { scenario ->
            compose.waitForIdle()
            scenario.onActivity { activity ->
                assertEquals(GardaTraActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
            }
        }
    }

    @Test
    fun aWebLinkWhileTheMainScreenIsOpenOpensItsScreen() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        compose.waitForIdle()
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://deeplink.example/charging_map/charging_history")))
        compose.waitForIdle()
        // Drains every started activity until none is left, so the history screen counts even if
        // other screens were started before it.
        val started = generateSequence { shadowOf(controller.get()).nextStartedActivity }.map { it.component?.className }
        assertTrue(ChargingHistoryActivity::class.java.name in started.toList())
    }

    @Test
    fun aLinkNoDestinationTakesIsDropped() {
        // An unknown host and path match no destination, so no link is kept pending.
        router.path = "mobilityplusapp://nowhere/at_all"
        assertNull(router.pendingLink)
    }

    @Test
    fun theRestOfTheLinkPathIsTheDestinationsParameter() {
        // The "42" after tariff/details becomes the "id" value, and "open_detail" is stored as the
        // string "true".
        val target = router.resolve("mobilityplusapp://tariff/details/42")!!.target
        assertEquals(MenuItemType.SUB_ITEM_TARIFF, target.tag)
        assertEquals("42", target.bundle?.getString("id"))
        assertEquals("true", target.bundle?.getString("open_detail"))
    }

    @Test
    fun aWebLinkCarriesItsParameterInTheQuery() {
        // The same destination from a web link takes its "id" from the query instead of the path.
        val target = router.resolve("https://deeplink.example/tariff/details?id=7")!!.target
        assertEquals(MenuItemType.SUB_ITEM_TARIFF, target.tag)
        assertEquals("7", target.bundle?.getString("id"))
    }

    @Test
    fun aLongerDestinationPathWinsOverItsPrefix() {
        // The activate path must resolve to its own tag, not to the shorter charging_cards entry.
        assertEquals(MenuItemType.PATH_CHARGING_CARDS_ACTIVATE, router.resolve("mobilityplusapp://profile/charging_cards/activate")!!.target.tag)
        assertEquals(MenuItemType.PATH_CHARGING_CARDS, router.resolve("mobilityplusapp://profile/charging_cards")!!.target.tag)
        // "tariffs" stands before "tariffs/joincode" in the table: the join code goes to its own destination.
        val joinCode = router.resolve("https://deeplink.example/tariffs/joincode?code=SPRING24")!!.target
        // The join code goes to an interceptor, with the query's code stored under "id".
        assertNotNull(joinCode.interceptor)
        assertEquals("SPRING24", joinCode.bundle?.getString("id"))
    }

    @Test
    fun aVoucherLinkGoesToItsInterceptorWithTheCode() {
        // The voucher code also lands under "id" for the interceptor.
        val target = router.resolve("mobilityplusapp://profile/vouchers/add?code=SPRING")!!.target
        assertNotNull(target.interceptor)
        assertEquals("SPRING", target.bundle?.getString("id"))
    }
}
