package app.accessmanagement

import android.view.View
import androidx.fragment.app.DialogFragment
import app.auth.AutomationIds
import app.auth.Screen
import app.auth.StandInJobTest
import app.auth.TestSignIn
import app.auth.giveConsents
import app.checkout2.ProfileSyncManager
import app.navigation.CloseTarget
import app.work.HttpStack
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.auth.accessmanagement.AccessManagementActivity
import com.bravara.lib.mobile_ui.main.MainActivity
import com.bravara.mobplus.mobile.App
import fragment.LoginDataFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import profile.ProfileFragment

/** password reset from the login details' edit dialog: the sign-in service sends the change mail. */
@RunWith(RobolectricTestRunner::class)
class PasswordResetFragmentTest : StandInJobTest() {

    @Before
    fun signInWithConsents() {
        signIn.signIn()
        backend.giveConsents()
    }

    private fun top(activity: AccessManagementActivity) = activity.supportFragmentManager.fragments.lastOrNull()

    @Test
    fun theResetSendsThePasswordChangeMail() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val profiles = (main.application as App).component.profileProviderHolder.get() as ProfileSyncManager
        assertTrue(Screen.idleUntil { profiles.profiles.isNotEmpty() })
        val account = Robolectric.buildActivity(AccessManagementActivity::class.java, HttpStack.buildIntent(main, CloseTarget.INSTANCE, null, null)).setup().get()
        assertTrue(Screen.idleUntil { top(account) is ProfileFragment })
        AutomationIds.tap(account, "profile.overview.menu.login_details")
        assertTrue(Screen.idleUntil { top(account) is LoginDataFragment })

        // The account's edit button asks what to change; its first choice is the password.
        AutomationIds.tap(account, "login_and_contact.mek_account.button.edit")
        // The edit dialog is a child of LoginDataFragment, found by its tag, and not on the
        // activity's own fragment list, so top() cannot reach it.
        val dialog = (top(account) as LoginDataFragment).childFragmentManager.findFragmentByTag("editMekAccountDialog") as DialogFragment
        val buttons = ArrayList<View>()
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the label, ignoring case;
        // single() below fails if none or more than one view matches.
        dialog.requireView().findViewsWithText(buttons, account.getString(R.string.login_details_dialog_edit_account_action_reset_password), View.FIND_VIEWS_WITH_TEXT)
        buttons.single().performClick()
        assertTrue(top(account).toString(), Screen.idleUntil { top(account) is PasswordResetFragment })

        AutomationIds.tap(account, "change_password.button.reset_password")
        assertTrue(Screen.idleUntil { account.isFinishing })
        // Exactly one mail may have been sent, and it must be addressed to the test user.
        assertEquals(listOf(TestSignIn.EMAIL), signIn.server.mails().map { it.to })
        // Only the last toast shown is compared, and it must carry the success title.
        assertEquals(account.getString(R.string.access_management_change_password_notification_success_title), ShadowToast.getTextOfLatestToast())
    }
}
