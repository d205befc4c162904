/*
 * Adapters between the state store and flows: map and mapNotNull run each upstream value through a
 * Selector as it is collected, with no buffering.
 */
package com.quatato.android.state

import com.quatato.sdk.state.Store
import com.quatato.sdk.state.Store.Subscriber
import com.quatato.sdk.state.Store.Subscription
import com.quatato.sdk.state.reselect.Selector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

fun <T, R> Flow<T>.map(selector: Selector<T, R>) = object : Flow<R> {

    override suspend fun collect(collector: FlowCollector<R>) =
        this@map.collect { collector.emit(selector(it)) }
}

fun <T, R> Flow<T>.mapNotNull(selector: Selector<T, R>) = object : Flow<R> {

    override suspend fun collect(collector: FlowCollector<R>) = this@mapNotNull.collect {
        // A null selection is skipped rather than emitted.
        selector(it)?.let { selectedValue -> collector.emit(selectedValue) }
    }
}

fun <S> Store<S>.subscribeAndInvoke(subscriber: Subscriber<S>): Subscription {
    // Delivers the current state first, so the subscriber does not wait for the next change.
    subscriber(state)
    return subscribe(subscriber)
}
