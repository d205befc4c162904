/*
 * Serializable entity holding an optional point id and path; equality and hashing depend only on
 * the id, so two points with the same id match even if their paths differ.
 */
package com.zalbetia.mxo.internal.runtime.capture.activity

import com.zalbetia.mxo.internal.data.Entity
import com.zalbetia.mxo.internal.runtime.PointPath
import kotlinx.serialization.Serializable

@Serializable
internal data class CaptureActivityPoint(
    override val id: CaptureActivityPointId? = null,
    val path: PointPath? = null,
) : Entity {
    /**
     * A point without an id equals nothing, not even itself.
     */
    override fun equals(other: Any?): Boolean {
        return id != null && other is CaptureActivityPoint && other.id == id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }
}
