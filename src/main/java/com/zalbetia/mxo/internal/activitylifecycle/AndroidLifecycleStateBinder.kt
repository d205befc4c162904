/*
 * Bridges Android activity lifecycle callbacks into the store. The create, start, resume, pause,
 * stop and destroy callbacks each first ask canDispatch whether to handle the activity. If so,
 * they dispatch the activityLifecycleUpdate thunk with the matching ActivityState. Each of these
 * callbacks catches Exception and logs it under its own SystemCodeActivityLifecycle code, so such
 * exceptions are not thrown back into the platform callback. Saving instance state dispatches
 * nothing.
 */
package com.zalbetia.mxo.internal.activitylifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.state.Store
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.systemcodes.SystemCodeActivityLifecycle

/**
 * canDispatch filters activities per event; when it returns false for an activity, that callback
 * leaves the store untouched.
 */
internal class AndroidLifecycleStateBinder(
    private val store: Store<QuatatoState>,
    private val logger: Logger,
    private val canDispatch: (Activity) -> Boolean
) : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        try {
            // The filter call sits inside the try, so an exception from canDispatch is logged
            // under the same code as a failed dispatch.
            if (canDispatch(activity)) {
                store.dispatch(activityLifecycleUpdate(ActivityState.CREATED, activity))
            }
        } catch (ex: Exception) {
            logger.log(SystemCodeActivityLifecycle.ACTIVITY_CREATE_ERROR, ex)
        }
    }

    /**
     * A destroy event only clears the store's resumed activity when its hash matches; other
     * activities get just an info update.
     */
    override fun onActivityDestroyed(activity: Activity) {
        try {
            if (canDispatch(activity)) {
                store.dispatch(activityLifecycleUpdate(ActivityState.DESTROYED, activity))
            }
        } catch (ex: Exception) {
            logger.log(SystemCodeActivityLifecycle.ACTIVITY_DESTROY_ERROR, ex)
        }
    }

    override fun onActivityPaused(activity: Activity) {
        try {
            if (canDispatch(activity)) {
                store.dispatch(activityLifecycleUpdate(ActivityState.PAUSED, activity))
            }
        } catch (ex: Exception) {
            logger.log(SystemCodeActivityLifecycle.ACTIVITY_PAUSE_ERROR, ex)
        }
    }

    override fun onActivityResumed(activity: Activity) {
        try {
            if (canDispatch(activity)) {
                store.dispatch(activityLifecycleUpdate(ActivityState.RESUMED, activity))
            }
        } catch (ex: Exception) {
            logger.log(SystemCodeActivityLifecycle.ACTIVITY_RESUME_ERROR, ex)
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        // no dispatch needed
    }

    override fun onActivityStarted(activity: Activity) {
        try {
            if (canDispatch(activity)) {
                store.dispatch(activityLifecycleUpdate(ActivityState.STARTED, activity))
            }
        } catch (ex: Exception) {
            logger.log(SystemCodeActivityLifecycle.ACTIVITY_START_ERROR, ex)
        }
    }

    override fun onActivityStopped(activity: Activity) {
        try {
            if (canDispatch(activity)) {
                store.dispatch(activityLifecycleUpdate(ActivityState.STOPPED, activity))
            }
        } catch (ex: Exception) {
            logger.log(SystemCodeActivityLifecycle.ACTIVITY_STOP_ERROR, ex)
        }
    }
}
