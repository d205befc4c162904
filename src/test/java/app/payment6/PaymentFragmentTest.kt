package app.payment6

import app.auth.Screen
import app.auth.StandInJobTest
import app.auth.giveConsents
import app.checkout2.ProfileSyncManager
import app.navigation.MessageTarget
import app.payment.bridge.PayOneResponseBridge
import app.work.HttpStack
import com.bravara.lib.mobile_ui.JobScreens
import com.bravara.lib.mobile_ui.auth.accessmanagement.AccessManagementActivity
import com.bravara.mobplus.mobile.App
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TestName
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** a signed-in user's databank (PaymentFragment in the access management, opened as the app opens it) shows the
 *  account's data, and a SEPA mandate or a credit card added there shows as the payment method. */
@RunWith(RobolectricTestRunner::class)
class PaymentFragmentTest : StandInJobTest() {

    @get:Rule
    val test = TestName()

    /** The account of a test named "...WithoutAPaymentMethod..." has none. */
    override fun backendData(json: String) =
        if ("WithoutAPaymentMethod" in test.methodName) json.replace(Regex("\"paymentMethods\": \\[.*]"), "\"paymentMethods\": []") else json

    @Before
    fun setUp() {
        signIn.signIn()
        backend.giveConsents()
    }

    /** The main screen (which loads the account's profiles), then the databank as the app opens it. */
    private fun openTheDatabank(): AccessManagementActivity {
        val main = mainScreen()
        val profiles = (main.application as App).component.profileProviderHolder.get() as ProfileSyncManager
        assertTrue(Screen.idleUntil { profiles.profiles.isNotEmpty() })
        val intent = HttpStack.buildIntent(main, MessageTarget("am_databank_fragment"), null, null)
        val activity = Robolectric.buildActivity(AccessManagementActivity::class.java, intent).setup().get()
        val top = { activity.supportFragmentManager.fragments.lastOrNull() }
        assertTrue(top().toString() + backend.requests(), Screen.idleUntil { top() is PaymentFragment })
        return activity
    }

    /** The databank of an account without a payment method, which asks for one: add, then the method tagged [item]. */
    private fun addAPaymentMethod(item: String): AccessManagementActivity {
        val activity = openTheDatabank()
        val asked = JobScreens.awaitTexts(activity, "Payment method add.")
        assertTrue(asked.toString() + backend.requests(), "Payment method add." in asked)
        Screen.click(activity, "payment_data.button.add_payment_method")
        assertTrue(JobScreens.texts(activity).toString(), JobScreens.await { runCatching { JobScreens.node(activity, item) }.isSuccess })
        Screen.click(activity, item)
        JobScreens.settle()
        return activity
    }

    @Test
    fun databankShowsTheAccountsData() {
        val activity = openTheDatabank()
        val shown = Screen.idleUntil { Screen.texts(activity).any { "Sample" in it } }
        assertTrue(Screen.texts(activity).toString() + backend.requests(), shown)
    }

    @Test
    fun aSepaMandateSavedWithoutAPaymentMethodShowsAsThePaymentMethod() {
        val activity = addAPaymentMethod("payment_method_selection.item.elv")
        // SEPA: the holder, the IBAN and the mandate, saved.
        JobScreens.type(activity, "enter_sepa.input_field.account_holder", "Alex Sample")
        JobScreens.type(activity, "enter_sepa.input_field.iban", "DE89370400440532013000")
        Screen.click(activity, "enter_sepa.checkbox.mandate")
        Screen.click(activity, "enter_sepa.button.continue")
        assertTrue(JobScreens.texts(activity).toString() + backend.requests(), JobScreens.await { backend.requests().any { it.startsWith("PUT ") && it.endsWith("/active-payment-method -> 200") } })
        // Back on the overview, the mandate is the payment method and nothing asks for one.
        val shown = JobScreens.awaitTexts(activity, "DE89 **** **** **** 3000")
        assertTrue(shown.toString() + backend.requests(), "DE89 **** **** **** 3000" in shown && "Payment method add." !in shown)
    }

    @Test
    fun aCreditCardAddedWithoutAPaymentMethodShowsAsThePaymentMethod() {
        backend.state.approveBilling(true) // billing verifies the card
        val activity = addAPaymentMethod("payment_method_selection.item.creditcard")
        // The provider's page answers through its "Android" bridge: a mistyped card, then a valid one.
        assertTrue(JobScreens.texts(activity).toString() + backend.requests(), JobScreens.await { JobScreens.webViews(activity.window.decorView).isNotEmpty() })
        val page = JobScreens.webViews(activity.window.decorView).single()
        shadowOf(page).webViewClient.onPageFinished(page, shadowOf(page).lastLoadedUrl)
        val bridge = shadowOf(page).getJavascriptInterface("Android") as PayOneResponseBridge
        bridge.handleResponse("""{"status":"INVALID","errorcode":"877","errormessage":"Card number invalid"}""")
        bridge.handleResponse("""{"status":"VALID","pseudocardpan":"9410010000000002222","truncatedcardpan":"411111XXXXXX2222","cardtype":"V","cardexpiredate":"3012"}""")
        // The 3-D Secure page ends on the provider's success page.
        assertTrue(backend.requests().toString(), JobScreens.await { JobScreens.webViews(activity.window.decorView).size == 2 })
        val challenge = JobScreens.webViews(activity.window.decorView).last()
        shadowOf(challenge).webViewClient.onPageStarted(challenge, "https://secure.pay1.example/payone/html/success.html", null)
        // Back on the overview, the card is the payment method and nothing asks for one.
        val card = "•••• •••• •••• 2222"
        val shown = JobScreens.awaitTexts(activity, card)
        assertTrue(shown.toString() + backend.requests(), card in shown && "Payment method add." !in shown)
    }
}
