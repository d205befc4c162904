package com.zalbetia.mxo.internal.designtime.capture.activitytype

import com.zalbetia.mxo.internal.Name
import com.zalbetia.mxo.internal.data.Entity
import com.zalbetia.mxo.internal.data.Value
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * Represents an activity type entity.
 *
 * @property name The name of this activity type.
 * @property id The unique identifier associated with this activity type.
 * @property lifeCycleStageId The unique identifier for the activity type life-cycle stage associated with this activity type.
 * @property lifeCycleStateName The name of the activity type life-cycle state associated with this activity type.
 */
@Serializable
data class ActivityType(
    val name: Name? = null,
    @Contextual
    override val id: Value? = null,
    @Contextual
    val lifeCycleStageId: Value? = null,
    val lifeCycleStateName: Name? = null
) : Entity {

    /**
     * Unique identifier of a Activity Type.
     *
     * @property value The string identifier.
     */
    @Serializable
    @JvmInline
    private value class ActivityTypeId(
        val value: String
    ) : Value {

        /** The string representation. */
        override fun toString(): String = value
    }

    /** Two activity types are equal when they are the same instance or both have a non-null id with the same string form. */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only the id takes part in equality, so two activity types with different names or
        // life-cycle fields still compare equal when their ids match.
        if (other !is ActivityType) return false
        // Ids are compared by string form rather than by Value equality, so ActivityTypeId("7")
        // matches any other Value whose toString() gives "7".
        val idString = id?.toString()
        return idString != null && idString == other.id?.toString()
    }

    /** Hashes the string form of the id, matching [equals]. */
    override fun hashCode(): Int = id?.toString().hashCode()

    /** Returns the string form of the id, if any. */
    fun id(): String? = id?.toString()

    /** Returns the string form of the life-cycle stage id, if any. */
    fun lifeCycleStageId(): String? = lifeCycleStageId?.toString()

    /** Returns the raw life-cycle state name, if any. */
    fun lifeCycleStateName(): String? = lifeCycleStateName?.value

    /** Returns the raw name, if any. */
    fun name(): String? = name?.value

    /** The child builder of [ActivityType]. */
    class Builder(
        activityType: ActivityType? = null
    ) {
        /**
         * Each field starts as a copy of the given activity type's field, or null when none is
         * given, so a builder can change one field and keep the rest.
         */
        var id: Value? = activityType?.id
        var name: Name? = activityType?.name
        var lifeCycleStageId: Value? = activityType?.lifeCycleStageId
        var lifeCycleStateName: Name? = activityType?.lifeCycleStateName

        /** Sets the [ActivityType] name. */
        fun withName(name: String?) = apply { this.name = name?.let { Name(it) } }

        /** Sets the [ActivityType] id. */
        fun withId(id: String?) = apply { this.id = ActivityType.id(id) }

        /** Sets the [ActivityType] life-cycle stage id. */
        fun withLifeCycleStageId(lifeCycleStageId: String?) = apply { this.lifeCycleStageId = ActivityType.id(lifeCycleStageId) }

        /** Sets the [ActivityType] life-cycle stage name. */
        fun withLifeCycleStageName(lifeCycleStageName: String?) = apply { this.lifeCycleStateName = lifeCycleStageName?.let { Name(it) } }

        /** Builds and returns the [ActivityType]. */
        fun build() = ActivityType(
            name = name,
            id = id,
            lifeCycleStageId = lifeCycleStageId,
            lifeCycleStateName = lifeCycleStateName
        )
    }

    /**
     * id() returns null for a null string instead of wrapping it, so passing null to withId or
     * withLifeCycleStageId clears that field.
     */
    companion object {

        /** Creates a specialized instance of [ActivityType.Builder]. */
        @JvmStatic
        @JvmOverloads
        fun builder(activityType: ActivityType? = null) = ActivityType.Builder(activityType)

        /** Creates a specialized instance of [Value] from a string value id. */
        @JvmStatic
        fun id(id: String?): Value? = id?.let { ActivityTypeId(it) }
    }
}
