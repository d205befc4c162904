/*
 * Provides selectors that read the activity lifecycle slice from QuatatoState and narrow it to
 * single values. Each selector starts from one private base selector, which returns null for a
 * null state or a missing slice. The derived selectors map that result to a stored field, the
 * dereferenced resumed activity, a background flag, or the activity's window service.
 */
@file:JvmName("ActivityLifecycleSelectors")

package com.zalbetia.mxo.internal.activitylifecycle

import android.app.Activity
import android.content.Context
import android.view.WindowManager
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.reselect.Selector
import com.zalbetia.mxo.internal.state.reselect.safe.createSafeSelector
import com.zalbetia.mxo.internal.state.reselect.unsafe.createUnsafeSelector
import com.zalbetia.mxo.internal.state.reselect.unsafe.createUnsafeSelectorNonCached

private val selectActivityLifecycleState: Selector<QuatatoState, ActivityLifecycleState?> =
    Selector { state ->
        state?.getActivityLifecycleState()
    }

internal val selectActivityLifecycleInfo: Selector<QuatatoState, ActivityInfo?> =
    createUnsafeSelector(selectActivityLifecycleState) { state: ActivityLifecycleState? ->
        state?.activityLifecycleInfo
    }

internal val selectActivityLifecycleResumedInfo: Selector<QuatatoState, ActivityInfo?> =
    createUnsafeSelector(selectActivityLifecycleState) { state: ActivityLifecycleState? ->
        state?.onResumedActivityInfo
    }

/**
 * The weak reference yields null once the activity has been collected, so callers can get null
 * even after a resumed activity was recorded.
 */
internal val selectActivityLifecycleResumedActivity: Selector<QuatatoState, Activity?> =
    createUnsafeSelectorNonCached(selectActivityLifecycleState) { state: ActivityLifecycleState? ->
        state?.onResumedActivity?.get()
    }

internal val selectActivityLifecycleAppBackgrounded: Selector<QuatatoState, AppBackGrounded?> =
    createUnsafeSelector(selectActivityLifecycleState) { state: ActivityLifecycleState? ->
        state?.appBackGrounded
    }

/**
 * When no AppBackGrounded exists yet, for example before any lifecycle action, this selector
 * returns false rather than null.
 */
internal val activityLifecycleAppWasInTheBackground: Selector<QuatatoState, Boolean> =
    createSafeSelector(selectActivityLifecycleAppBackgrounded) { backgrounded ->
        backgrounded?.isTrue() ?: false
    }

internal val activityLifecycleResumedActivityWindow: Selector<QuatatoState, WindowManager?> =
    createUnsafeSelectorNonCached(selectActivityLifecycleResumedActivity) { activity: Activity? ->
        try {
            // A null activity, or a service that is not a WindowManager, gives null here.
            activity?.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
        } catch (throwable: Throwable) {
            // Any throwable from getSystemService is swallowed and reported the same way as having
            // no window.
            null
        }
    }
