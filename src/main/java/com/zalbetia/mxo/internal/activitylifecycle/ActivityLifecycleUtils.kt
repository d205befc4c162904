package com.zalbetia.mxo.internal.activitylifecycle

import android.app.Activity

/**
 * Function to get the class name of this activity's component.
 */
internal fun Activity.getInfoName(): String = componentName.className
