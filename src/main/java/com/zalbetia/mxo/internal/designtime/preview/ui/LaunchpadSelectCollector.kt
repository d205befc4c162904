/*
 * Maps each upstream state to its release record via releaseLaunchPad and passes the result
 * downstream.
 */
package com.zalbetia.mxo.internal.designtime.preview.ui

import com.zalbetia.mxo.internal.configuration.releaseLaunchPad
import com.zalbetia.mxo.internal.state.QuatatoState

import kotlinx.coroutines.flow.FlowCollector

internal class LaunchpadSelectCollector<T>(
    private val downstream: FlowCollector<Any?>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Any non-QuatatoState value, null included, throws here and ends collection.
        val state = value as QuatatoState
        downstream.emit(releaseLaunchPad(state))
    }
}
