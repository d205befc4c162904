/*
 * Forwards only UpdateOnScreenInteractions actions downstream and drops every other value without
 * emitting anything.
 */
package com.zalbetia.mxo.internal.designtime.popover

import com.zalbetia.mxo.internal.interactions.InteractionConfigurationAction
import kotlinx.coroutines.flow.FlowCollector

internal class UpdateOnScreenInteractionsFilterCollector<T : Any?> internal constructor(
    @PublishedApi
    internal val unsafeFlow: FlowCollector<Any?>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // UpdateSelectedElementMapCollector casts each value unchecked, so this check must come
        // before it.
        if (value is InteractionConfigurationAction.UpdateOnScreenInteractions) {
            unsafeFlow.emit(value)
        }
    }
}
