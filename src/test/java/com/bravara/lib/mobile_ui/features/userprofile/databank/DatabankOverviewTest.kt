package com.bravara.lib.mobile_ui.features.userprofile.databank

import androidx.compose.ui.semantics.SemanticsActions
import app.auth.Screen
import app.auth.StandInJobTest
import app.auth.giveConsents
import app.checkout2.ProfileSyncManager
import app.navigation.CloseTarget
import app.payment6.PaymentFragment
import app.ui.binding.ProfileBinding
import app.work.HttpStack
import com.bravara.lib.mobile_ui.JobScreens
import com.bravara.lib.mobile_ui.auth.accessmanagement.AccessManagementActivity
import com.bravara.mobplus.mobile.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import profile.ProfileFragment

/**
 * the payment and customer data of the profile page (its menu row opens PaymentFragment's overview): the
 * account's SEPA mandate shows as its payment method, and an address saved in the form reaches the backend with
 * the country's code and shows on the overview at once.
 */
@RunWith(RobolectricTestRunner::class)
class DatabankOverviewTest : StandInJobTest() {

    @Before
    fun signTheUserIn() {
        signIn.signIn()
        backend.giveConsents()
    }

    private fun top(activity: AccessManagementActivity) = activity.supportFragmentManager.fragments.lastOrNull()

    /** Taps the read-only field tagged [tag] (what lies over it, next in the form, takes the tap). */
    private fun tapField(activity: AccessManagementActivity, tag: String) {
        val field = JobScreens.node(activity, tag)
        val siblings = field.parent!!.children
        siblings[siblings.indexOfFirst { it.id == field.id } + 1].config[SemanticsActions.OnClick].action!!.invoke()
        JobScreens.settle(2)
    }

    @Test
    fun theOverviewShowsTheSepaMandateAndTheAddressJustSaved() {
        // As the user goes: the main screen, the menu's account entry, the profile page's payment data row.
        val main = mainScreen()
        val profiles = (main.application as App).component.profileProviderHolder.get() as ProfileSyncManager
        assertTrue(Screen.idleUntil { profiles.profiles.isNotEmpty() })
        val intent = HttpStack.buildIntent(main, CloseTarget.INSTANCE, null, null)
        val activity = Robolectric.buildActivity(AccessManagementActivity::class.java, intent).setup().get()
        assertTrue(Screen.idleUntil { top(activity) is ProfileFragment })
        ((top(activity) as ProfileFragment).binding as ProfileBinding).termsButton.performClick()
        assertTrue(top(activity).toString(), Screen.idleUntil { top(activity) is PaymentFragment })

        // The account pays by SEPA: the mandate's IBAN and holder show, and no one asks for a payment method.
        val shown = JobScreens.awaitTexts(activity, "DE89 **** **** **** 3000", "Alex Sample")
        assertTrue(shown.toString(), shown.contains("DE89 **** **** **** 3000") && "Payment method add." !in shown)

        // The billing address, entered as the form asks: the post code (its city follows), the street from the
        // post code's streets, the house number; the country stays as it was.
        Screen.click(activity, "payment_data.billing_address")
        JobScreens.settle()
        JobScreens.type(activity, "billing_address.input_field.post_code", "70173")
        assertTrue(backend.requests().toString(), JobScreens.await { backend.requests().any { "/streets" in it } })
        tapField(activity, "billing_address.input_field.street")
        JobScreens.type(activity, "street_selection.input_field.street", "Kö")
        JobScreens.awaitTexts(activity, "Königstraße")
        JobScreens.click(activity, "Königstraße")
        JobScreens.settle()
        JobScreens.type(activity, "billing_address.input_field.house_number", "7")
        Screen.click(activity, "billing_address.button.save")
        val stored = { key: String -> backend.state.userData()[key].toString().trim('"') }
        assertTrue(backend.requests().toString(), JobScreens.await { stored("houseNumber") == "7" })
        assertEquals("DE", stored("country"))
        // Back on the overview, which shows the address as saved.
        val after = JobScreens.awaitTexts(activity, "Königstraße 7")
        assertTrue(after.toString(), "Königstraße 7" in after)
    }
}
