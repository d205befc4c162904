package com.quatato.android.infrastructure.features.interactions.appinstall

import kotlinx.coroutines.flow.FlowCollector

/**
 * This class validates any actions it gets emitted and only calls the downstream
 * collector's emit when they are valid, so the next processor down the chain
 * only receives valid actions
 */
internal class ValidActionCollector(private val collector: FlowCollector<Any?>): FlowCollector<Any?> {
    /**
     * Invalid values are dropped silently. Nothing reaches the downstream collector and no error
     * is raised.
     */
    override suspend fun emit(value: Any?) {
        if (value.validAction()) {
            collector.emit(value)
        }
    }
}
