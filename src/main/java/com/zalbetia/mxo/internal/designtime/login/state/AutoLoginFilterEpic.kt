package com.zalbetia.mxo.internal.designtime.login.state

import com.zalbetia.mxo.internal.configuration.ConfigurationAction
import com.zalbetia.mxo.internal.designtime.authorization.AuthorizationAction
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.middleware.epic.Epic
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map

/**
 * Starts auto login whenever the configuration is updated.
 */
internal fun loginAutoLoginFilterEpic(): Epic<QuatatoState> = Epic { _, actions, _ ->
    actions
        .filterIsInstance<ConfigurationAction.ConfigurationUpdate>()
        .map { AuthorizationAction.AutoLoginStart }
}
