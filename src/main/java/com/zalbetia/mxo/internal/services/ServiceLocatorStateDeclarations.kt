/*
 * Returns the shared state stores and never null: a null locator, a missing entry or a wrong type
 * falls back to that store's EMPTY_STORE.
 */
package com.zalbetia.mxo.internal.services

import com.zalbetia.mxo.internal.state.FlowStore
import com.zalbetia.mxo.internal.state.Store
import com.zalbetia.mxo.internal.state.QuatatoState

public val ServiceLocator?.flowStore: FlowStore<QuatatoState>
    get() = this?.locate(ServiceLocatorKeyState.FLOW_STORE) as? FlowStore<QuatatoState>
		?: FlowStore.EMPTY_STORE

public val ServiceLocator?.store: Store<QuatatoState>
    get() = this?.locate(ServiceLocatorKeyState.STORE) as? Store<QuatatoState>
		?: Store.EMPTY_STORE
