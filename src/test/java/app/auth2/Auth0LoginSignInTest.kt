/*
 * Drives Auth0Login's login, logout, password reset and token refresh against a local
 * SignInServer, with SignInBrowser answering the sign-in intents the SDK starts. Before each test,
 * setUp starts a fresh server with two users, installs DeviceKeyStore, initialises Auth0Login with
 * the server's domain and builds an Activity. Each suspend call runs through launch and proceeds
 * until it waits on the browser. The browser then completes or handles that pending request, and
 * await idles until the Deferred finishes, rethrowing any failure. Tests check the returned
 * Auth0User, the server's request log, its mails and its user state.
 */
package app.auth2

import android.app.Activity
import androidx.test.core.app.ApplicationProvider
import auth.Auth0User
import auth.AuthConfig
import auth.BusinessSystem
import com.auth0.android.authentication.AuthenticationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import signinstub.DeviceKeyStore
import signinstub.SignInBrowser
import signinstub.SignInServer

/**
 * Sign-in through the real Auth0 SDK (Auth0Login) against the stand-in tenant (stubs/signin): log in and out,
 * password reset, the email-verified claim, the business systems of the ID token.
 */
@RunWith(RobolectricTestRunner::class)
@OptIn(ExperimentalCoroutinesApi::class)
class Auth0LoginSignInTest {

    /**
     * A new server per test, stopped in tearDown, so users, sessions, mails and the request log
     * never carry over between tests.
     */
    private lateinit var server: SignInServer
    private lateinit var browser: SignInBrowser
    private lateinit var activity: Activity

