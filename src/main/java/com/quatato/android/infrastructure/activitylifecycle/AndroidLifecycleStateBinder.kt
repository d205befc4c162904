/*
 * Bridges Application.ActivityLifecycleCallbacks into the Quatato store. Six of the seven
 * callbacks dispatch the updateActivityLifecycle thunk with the matching ActivityState, in the
 * order Android invokes them. A failure in dispatch is logged under a code specific to that
 * callback rather than thrown back into the framework.
 */
package com.quatato.android.infrastructure.activitylifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.quatato.OneInternalProvider
import com.quatato.android.state.QuatatoState
import com.quatato.sdk.logging.Logger
import com.quatato.sdk.state.Store

/**
 * The logger defaults to the one from OneInternalProvider, taken at construction time. Callers may
 * pass a different Logger.
 */
class AndroidLifecycleStateBinder(
    private val store: Store<QuatatoState>,
    private val logger: Logger = OneInternalProvider.getLogger()
) : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        try {
            // The thunk maps CREATED to no specific action, so this event only updates the
            // lifecycle info.
            store.dispatch(updateActivityLifecycle(ActivityState.CREATED, activity))
        } catch (e: java.lang.Exception) {
            logger.log(ActivityLifecycleCode.ACTIVITY_CREATE_ERROR, e)
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        try {
            // The thunk clears the resumed activity only if this activity is the one recorded as
            // resumed.
            store.dispatch(updateActivityLifecycle(ActivityState.DESTROYED, activity))
        } catch (e: java.lang.Exception) {
            logger.log(ActivityLifecycleCode.ACTIVITY_DESTROY_ERROR, e)
        }
    }

    override fun onActivityPaused(activity: Activity) {
        try {
            store.dispatch(updateActivityLifecycle(ActivityState.PAUSED, activity))
        } catch (e: java.lang.Exception) {
            logger.log(ActivityLifecycleCode.ACTIVITY_PAUSE_ERROR, e)
        }
    }

    override fun onActivityResumed(activity: Activity) {
        try {
            store.dispatch(updateActivityLifecycle(ActivityState.RESUMED, activity))
        } catch (e: java.lang.Exception) {
            logger.log(ActivityLifecycleCode.ACTIVITY_RESUME_ERROR, e)
        }
    }

    override fun onActivityStarted(activity: Activity) {
        try {
            store.dispatch(updateActivityLifecycle(ActivityState.STARTED, activity))
        } catch (e: java.lang.Exception) {
            logger.log(ActivityLifecycleCode.ACTIVITY_START_ERROR, e)
        }

    }

    override fun onActivityStopped(activity: Activity) {
        try {
            store.dispatch(updateActivityLifecycle(ActivityState.STOPPED, activity))
        } catch (e: java.lang.Exception) {
            logger.log(ActivityLifecycleCode.ACTIVITY_STOP_ERROR, e)
        }
    }

    /**
     * Saved-state events are ignored, and nothing is dispatched for them.
     */
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }
}
