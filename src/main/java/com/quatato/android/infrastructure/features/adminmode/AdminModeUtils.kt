/*
 * Builds an explicit Intent for AdminContainerActivity and adds each string extra only when its
 * argument is non-null, so omitted arguments leave their keys absent. @JvmOverloads lets Java
 * callers leave out trailing arguments and take the Kotlin defaults.
 */
package com.quatato.android.infrastructure.features.adminmode

import android.content.Context
import android.content.Intent
import com.quatato.adminscreens.AdminContainerActivity

@JvmOverloads
fun createAdminContainerActivityIntent(
    context: Context,
    interactionId: String? = null,
    interactionPath: String? = null,
    type: ContainerType? = null,
    trackingPointId: String? = null,
    trackingPointType: TrackType? = null,
    capturePointElementType: String? = null,
    flags: Int? = Intent.FLAG_ACTIVITY_NEW_TASK
): Intent {
    return Intent(
        context,
        AdminContainerActivity::class.java
    ).also {
        // PREFERENCES maps to "CONTAINER_TYPE_CAPTURE_PREFERENCES" rather than a name of its own,
        // and a null type adds no CONTAINER_TYPE extra.
        val containerTypeString = when (type) {
            ContainerType.CAPTURE -> "CONTAINER_TYPE_CAPTURE"
            ContainerType.TRACK -> "CONTAINER_TYPE_TRACK"
            ContainerType.PREFERENCES -> "CONTAINER_TYPE_CAPTURE_PREFERENCES"
            null -> null
        }
        containerTypeString?.let { type ->
            it.putExtra("CONTAINER_TYPE", type)
        }
        interactionId?.let { id ->
            it.putExtra("INTERACTION_ID", id)
        }

        interactionPath?.let { path ->
            it.putExtra("INTERACTION_PATH", path)
        }

        trackingPointId?.let { point ->
            it.putExtra("TRACKING_POINT_ID", point)
        }

        // The enum is stored by its constant name as a String.
        trackingPointType?.let { type ->
            it.putExtra("TRACKING_POINT_TYPE", type.name)
        }

        capturePointElementType?.let { elementType ->
            it.putExtra("CAPTURE_POINT_ELEMENT_TYPE", elementType)
        }

        // Assigning replaces any existing flags instead of OR-ing them. The default
        // FLAG_ACTIVITY_NEW_TASK is what Android requires to start an activity from a non-Activity
        // context, and passing null leaves the Intent's flags at 0.
        flags?.let { flag ->
            it.flags = flag
        }
    }
}
