/*
 * Gives lifecycle callbacks empty bodies; created, started, save-state and destroyed are final, so
 * subclasses can only override stopped, paused and callbacks not defined here.
 */
package app.lifecycle

import android.app.Activity
import android.os.Bundle

public abstract class ActivityCallbackAdapter : ActivityLifecycleListener {

    final override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) { }
    final override fun onActivityStarted(activity: Activity) { }
    final override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) { }
    override fun onActivityStopped(activity: Activity) { }
    final override fun onActivityDestroyed(activity: Activity) { }
    override fun onActivityPaused(activity: Activity) { }
}
