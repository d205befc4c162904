/*
 * Turns each configuration update action into a request to start fetching remember-me credentials,
 * so that this fetch follows every configuration change.
 */
package com.zalbetia.mxo.internal.designtime.login.state

import com.zalbetia.mxo.internal.configuration.ConfigurationAction
import com.zalbetia.mxo.internal.designtime.authorization.AuthorizationAction
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.middleware.epic.Epic
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map

/**
 * Ignores the state and all other actions, and emits one start action per update.
 */
internal fun rememberMeFetchCredentialsFilterEpic(): Epic<QuatatoState> = Epic { _, actions, _ ->
    actions
        .filterIsInstance<ConfigurationAction.ConfigurationUpdate>()
        .map { AuthorizationAction.FetchRememberMeCredentialsStart }
}
