/*
 * Lists lifecycle actions as sealed subtypes, so a when over them can be exhaustive; started,
 * paused and stopped carry only a hash code.
 */
package com.quatato.android.infrastructure.activitylifecycle

import android.app.Activity

sealed class ActivityLifecycleAction {
    data class ActivityStarted(val hashCode: Int) : ActivityLifecycleAction()
    data class ActivityResumed(val activity: Activity?, val activityInfo: ActivityInfo?) : ActivityLifecycleAction()
    data class ActivityPaused(val hashCode: Int) : ActivityLifecycleAction()
    data class ActivityStopped(val hashCode: Int) : ActivityLifecycleAction()
    /**
     * Carries no data, so one shared instance serves every use.
     */
    object DestroyResumedActivity : ActivityLifecycleAction()
    data class UpdateActivityLifecycleInfo(val activityInfo: ActivityInfo?) : ActivityLifecycleAction()
}
