package com.zalbetia.mxo.internal.designtime.capture.activity.ui

import com.zalbetia.mxo.internal.designtime.capture.activity.state.captureActivityConfigurationIsValid
import com.zalbetia.mxo.internal.state.QuatatoState
import kotlinx.coroutines.flow.FlowCollector

internal class MenuEnabledMapCollector<T>(
    private val collector: FlowCollector<Boolean>,
) : FlowCollector<T> {
    /**
     * Emits validity for every state, repeats included; upstream must emit QuatatoState or the
     * cast throws.
     */
    override suspend fun emit(value: T) = collector.emit(
        captureActivityConfigurationIsValid(
            value as QuatatoState,
        ),
    )
}
