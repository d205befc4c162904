package zendavo.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import app.auth.AutomationIds
import app.auth.Screen
import app.auth.StandInJobTest
import app.auth.giveConsents
import app.auth.post
import app.checkout2.ProfileSyncManager
import app.profile.model.Profile
import com.bravara.mobplus.mobile.App
import com.bravara.lib.mobile_ui.JobScreens
import app.tariff6.AskForTariffFragment
import com.bravara.lib.mobile_ui.auth.RequirementsActivity
import com.bravara.lib.mobile_ui.auth.accessmanagement.AccessManagementActivity
import com.bravara.lib.mobile_ui.auth.components.chargingcards.order.ZalriRelActivity
import com.bravara.lib.mobile_ui.main.MainActivity
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TestName
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import tariff3.TariffFragment

/** the charging cards screen (the link profile/charging_cards) of a signed-in user. */
@RunWith(RobolectricTestRunner::class)
class ZendaVoAndAutoChargeFragmentTest : StandInJobTest() {

    @get:Rule
    val test = TestName()

    /** The account of a test named "...WithoutATariff..." has booked none. */
    override fun backendData(json: String) =
        if ("WithoutATariff" in test.methodName) json.replace("\"bookedTariffId\": 2", "\"bookedTariffId\": null") else json

    @Before
    fun signTheUserIn() {
        backend.giveConsents()
        signIn.signIn()
    }

    /** The link opens the main screen, which starts the access management on the profile and its charging cards;
     *  the screen opens once the main screen's profile load gives a profile that is [loaded] (on a busy machine it
     *  comes later). */
    private fun openTheChargingCards(loaded: (Profile?) -> Boolean = { true }): AccessManagementActivity {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("mobilityplusapp://profile/charging_cards")).setClass(context, MainActivity::class.java)
        val main = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()
        val profiles = (main.application as App).component.profileProviderHolder.get() as ProfileSyncManager
        assertTrue(Screen.idleUntil { loaded(profiles.currentProfile) })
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

    /** A call to the stand-in as the app made it before the test; the stand-in's answer. */
    private fun send(method: String, path: String, json: String? = null): String =
        okhttp3.OkHttpClient().newCall(Request.Builder().url(backend.baseUrl() + path)
            .method(method, json?.toRequestBody("application/json".toMediaType())).build()).execute().use { it.body!!.string() }

    /** with the profile's AutoCharge-capable car and a finished pairing, "Switch off AutoCharge" disconnects it
     *  in the backend and the card then offers to switch it on. */
    @Test
    fun switchingAutoChargeOffDisconnectsIt() {
        // Before: car-1 chosen as the profile's car (the backend's and the app's), a pairing at an AutoCharge point finished.
        send("PATCH", "v1/profiles/1/vehicle", """{"vehicleIdentifier":"car-1"}""")
        PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext()).edit()
            .putString("k_active_profile_car", """{"id":"car-1","autoChargeCapable":true}""").commit()
        val pairing = Regex("\"id\":\"([^\"]+)\"").find(send("POST", "v1/autocharge/request", """{"evseId":"DE*BRV*E1001*01"}"""))!!
        backend.state.advanceClock(5_000)
        assertTrue(send("GET", "v1/autocharge/status/${pairing.groupValues[1]}").contains("ACTIVE"))
        val account = openTheChargingCards { it?.autoChargeActive == true }
        val card = { runCatching { JobScreens.scrollToEnd(account) }; JobScreens.texts(account) }
        assertTrue(card().toString(), JobScreens.await { "AutoCharge is switched on." in card() })
        JobScreens.click(account, "Switch off AutoCharge")
        assertTrue(backend.requests().toString(), JobScreens.await { "POST /v1/autocharge/disconnect -> 200" in backend.requests() })
        assertTrue(card().toString(), JobScreens.await { "Switch on AutoCharge" in card() })
        assertTrue(send("GET", "v1/profiles").contains("\"autoChargeActive\":false"))
    }

    /** the order the account isn't ready for opens the requirement screens on the missing tariff: the screen that
     *  asks for it names what it asks, choose opens the tariffs and close ends the requirements. */
    @Test
    fun orderingACardWithoutATariffAsksForTheTariffFirst() {
        // The order screen, as the charging cards screen's order button opens it.
        val order = Robolectric.buildActivity(ZalriRelActivity::class.java).setup().get()
        JobScreens.settle(3)
        Screen.click(order, "charging_cards.order.order")
        assertTrue(backend.requests().toString(), JobScreens.await { "POST /v1/chargecard/order -> 403" in backend.requests() })
        var started: Intent? = null
        assertTrue(Screen.idleUntil { shadowOf(order).nextStartedActivity?.also { started = it }?.component?.className == AccessManagementActivity::class.java.name })
        val account = Robolectric.buildActivity(AccessManagementActivity::class.java, started).setup().get()
        var requirements: Intent? = null
        assertTrue(Screen.idleUntil { shadowOf(account).nextStartedActivity?.also { requirements = it }?.component?.className == RequirementsActivity::class.java.name })
        val screen = Robolectric.buildActivity(RequirementsActivity::class.java, requirements).setup().get()
        val top = { screen.supportFragmentManager.fragments.lastOrNull() }
        assertTrue(screen.supportFragmentManager.fragments.toString(), Screen.idleUntil { top() is AskForTariffFragment })
        // The screen says what it asks for and names its buttons.
        val texts = listOf("Choose a tariff", "A tariff is needed for this. Choose a tariff to go on.", "Choose tariff", "Skip")
        assertTrue(Screen.texts(screen).toString(), Screen.texts(screen).containsAll(texts))
        // Choose opens the tariffs over it.
        AutomationIds.tap(screen, "ask_for_tariff.button.choose")
        assertTrue(top().toString(), Screen.idleUntil { top() is TariffFragment })
        // Asked again, close ends the requirements as cancelled.
        val again = Robolectric.buildActivity(RequirementsActivity::class.java, requirements).setup().get()
        assertTrue(Screen.idleUntil { again.supportFragmentManager.fragments.lastOrNull() is AskForTariffFragment })
        AutomationIds.tap(again, "ask_for_tarif.button.close")
        assertTrue(again.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(again).resultCode)
    }
}
