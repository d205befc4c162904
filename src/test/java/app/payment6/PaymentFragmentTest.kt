package app.payment6

import androidx.test.core.app.ApplicationProvider
import app.auth.BackendClassTest
import app.auth.Screen
import app.auth.TestSignIn
import app.auth.giveConsents
import app.navigation.MessageTarget
import app.work.HttpStack
import com.bravara.lib.mobile_ui.auth.accessmanagement.AccessManagementActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** J19: a signed-in user's databank (PaymentFragment in the access management, opened as the app opens it) shows the account's data. */
@RunWith(RobolectricTestRunner::class)
class PaymentFragmentTest : BackendClassTest() {

    private lateinit var signIn: TestSignIn

    @Before
    fun setUp() {
        signIn = TestSignIn()
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider::class.java)
        signIn.signIn()
        backend.giveConsents()
    }

    @After
    fun tearDown() {
        signIn.stop()
    }

    @Test
    fun databankShowsTheAccountsData() {
        val intent = HttpStack.buildIntent(ApplicationProvider.getApplicationContext(), MessageTarget("am_databank_fragment"), null, null)
        val activity = Robolectric.buildActivity(AccessManagementActivity::class.java, intent).setup().get()
        val top = { activity.supportFragmentManager.fragments.lastOrNull() }
        assertTrue(top().toString() + backend.requests(), Screen.idleUntil { top() is PaymentFragment })
        val shown = Screen.idleUntil { Screen.texts(activity).any { "Sample" in it } }
        assertTrue(Screen.texts(activity).toString() + backend.requests(), shown)
    }
}
