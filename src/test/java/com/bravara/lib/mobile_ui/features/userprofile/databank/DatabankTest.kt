/*
 * Exercises the databank's user data, address and payment logic without any screen: each test
 * builds a view model or contract function from the app's component, calls it directly, then reads
 * what the backend stored through backend.state. Billing starts refused in every test, because
 * refuseBilling runs first; only the credit card test switches it to approved partway through.
 * Saves run asynchronously, so the user data test pumps the main looper until loadingState drops.
 * The offline tests hand the save to errorHintWhileOffline or addressErrorHintWhileOffline, and a
 * non-null result from those means a hint was shown.
 */
package com.bravara.lib.mobile_ui.features.userprofile.databank

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.address2.AddressLookupFunction
import app.address3.DelegatingAddressApi
import app.auth.BackendClassTest
import app.auth3.AuthServiceAdapter
import app.booking.ProfileActions
import app.checkout2.ProfileSyncManager
import app.coroutines4.NoticeEvents
import app.data.DelegatingDataSource
import app.payment.contract.CreditCardVerificationParams
import app.payment.contract.EngageContractFunction
import app.payment.contract.EngageContractParams
import service.EngageContractService
import app.profile.Salutation
import app.remote2.DelegatingRemoteApi
import app.resources.StringResources
import app.users.UsersSuspendAdapter
import com.bravara.lib.mobile_ui.features.userprofile.databank.scene.addressdata.AddressDataViewModel
import com.bravara.lib.mobile_ui.features.userprofile.databank.scene.userdata.UserDataViewModel
import com.bravara.mobplus.mobile.App
import com.google.gson.Gson
import creditcard.CreditCardVerificationForContractRequest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import payment2.SepaDetails

/**
 * personal and payment data of the databank (PaymentFragment's screens), through the view model and the
 * services as the app's graph builds them (keys 91 and 31/32): the user data form stored in the backend, a SEPA
 * mandate and a credit card for the contract; the card's verification is billing and refuses until approved.
 */
@RunWith(RobolectricTestRunner::class)
class DatabankTest : BackendClassTest() {

    /**
     * This is a getter rather than a stored value, so each use reads the application's current
     * component. Every dependency below comes from it instead of being constructed by hand.
     */
    private val component get() = ApplicationProvider.getApplicationContext<App>().component

    /**
     * Wraps the component's contract service with the given mode. The tests pass 0 for the SEPA
     * mandate and 1 for the credit card verification, and a new function is built on every call.
     */
    private fun contract(mode: Int) = EngageContractFunction(component.binding145.get() as EngageContractService, mode)

    /** The user-data step as the graph builds it. */
    private fun userDataViewModel() = UserDataViewModel(
        component.resourcesProvider.get() as StringResources,
        UsersSuspendAdapter(component.binding94.get() as DelegatingDataSource, 3),
        component.noticeEventsProvider.get() as NoticeEvents,
    )

    /**
     * Sets every field to a valid value. The birthday is entered as day, month and year digits, so
     * "01021980" is expected back as 1980-02-01 in the stored data.
     */
    private fun fillInUserData(viewModel: UserDataViewModel) {
        viewModel.setSalutation(Salutation.MRS)
        viewModel.setFirstName("Erika")
        viewModel.setLastName("Muster")
        viewModel.setBirthday("01021980")
        viewModel.setPhoneNumber("0721 123")
        viewModel.setEmail("erika@example.com")
    }

    /**
     * Runs before each test, so every test starts with billing refused. The credit card test
     * relies on this when it checks that the first verification keeps nothing.
     */
    @Before
    fun refuseBilling() {
        backend.state.approveBilling(false)
    }

    @Test
    fun userDataFormIsValidatedAndStoredWithTheBirthdayInIsoForm() {
        // An empty first name must fail validation at once. loadingState stays false and
        // firstNameError is set, which shows no save was started.
        val viewModel = userDataViewModel()
        viewModel.setFirstName("")
        viewModel.saveUserData()
        assertEquals(false, viewModel.loadingState)
        assertTrue(viewModel.uiState.firstNameError != null)

        // A complete form then saves asynchronously. The loop pumps the main looper every 20 ms
        // until loadingState drops or ten seconds pass, and only then is the backend's copy read.
        fillInUserData(viewModel)
        viewModel.saveUserData()
        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.loadingState && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val stored = backend.state.userData()
        assertEquals("Erika", stored["givenName"].toString().trim('"'))
        assertEquals("1980-02-01", stored["birthday"].toString().trim('"'))
    }

    @Test
    fun userDataThatCannotBeStoredShowsAnErrorHint() {
        val viewModel = userDataViewModel()
        fillInUserData(viewModel)
        // The hint is expected when the save cannot reach the backend; assertNotNull fails if no
        // hint comes back.
        assertNotNull(errorHintWhileOffline(component.noticeEventsProvider.get() as NoticeEvents) { viewModel.saveUserData() })
    }

    /**
     * The address view model takes the same users adapter as the user data step, plus profile,
     * auth, string and notice dependencies and two AddressLookupFunction instances (modes 0 and
     * 1). Only the failed save is checked here.
     */
    @Test
    fun addressThatCannotBeStoredShowsAnErrorHint() {
        // As the graph builds it (DI key 1).
        val viewModel = AddressDataViewModel(
            UsersSuspendAdapter(component.binding94.get() as DelegatingDataSource, 3),
            ProfileActions(component.profileProviderHolder.get() as ProfileSyncManager, 0),
            AuthServiceAdapter(component.binding83.get() as DelegatingRemoteApi, 1),
            component.resourcesProvider.get() as StringResources,
            component.noticeEventsProvider.get() as NoticeEvents,
            AddressLookupFunction(component.binding97.get() as DelegatingAddressApi, 0),
            AddressLookupFunction(component.binding97.get() as DelegatingAddressApi, 1),
            Gson(),
        )
        assertNotNull(addressErrorHintWhileOffline(viewModel, component.noticeEventsProvider.get() as NoticeEvents))
    }

    @Test
    fun sepaMandateBecomesTheContractsActivePaymentMethod() = runBlocking {
        // getOrThrow turns a failed Result into a test failure. single then requires exactly one
        // active payment method, and it throws if there are none or several.
        contract(0)(EngageContractParams("C-1", SepaDetails("Erika Muster", "DE89370400440532013000"))).getOrThrow()
        val active = backend.state.paymentMethods().single { it["active"] == true }
        assertEquals("SEPA", active["type"])
        assertEquals("Erika Muster", active["description2"])
    }

    @Test
    fun creditCardOfTheContractIsKeptOnlyOnceBillingApproves() = runBlocking {
        // verify is a lambda so the identical verification can be sent twice, once before billing
        // approves and once after.
        val verify: suspend () -> Result<Any?> =
            { contract(1)(CreditCardVerificationParams("C-1", CreditCardVerificationForContractRequest("4111000011112222"))) }
        val before = backend.state.paymentMethods().size
        // With billing refused the verification still succeeds, yet the count of stored payment
        // methods must not change and no credit card may appear.
        verify().getOrThrow()
        assertEquals(before, backend.state.paymentMethods().size)
        assertFalse(backend.state.paymentMethods().any { it["baseType"] == "CREDITCARD" })

        // After approval the same request must leave a credit card that is also the active method.
        backend.state.approveBilling(true)
        verify().getOrThrow()
        assertTrue(backend.state.paymentMethods().any { it["baseType"] == "CREDITCARD" && it["active"] == true })
    }
}
