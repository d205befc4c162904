package com.zalbetia.mxo.internal.designtime.pokerchip.ui

import com.zalbetia.mxo.internal.configuration.selectSdkModePreviousDesignTimeMode
import com.zalbetia.mxo.internal.state.QuatatoState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps every emitted state to its previous design time mode before passing it downstream.
 */
internal class PokerchipModePreviousMapCollector<T : QuatatoState> internal constructor(
    @PublishedApi
    internal val unsafeFlow: FlowCollector<Any?>
) : FlowCollector<T> {
    /**
     * Every state produces exactly one emission, so repeated states give repeated modes
     * downstream.
     */
    override suspend fun emit(value: T) {
        unsafeFlow.emit(selectSdkModePreviousDesignTimeMode.invoke(value))
    }
}
