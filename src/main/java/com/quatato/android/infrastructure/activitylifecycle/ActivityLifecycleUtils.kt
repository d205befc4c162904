package com.quatato.android.infrastructure.activitylifecycle

import android.app.Activity

/**
 * Gets the fully qualified class name of the activity from its Component Name
 */
fun Activity.getInfoName(): String {
    // The component's class name is already fully qualified, so no package prefix is added.
    val name = componentName.className
    return name
}
