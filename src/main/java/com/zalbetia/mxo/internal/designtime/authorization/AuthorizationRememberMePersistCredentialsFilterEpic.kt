package com.zalbetia.mxo.internal.designtime.authorization

import com.zalbetia.mxo.internal.services.ServiceLocator
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.middleware.epic.Epic
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map

/**
 * On successful login, actions the persistence of the credentials used for login, together with the Remember Me choice.
 */
internal fun authorizationRememberMePersistCredentialsFilterEpic(): Epic<QuatatoState> = Epic { _: ServiceLocator, actions, _ ->
    actions
        .filterIsInstance<AuthorizationAction.PerformLoginSuccess>()
        .map { action ->
            AuthorizationAction.PersistRememberMeCredentials(
                authenticationAccessToken = action.authenticationAccessToken,
                clientCredentials = action.clientCredentials,
                rememberMe = action.rememberMe,
            )
        }
}
