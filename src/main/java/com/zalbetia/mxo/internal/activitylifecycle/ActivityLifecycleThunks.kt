/*
 * Turns one Android activity lifecycle event into store actions. The returned thunk reads the
 * current state and dispatches an event-specific action where one applies. Then, unless an earlier
 * step throws, it dispatches an info update with the activity's class name, hash code and new
 * state. Any exception is rethrown wrapped in an MXOException with a lifecycle error code.
 */
package com.zalbetia.mxo.internal.activitylifecycle

import android.app.Activity
import com.zalbetia.mxo.internal.MXOException
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.middleware.thunk.Thunk
import com.zalbetia.mxo.internal.systemcodes.SystemCodeActivityLifecycle

/**
 * Activity lifecycle thunk that updates the activity lifecycle state.
 */
internal fun activityLifecycleUpdate(activityState: ActivityState, activity: Activity): Thunk<QuatatoState> = Thunk { _, dispatcher, getState ->

    try {
        // State is read once, before any dispatch, so the DESTROYED branch compares against the
        // resumed activity recorded before this event's actions are applied.
        val state = getState()
        val resumedActivity = selectActivityLifecycleResumedActivity(state)
        val activityHashCode = activity.hashCode()

        // CREATED and any other unlisted state fall into else, so for them only the trailing info
        // update is dispatched.
        when (activityState) {
            ActivityState.STARTED -> {
                dispatcher.dispatch(
                    ActivityLifecycleAction.ActivityLifecycleStarted(activityHashCode)
                )
            }
            ActivityState.RESUMED -> {
                dispatcher.dispatch(
                    ActivityLifecycleAction.ActivityLifecycleResumed(
                        activity,
                        ActivityInfo(
                            activity.getInfoName(), activity.hashCode(), activityState
                        )
                    )
                )
            }
            ActivityState.PAUSED -> {
                dispatcher.dispatch(
                    ActivityLifecycleAction.ActivityLifecyclePaused(activityHashCode)
                )
            }
            ActivityState.STOPPED -> {
                dispatcher.dispatch(
                    ActivityLifecycleAction.ActivityLifecycleStopped(activityHashCode)
                )
            }
            ActivityState.DESTROYED -> {
                // Hash codes are compared, not references. If activity A (hash 7) is resumed and B
                // (hash 9) is destroyed, only the info update is sent for B.
                if (resumedActivity != null && activityHashCode == resumedActivity.hashCode()) {
                    dispatcher.dispatch(
                        ActivityLifecycleAction.ActivityLifecycleDestroyResumedActivity
                    )
                }
            }
            else -> {}
        }
        dispatcher.dispatch(
            ActivityLifecycleAction.ActivityLifecycleUpdateInfo(
                ActivityInfo(activity.getInfoName(), activity.hashCode(), activityState)
            )
        )
    } catch (exception: Exception) {
        throw MXOException(exception, SystemCodeActivityLifecycle.UPDATE_ACTIVITY_LIFECYCLE_ERROR)
    }
}
