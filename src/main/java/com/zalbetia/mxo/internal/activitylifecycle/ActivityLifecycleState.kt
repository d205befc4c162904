package com.zalbetia.mxo.internal.activitylifecycle

import android.app.Activity
import java.lang.ref.WeakReference

/**
 * The activity lifecycle slice of the state: the last activity info, the resumed activity and the
 * background tracking.
 */
internal data class ActivityLifecycleState(
    val activityLifecycleInfo: ActivityInfo? = null,
    val onResumedActivityInfo: ActivityInfo? = null,
    val onResumedActivity: WeakReference<Activity?>? = null,
    val appBackGrounded: AppBackGrounded = AppBackGrounded()
)
