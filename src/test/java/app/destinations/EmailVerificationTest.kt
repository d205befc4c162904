package app.destinations

import android.content.Intent
import android.net.Uri
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import app.auth.Screen
import app.auth.TestBackend
import app.auth.TestSignIn
import app.auth.giveConsents
import backendstub.BackendServer
import com.bravara.lib.mobile_ui.auth.accessmanagement.AccessManagementActivity
import com.bravara.lib.mobile_ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import profile.ProfileFragment

/** J17: the verification mail's link (profile/email_verification) opens the account management on the profile. */
@RunWith(RobolectricTestRunner::class)
class EmailVerificationTest {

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

    @Test
    fun theLinkOpensTheAccountOfTheSignedInUser() {
        signIn.signIn()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("mobilityplusapp://profile/email_verification"))
            .addCategory(Intent.CATEGORY_BROWSABLE)
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        assertEquals(MainActivity::class.java.name, context.packageManager.resolveActivity(link, 0)?.activityInfo?.name)

        val main = Robolectric.buildActivity(MainActivity::class.java, link.setClass(context, MainActivity::class.java)).setup().get()
        var started: Intent? = null
        assertTrue(Screen.idleUntil { shadowOf(main).nextStartedActivity?.also { started = it }?.component?.className == AccessManagementActivity::class.java.name })
        val account = Robolectric.buildActivity(AccessManagementActivity::class.java, started).setup().get()
        assertTrue(account.supportFragmentManager.fragments.toString(), Screen.idleUntil { account.supportFragmentManager.fragments.lastOrNull() is ProfileFragment })
    }
}
