package menu2

import androidx.lifecycle.viewModelScope
import app.connection.LoginSupport
import auth.Auth0User
import com.bravara.lib.mobile_ui.main.MainViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class MainViewModelCoroutine(
    private val model: MainViewModel,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    /**
     * kind 0 checks the stored user, kind 1 refreshes messages, any other kind runs the
     * repository.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> this.runDeepLinkFeature()
            1 -> this.refreshAirshipChannel()
            else -> this.runRepository()
        }
    }

    private suspend fun runDeepLinkFeature() {
        val value = LoginSupport.cache.loadFromIo(false)
        // If the user cannot be loaded, nothing further happens.
        if (value.isSuccess) {
            val user: Auth0User = value.getOrThrow()
            // Skipped while the shared state is disabled or in debug mode.
            if (LoginSupport.sharedState.loggedIn == true && !MainFlags.debugMode) {
                // A user without an email launches nothing; the load runs in viewModelScope, not
                // in this coroutine.
                user.email?.let { email ->
                    model.viewModelScope.launch(
                        block = MainViewModelLoadCoroutine(model, email)
                    )
                }
            }
        }
    }

    private suspend fun refreshAirshipChannel() {
        model.airshipRepository.fetchMessages()
    }

    private suspend fun runRepository() {
        model.repository.runCatchingSuspend(Unit)
    }
}
