/*
 * Defines the singleton actions the store dispatches itself: Initialize after creation and
 * ReplaceReducer after swapping reducers.
 */
package com.quatato.sdk.state

/**
 * Internal store state management actions
 */
sealed class StoreAction {
    object ReplaceReducer : StoreAction() {
        override fun toString(): String = "Replace Store Reducer"
    }

    object Initialize : StoreAction() {
        override fun toString(): String = "Init Store"
    }
}
