package com.zalbetia.mxo.internal.designtime.activitytype.state

import com.zalbetia.mxo.internal.designtime.customermetadata.customerattributeslist.state.CustomerAttributesListAction
import com.zalbetia.mxo.internal.state.CombinedReducerBuilder
import com.zalbetia.mxo.internal.state.Reducer
import com.zalbetia.mxo.internal.state.QuatatoState

/**
 * The simple class name is the map key for this slice, so the reducer, getter and setter must all
 * use this one value.
 */
private val activityTypeListStateName = ActivityTypeListState::class.java.simpleName

/**
 * Return a [Reducer] of type [ActivityTypeListState] for performing state updates against the
 * target state slice.
 *
 * @return reducer.
 */
private fun activityTypeListReducer(): Reducer<ActivityTypeListState> {
    // Actions of other types leave the slice unchanged, except
    // CustomerAttributesListAction.ClearState, which also removes it.
    return Reducer { state, action ->
        (action as? ActivityTypeListAction)?.let {
            // A missing slice starts from defaults, so the first update still produces a state.
            val updatedState = state ?: ActivityTypeListState()
            when (it) {
                // Clearing removes the slice entirely; readers then get null rather than an empty
                // state.
                ActivityTypeListAction.ClearState -> null
                is ActivityTypeListAction.UpdateActivityTypes -> {
                    updatedState.copy(activityTypes = it.activityTypes)
                }
                is ActivityTypeListAction.UpdateFilterByName -> {
                    updatedState.copy(displayFilterByName = it.name)
                }
                is ActivityTypeListAction.UpdateSelectedActivityType -> {
                    updatedState.copy(selectedActivityType = it.activityType)
                }
            }
        } ?: when (action) {
            // If we are logging out, remove this state
            is CustomerAttributesListAction.ClearState -> null
            else -> state
        }
    }
}

/**
 * Add an [ActivityTypeListState] to the target [CombinedReducerBuilder] returning an augmented
 * [QuatatoState] for the new state. This reducer is specific to the [ActivityTypeListState].
 *
 * @see CombinedReducerBuilder
 * @see QuatatoState
 */
fun CombinedReducerBuilder.addActivityTypeListReducer() {
    val key = activityTypeListStateName
    val nextReducer = activityTypeListReducer()
    // Registering the same key twice fails fast instead of chaining two reducers onto one slice.
    require(seenKeys.add(key)) { "Key $key has already been added." }
    val lastReducer = combined
    // Chain the previous combined reducer, then store this slice under its key.
    combined = Reducer { state, a ->
        val newState = requireNotNull(lastReducer.invoke(state, a)) {
            "expected state returned for map based state"
        }
        // Earlier reducers run first. This reducer gets only its own entry, or null when that
        // entry is absent or of another type.
        newState.set(key, nextReducer.invoke(newState.items[key] as? ActivityTypeListState, a))
        newState
    }
}

/**
 * The [ActivityTypeListState] slice of the target [QuatatoState].
 *
 * Reading unwraps the slice or returns null; writing augments the [QuatatoState] with the new
 * slice.
 */
var QuatatoState?.activityTypeListState: ActivityTypeListState?
    get() = this?.items?.get(activityTypeListStateName) as? ActivityTypeListState
    set(value) {
        // Writing to a null state does nothing.
        this?.set(activityTypeListStateName, value)
    }

/**
 * Returns this type's name as a [String].
 *
 * @return [String]
 */
fun getActivityTypeListStateName(): String = activityTypeListStateName
