package app.auth

import android.app.Activity
import app.work.HttpStack

/**
 * Opens the access management flow (AccessManagementActivity) for an entry point.
 */
object AccessNavigation {

    @JvmStatic
    fun open(activity: Activity, entryPoint: AccessEntryPoint) {
        HttpStack.launch(activity, entryPoint.target)
    }
}
