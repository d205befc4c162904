/*
 * Turns each upstream QuatatoState into the result of configurationHasMissingParameters and emits
 * it. Upstream is collected only inside this collect call, so each downstream collector runs its
 * own pass.
 */
package com.zalbetia.mxo.internal.designtime.pokerchip.ui

import com.zalbetia.mxo.internal.configuration.configurationHasMissingParameters
import com.zalbetia.mxo.internal.state.QuatatoState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PokerchipMissingConfigurationFlow(private val upstream: Flow<QuatatoState>) :
    Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect { state ->
            collector.emit(configurationHasMissingParameters(state))
        }
    }
}
