/*
 * Emits true for an upstream state only when configurationIsValid holds and
 * configurationHasMissingParameters does not, so a valid state with missing parameters is reported
 * as false.
 */
package com.zalbetia.mxo.internal.designtime.pokerchip.ui

import com.zalbetia.mxo.internal.configuration.configurationHasMissingParameters
import com.zalbetia.mxo.internal.configuration.configurationIsValid
import com.zalbetia.mxo.internal.state.QuatatoState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PokerchipValidConfigurationFlow(private val upstream: Flow<QuatatoState>) :
    Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // With &&, the missing-parameters check is skipped when the state is not valid. For
        // example, valid and missing gives false.
        upstream.collect { state ->
            collector.emit(
                configurationIsValid(state) &&
                        !configurationHasMissingParameters(state)
            )
        }
    }
}
