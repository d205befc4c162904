/*
 * Wraps a downstream collector and, depending on filterKind, drops, transforms or passes each
 * value, comparing it against expected.
 */
package app.flow7

import app.telemetry.state.OrderFlowStore
import app.telemetry.state.PagingState
import kotlinx.coroutines.flow.FlowCollector

public class ValueFilterCollector(private val downstream: FlowCollector<Any?>, private val expected: String, private val filterKind: Int) : FlowCollector<Any?> {
    public override suspend fun emit(value: Any?) {
        when (filterKind) {
            // Kinds 0 and 1 behave alike: values equal to expected are dropped and everything else
            // passes through.
            0 -> if (value != expected) downstream.emit(value)
            1 -> if (value != expected) downstream.emit(value)
            // Forwards the store's valuesByKey entry looked up by expected, not the store itself.
            2 -> downstream.emit((value as OrderFlowStore).valuesByKey[expected])
            3 -> {
                val pagingState = value as PagingState
                downstream.emit(java.lang.Boolean.valueOf(d50.o_2.q0(pagingState.current, pagingState.items) == expected))
            }
            else -> if (value == expected) downstream.emit(value)
        }
    }

}
