package zendavo.ui

import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.auth.Screen
import app.auth.StandInJobTest
import app.auth.giveConsents
import app.auth.post
import com.bravara.lib.mobile_ui.JobScreens
import com.bravara.lib.mobile_ui.auth.accessmanagement.AccessManagementActivity
import com.bravara.lib.mobile_ui.main.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J16: the charging cards screen (the link profile/charging_cards) of a signed-in user. */
@RunWith(RobolectricTestRunner::class)
class ZendaVoAndAutoChargeFragmentTest : StandInJobTest() {

    @Before
    fun signTheUserIn() {
        backend.giveConsents()
        signIn.signIn()
    }

    /** The link opens the main screen, which starts the access management on the profile and its charging cards. */
    private fun openTheChargingCards(): AccessManagementActivity {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("mobilityplusapp://profile/charging_cards")).setClass(context, MainActivity::class.java)
        val main = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()
        var started: Intent? = null
        assertTrue(Screen.idleUntil { shadowOf(main).nextStartedActivity?.also { started = it }?.component?.className == AccessManagementActivity::class.java.name })
        val account = Robolectric.buildActivity(AccessManagementActivity::class.java, started).setup().get()
        assertTrue(Screen.idleUntil { account.supportFragmentManager.fragments.lastOrNull() is ZendaVoAndAutoChargeFragment })
        return account
    }

    @Test
    fun aCardOrderedBeforeShowsUnderTheOrders() {
        backend.post("v1/chargecard/order", "{}")
        val account = openTheChargingCards()
        assertTrue(backend.requests().toString(), JobScreens.await { backend.requests().any { it.startsWith("GET /v1/chargecard/order/list") } })
        // The orders follow the cards (the end of the list).
        assertTrue(JobScreens.texts(account).toString(), JobScreens.await {
            runCatching { JobScreens.scrollToEnd(account) }
            JobScreens.texts(account).any { it.startsWith("Ordered on ") }
        })
    }
}
