/*
 * Subscribes through a SubscriberAdapter found via the service locator, or returns a no-op
 * subscription when either is missing.
 */
@file:JvmName("StateStoreUtils")

package com.zalbetia.mxo.internal.state

import com.zalbetia.mxo.internal.services.ServiceLocator

internal fun <S : Any> Store<S>.subscribeAndInvoke(subscriber: Store.Subscriber<S>): Store.Subscription =
  (ServiceLocator.instance?.locate(SubscriberAdapter.Key) as? SubscriberAdapter<S>)?.subscribeAndInvoke(subscriber)
    ?: Store.Subscription {}
