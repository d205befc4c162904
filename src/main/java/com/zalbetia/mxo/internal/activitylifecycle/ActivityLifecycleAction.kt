/*
 * Defines the closed set of activity lifecycle events. Paused, started and stopped carry only a
 * hash code. Resumed carries a nullable Activity and ActivityInfo, and update-info carries a
 * nullable ActivityInfo.
 */
package com.zalbetia.mxo.internal.activitylifecycle

import android.app.Activity

internal sealed class ActivityLifecycleAction {
    data class ActivityLifecycleResumed(
        val activity: Activity?,
        val activityInfo: ActivityInfo?
    ) : ActivityLifecycleAction()

    data class ActivityLifecyclePaused(val hashCode: Int) : ActivityLifecycleAction()

    data class ActivityLifecycleStarted(val hashCode: Int) : ActivityLifecycleAction()

    data class ActivityLifecycleStopped(val hashCode: Int) : ActivityLifecycleAction()

    data class ActivityLifecycleUpdateInfo(val activityInfo: ActivityInfo?) : ActivityLifecycleAction()

    /**
     * Carries no data, so one shared object serves every use.
     */
    object ActivityLifecycleDestroyResumedActivity : ActivityLifecycleAction()
}
