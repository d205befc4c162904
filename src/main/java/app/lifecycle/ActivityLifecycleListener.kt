package app.lifecycle

import android.app.Application

/**
 * Receives the activity lifecycle callbacks that ForegroundTracker and its dispatchers fan out.
 */
interface ActivityLifecycleListener : Application.ActivityLifecycleCallbacks
