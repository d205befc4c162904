/*
 * Fans one store subscription out to many subscribers. The store callback calls each registered
 * subscriber with the new state. subscribeAndInvoke first hands a new subscriber the current
 * state, then registers it under a write lock. Both destroy and disconnect cancel the store
 * subscription.
 */
package com.zalbetia.mxo.internal.state

import com.zalbetia.mxo.internal.Destroyable
import com.zalbetia.mxo.internal.services.ServiceLocator
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write

internal class SubscriberAdapter<S> @Throws(IllegalSubscribeError::class) constructor(
    private val store: Store<S>
) : ConnectedStateComponent, Destroyable {
    object Key : ServiceLocator.Key
    private val lock = ReentrantReadWriteLock()
    private val subs = mutableListOf<Store.Subscriber<S>>()
    private val unsub: Store.Subscription = store.subscribe {
        // The list is copied under the read lock and iterated outside it, so a subscriber may
        // unsubscribe during delivery without needing a write lock inside a held read lock.
        lock.read { subs.toList() }.forEach { subscriber ->
            subscriber(it)
        }
    }

    override fun destroy() {
        unsub()
    }

    override fun disconnect() {
        unsub()
    }

    fun subscribeAndInvoke(subscriber: Store.Subscriber<S>): Store.Subscription {
        subscriber(store.state)
        lock.write { subs.add(subscriber) }
        return Store.Subscription {
            lock.write { subs.remove(subscriber) }
        }
    }
}
