/*
 * Builds a thunk that turns one Android lifecycle event into store actions. It returns early for
 * activities that ActivityTransparencyRules flags as internal or that QuatatoActivities lists.
 * Otherwise it maps the ActivityState to a specific lifecycle action and dispatches that action if
 * there is one. It then dispatches UpdateActivityLifecycleInfo with the activity's class name,
 * hash and state. Any exception inside is logged under UPDATE_ACTIVITY_LIFECYCLE_ERROR instead of
 * being rethrown.
 */
package com.quatato.android.infrastructure.activitylifecycle

import android.app.Activity
import com.quatato.ActivityTransparencyRules
import com.quatato.OneInternalProvider
import com.quatato.android.state.QuatatoState
import com.quatato.sdk.state.middleware.thunk.Thunk

/**
 * Updates the activities in the app's lifecycle
 * @param activityState: The state to assign to the activity
 * @param activity: The activity to update the state for
 * @return a thunk that dispatches the lifecycle actions for the activity
 */
fun updateActivityLifecycle(activityState: ActivityState, activity: Activity? = null) =
    Thunk<QuatatoState> { dispatcher, getState ->
        try {
            // A null activity is never skipped, so the thunk still runs and reports null activity
            // info.
            val shouldSkip =
                activity?.let { ActivityTransparencyRules.isInternalActivity(it) || QuatatoActivities.activities.contains(it::class.java) }
                    ?: false

            if (shouldSkip) return@Thunk

            val state = getState.invoke() as QuatatoState
            val onResumeActivity =
                ActivityLifecycleSelectors.selectOnResumedActivity(state) as Activity?
            val currentHashCode = activity?.hashCode() ?: Int.MIN_VALUE
            // CREATED, and any other state not listed below, falls to else and gets no specific
            // action, only the info update.
            val action = when (activityState) {
                ActivityState.STARTED -> ActivityLifecycleAction.ActivityStarted(currentHashCode)
                ActivityState.STOPPED -> ActivityLifecycleAction.ActivityStopped(currentHashCode)
                ActivityState.PAUSED -> ActivityLifecycleAction.ActivityPaused(currentHashCode)
                ActivityState.RESUMED -> ActivityLifecycleAction.ActivityResumed(
                    activity,
                    activity?.let {
                        ActivityInfo(
                            name = it.getInfoName(),
                            hash = it.hashCode(),
                            state = activityState
                        )
                    }
                )
                ActivityState.DESTROYED -> {
                    // Matching is by hashCode against the resumed activity in state. For example,
                    // destroying a background activity whose hash differs yields null, so the
                    // resumed entry is cleared only when that same activity goes away.
                    if (onResumeActivity != null && currentHashCode == onResumeActivity.hashCode()) {
                        ActivityLifecycleAction.DestroyResumedActivity
                    } else {
                        null
                    }
                }
                else -> null
            }
            action?.let { a -> dispatcher.dispatch(a) }
            // This runs even when action is null, so every event that is not skipped updates the
            // lifecycle info.
            dispatcher.dispatch(
                ActivityLifecycleAction.UpdateActivityLifecycleInfo(
                    activity?.let {
                        ActivityInfo(
                            name = it.getInfoName(),
                            hash = it.hashCode(),
                            state = activityState
                        )
                    }
                )
            )
        } catch (e: Exception) {
            OneInternalProvider.getLogger().log(
                ActivityLifecycleCode.UPDATE_ACTIVITY_LIFECYCLE_ERROR,
                e
            )
        }
    }
