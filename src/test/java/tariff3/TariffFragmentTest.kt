/*
 * Runs each order-flow step against the in-test backend, either through the running app's Compose
 * screens or through view models built by hand from the App component's providers. Every
 * order-service call goes through orderCall, so all steps of one test share one
 * ForwardingRepository binding, and the order the backend keeps builds up across calls. Most steps
 * need an order started first, so tests call submitUserData before the credit check, SEPA or
 * summary. The @Before hook resets billing approval so that credit checks start out refused.
 * Results are checked against backend.state and against the backend's request log, whose entries
 * start with the method and path.
 */
package tariff3

import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.address2.AddressLookupFunction
import app.address3.DelegatingAddressApi
import app.auth.BackendClassTest
import app.auth.Screen
import app.auth3.AuthServiceAdapter
import app.booking.ProfileActions
import app.bridge.DelegateHolder
import app.checkout2.ProfileSyncManager
import app.config2.RemoteConfig
import app.coroutines4.NoticeEvents
import app.forward.ForwardingRepository
import app.legaldocument.LegalDocumentRepository
import app.order2.OrderSuspendCall
import app.orderflow.SummarySuccess
import app.pricing4.PriceFormatter
import app.remote2.DelegatingRemoteApi
import app.resources.StringResources
import app.scope.DateConverter
import checkout.AddAddressToOrder
import checkout.CheckResult
import checkout.CreateOrder
import checkout.CreditCheckResult
import checkout.CustomerRiskCategory
import checkout.EnterSepa
import checkout.ValidationStatus
import androidx.lifecycle.SavedStateHandle
import app.booking.TariffsLoader
import com.bravara.lib.mobile_ui.orderflow.ui.advantagetariff.AdvantageTariffScreenViewModel
import com.bravara.lib.mobile_ui.orderflow.ui.enteraddressdata.OrderFlowAddressDataViewModel
import com.bravara.lib.mobile_ui.orderflow.ui.entersepa.OrderFlowEnterSepaViewModel
import com.bravara.lib.mobile_ui.orderflow.ui.summary.OrderFlowSummaryViewModel
import com.google.gson.Gson
import tariffs.TariffsService
import com.bravara.lib.mobile_ui.main.MainActivity
import com.bravara.lib.mobile_ui.orderflow.ui.enteruserdata.OrderFlowUserDataViewModel
import com.bravara.mobplus.mobile.App
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * the menu's "Tariffs" opens the tariff overview with the backend's tariffs; the order flow's steps
 * (user data, address, credit check, SEPA) build the order the backend keeps, through the order service
 * as the app's graph joins it (OrderSuspendCall over the ForwardingRepository binding).
 */
@RunWith(RobolectricTestRunner::class)
class TariffFragmentTest : BackendClassTest() {

    /**
     * The rule is empty because only the menu test shows a screen, and that test launches
     * MainActivity itself through ActivityScenario.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun refuseBilling() {
        // Each test starts with billing refused; creditCheckRefusesUntilBillingIsApproved relies
        // on this before it flips the flag.
        backend.state.approveBilling(false)
    }

    /**
     * This getter is read on every access, so each view model gets its dependencies from the App
     * instance Robolectric created for the current test.
     */
    private val component get() = ApplicationProvider.getApplicationContext<App>().component

    /** The order service's call [case] as the graph builds it for the order flow's view models. */
    private fun orderCall(case: Int) = OrderSuspendCall(component.binding120.get() as ForwardingRepository, case)

