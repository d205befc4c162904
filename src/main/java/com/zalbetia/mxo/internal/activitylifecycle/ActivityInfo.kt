/*
 * Holds an activity's name, hash and lifecycle state as one value.
 */
package com.zalbetia.mxo.internal.activitylifecycle

internal data class ActivityInfo(val name: String, val hash: Int, val state: ActivityState)
