/*
 * Forwards activity resume and pause to an Adjust instance, so Adjust can tell when an activity is
 * in the foreground. Every other lifecycle callback is left empty.
 */
package app.analytics

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.adjust.sdk.AdjustInstance

class AdjustLifecycleCallbacks(private val adjust: AdjustInstance) : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityPaused(activity: Activity) {
        adjust.onPause()
    }

    /**
     * Called for each activity that resumes, so moving from one activity to another gives a pause
     * and then a resume.
     */
    override fun onActivityResumed(activity: Activity) {
        adjust.onResume()
    }
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