    /** The user data step as the graph builds it (DI key 59), its form filled in and continued. */
    private fun submitUserData(order: CreateOrder?, birthday: String = "01021980"): Boolean {
        // The two order calls and the notice and resource providers are passed in the same order
        // as the graph's construction that the KDoc names.
        val viewModel = OrderFlowUserDataViewModel(
            orderCall(3), orderCall(10),
            component.noticeEventsProvider.get() as NoticeEvents,
            component.resourcesProvider.get() as StringResources,
        )
        viewModel.setFirstName("Erika")
        viewModel.setLastName("Muster")
        // The birthday is given as day, month, year: the default "01021980" reaches the backend as
        // "1980-02-01", which the user data test asserts.
        viewModel.setBirthday(birthday)
        viewModel.setEmail("erika@example.com")
        var next = false
        // Only the success callback sets next; a submit that fails validation or errors never
        // calls it.
        viewModel.submit(order) { next = true }
        // Results are posted back to the main looper, so the loop drains it every 20 ms for up to
        // 10 s.
        val deadline = System.currentTimeMillis() + 10_000
        while (!next && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // A timeout returns false, which invalidUserDataSendsNothing treats as a submit that never
        // continued.
        return next
    }

    /**
     * getOrThrow makes a failed call fail the test instead of returning a failed result.
     */
    private fun addAddressAndCheckCredit(): CreditCheckResult = runBlocking {
        orderCall(0)(AddAddressToOrder("Hauptstr.", "1", "76131", "Karlsruhe", "DE", ValidationStatus.VALIDATED)).getOrThrow()
        // The credit check takes Unit, so it acts on the order the earlier calls built, and its
        // result is cast because the call's result type is not specific.
        orderCall(5)(Unit).getOrThrow() as CreditCheckResult
    }

    @Test
    fun menuOpensTheTariffOverviewWithTheBackendsTariffs() {
        ActivityScenario.launch(MainActivity::class.java)
        compose.waitForIdle()
        compose.onNodeWithText("Tariffs").performClick()
        // Tariffs load asynchronously after the click, so the test waits up to 10 s for their text
        // before checking the rest.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Viel").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Basis").assertExists()
        compose.onNodeWithText("Für Vielfahrer").assertExists()
        // The whole request log is the assertion message, so a failure shows what the backend
        // actually received.
        assertTrue(backend.requests().toString(), backend.requests().any { it.startsWith("GET /v1/tariffs") })
    }

    @Test
    fun userDataStepStartsTheOrderOfTheChosenTariffAndAddsThePersonalData() {
        assertTrue(submitUserData(CreateOrder(2, "JOIN-1")))
        // The !! fails the test if submitUserData never made the backend start an order.
        val order = backend.state.order()!!
        assertEquals(2, order["tariffId"])
        assertEquals("JOIN-1", order["joinCode"])
        assertTrue(order["personalData"].toString(), order["personalData"].toString().contains("\"firstName\":\"Erika\""))
        assertTrue(order["personalData"].toString(), order["personalData"].toString().contains("\"birthday\":\"1980-02-01\""))
    }

    @Test
    fun invalidUserDataSendsNothing() {
        // The counter is a lambda, and only the difference before and after is compared, so
        // requests from setup don't matter.
        val orderCalls = { backend.requests().count { "charging-contract-order" in it } }
        val sent = orderCalls()
        // "not a date" keeps the callback from firing, so this assertion waits the full 10 s
        // before it passes.
        assertFalse(submitUserData(CreateOrder(2, null), birthday = "not a date"))
        assertEquals(sent, orderCalls())
    }

    @Test
    fun creditCheckRefusesUntilBillingIsApproved() {
        // Tariff 1's order must exist before an address can be added or credit checked.
        assertTrue(submitUserData(CreateOrder(1, null)))
        // With billing refused in @Before, the reject reason is BAD_CREDITWORTHINESS.
        val refused = addAddressAndCheckCredit()
        assertFalse(refused.orderAccepted)
        assertEquals(CustomerRiskCategory.BAD_CREDITWORTHINESS, refused.rejectReason)

        backend.state.approveBilling(true)
        // The same order gets the address again and is checked a second time; only the backend's
        // billing flag has changed.
        val accepted = addAddressAndCheckCredit()
        assertTrue(accepted.orderAccepted)
        // The payment methods are compared by name and in order, so a reordering fails the test.
        assertEquals(listOf("SEPA", "CREDIT_CARD"), accepted.availablePaymentMethods.map { it.name })
    }

    @Test
    fun addressStepThatCannotReachTheOrderServiceShowsAnErrorHint() {
        // As the graph builds it (DI key 53).
        val viewModel = OrderFlowAddressDataViewModel(
            orderCall(0), orderCall(5),
            AuthServiceAdapter(component.binding83.get() as DelegatingRemoteApi, 1),
            component.resourcesProvider.get() as StringResources,
            component.noticeEventsProvider.get() as NoticeEvents,
            AddressLookupFunction(component.binding97.get() as DelegatingAddressApi, 0),
            AddressLookupFunction(component.binding97.get() as DelegatingAddressApi, 1),
            Gson(),
        )
        // The view model is never shown on screen; the helper receives the notice events the test
        // reads the hint from.
        assertNotNull(addressErrorHintWhileOffline(viewModel, component.noticeEventsProvider.get() as NoticeEvents))
    }

    @Test
    fun sepaStepThatCannotReachTheOrderServiceShowsAnErrorHint() {
        // As the graph builds it (DI key 55), the form filled in.
        val viewModel = OrderFlowEnterSepaViewModel(
            orderCall(6),
            component.noticeEventsProvider.get() as NoticeEvents,
            component.resourcesProvider.get() as StringResources,
            DelegateHolder(component.remoteConfigProvider.get() as RemoteConfig),
        )
        // The form is filled with a holder, an IBAN and a ticked mandate before onContinueClick
        // runs.
        viewModel.setInputValue("Erika Muster")
        viewModel.setInput("DE89370400440532013000")
        viewModel.onMandateCheckedChange(true)
        assertNotNull(errorHintWhileOffline(component.noticeEventsProvider.get() as NoticeEvents) { viewModel.onContinueClick() })
    }

    @Test
    fun orderConfirmationThatCannotReachTheOrderServiceShowsAnErrorHint() {
        // The summary loads an existing order, so one is started first; without it, state would
        // not become SummarySuccess.
        assertTrue(submitUserData(CreateOrder(1, null)))
        // As the graph builds it (DI key 58), once it shows the order.
        val viewModel = OrderFlowSummaryViewModel(
            orderCall(2), orderCall(4),
            DelegateHolder(component.remoteConfigProvider.get() as RemoteConfig),
            component.resourcesProvider.get() as StringResources,
            component.unitConverter.get() as PriceFormatter,
            component.dateConverter.get() as DateConverter,
            ProfileActions(component.profileProviderHolder.get() as ProfileSyncManager, 0),
            component.legalDocumentRepositoryProvider.get() as LegalDocumentRepository,
            component.noticeEventsProvider.get() as NoticeEvents,
        )
        // The explicit assertion after the wait reports the state reached if the wait runs out.
        Screen.idleUntil(10) { viewModel.state.value is SummarySuccess }
        assertTrue(viewModel.state.value.toString(), viewModel.state.value is SummarySuccess)
        assertNotNull(errorHintWhileOffline(component.noticeEventsProvider.get() as NoticeEvents) { viewModel.onOrderClick() })
    }

    @Test
    fun advantageTariffNeedsTheCustomerNumberAndBooksTheTariffWithIt() {
        // As the graph builds it (DI key 3), on the route the tariff overview opens for a tariff.
        val viewModel = AdvantageTariffScreenViewModel(
            SavedStateHandle(mapOf("isInOrderFlow" to false, "productId" to 1, "tariffId" to 1, "tariffName" to "Basis", "partnerKey" to "customerNumber")),
            component.resourcesProvider.get() as StringResources,
            orderCall(0),
            TariffsLoader(component.binding123.get() as TariffsService, 1),
            component.noticeEventsProvider.get() as NoticeEvents,
        )
        // Only POST /v1/products requests count as bookings, and they are counted before and after
        // each click.
        val bookings = { backend.requests().count { it.startsWith("POST /v1/products") } }
        val before = bookings()
        viewModel.onButtonClick()
        // With no customer number entered, the click sets inputError and sends no booking.
        assertTrue(viewModel.uiStateFlow.value.inputError != null)
        assertEquals(before, bookings())

        viewModel.onInputChange("4711")
        viewModel.onButtonClick()
        val deadline = System.currentTimeMillis() + 10_000
        // The loop drains the main looper until a booking request appears or 10 s pass.
        while (bookings() == before && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // The booked id 1 is the tariffId from the SavedStateHandle.
        assertEquals(1, backend.state.bookedTariffId())
        assertTrue(backend.requests().toString(), backend.requests().contains("POST /v1/products -> 200"))
    }

    @Test
    fun sepaStepChecksTheIbanAndKeepsOnlyAValidOne() = runBlocking {
        assertTrue(submitUserData(CreateOrder(1, null)))
        // An IBAN with an invalid check value is REJECTED, and the order keeps no payment.
        assertEquals(CheckResult.REJECTED, orderCall(6)(EnterSepa("DE00 1234", "Erika Muster", true)).getOrThrow())
        assertNull(backend.state.order()!!["payment"])
        assertEquals(CheckResult.VERIFIED, orderCall(6)(EnterSepa("DE89 3704 0044 0532 0130 00", "Erika Muster", true)).getOrThrow())
        // The valid IBAN was sent with spaces, but the stored payment contains it without them, as
        // "DE89370400440532013000".
        assertTrue(backend.state.order()!!["payment"].toString().contains("DE89370400440532013000"))
    }
}