    @Before
    fun setUp() {
        // The server must run first, because SignInBrowser and AuthConfig both take it or its
        // domain.
        server = SignInServer.start()
        server.addUser("driver@example.com", "secret-1")
        // The false marks this user's email as unverified, which unverifiedEmailIsReported and the
        // refresh test rely on.
        server.addUser("new@example.com", "secret-2", false)
        browser = SignInBrowser(server)
        DeviceKeyStore.install()
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        // As App.onCreate does, with the domain of the running stand-in ("localhost" on port 443).
        Auth0Login.init(
            context,
            AuthConfig(
                domain = server.domain(),
                audience = "https://api.localhost/",
                clientId = "ev-app",
                businessSystemReference = listOf(BusinessSystem.EMOB_ENGAGE, BusinessSystem.PERMISSION),
            )
        )
        // The Activity that login and logout start their browser intents from; tests read those
        // intents from its application's shadow.
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /**
     * Dispatchers.Unconfined runs the block on the calling thread until its first suspension, so
     * the SDK has already started its browser intent when launch returns. runCatching stores any
     * failure in the Result, so the Deferred itself completes normally.
     */
    private fun <T> launch(block: suspend () -> T): Deferred<Result<T>> =
        CoroutineScope(Dispatchers.Unconfined).async { runCatching { block() } }

    /**
     * getCompleted is only valid once the Deferred is done, hence the assertion first. getOrThrow
     * rethrows the caught failure, which the error tests collect with runCatching.
     */
    private fun <T> await(result: Deferred<Result<T>>): T {
        assertTrue("the SDK did not answer", SignInBrowser.idleUntil { result.isCompleted })
        return result.getCompleted().getOrThrow()
    }

    private fun login(email: String? = null, password: String? = null): Auth0User {
        val result = launch { Auth0Login.login(activity, android.R.color.white) }
        assertTrue(browser.completePending(email, password))
        return await(result)
    }

    @Test
    fun logsInTheNamedUserWithTheIdTokensClaims() {
        val user = login("driver@example.com", "secret-1")
        assertEquals("driver@example.com", user.email)
        assertEquals(server.state().user("driver@example.com").subject, user.subject)
        assertEquals(true, user.isEmailVerified)
        assertNotNull(user.accessToken)
        assertNotNull(user.refreshToken)
        // The token expiry must lie in the future.
        assertTrue(user.expiresAt!!.time > System.currentTimeMillis())
        val codes = user.identity!!.businessSystemReferences!!.map { it.businessSystemCode }
        // The codes come in the order of businessSystemReference given to AuthConfig in setUp.
        assertEquals(listOf("mobilityplus-engage", "permission"), codes)
        val requests = server.requests()
        // containsAll ignores order and any other requests; the message shows the whole log when
        // it fails.
        assertTrue(requests.toString(), requests.containsAll(listOf(
            "GET /authorize -> 200", "POST /u/login -> 302", "POST /oauth/token -> 200",
            "GET /.well-known/jwks.json -> 200")))
    }

    @Test
    fun signsInTheFirstUserOfTheSettingByDefault() {
        val user = login()
        assertEquals("driver@example.com", user.email)
    }

    @Test
    fun unverifiedEmailIsReported() {
        val user = login("new@example.com", "secret-2")
        assertEquals(false, user.isEmailVerified)
    }

    @Test
    fun wrongPasswordStaysOnTheLoginPageAndClosingTheBrowserCancels() {
        val result = launch { Auth0Login.login(activity, android.R.color.white) }
        // Taking the intent directly, rather than through completePending, lets the test submit a
        // wrong password and then close the same browser.
        val intent = shadowOf(activity.application).nextStartedActivity
        assertTrue(SignInBrowser.isSignInIntent(intent))
        // false means the form was answered with the login page again instead of a redirect.
        assertFalse(browser.handle(intent, "driver@example.com", "wrong"))
        assertTrue(browser.lastPage!!.contains("Wrong email or password."))
        // Closing without a result makes the SDK fail the pending login with the code checked
        // below.
        browser.closeBrowser(intent)
        val error = runCatching { await(result) }.exceptionOrNull()
        assertTrue(error.toString(), error is AuthenticationException)
        assertEquals("a0.authentication_canceled", (error as AuthenticationException).getCode())
    }

    @Test
    fun logoutEndsTheBrowserSession() {
        login()
        // Logout also goes through the browser, so it needs completePending before its result of
        // true arrives.
        val result = launch { Auth0Login.logout(activity) }
        assertTrue(browser.completePending())
        assertEquals(true, await(result))
        assertTrue(server.requests().contains("GET /v2/logout -> 302"))
        // The next sign-in shows the login page again (no session cookie is honoured).
        login("new@example.com", "secret-2").let { assertEquals("new@example.com", it.email) }
    }

    @Test
    fun secondLoginUsesTheBrowserSession() {
        login()
        val result = launch { Auth0Login.login(activity, android.R.color.white) }
        // Another user named, but the browser's session signs in the first one without the login page.
        assertTrue(browser.completePending("new@example.com", "secret-2"))
        assertEquals("driver@example.com", await(result).email)
    }

    @Test
    fun passwordResetSendsTheMailAndItsLinkSetsANewPassword() {
        // The reset request needs no browser, only the server call and its mail.
        val result = launch { Auth0Login.requestPasswordChange("driver@example.com") }
        assertEquals(true, await(result))
        assertEquals(listOf("driver@example.com"), server.mails().map { it.to })
        assertTrue(browser.followPasswordChangeMail("driver@example.com", "new-secret"))
        // Without clearing, the browser session would sign the user in without the login page, as
        // secondLoginUsesTheBrowserSession shows, and the new password would go unchecked.
        browser.clearCookies()
        assertEquals("driver@example.com", login("driver@example.com", "new-secret").email)
    }

    @Test
    fun refreshRenewsTheTokensAndCarriesTheVerifiedEmail() {
        login("new@example.com", "secret-2")
        // Changed only on the server after login, so the fresh claim can only come from the
        // refreshed tokens.
        server.setEmailVerified("new@example.com", true)
        val result = launch { Auth0Login.getCredentials(true) }
        val user = await(result)
        assertEquals(true, user.isEmailVerified)
        // Exactly two token posts: one from login and one from getCredentials(true).
        assertTrue(server.requests().toString(), server.requests().count { it == "POST /oauth/token -> 200" } == 2)
    }

    @Test
    fun expiredSessionEndsInInvalidGrant() {
        login()
        // One session ended, the one the login above created.
        assertEquals(1, server.expireSessions("driver@example.com"))
        val error = runCatching { await(launch { Auth0Login.getCredentials(true) }) }.exceptionOrNull()
        // A refresh with an ended session surfaces as InvalidGrantException, not as
        // AuthenticationException.
        assertTrue(error.toString(), error is com.bravara.capa.mek.domain.InvalidGrantException)
    }
}
