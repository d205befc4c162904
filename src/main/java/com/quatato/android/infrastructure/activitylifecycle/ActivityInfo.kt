/*
 * Records an activity's name, hash and state as one value.
 */
package com.quatato.android.infrastructure.activitylifecycle

internal data class ActivityInfo(
    val name: String,
    val hash: Int,
    val state: ActivityState,
)
