package tariff3

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import app.auth.StandInJobTest
import java.time.Duration
import androidx.compose.ui.test.ComposeTimeoutException
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import android.net.Uri
import androidx.lifecycle.Lifecycle
import androidx.preference.PreferenceManager
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.auth.Screen
import app.auth.giveConsents
import app.checkout2.ProfileSyncManager
import app.navigation.CloseTarget
import app.payment.bridge.PayOneResponseBridge
import app.work.HttpStack
import com.bravara.lib.mobile_ui.JobScreens
import com.bravara.lib.mobile_ui.auth.accessmanagement.AccessManagementActivity
import com.bravara.lib.mobile_ui.main.MainActivity
import com.bravara.mobplus.mobile.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * a new customer (signed in, no profile, no tariff) whom the account entry's profile screen sends to
 * the profile creation orders a tariff there through the order flow's steps (user data, address, payment
 * method, SEPA, summary); the backend keeps the order: the tariff booked with the SEPA mandate as payment
 * method. A customer with a tariff changes it from the menu's tariff overview through the tariff's details. A join code
 * link opens the order flow on the join code screen: the backend checks the code before its partner program's tariffs
 * follow, and the partner tariff is booked with the code; a new customer's link orders it through the order flow's steps
 * once the profile is made, the order carrying the code. A new customer's order may be paid by credit card instead,
 * entered in the payment provider's form and its 3-D Secure page.
 */
@RunWith(RobolectricTestRunner::class)
@OptIn(ExperimentalTestApi::class)
class TariffOrderFlowTest : StandInJobTest() {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun setUp() {
        val app = ApplicationProvider.getApplicationContext<App>()
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putString("k_privacy_version", "01022026").putString("k_terms_version", "02022026").putString("k_user_version", "03022026")
            .commit()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        signIn.signIn()
        backend.giveConsents()
        // The credit check of the payment provider passes only when the test says so.
        backend.state.approveBilling(true)
    }

    /** Waits until the screen shows what [matcher] matches (the backend's answers come on other threads). */
    private fun await(matcher: SemanticsMatcher) = try {
        compose.waitUntilAtLeastOneExists(matcher, 15_000)
    } catch (e: ComposeTimeoutException) {
        val shown = compose.onAllNodes(isRoot()).fetchSemanticsNodes().flatMap { texts(it) }
        throw AssertionError("${matcher.description}; shown: $shown; backend: ${backend.requests()}", e)
    }

