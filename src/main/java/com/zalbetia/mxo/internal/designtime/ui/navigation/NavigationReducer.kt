/*
 * Adds the navigation slice to a map-based combined state and reduces it. Navigation actions
 * replace the back stack, and all other actions leave the slice unchanged.
 */
package com.zalbetia.mxo.internal.designtime.ui.navigation

import com.zalbetia.mxo.internal.state.CombinedReducerBuilder
import com.zalbetia.mxo.internal.state.Reducer
import com.zalbetia.mxo.internal.state.QuatatoState
import java.util.ArrayDeque

/**
 * The state map key is NavigationState's simple class name.
 */
internal val navigationStateName: String = NavigationState::class.simpleName!!

fun CombinedReducerBuilder.addNavigationReducer() {
    val key = navigationStateName
    val nextReducer = navigationReducer()
    // Registering the reducer twice fails here with IllegalArgumentException.
    require(seenKeys.add(key)) { "Key $key has already been added." }
    val lastReducer = combined
    // Run the previously combined reducer, then reduce the navigation slice under its own key
    combined = Reducer { state, a ->
        val newState = requireNotNull(lastReducer.invoke(state, a)) { "expected state returned for map based state" }
        newState.set(key, nextReducer.invoke(newState.items[key] as? NavigationState, a))
        newState
    }
}

var QuatatoState.navigationState: NavigationState?
    get() = items[navigationStateName] as? NavigationState
    set(navigationState) {
        set(navigationStateName, navigationState)
    }

internal fun navigationReducer(): Reducer<NavigationState?> {
    return Reducer { previousState, untypedAction ->
        when (val action = untypedAction as? NavigationAction) {
            is NavigationAction.UpdateNavigationStack -> (previousState ?: NavigationState())
                .copy(
                    backStack = action.stack?.let { ArrayDeque(it) }
                )
            else -> previousState
        }
    }
}
