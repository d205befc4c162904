package app.payment6

import app.auth.Screen
import app.auth.StandInJobTest
import app.auth.giveConsents
import app.checkout2.ProfileSyncManager
import app.navigation.MessageTarget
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

/** J19: a signed-in user's databank (PaymentFragment in the access management, opened as the app opens it) shows the
 *  account's data, and a SEPA mandate saved there shows as the payment method. */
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

    @Test
    fun databankShowsTheAccountsData() {
        val activity = openTheDatabank()
        val shown = Screen.idleUntil { Screen.texts(activity).any { "Sample" in it } }
        assertTrue(Screen.texts(activity).toString() + backend.requests(), shown)
    }

    @Test
    fun aSepaMandateSavedWithoutAPaymentMethodShowsAsThePaymentMethod() {
        val activity = openTheDatabank()
        val asked = JobScreens.awaitTexts(activity, "Payment method add.")
        assertTrue(asked.toString() + backend.requests(), "Payment method add." in asked)
        // Add a payment method: SEPA, the holder, the IBAN and the mandate, saved.
        Screen.click(activity, "payment_data.button.add_payment_method")
        assertTrue(JobScreens.texts(activity).toString(), JobScreens.await { runCatching { JobScreens.node(activity, "payment_method_selection.item.elv") }.isSuccess })
        Screen.click(activity, "payment_method_selection.item.elv")
        JobScreens.settle()
        JobScreens.type(activity, "enter_sepa.input_field.account_holder", "Alex Sample")
        JobScreens.type(activity, "enter_sepa.input_field.iban", "DE89370400440532013000")
        Screen.click(activity, "enter_sepa.checkbox.mandate")
        Screen.click(activity, "enter_sepa.button.continue")
        assertTrue(JobScreens.texts(activity).toString() + backend.requests(), JobScreens.await { backend.requests().any { it.startsWith("PUT ") && it.endsWith("/active-payment-method -> 200") } })
        // Back on the overview, the mandate is the payment method and nothing asks for one.
        val shown = JobScreens.awaitTexts(activity, "DE89 **** **** **** 3000")
        assertTrue(shown.toString() + backend.requests(), "DE89 **** **** **** 3000" in shown && "Payment method add." !in shown)
    }
}
