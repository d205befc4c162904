package app.profile.events

import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.auth.AuthManager
import app.auth.StandInJobTest
import app.auth.TestSignIn
import app.auth.giveConsents
import app.connection.LoginSupport
import app.dialog.BaseDialogFragment
import app.ui.fragment2.ChargeAtHomeFragmentTest
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.JobScreens
import com.bravara.lib.mobile_ui.main.MainActivity
import com.bravara.lib.mobile_ui.main.MenuViewModel
import com.bravara.lib.mobile_ui.util.MobilityMessagingService
import com.google.firebase.messaging.RemoteMessage
import menu2.MenuItemType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * an expired session (the sign-in service refuses the refresh token) shows the session dialog when a screen
 * needs the session's token (the drawer's charge-at-home page); its logout signs out.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ChargeAtHomeFragmentTest.ServiceWorkerControllerShadow::class])
class RefreshTokenErrorReceiverTest : StandInJobTest() {

    // The account's profile may use charging at home.
    override fun backendData(json: String) = json.replace("\"homeCharging\": false", "\"homeCharging\": true")

    @Before
    fun giveConsents() {
        backend.giveConsents()
    }

    private fun sessionDialog(main: MainActivity) = main.supportFragmentManager.findFragmentByTag("tag_dialog_delete") as BaseDialogFragment?

    private fun deletedDialog(main: MainActivity) = main.supportFragmentManager.findFragmentByTag("tag_dialog_logout") as BaseDialogFragment?

    private fun shown(dialog: BaseDialogFragment, text: Int): List<View> = shown(dialog, dialog.getString(text))

    private fun shown(dialog: BaseDialogFragment, text: String): List<View> = ArrayList<View>().also {
        dialog.requireView().findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT)
    }

    @Test
    fun anExpiredSessionAsksToLogOutAndSignsOut() {
        // Access tokens that expire at once, so every use of the session renews it.
        signIn.server.setAccessTokenLifetime(1)
        signIn.signIn()
        val main = mainScreen()
        val entry = main.getString(R.string.menu_charge_for_work_charge_at_home)
        assertTrue(JobScreens.await { entry in JobScreens.texts(main) })
        // The session ends at the sign-in service (e.g. the password was changed elsewhere).
        signIn.server.expireSessions(TestSignIn.EMAIL)
        Thread.sleep(1100)

        JobScreens.click(main, entry)
        assertTrue(JobScreens.await { sessionDialog(main)?.view != null })
        val dialog = sessionDialog(main)!!
        assertTrue(main.appLockManager === dialog)
        assertEquals(1, shown(dialog, R.string.dialog_error_refresh_token_invalid_title).size)

        shown(dialog, R.string.dialog_error_refresh_token_invalid_accept).single().performClick()
        signIn.browser.completePending()
        assertTrue(JobScreens.await { !AuthManager.isLoggedIn })
        assertNull(LoginSupport.sharedState.username)
        assertFalse(LoginSupport.sharedState.loggedIn == true)
        // The dialog can't be cancelled: the logout closes it.
        assertTrue(JobScreens.await { sessionDialog(main) == null })
        assertNull(main.appLockManager)
    }

    @Test
    fun aSignedOutUserIsNotToldOfAnExpiredSession() {
        val main = mainScreen()
        JobScreens.settle()
        // No session at all: the page's token load fails (no credentials) and its broadcast goes out, but asks nothing.
        ViewModelProvider(main)[MenuViewModel::class.java].onMenuItemClicked(MenuItemType.SUB_ITEM_CHARGE_AT_HOME)
        assertTrue(JobScreens.await { main.supportFragmentManager.findFragmentByTag("main_charge_at_home") != null })
        JobScreens.settle()
        assertNull(sessionDialog(main))
        assertNull(main.appLockManager)
    }

    /** a push saying the profile was deleted (elsewhere, by its owner) shows the deleted-profile dialog; its logout signs out. */
    @Test
    fun aPushThatTheProfileWasDeletedAsksToLogOutAndSignsOut() {
        signIn.signIn()
        val main = mainScreen()
        JobScreens.settle()
        val push = Robolectric.buildService(MobilityMessagingService::class.java).create().get()
        push.onMessageReceived(RemoteMessage.Builder("app@fcm").setData(mapOf("type" to "PROFILE", "event" to "DELETED", "deletedProfile" to "Work")).build())

        assertTrue(JobScreens.await { deletedDialog(main)?.view != null })
        val dialog = deletedDialog(main)!!
        assertTrue(main.appLockManager === dialog)
        assertEquals(1, shown(dialog, main.getString(R.string.profile_deleted_dialog_title, "\"Work\"")).size)

        shown(dialog, R.string.profile_deleted_dialog_primary_button_title).single().performClick()
        signIn.browser.completePending()
        assertTrue(JobScreens.await { !AuthManager.isLoggedIn })
        assertTrue(JobScreens.await { deletedDialog(main) == null })
        assertNull(main.appLockManager)
    }

    /** a second deleted profile while the first one's dialog shows: its own dialog replaces the first. */
    @Test
    fun aSecondDeletedProfileShowsItsOwnDialog() {
        signIn.signIn()
        val main = mainScreen()
        JobScreens.settle()
        val push = Robolectric.buildService(MobilityMessagingService::class.java).create().get()
        fun deleted(name: String) =
            push.onMessageReceived(RemoteMessage.Builder("app@fcm").setData(mapOf("type" to "PROFILE", "event" to "DELETED", "deletedProfile" to name)).build())

        deleted("Work")
        assertTrue(JobScreens.await { deletedDialog(main)?.view != null })
        deleted("Private")
        val title = main.getString(R.string.profile_deleted_dialog_title, "\"Private\"")
        assertTrue(JobScreens.await { deletedDialog(main)?.view != null && shown(deletedDialog(main)!!, title).size == 1 })
        assertTrue(main.appLockManager === deletedDialog(main))
    }
}
