/*
 * Maps each QuatatoState from the upstream flow to the result of authorizationIsAuthenticated and
 * emits it, one output per upstream state, with repeated values passed on.
 */
package com.zalbetia.mxo.internal.designtime.pokerchip.ui

import com.zalbetia.mxo.internal.designtime.authorization.authorizationIsAuthenticated
import com.zalbetia.mxo.internal.state.QuatatoState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PokerchipAuthenticatedFlow(private val upstream: Flow<QuatatoState>) :
    Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Upstream is collected only inside this call, so each downstream collector starts its own
        // collection.
        upstream.collect { state ->
            collector.emit(authorizationIsAuthenticated(state))
        }
    }
}