    /** Waits until [done]; a timeout tells what the backend received. */
    private fun until(done: () -> Boolean) = try {
        compose.waitUntil(15_000, done)
    } catch (e: ComposeTimeoutException) {
        throw AssertionError("backend: ${backend.requests()}", e)
    }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }

    private fun tag(tag: String): SemanticsNodeInteraction {
        await(hasTestTag(tag))
        return compose.onNodeWithTag(tag)
    }

    /** The node, scrolled into view when it sits in a scrolling step. */
    private fun shown(tag: String): SemanticsNodeInteraction =
        tag(tag).also { node -> runCatching { node.performScrollTo() } }

    private fun type(tag: String, text: String) = shown(tag).performTextInput(text)

    /** A new customer's order from the menu's account entry: the profile creation, tariff 1; the access management. */
    private fun aNewCustomersOrder(): ActivityScenario<AccessManagementActivity> {
        backend.state.newCustomer()
        val main = ActivityScenario.launch(MainActivity::class.java)
        compose.waitUntil(15_000) { backend.requests().any { it.startsWith("GET /v1/profiles") } }
        // The intent the menu's account entry starts (NavigationEventCollector, ITEM_PROFILE): the profile
        // screen sends a user without a profile to the profile creation, whose order opens the new order.
        var account: Intent? = null
        main.onActivity { account = HttpStack.buildIntent(it, CloseTarget.INSTANCE, null, null) }
        // The main screen goes to the background under the access management, as it does on a device.
        main.moveToState(Lifecycle.State.CREATED)
        val access = ActivityScenario.launch<AccessManagementActivity>(account!!)
        tag("ask_for_profile_creation.button.primary").performClick()
        await(hasText("Basis"))
        compose.onNode(hasScrollToIndexAction()).performScrollToIndex(0)
        // A tariff without a partner needs no customer number: the order flow's steps follow at once.
        tag("tariff_overview.button.select.1").performClick()
        return access
    }

    private fun enterUserData() {
        type("order_flow.add_user_data.input_field.first_name", "Erika")
        type("order_flow.add_user_data.input_field.last_name", "Muster")
        type("order_flow.add_user_data.input_field.birthday", "01021980")
        type("order_flow.add_user_data.input_field.email", "erika@example.com")
        shown("order_flow.add_user_data.button.continue").performClick()
    }

    private fun enterAddress() {
        type("order_flow.add_address_data.input_field.post_code", "76133")
        // The post code's city comes from the address check; its streets are chosen in the street selection.
        await(hasText("Karlsruhe"))
        compose.waitUntil(15_000) { backend.requests().any { it.startsWith("GET /address/76133/streets") } }
        // The answer reaches the form on the main thread a moment after the backend sent it.
        Thread.sleep(1000)
        compose.waitForIdle()
        shown("order_flow.add_address_data.input_field.street").performClick()
        type("street_selection.input_field.street", "Kai")
        await(hasText("Kaiserstraße"))
        compose.onNodeWithText("Kaiserstraße").performClick()
        type("order_flow.add_address_data.input_field.house_number", "1")
        tag("order_flow.add_address_data.button.continue").performClick()
    }

    private fun payBySepa() {
        tag("order_flow.payment_method_selection.item.sepa").performClick()
        type("order_flow.enter_sepa.input_field.account_holder", "Erika Muster")
        type("order_flow.enter_sepa.input_field.iban", "DE89370400440532013000")
        shown("order_flow.enter_sepa.checkbox.mandate").performClick()
        tag("order_flow.enter_sepa.button.continue").performClick()
    }

    /** The summary's boxes ticked and the order placed; the backend's confirmation awaited. */
    private fun order() {
        for (box in listOf("terms", "cancellation", "data_protection")) shown("order_flow.summary.checkbox.$box").performClick()
        tag("order_flow.summary.button.order").performClick()
        until { backend.requests().any { it.startsWith("POST /charging-contract-order/confirm") } }
    }

    @Test
    fun aNewCustomerOrdersATariffFromTheProfileCreationThroughTheOrderFlowsSteps() {
        aNewCustomersOrder()
        enterUserData()
        enterAddress()
        payBySepa()
        val tariffLoads = { backend.requests().count { it.startsWith("GET /v1/tariffs") } }
        val loadsBefore = tariffLoads()
        order()
        assertTrue(backend.requests().toString(), backend.requests().contains("POST /charging-contract-order/confirm -> 200"))
        // The confirmed order: the tariff booked, the customer's data and the SEPA mandate as the active payment method.
        assertEquals(1, backend.state.bookedTariffId())
        assertEquals("Erika", backend.state.userData()["givenName"])
        val payment = backend.state.paymentMethods().single { it["active"] == true }
        assertEquals(listOf("SEPA", "Erika Muster"), listOf(payment["type"], payment["description2"]))
        // The flow ends on the tariff overview (refreshTariffOverview), which loads the tariffs again.
        until { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); tariffLoads() > loadsBefore }
    }

    @Test
    fun aNewCustomersTariffChosenInTheMenuIsTheOneOfferedAfterTheProfileIsMade() {
        backend.state.newCustomer()
        val main = ActivityScenario.launch(MainActivity::class.java)
        compose.waitUntil(15_000) { backend.requests().any { it.startsWith("GET /v1/profiles") } }
        compose.onNodeWithText("Tariffs").performClick()
        await(hasText("Basis"))
        compose.onNode(hasScrollToIndexAction()).performScrollToIndex(0)
        // Without a profile the choice opens the access management, whose profile creation comes first.
        tag("tariff_overview.button.select.1").performClick()
        var account: Intent? = null
        until { main.onActivity { account = shadowOf(it).nextStartedActivity }; account != null }
        // The main screen and its tariffs give way to the access management.
        main.close()
        ActivityScenario.launch<AccessManagementActivity>(account!!)
        tag("ask_for_profile_creation.button.primary").performClick()
        // The new order's tariffs open on the tariff chosen before (else on the recommended one), whose order goes on.
        await(hasText("Basis"))
        val pager = compose.onNode(hasScrollToIndexAction()).fetchSemanticsNode()
        assertEquals(0f, pager.config[SemanticsProperties.HorizontalScrollAxisRange].value())
        tag("tariff_overview.button.select.1").performClick()
        tag("order_flow.add_user_data.input_field.first_name")
    }

    @Test
    fun aTariffChosenInTheMenuIsChangedFromItsDetails() {
        val main = ActivityScenario.launch(MainActivity::class.java)
        val profiles = ApplicationProvider.getApplicationContext<App>().component.profileProviderHolder.get() as ProfileSyncManager
        assertTrue(backend.requests().toString(), Screen.idleUntil { profiles.profiles.isNotEmpty() })
        compose.onNodeWithText("Tariffs").performClick()
        await(hasText("Basis"))
        compose.onNode(hasScrollToIndexAction()).performScrollToIndex(0)
        tag("tariff_overview.button.select.1").performClick()
        val tariffLoads = { backend.requests().count { it.startsWith("GET /v1/tariffs") } }
        val loadsBefore = tariffLoads()
        shown("tariff_details.button.book").performClick()

        until { backend.requests().any { it.contains(" /v1/products") } }
        assertTrue(backend.requests().toString(), backend.requests().contains("POST /v1/products -> 200"))
        assertEquals(1, backend.state.bookedTariffId())
        // The change goes back to the tariff overview, which loads the tariffs again, and the success banner names the tariff.
        until { tariffLoads() > loadsBefore }
        tag("tariff_overview.button.select.1")
        val shown = { var texts = emptyList<String>(); main.onActivity { texts = Screen.texts(it) }; texts }
        until { "Success banner: Basis" in shown() + compose.onAllNodes(isRoot()).fetchSemanticsNodes().flatMap { texts(it) } }
    }

    @Test
    fun aJoinCodeLinkHasItsCodeCheckedAtTheBackendBeforeTheTariffs() {
        // The link as the system hands it to the main screen, which opens the account with the code.
        val main = ActivityScenario.launch<MainActivity>(
            Intent(Intent.ACTION_VIEW, Uri.parse("mobilityplusapp://tariff/joincode/PARTNER-2024-999999"), ApplicationProvider.getApplicationContext(), MainActivity::class.java)
        )
        var account: Intent? = null
        until { main.onActivity { account = shadowOf(it).nextStartedActivity }; account != null }
        ActivityScenario.launch<AccessManagementActivity>(account!!)
        // The order flow opens on the join code screen with the link's code, which the backend doesn't know.
        await(hasText("PARTNER-2024-999999"))
        tag("join_code.button.submit").performClick()
        await(hasText("Join code error code invalid"))
        assertTrue(backend.requests().toString(), backend.requests().contains("POST /v2/joincode/verify -> 404"))
        // A code of the backend's data goes on to its partner program's tariffs, and the partner tariff is booked
        // with the code under its partner key.
        tag("join_code.input").performTextReplacement("PARTNER-2024-000001")
        tag("join_code.button.submit").performClick()
        await(hasText("Partner"))
        assertTrue(backend.requests().toString(), backend.requests().contains("POST /v2/joincode/verify -> 200"))
        assertTrue(backend.requests().toString(), backend.requests().contains("GET /v2/tariffs?partner-program=PARTNER -> 200"))
        assertTrue(compose.onAllNodes(hasTestTag("tariff_overview.button.select.1")).fetchSemanticsNodes().isEmpty())
        tag("tariff_overview.button.select.3").performClick()
        shown("tariff_details.button.book").performClick()
        until { backend.requests().any { it.contains(" /v1/products") } }
        assertEquals(3, backend.state.bookedTariffId())
        assertEquals("{\"PARTNER\":\"PARTNER-2024-000001\"}", backend.state.bookedPartnerInfos())
    }

    @Test
    fun aJoinCodeLinkOfAUserWithoutAProfileOrdersItsPartnerTariffWithTheCodeOnceTheProfileIsMade() {
        backend.state.newCustomer()
        val main = ActivityScenario.launch<MainActivity>(
            Intent(Intent.ACTION_VIEW, Uri.parse("mobilityplusapp://tariffs/joincode/PARTNER-2024-000001"), ApplicationProvider.getApplicationContext(), MainActivity::class.java)
        )
        var account: Intent? = null
        until { main.onActivity { account = shadowOf(it).nextStartedActivity }; account != null }
        ActivityScenario.launch<AccessManagementActivity>(account!!)
        // The profile creation comes over the link's join code screen; the new profile's order (the tariff screen in a new
        // order's context) opens its own join code screen with the link's code, on top.
        tag("ask_for_profile_creation.button.primary").performClick()
        val submit = hasTestTag("join_code.button.submit")
        until { compose.onAllNodes(submit).fetchSemanticsNodes().size == 2 }
        compose.onAllNodes(submit).onLast().performClick()
        await(hasText("Partner"))
        assertTrue(backend.requests().toString(), backend.requests().contains("POST /v2/joincode/verify -> 200"))
        assertTrue(compose.onAllNodes(hasTestTag("tariff_overview.button.select.1")).fetchSemanticsNodes().isEmpty())
        // The partner tariff goes on to the order flow's steps, and the order the backend starts carries the code.
        tag("tariff_overview.button.select.3").performClick()
        enterUserData()
        until { backend.state.order() != null }
        assertEquals(listOf(3, "PARTNER-2024-000001"), backend.state.order()!!.let { listOf(it["tariffId"], it["joinCode"]) })
        enterAddress()
        payBySepa()
        order()
        assertTrue(backend.requests().toString(), backend.requests().contains("POST /charging-contract-order/confirm -> 200"))
        assertEquals(3, backend.state.bookedTariffId())
    }

    @Test
    fun aTariffOverviewThatCantBeLoadedShowsTheErrorWithItsRetry() {
        ActivityScenario.launch(MainActivity::class.java)
        val profiles = ApplicationProvider.getApplicationContext<App>().component.profileProviderHolder.get() as ProfileSyncManager
        assertTrue(backend.requests().toString(), Screen.idleUntil { profiles.profiles.isNotEmpty() })
        // No connection: the load fails with the network's exception.
        backend.stop()
        compose.onNodeWithText("Tariffs").performClick()
        tag("state.button.retry")
    }

    @Test
    fun aNewCustomersOrderIsPaidByCreditCard() {
        val access = aNewCustomersOrder()
        enterUserData()
        enterAddress()
        tag("order_flow.payment_method_selection.item.credit_card").performClick()
        // The provider's card form answers through its "Android" bridge as its script does: a valid card's pseudo number.
        tag("order_flow.enter_credit_card.web_view")
        val pages = { var found = emptyList<WebView>(); access.onActivity { found = JobScreens.webViews(it.window.decorView) }; found }
        (shadowOf(pages().single()).getJavascriptInterface("Android") as PayOneResponseBridge)
            .handleResponse("""{"status":"VALID","pseudocardpan":"9410010000123456","cardtype":"V"}""")
        // Its 3-D Secure page ends on the provider's success page; the card is stored and the summary follows.
        tag("order_flow.enter_credit_card.challenge")
        val challenge = pages().last()
        challenge.webViewClient.onPageStarted(challenge, backend.baseUrl() + "payone/html/success.html", null)
        order()
        assertTrue(backend.requests().toString(), backend.requests().contains("PUT /charging-contract-order/payment-method/credit-card -> 200"))
        assertTrue(backend.requests().toString(), backend.requests().contains("POST /charging-contract-order/confirm -> 200"))
        assertEquals(1, backend.state.bookedTariffId())
        assertEquals("CREDITCARD", backend.state.paymentMethods().single { it["active"] == true }["baseType"])
    }
}
