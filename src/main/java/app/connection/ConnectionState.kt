/*
 * Tracks login and terms-acceptance state and derives a LoginState from them. It can wake classic
 * Observable observers and lets a coroutine wait up to five seconds for terms acceptance.
 * Observers hear nothing when fields are set; they are told only when notifyChanged is called.
 */
package app.connection

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import java.util.Observable
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull

class ConnectionState : Observable() {

    var initialized = false

    var loggedIn: Boolean? = null

    var termsAccepted: Boolean by mutableStateOf(false)

    var username: String? = null

    val loginState: LoginState
        get() =
            when {
                loggedIn == true -> LoginState.LOGGED_IN
                // A null loggedIn never matches here, so it falls through to NOT_LOGGED_IN.
                termsAccepted && loggedIn == false -> LoginState.NOT_ACCEPT_TERMS_AND_CONDITIONS
                !termsAccepted -> LoginState.NOT_LOGGED_IN
                else -> LoginState.NOT_LOGGED_IN
            }

    fun notifyChanged() {
        setChanged()
        notifyObservers()
    }

    suspend fun awaitLoginWithTimeout() {
        if (this.termsAccepted) return
        withTimeoutOrNull(5000) {
            // This flow sees changes only because termsAccepted is Compose snapshot state; on
            // timeout the function just returns.
            snapshotFlow { this@ConnectionState.termsAccepted }
                .first { accepted: Boolean -> accepted }
        }
    }
}
