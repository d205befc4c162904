/*
 * Plugs a menu slice into the map-backed QuatatoState. addMenuReducer wraps the builder's current
 * combined reducer, so each action first runs the earlier chain and then menuReducer updates the
 * entry stored under menuStateName. The accessor and the setter read and write that same entry,
 * and a builder accepts this registration only once.
 */
package com.zalbetia.mxo.internal.designtime.ui.menu

import com.zalbetia.mxo.internal.state.CombinedReducerBuilder
import com.zalbetia.mxo.internal.state.Reducer
import com.zalbetia.mxo.internal.state.QuatatoState

/**
 * Register the MenuState in QuatatoState and its reducer.
 *
 * @see menuStateName
 */
internal fun CombinedReducerBuilder.addMenuReducer() {
    val key = menuStateName
    val nextReducer = menuReducer()
    // Registering twice on one builder throws IllegalArgumentException, so the key appears only
    // once in the chain.
    require(seenKeys.add(key)) { "Key $key has already been added." }
    val lastReducer = combined
    combined = Reducer<QuatatoState> { state, a ->
        val newState = requireNotNull(lastReducer.invoke(state, a)) {
            "expected state returned for map based state"
        }
        // A missing entry, or one of another type, casts to null, so the first MenuAction starts
        // from an empty MenuState.
        newState[key] = nextReducer.invoke(newState.items[key] as? MenuState, a)
        newState
    }
}

/**
 * The name of the MenuState property.
 */
internal val menuStateName = MenuState::class.simpleName!!

/**
 * The menu state.
 */
internal val QuatatoState.menuState: MenuState?
    get() = items[menuStateName] as? MenuState

/**
 * Updates the menu state.
 */
internal fun QuatatoState.setMenuState(state: MenuState?) {
    this[menuStateName] = state
}

/**
 * The menu state reducer.
 *
 * [menuStateName], [MenuState], [MenuAction], [setMenuState]
 */
internal fun menuReducer(): Reducer<MenuState> = Reducer { state, action ->
    when (action) {
        is MenuAction -> {
            (state ?: MenuState()).let { menuState ->
                when (action) {
                    is MenuAction.UpdateMenuItems -> menuState.copy(action.items.toList())
                    is MenuAction.UpdateMenuItemEnabled -> {
                        // Items are matched by their string resource id.
                        val newList = menuState.menuItemList.map { item ->
                            if (item.stringRes == action.item.stringRes) {
                                // Every item whose stringRes matches is replaced, not only the
                                // first one; if nothing matches, the list keeps its old items.
                                action.item
                            } else {
                                item
                            }
                        }
                        menuState.copy(newList)
                    }
                }
            }
        }
        else -> {
            // Actions of any other type pass the state through unchanged, even when it is null.
            state
        }
    }
}
