package tasks

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import app.auth2.Auth0Login
import app.debug.DebugMenu
import app.debug.LoginToastRunnable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import kotlin.coroutines.Continuation

/**
 * The Auth0 actions of the debug menu, run in GlobalScope against the activity that is current
 * ([DebugMenu.currentActivity]); nothing runs while there is none. [action] 2: web authentication,
 * 3: reads the stored credentials to check that a login completed, 4: logs out. The outcome is
 * shown as a toast on the main thread.
 */
class DebugCoroutine(
    @Suppress("UNUSED_PARAMETER") arity: Int,
    private val action: Int,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val activity = DebugMenu.currentActivity ?: return
        val mainHandler = Handler(Looper.getMainLooper())
        when (action) {
            2 -> {
                // A failed or cancelled login throws; it is reported as "false".
                val success = try {
                    Auth0Login.login(activity, android.R.color.white).email != null
                } catch (e: Exception) {
                    Timber.e(e, "Debug menu: Auth0 web authentication failed")
                    false
                }
                mainHandler.post(LoginToastRunnable(success, 0))
            }
            3 -> {
                val message = try {
                    val user = Auth0Login.getCredentials(false)
                    "Auth0 user: ${user.email}, expires at ${user.expiresAt}"
                } catch (e: Exception) {
                    Timber.e(e, "Debug menu: no Auth0 credentials")
                    "Auth0: no completed login (${e.message})"
                }
                withContext(Dispatchers.Main) {
                    Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
                }
            }
            else -> {
                val success = try {
                    Auth0Login.logout(activity) == true
                } catch (e: Exception) {
                    Timber.e(e, "Debug menu: Auth0 logout failed")
                    false
                }
                mainHandler.post(LoginToastRunnable(success, 1))
            }
        }
    }
}
