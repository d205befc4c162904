package app.login

import androidx.test.core.app.ApplicationProvider
import app.accessmanagement.ProfileCheckFragment
import app.auth.AuthManager
import app.auth.Screen
import app.auth.TestSignIn
import app.auth.giveConsents
import app.navigation.CloseTarget
import app.work.HttpStack
import backendstub.BackendServer
import com.bravara.lib.mobile_ui.auth.accessmanagement.AccessManagementActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import profile.ProfileFragment

/** J17: the menu's account entry, signed out, asks for the login; the login signs in, checks the profile and shows it. */
@RunWith(RobolectricTestRunner::class)
class LoginFragmentTest {

    private lateinit var backend: BackendServer
    private lateinit var signIn: TestSignIn

    @Before
    fun setUp() {
        backend = BackendServer.start(0)
        signIn = TestSignIn()
        // Picasso's provider (the profile's pictures), which the merged manifest of a real build registers.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider::class.java)
        backend.giveConsents()
    }

    @After
    fun tearDown() {
        signIn.stop()
        backend.stop()
    }

    /** As the menu's profile entry does (NavigationEventCollector, ITEM_PROFILE). */
    private fun openAccount(): AccessManagementActivity {
        val intent = HttpStack.buildIntent(ApplicationProvider.getApplicationContext(), CloseTarget.INSTANCE, null, null)
        val activity = Robolectric.buildActivity(AccessManagementActivity::class.java, intent).setup().get()
        Screen.idle()
        return activity
    }

    private fun top(activity: AccessManagementActivity) = activity.supportFragmentManager.fragments.lastOrNull()

    @Test
    fun loginSignsInChecksTheProfileAndShowsIt() {
        val activity = openAccount()
        assertEquals(listOf("Login required", "Login required"), Screen.texts(activity).filter { it == "Login required" })
        Screen.click(activity, "auth_required.button.login")
        assertTrue(signIn.browser.completePending(TestSignIn.EMAIL, TestSignIn.PASSWORD))
        assertTrue(Screen.idleUntil { AuthManager.isLoggedIn && top(activity) is ProfileCheckFragment })
        // The check (after a short pause) finds the account's profile and goes on to the profile.
        assertTrue(top(activity).toString() + " " + backend.requests(), Screen.idleUntil { top(activity) is ProfileFragment })
        assertTrue(backend.requests().toString(), backend.requests().any { it.startsWith("GET /v1/profiles -> 200") })
    }

    @Test
    fun closingTheBrowserKeepsTheLoginScreen() {
        val activity = openAccount()
        Screen.click(activity, "auth_required.button.login")
        signIn.browser.closeBrowser()
        Screen.idleUntil(3) { false }
        assertFalse(AuthManager.isLoggedIn)
        assertTrue(top(activity) is LoginFragment)
        assertFalse(activity.isFinishing)
    }
}
