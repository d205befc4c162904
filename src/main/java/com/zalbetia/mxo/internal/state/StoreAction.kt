/*
 * Declares two singleton built-in actions, store initialization and reducer replacement, with
 * readable names.
 */
package com.zalbetia.mxo.internal.state

internal sealed class StoreAction {
  object Initialize : StoreAction() {
    override fun toString() = "Init Store"
  }

  object ReplaceReducer : StoreAction() {
    override fun toString() = "Replace Store Reducer"
  }
}
