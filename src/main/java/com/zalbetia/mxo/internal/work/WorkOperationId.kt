/*
 * Gives each operation a random UUID when it is built, and bases equality, hashing and the string
 * form on that id rather than on any request contents.
 */
package com.zalbetia.mxo.internal.work

import com.zalbetia.mxo.internal.data.Value
import java.util.UUID

/**
 * Work operation identified by a random id.
 */
internal abstract class WorkOperationId : WorkOperation {

    private val workId: Id = Id()

    final override val id: Value = workId

    private data class Id(val value: UUID = UUID.randomUUID()) : Value

    /**
     * Only another WorkOperationId with the same UUID is equal; hashCode also derives from that
     * UUID, so the two stay consistent.
     */
    final override fun equals(other: Any?): Boolean =
        other is WorkOperationId && other.workId.value == workId.value

    final override fun hashCode(): Int = workId.hashCode()

    override fun toString(): String = "IdWorkOperation(id=${workId.value})"
}
