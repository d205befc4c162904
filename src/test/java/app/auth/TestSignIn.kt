package app.auth

import android.app.Activity
import androidx.test.core.app.ApplicationProvider
import app.auth2.Auth0Login
import auth.AuthConfig
import auth.BusinessSystem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import signinstub.DeviceKeyStore
import signinstub.SignInBrowser
import signinstub.SignInServer

/**
 * The sign-in stand-in for the jobs' tests: a tenant on a free port (App.onCreate's Auth0 set-up is
 * pointed at it) with one user, and the browser that completes the app's sign-in.
 */
class TestSignIn {
    val server: SignInServer = SignInServer.start(0)
    val browser = SignInBrowser(server)

    init {
        server.addUser(EMAIL, PASSWORD)
        DeviceKeyStore.install()
        Auth0Login.init(
            ApplicationProvider.getApplicationContext(),
            AuthConfig(
                domain = server.domain(),
                audience = "https://api.localhost/",
                clientId = "ev-app",
                businessSystemReference = listOf(BusinessSystem.EMOB_ENGAGE, BusinessSystem.PERMISSION),
            ),
        )
    }

    /** Signs the user in as the app does (AuthManager.login), before the job's screen opens. */
    fun signIn() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val login = CoroutineScope(Dispatchers.Unconfined).async { AuthManager.login(activity, android.R.color.white) }
        assertTrue(browser.completePending(EMAIL, PASSWORD))
        assertTrue("not signed in", SignInBrowser.idleUntil { login.isCompleted })
        activity.finish()
    }

    fun stop() = server.stop()

    companion object {
        const val EMAIL = "driver@example.com"
        const val PASSWORD = "secret-1"
    }
}

/** Sends [json] to the stand-in backend as the app would (for a state the user reached before the test). */
fun backendstub.BackendServer.post(path: String, json: String) {
    val connection = java.net.URL(baseUrl() + path).openConnection() as java.net.HttpURLConnection
    connection.requestMethod = "POST"
    connection.doOutput = true
    connection.setRequestProperty("Content-Type", "application/json")
    connection.outputStream.use { it.write(json.toByteArray()) }
    assertTrue(path, connection.responseCode in 200..299)
    connection.disconnect()
}

/** The user gave the eco-permission consents before (so the app doesn't ask for them first). */
fun backendstub.BackendServer.giveConsents() = post(
    "v1/users/permissions",
    """{"channelTextVersion":"1.0","channels":[{"type":"EMAIL","accepted":true}],""" +
        """"topics":[{"topicId":"ECO_PERMISSION","confirmed":true,"textVersion":"1.0"}],"issuedAt":"2026-12-01T10:00:00Z"}""",
)
