package app.lifecycle

import android.app.Activity
import android.os.Bundle
import app.binding.DataBinder

/**
 * ActivityLifecycleListener implementation with two modes. In mode 1 it updates the state of a
 * ForegroundTracker and dispatches callbacks to a list of owned listeners. In mode 0 it forwards
 * callbacks of activities accepted by a filter to an adapter.
 */
class ActivityCallbackDispatcher : ActivityLifecycleListener {
    /**
     * mode fixes the types behind delegate and state: 1 means a listener list and a
     * ForegroundTracker, 0 means an adapter and a DataBinder.
     */
    val mode: Int
    val delegate: Any
    val state: Any

    /**
     * For dispatching to delegate callbacks
     * @param tracker The foreground tracker.
     */
    constructor(tracker: ForegroundTracker) {
        mode = 1
        state = tracker
        delegate = ArrayList<ActivityLifecycleListener>()
    }

    /**
     * @param adapter The adapter that receives the filtered callbacks.
     * @param dataBinder The activity filter.
     */
    constructor(
        adapter: ActivityCallbackAdapter,
        dataBinder: DataBinder,
    ) {
        mode = 0
        delegate = adapter
        state = dataBinder
    }

    /**
     * Dispatches paused events to children.
     * @param activity The paused activity.
     */
    fun dispatchPaused(activity: Activity) {
        // Valid only in mode 1; in mode 0 delegate is an adapter and this cast throws.
        for (listener in synchronized(delegate) { (delegate as ArrayList<ActivityLifecycleListener>).toList() }) {
            listener.onActivityPaused(activity)
        }
    }

    /**
     * Dispatches resumed events to children.
     * @param activity The resumed activity.
     */
    fun dispatchResumed(activity: Activity) {
        for (listener in synchronized(delegate) { (delegate as ArrayList<ActivityLifecycleListener>).toList() }) {
            listener.onActivityResumed(activity)
        }
    }

    /**
     * Dispatches started events to children.
     * @param activity The started activity.
     */
    fun dispatchStarted(activity: Activity) {
        for (listener in synchronized(delegate) { (delegate as ArrayList<ActivityLifecycleListener>).toList() }) {
            listener.onActivityStarted(activity)
        }
    }

    /**
     * Dispatches stopped events to children.
     * @param activity The stopped activity.
     */
    fun dispatchStopped(activity: Activity) {
        for (listener in synchronized(delegate) { (delegate as ArrayList<ActivityLifecycleListener>).toList() }) {
            listener.onActivityStopped(activity)
        }
    }

    /**
     * @param activity The created Activity.
     * @param bundle The saved state, if any.
     */
    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        when (mode) {
            // In mode 0 the filter runs here but nothing is forwarded, matching the adapter's
            // final no-op for this callback.
            0 -> (state as DataBinder).apply(activity)
            else -> for (listener in synchronized(delegate) { (delegate as ArrayList<ActivityLifecycleListener>).toList() }) {
                listener.onActivityCreated(activity, bundle)
            }
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        when (mode) {
            0 -> (state as DataBinder).apply(activity)
            else -> for (listener in synchronized(delegate) { (delegate as ArrayList<ActivityLifecycleListener>).toList() }) {
                listener.onActivityDestroyed(activity)
            }
        }
    }

    override fun onActivityPaused(activity: Activity) {
        when (mode) {
            0 -> if ((state as DataBinder).apply(activity)) {
                (delegate as ActivityCallbackAdapter).onActivityPaused(activity)
            }
            else -> {
                (state as ForegroundTracker).activities.remove(activity)
                // The activity is already gone from the tracker's list when listeners get the
                // paused callback.
                dispatchPaused(activity)
            }
        }
    }

    override fun onActivityResumed(activity: Activity) {
        when (mode) {
            0 -> if ((state as DataBinder).apply(activity)) {
                (delegate as ActivityCallbackAdapter).onActivityResumed(activity)
            }
            else -> {
                (state as ForegroundTracker).activities.add(activity)
                // The activity is already in the tracker's list when listeners get the resumed
                // callback.
                dispatchResumed(activity)
            }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        when (mode) {
            0 -> if ((state as DataBinder).apply(activity)) {
                (delegate as ActivityCallbackAdapter).onActivitySaveInstanceState(activity, outState)
            }
            else -> for (listener in synchronized(delegate) { (delegate as ArrayList<ActivityLifecycleListener>).toList() }) {
                listener.onActivitySaveInstanceState(activity, outState)
            }
        }
    }

    override fun onActivityStarted(activity: Activity) {
        when (mode) {
            0 -> (state as DataBinder).apply(activity)
            else -> {
                val tracker = state as ForegroundTracker
                // Cancels a pending stop check, so a start within 200 ms of the last stop keeps
                // the app in the foreground without a toggle.
                tracker.mainHandler.removeCallbacks(tracker.stopRunnable)
                tracker.startedCount++
                if (!tracker.foreground) {
                    // The flag, the flow and the tick change only on the background-to-foreground
                    // transition, not on every start.
                    tracker.foreground = true
                    tracker.mutableForeground.value = true
                    tracker.timerDispatcher.tick(System.currentTimeMillis())
                }
                dispatchStarted(activity)
            }
        }
    }

    override fun onActivityStopped(activity: Activity) {
        when (mode) {
            0 -> if ((state as DataBinder).apply(activity)) {
                (delegate as ActivityCallbackAdapter).onActivityStopped(activity)
            }
            else -> {
                val tracker = state as ForegroundTracker
                // Keeps the count at zero or above when a stop arrives without a matching start.
                if (tracker.startedCount > 0) {
                    tracker.startedCount--
                }
                // Once no activity is started, run the stop check after 200 ms
                if (tracker.startedCount == 0 && tracker.foreground) {
                    // stopTime is when the delayed check is due, e.g. a stop at 10000 ms gives
                    // 10200.
                    tracker.stopTime = System.currentTimeMillis() + 200L
                    tracker.mainHandler.postDelayed(tracker.stopRunnable, 200L)
                }
                dispatchStopped(activity)
            }
        }
    }
}
