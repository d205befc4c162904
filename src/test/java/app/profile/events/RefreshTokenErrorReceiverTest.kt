package app.profile.events

import android.view.View
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import app.auth.AuthManager
import app.auth.Screen
import app.auth.TestBackend
import app.auth.TestSignIn
import app.auth.giveConsents
import app.connection.LoginSupport
import app.dialog.BaseDialogFragment
import backendstub.BackendServer
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.main.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** J17: an expired session (the sign-in service refuses the refresh token) shows the session dialog, whose logout signs out. */
@RunWith(RobolectricTestRunner::class)
class RefreshTokenErrorReceiverTest {

    private lateinit var backend: BackendServer
    private lateinit var signIn: TestSignIn

    companion object {
        @BeforeClass
        @JvmStatic
        fun reserveBackendPort() = TestBackend.reserve()
    }

    @Before
    fun setUp() {
        backend = TestBackend.start()
        signIn = TestSignIn()
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider::class.java)
        backend.giveConsents()
        PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext())
            .edit().putString("k_onboarding_state", "ONBOARDED").commit()
    }

    @After
    fun tearDown() {
        signIn.stop()
        backend.stop()
    }

    /** Loads the session's access token as the signed-in web pages do (ChargeAtHomeViewModel, VelriVioFragment). */
    private fun loadToken(main: MainActivity): String? {
        val load = CoroutineScope(Dispatchers.Unconfined).async { LoginSupport.cache.refreshAuthToken(main) }
        assertTrue(Screen.idleUntil { load.isCompleted })
        return load.getCompleted()
    }

    private fun shown(dialog: BaseDialogFragment, text: Int): List<View> = ArrayList<View>().also {
        dialog.requireView().findViewsWithText(it, dialog.getString(text), View.FIND_VIEWS_WITH_TEXT)
    }

    @Test
    fun anExpiredSessionAsksToLogOutAndSignsOut() {
        // Access tokens that expire at once, so every use of the session renews it.
        signIn.server.setAccessTokenLifetime(1)
        signIn.signIn()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Screen.idle(1000)
        // The session ends at the sign-in service (e.g. the password was changed elsewhere).
        signIn.server.expireSessions(TestSignIn.EMAIL)
        Thread.sleep(1100)

        assertNull(loadToken(main))
        var dialog: BaseDialogFragment? = null
        assertTrue(Screen.idleUntil { (main.supportFragmentManager.findFragmentByTag("tag_dialog_delete") as BaseDialogFragment?).also { dialog = it }?.view != null })
        assertTrue(main.appLockManager === dialog)
        assertEquals(1, shown(dialog!!, R.string.dialog_error_refresh_token_invalid_title).size)

        shown(dialog!!, R.string.dialog_error_refresh_token_invalid_accept).single().performClick()
        signIn.browser.completePending()
        assertTrue(Screen.idleUntil { !AuthManager.isLoggedIn })
        assertEquals(null, LoginSupport.sharedState.username)
        assertFalse(LoginSupport.sharedState.loggedIn == true)
        // The dialog can't be cancelled: the logout closes it.
        assertTrue(Screen.idleUntil { main.supportFragmentManager.findFragmentByTag("tag_dialog_delete") == null })
        assertNull(main.appLockManager)
    }

    @Test
    fun aSignedOutUserIsNotToldOfAnExpiredSession() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // No session at all: the load fails (no credentials) and its broadcast goes out, but asks nothing.
        assertNull(loadToken(main))
        Screen.idle(1000)
        assertNull(main.supportFragmentManager.findFragmentByTag("tag_dialog_delete"))
        assertNull(main.appLockManager)
    }
}
