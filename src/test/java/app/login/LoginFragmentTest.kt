package app.login

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.accessmanagement.ProfileCheckFragment
import app.auth.AuthManager
import app.auth2.Auth0Login
import app.navigation.CloseTarget
import app.work.HttpStack
import auth.AuthConfig
import auth.BusinessSystem
import backendstub.BackendServer
import com.bravara.lib.mobile_ui.auth.accessmanagement.AccessManagementActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import signinstub.DeviceKeyStore
import signinstub.SignInBrowser
import signinstub.SignInServer

/** J17: the account entry of the menu, logged out, asks for the login; the login signs in and checks the profile. */
@RunWith(RobolectricTestRunner::class)
class LoginFragmentTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var backend: BackendServer
    private lateinit var signIn: SignInServer
    private lateinit var browser: SignInBrowser

    @Before
    fun setUp() {
        backend = BackendServer.start(0)
        signIn = SignInServer.start(0)
        signIn.addUser("driver@example.com", "secret-1")
        browser = SignInBrowser(signIn)
        DeviceKeyStore.install()
        // App.onCreate's set-up, pointed at the stand-in's port.
        Auth0Login.init(
            ApplicationProvider.getApplicationContext(),
            AuthConfig(domain = signIn.domain(), audience = "https://api.localhost/", clientId = "ev-app",
                businessSystemReference = listOf(BusinessSystem.EMOB_ENGAGE, BusinessSystem.PERMISSION)),
        )
    }

    @After
    fun tearDown() {
        signIn.stop()
        backend.stop()
    }

    /** As the menu's profile entry does (NavigationEventCollector, ITEM_PROFILE). */
    private fun openAccount(): ActivityScenario<AccessManagementActivity> {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val intent: Intent = HttpStack.buildIntent(context, CloseTarget.INSTANCE, null, null)
        return ActivityScenario.launch(intent)
    }

    @Test
    fun loginSignsInAndChecksTheProfile() {
        val scenario = openAccount()
        compose.onAllNodesWithText("Login required").assertCountEquals(2) // the title and the button
        compose.onNodeWithTag("auth_required.button.login").performClick()
        compose.waitForIdle()
        assertTrue(browser.completePending("driver@example.com", "secret-1"))
        assertTrue(SignInBrowser.idleUntil { AuthManager.isLoggedIn })
        compose.waitForIdle()
        scenario.onActivity { activity ->
            val top = activity.supportFragmentManager.fragments.lastOrNull()
            assertTrue(top.toString(), top is ProfileCheckFragment)
        }
    }
}
