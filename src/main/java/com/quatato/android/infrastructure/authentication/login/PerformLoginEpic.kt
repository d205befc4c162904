/*
 * Turns each login-start action into one outcome action: a success, a failure or a no-op. The
 * current state is read first and must show a valid configuration and no existing authentication.
 * Only then is the retry client grant type asked for a result with the action's credentials.
 * Because of mapLatest, a newer start action cancels an attempt still in progress. The work runs
 * on the io dispatcher.
 */
package com.quatato.android.infrastructure.authentication.login

import com.quatato.OneInternalProvider
import com.quatato.android.domain.systemcodes.AuthenticationCode
import com.quatato.android.infrastructure.authentication.AuthenticationAction
import com.quatato.android.infrastructure.authentication.AuthenticationSelectors
import com.quatato.android.infrastructure.configuration.ConfigurationSelectors
import com.quatato.android.state.QuatatoState
import com.quatato.sdk.coroutines.CoroutineDispatchers
import com.quatato.sdk.state.middleware.epic.Epic
import com.quatato.sdk.state.middleware.epic.EpicAction
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest

/**
 * The [Epic] with side effects necessary to perform login
 */
@OptIn(ExperimentalCoroutinesApi::class)
internal fun performLoginEpic(epicDispatchers: CoroutineDispatchers): Epic<QuatatoState> =
  { actions, state ->
    actions.filterIsInstance<AuthenticationAction.PerformLoginStart>()
      .mapLatest { action ->
        val currentState = state()
        // Both selectors are evaluated before deciding
        val isValidConfiguration = ConfigurationSelectors.isValidConfiguration().invoke(currentState)
        val isNotAuthenticated = !AuthenticationSelectors.isAuthenticated().invoke(currentState)
        // Skips login unless both checks pass; for example, a valid configuration while already
        // authenticated gives NOOP.
        if (!isValidConfiguration || !isNotAuthenticated) {
          EpicAction.NOOP
        } else {
          try {
            // A null grant type or a null result falls through to a failure without error or code
            // details.
            OneInternalProvider.getRetryClientGrantType()
              ?.getAuthenticationResult(action.clientCredentials)
              ?.let {
                // A result without a token becomes a failure carrying that result's error and
                // code.
                it.token()?.let { token ->
                  // Success and token exists
                  AuthenticationAction.PerformLoginSuccess(
                    token,
                    action.clientCredentials,
                    action.rememberMe
                  )
                } ?: AuthenticationAction.PerformLoginFailure(
                  AuthenticationCode.PERFORM_LOGIN_FAILURE,
                  it.error(),
                  it.code()
                )
              } ?: AuthenticationAction.PerformLoginFailure(AuthenticationCode.PERFORM_LOGIN_FAILURE)
          } catch (throwable: Throwable) {
            // Exceptions raised during the attempt become a failure holding the throwable.
            AuthenticationAction.PerformLoginFailure(AuthenticationCode.PERFORM_LOGIN_FAILURE, throwable)
          }
        }
      }.catch {
        // Errors reaching the flow itself, outside the try block, are logged and replaced by a
        // NOOP emission.
        OneInternalProvider.getLogger().error(it)
        emit(EpicAction.NOOP)
      }.flowOn(epicDispatchers.io)
  }
