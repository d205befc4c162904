package app.lifecycle

import android.app.Activity
import android.os.Handler
import android.os.Looper
import app.binding.DataBinder
import app.runtime.callbacks.ViewRunnable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Tracks the foreground state and the resumed activities, and dispatches ticks and lifecycle callbacks.
 */
class ForegroundTracker {

    /**
     * Counts activities started and not yet stopped; the dispatcher never lets it drop below zero.
     */
    var startedCount: Int = 0
    var stopTime: Long = 0
    var foreground: Boolean = false
    val mutableForeground: MutableStateFlow<Boolean> = MutableStateFlow(false)
    /**
     * Read-only view of the state; only the dispatcher writes mutableForeground, setting it true
     * on a start.
     */
    val foregroundFlow: StateFlow<Boolean> = mutableForeground.asStateFlow()
    /**
     * Main-looper handler, so the delayed stop check runs on the main thread.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * One shared instance is needed so that removeCallbacks on a start cancels the check posted
     * 200 ms after the last stop.
     */
    val stopRunnable = ViewRunnable(this, 2)
    /**
     * Holds activities resumed and not yet paused, maintained by lifecycleDispatcher.
     */
    val activities: ArrayList<Activity>
    val timerDispatcher: TickDispatcher
    val lifecycleDispatcher: ActivityCallbackDispatcher

    /**
     * Constructor.
     */
    init {
        this.foreground = false
        this.startedCount = 0
        this.stopTime = 0L
        this.activities = ArrayList<Activity>()
        this.timerDispatcher = TickDispatcher()
        this.lifecycleDispatcher = ActivityCallbackDispatcher(this)
    }

    /**
     * Adds a lifecycle listener.
     * @param listener Lifecycle listener.
     */
    fun addLifecycleListener(listener: ActivityLifecycleListener) {
        val listeners = lifecycleDispatcher.delegate as ArrayList<ActivityLifecycleListener>
        // Adds and removes lock on the list itself.
        synchronized(listeners) {
            listeners.add(listener)
        }
    }

    /**
     * Adds a tick listener.
     * @param listener The tick listener.
     */
    fun addTickListener(listener: TickListener) {
        val listeners = timerDispatcher.target as ArrayList<TickListener>
        synchronized(listeners) {
            listeners.add(listener)
        }
    }

    /**
     * Filters a list of activities based on parameters.
     * @param binderModule The filtering functional.
     * @return An arraylist of filtered Activities.
     */
    fun filterActivities(binderModule: DataBinder?): ArrayList<Activity> {
        // Returns a new list each call; a null filter copies every tracked activity.
        val activities = ArrayList<Activity>()
        for (entry in this.activities) {
            // If the functional passes, add the activity to allowed
            if (binderModule == null || binderModule.apply(entry)) {
                activities.add(entry)
            }
        }
        return activities
    }

    /**
     * Removes a lifecycle listener.
     * @param listener The lifecycle listener.
     */
    fun removeLifecycleListener(listener: ActivityLifecycleListener) {
        val listeners = lifecycleDispatcher.delegate as ArrayList<ActivityLifecycleListener>
        synchronized(listeners) {
            listeners.remove(listener)
        }
    }

    companion object
    {
        /**
         * The global instance.
         */
        @JvmField
        var instance: ForegroundTracker? = null
    }
}
