package actions

import android.app.Activity
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.auth.AuthManager
import app.auth.AutomationIds
import app.auth.Screen
import app.auth.StandInJobTest
import app.auth.giveConsents
import app.charging.data.SessionRepository
import app.checkout2.ProfileSyncManager
import app.navigation.CloseTarget
import app.session2.ThemeStore
import app.work.HttpStack
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.auth.accessmanagement.AccessManagementActivity
import com.bravara.lib.mobile_ui.main.MainActivity
import com.bravara.mobplus.mobile.App
import fragment.LoginDataFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import profile.ProfileFragment
import theme.ThemeMode

/** log out from the profile's login details; the user is signed out and the menu shows it. */
@RunWith(RobolectricTestRunner::class)
class LogoutFragmentTest : StandInJobTest() {

    @Before
    fun signInWithConsents() {
        signIn.signIn()
        backend.giveConsents()
    }

    /**
     * Returns the fragment added last to the activity's manager, taken as the one on screen, or
     * null while none is attached.
     */
    private fun top(activity: AccessManagementActivity) = activity.supportFragmentManager.fragments.lastOrNull()

    /** The menu's account entry (NavigationEventCollector, ITEM_PROFILE), the profile's login details, their logout. */
    private fun openLogout(main: MainActivity): AccessManagementActivity {
        val intent = HttpStack.buildIntent(main, CloseTarget.INSTANCE, null, null)
        val account = Robolectric.buildActivity(AccessManagementActivity::class.java, intent).setup().get()
        // idleUntil returns false after its default 20 s instead of throwing, so each wait is
        // wrapped in assertTrue to stop the test at the step whose screen did not appear.
        assertTrue(Screen.idleUntil { top(account) is ProfileFragment })
        AutomationIds.tap(account, "profile.overview.menu.login_details")
        assertTrue(Screen.idleUntil { top(account) is LoginDataFragment })
        AutomationIds.tap(account, "login_and_contact.button.logout")
        // The failure message shows which fragment was on top when the logout screen did not
        // appear.
        assertTrue(top(account).toString(), Screen.idleUntil { top(account) is LogoutFragment })
        return account
    }

    @Test
    fun theLogoutOfTheLoginDetailsSignsOut() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val profiles = (main.application as App).component.profileProviderHolder.get() as ProfileSyncManager
        // Waiting for the profiles to load first is what gives the emptiness check after logout
        // its meaning.
        assertTrue(Screen.idleUntil { profiles.profiles.isNotEmpty() })
        val account = openLogout(main)

        AutomationIds.tap(account, "logout_screen.button.logout")
        signIn.browser.completePending()
        assertTrue(Screen.idleUntil { account.isFinishing })
        assertFalse(AuthManager.isLoggedIn)
        assertEquals(Activity.RESULT_OK, shadowOf(account).resultCode)
        assertTrue(profiles.profiles.isEmpty())
        // The server's request log is the failure message; any request line starting with GET
        // /v2/logout counts.
        assertTrue(signIn.server.requests().toString(), signIn.server.requests().any { it.startsWith("GET /v2/logout") })
        // Back on the main screen, the menu's profile header shows the signed-out state.
        assertTrue(Screen.idleUntil { main.getString(R.string.menu_profile_logged_out_title) in Screen.texts(main) })
    }

    @Test
    fun withThePartnersButtonColoursTheLogoutShowsAndItsCancelGoesBack() {
        // The partner theme that an earlier start stored (the app's default one; the stand-ins bundle no other).
        val component = ApplicationProvider.getApplicationContext<App>().component
        runBlocking { (component.velvoVexRepositoryProvider.get() as SessionRepository).loadSessionsPage("ENBW", ThemeMode.LIGHT) }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Waits until the stored partner theme carries button colours, since the colour check
        // below dereferences them with !!.
        assertTrue(Screen.idleUntil { ThemeStore.currentPrineNo.value?.partnerColors?.buttons != null })
        val account = openLogout(main)
        // The cancel button (SECONDARY) shows its label in the partner's secondary foreground.
        val cancel = AutomationIds.find(account.window.decorView, "logout_screen.button.cancel")!!
        val label = cancel.findViewById<TextView>(R.id.insideTextView)!!
        assertEquals(ThemeStore.currentPrineNo.value!!.partnerColors!!.buttons!!.secondaryForeground, label.currentTextColor)
        AutomationIds.tap(account, "logout_screen.button.cancel")
        assertTrue(Screen.idleUntil { top(account) is LoginDataFragment })
        // Cancelling must leave the user signed in.
        assertTrue(AuthManager.isLoggedIn)
    }
}
