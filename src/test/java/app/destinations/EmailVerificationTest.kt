/*
 * Opens the profile/email_verification link on MainActivity after signing in, and waits until the
 * AccessManagementActivity it starts shows a ProfileFragment. Consents are given on the backend
 * before each test. The second test signs in while the email is unverified, which leaves
 * LoginSupport's shared state uninitialised. It then marks the email verified before opening the
 * link, so the same flow must still reach the profile.
 */
package app.destinations

import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.auth.Screen
import app.auth.StandInJobTest
import app.auth.TestSignIn
import app.connection.LoginSupport
import app.checkout2.ProfileSyncManager
import com.bravara.mobplus.mobile.App
import app.auth.giveConsents
import com.bravara.lib.mobile_ui.auth.accessmanagement.AccessManagementActivity
import com.bravara.lib.mobile_ui.main.MainActivity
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

/** the verification mail's link (profile/email_verification) opens the account management on the profile. */
@RunWith(RobolectricTestRunner::class)
class EmailVerificationTest : StandInJobTest() {

    /**
     * Runs before each test on the backend inherited from StandInJobTest.
     */
    @Before
    fun giveConsents() {
        backend.giveConsents()
    }

    @Test
    fun theLinkOpensTheAccountOfTheSignedInUser() {
        signIn.signIn()
        openTheLinkAndAwaitTheProfilePage()
    }

    @Test
    fun theLinkAfterVerifyingOpensTheAccountOfAUserWhoSignedInUnverified() {
        signIn.server.setEmailVerified(TestSignIn.EMAIL, false)
        signIn.signIn()
        // An unverified sign-in leaves the shared state uninitialised; the test checks this before
        // the email is verified.
        assertFalse(LoginSupport.sharedState.initialized)
        // The user follows the verification mail's link: the e-mail is verified, then the app opens the link.
        signIn.server.setEmailVerified(TestSignIn.EMAIL, true)
        openTheLinkAndAwaitTheProfilePage()
    }

    private fun openTheLinkAndAwaitTheProfilePage() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("mobilityplusapp://profile/email_verification"))
            .addCategory(Intent.CATEGORY_BROWSABLE)
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        // The manifest resolves the link to MainActivity; the launch below then targets it
        // explicitly with setClass.
        assertEquals(MainActivity::class.java.name, context.packageManager.resolveActivity(link, 0)?.activityInfo?.name)

        val main = Robolectric.buildActivity(MainActivity::class.java, link.setClass(context, MainActivity::class.java)).setup().get()
        // The main screen refreshes the account's profiles meanwhile.
        val profiles = (main.application as App).component.profileProviderHolder.get() as ProfileSyncManager
        // Waits for the profile list before the started activity is read.
        assertTrue(Screen.idleUntil { profiles.profiles.isNotEmpty() })
        var started: Intent? = null
        // nextStartedActivity hands out each intent once, so the matching one is kept in started
        // while other started screens are skipped.
        assertTrue(Screen.idleUntil { shadowOf(main).nextStartedActivity?.also { started = it }?.component?.className == AccessManagementActivity::class.java.name })
        // Built from the captured intent, so the account screen receives whatever the link's
        // routing put into it.
        val account = Robolectric.buildActivity(AccessManagementActivity::class.java, started).setup().get()
        assertTrue(account.supportFragmentManager.fragments.toString(), Screen.idleUntil { account.supportFragmentManager.fragments.lastOrNull() is ProfileFragment })
    }
}
