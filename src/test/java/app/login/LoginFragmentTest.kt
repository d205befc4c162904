package app.login

import androidx.test.core.app.ApplicationProvider
import app.accessmanagement.ProfileCheckFragment
import app.auth.AuthManager
import app.auth.Screen
import app.auth.StandInJobTest
import app.auth.TestSignIn
import app.auth.giveConsents
import app.navigation.CloseTarget
import app.work.HttpStack
import com.bravara.lib.mobile_ui.auth.accessmanagement.AccessManagementActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import signinstub.SignInBrowser

/** the menu's account entry, signed out, asks for the login; the login signs in and goes on to the profile check. */
@RunWith(RobolectricTestRunner::class)
class LoginFragmentTest : StandInJobTest() {

    @Before
    fun giveConsents() {
        backend.giveConsents()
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
    fun loginSignsInAndChecksTheProfile() {
        val activity = openAccount()
        assertEquals(listOf("Login required", "Login required"), Screen.texts(activity).filter { it == "Login required" })
        Screen.click(activity, "auth_required.button.login")
        assertTrue(signIn.browser.completePending(TestSignIn.EMAIL, TestSignIn.PASSWORD))
        // Signed in, the flow goes on to the profile check (the account's profiles and requirements).
        assertTrue(Screen.idleUntil { AuthManager.isLoggedIn && top(activity) is ProfileCheckFragment })
        assertTrue(backend.requests().toString(), backend.requests().any { it.startsWith("POST /identity -> 200") })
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

    @Test
    fun aSignInAfterACancelledOneStaysSignedIn() {
        val activity = openAccount()
        Screen.click(activity, "auth_required.button.login")
        signIn.browser.closeBrowser()
        // The failed sign-in signs out at the sign-in service; the user leaves that page open and signs in again.
        assertTrue(Screen.idleUntil(5) { SignInBrowser.isSignInIntent(shadowOf(activity.application).nextStartedActivity) })
        assertTrue(top(activity) is LoginFragment)
        Screen.click(activity, "auth_required.button.login")
        assertTrue(signIn.browser.completePending(TestSignIn.EMAIL, TestSignIn.PASSWORD))
        assertTrue(Screen.idleUntil { AuthManager.isLoggedIn && top(activity) is ProfileCheckFragment })
        // The login screen is gone, and with it the first sign-in's logout: the user stays signed in.
        Screen.idle(2000)
        assertTrue(AuthManager.isLoggedIn)
    }
}
