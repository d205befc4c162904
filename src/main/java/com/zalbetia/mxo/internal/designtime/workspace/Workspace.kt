package com.zalbetia.mxo.internal.designtime.workspace

import com.zalbetia.mxo.internal.data.Entity
import com.zalbetia.mxo.internal.data.Value
import kotlinx.serialization.Serializable

/**
 * Describes a Workspace.
 *
 * [Workspace] is internal only and is not part of the public API.
 *
 * @property id [Value] describing a unique [Workspace] identifier.
 */
@Serializable
internal data class Workspace(override val id: Value? = null) : Entity {
    /**
     * A [Workspace] is equal if both [id]s are set and equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is Workspace) return false
        // A null id, or one not made by id(), makes this Workspace unequal to every object, itself
        // included.
        val thisValue = (this.id as? WorkspaceId)?.value ?: return false
        val otherValue = (other.id as? WorkspaceId)?.value ?: return false
        return thisValue == otherValue
    }

    internal companion object {
        /**
         * Consumer creates [id] wrapping a workspace id [String].
         *
         * @param workspaceValue Workspace Id [String].
         * @return Complete [Value]. Null if [workspaceValue] is null.
         */
        @JvmStatic
        fun id(workspaceValue: String?): Value? {
            // Null input gives a null id, so workspace(null) builds a Workspace equal to nothing.
            // Only ids made here are compared by equals.
            return workspaceValue?.let { WorkspaceId(it) }
        }

        /**
         * Convenience function to build [id].
         *
         * @param workspaceValue Workspace Id [String].
         * @return Complete [Workspace].
         */
        @JvmStatic
        fun workspace(workspaceValue: String?): Workspace = Workspace(id(workspaceValue))
    }

    /**
     * Strongly typed [Value].
     *
     * @param value Workspace Id as [String].
     */
    @JvmInline
    private value class WorkspaceId(val value: String) : Value {
        /**
         * String representation.
         */
        override fun toString(): String = value
    }
}
