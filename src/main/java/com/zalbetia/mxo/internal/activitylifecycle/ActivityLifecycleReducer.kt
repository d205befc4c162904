/*
 * Reduces the activity lifecycle slice of a map-based state, registers that reducer in a combined
 * reducer chain, and reads or writes the slice under one shared key. Lifecycle actions start from
 * a default state when none exists, and each copies only the fields it tracks. An orientation
 * update clears the resumed activity and resets background tracking, while any other action
 * returns the slice unchanged. When the chained reducer runs, earlier slices reduce first, then
 * this slice is read from the returned map, reduced and written back.
 */
package com.zalbetia.mxo.internal.activitylifecycle

import com.zalbetia.mxo.internal.phoneconfiguration.PhoneConfigurationAction
import com.zalbetia.mxo.internal.state.CombinedReducerBuilder
import com.zalbetia.mxo.internal.state.Reducer
import com.zalbetia.mxo.internal.state.QuatatoState
import java.lang.ref.WeakReference

/**
 * The registration, getter and setter in this file all use this key, so the slice is stored and
 * read under the same entry.
 */
internal val activityLifecycleStateName = ActivityLifecycleState::class.simpleName!!

internal fun activityLifecycleReducer(
): Reducer<ActivityLifecycleState?> = Reducer { prevState, action ->

    when (action) {

        is ActivityLifecycleAction -> {
            // With no earlier slice, a lifecycle action starts from a default
            // ActivityLifecycleState, so every branch below returns a non-null state.
            val state = prevState ?: ActivityLifecycleState()
            when (action) {

                is ActivityLifecycleAction.ActivityLifecycleUpdateInfo -> {
                    state.copy(
                        activityLifecycleInfo = action.activityInfo
                    )
                }

                is ActivityLifecycleAction.ActivityLifecycleResumed -> state.copy(
                    onResumedActivityInfo = action.activityInfo,
                    onResumedActivity = WeakReference(action.activity),
                    appBackGrounded = state.appBackGrounded.copy(
                        resumedHashCode = action.activityInfo?.hash
                    )
                )

                // Only the activity reference is dropped; onResumedActivityInfo and the recorded
                // hash codes keep their previous values.
                ActivityLifecycleAction.ActivityLifecycleDestroyResumedActivity -> state.copy(
                    onResumedActivity = null
                )

                is ActivityLifecycleAction.ActivityLifecycleStopped -> state.copy(
                    appBackGrounded = state.appBackGrounded.copy(
                        stoppedHashCode = action.hashCode
                    )
                )

                is ActivityLifecycleAction.ActivityLifecycleStarted -> state.copy(
                    appBackGrounded = state.appBackGrounded.copy(
                        startedHashCode = action.hashCode
                    )
                )

                is ActivityLifecycleAction.ActivityLifecyclePaused -> state.copy(
                    appBackGrounded = state.appBackGrounded.copy(
                        pausedHashCode = action.hashCode
                    )
                )
            }
        }
        // An orientation change drops the resumed activity and resets the background tracking.
        is PhoneConfigurationAction.PhoneConfigurationUpdateOrientation -> prevState?.copy(
            onResumedActivity = null,
            appBackGrounded = AppBackGrounded()
        )
        else -> prevState
    }
}

/**
 * A second registration on the same builder fails the require with IllegalArgumentException before
 * combined is reassigned, so the existing chain is left untouched.
 */
internal fun CombinedReducerBuilder.addActivityLifecycleReducer() {
    val key = activityLifecycleStateName
    val nextReducer = activityLifecycleReducer()
    require(seenKeys.add(key)) { "Key $key has already been added." }
    // The current chain is captured before reassignment, so the new lambda calls the earlier
    // reducers rather than itself.
    val lastReducer = combined
    // Chain the previous combined reducer, then reduce this slice of the map based state.
    combined = Reducer { state, a ->
        val newState = requireNotNull(lastReducer.invoke(state, a)) {
            "expected state returned for map based state"
        }
        // A missing entry, or one of another type, reaches the reducer as null, and whatever it
        // returns is stored, including null for a non-lifecycle action on an empty slice.
        newState.set(key, nextReducer.invoke(newState.items[key] as? ActivityLifecycleState, a))
        newState
    }
}

/**
 * Returns null when the entry is absent or holds some other type.
 */
internal fun QuatatoState.getActivityLifecycleState() =
    items[activityLifecycleStateName] as? ActivityLifecycleState

internal fun QuatatoState.setActivityLifecycleState(value: ActivityLifecycleState?) =
    set(
        key = activityLifecycleStateName,
        value = value
    )
