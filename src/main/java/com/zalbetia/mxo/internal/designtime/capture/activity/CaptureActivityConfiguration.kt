/*
 * Holds one capture-activity configuration entity, plus a mutable builder for creating or editing
 * one. The builder copies its fields from an optional existing configuration, the with methods
 * change them fluently, and build() copies them into a new instance. Equality rests on the id text
 * alone, so two configurations that differ in every other field still count as equal. Ids are
 * wrapped in a private value class and come from id() or NEW_ID.
 */
package com.zalbetia.mxo.internal.designtime.capture.activity

import com.zalbetia.mxo.internal.Name
import com.zalbetia.mxo.internal.data.Entity
import com.zalbetia.mxo.internal.data.Value
import com.zalbetia.mxo.internal.designtime.capture.activitytype.ActivityType
import com.zalbetia.mxo.internal.designtime.customermetadata.CustomerAttribute
import com.zalbetia.mxo.internal.designtime.interactions.InteractionConfiguration
import com.zalbetia.mxo.internal.runtime.PointPath
import com.zalbetia.mxo.internal.runtime.capture.activity.CaptureActivityPointType
import com.zalbetia.mxo.internal.runtime.propositions.Proposition

/**
 * Constructed without arguments, a configuration gets NEW_ID, the ON_LOAD point type, enabled true
 * and completion false.
 */
public data class CaptureActivityConfiguration internal constructor(
    override val id: Value? = NEW_ID,
    val name: Name? = null,
    val path: PointPath? = null,
    val proposition: Proposition? = null,
    val interactionId: Value? = null,
    val activityType: ActivityType? = null,
    val activityPointType: CaptureActivityPointType = CaptureActivityPointType.ON_LOAD,
    val enabled: Boolean = true,
    val completion: Boolean = false,
    val customerAttribute: CustomerAttribute? = null
) : Entity {

    // Two configurations are considered equal when their ids render to the same text.
    override fun equals(other: Any?): Boolean =
        other === this || other is CaptureActivityConfiguration && other.id.toString() == id.toString()

    /**
     * Matches equals, so equal configurations land in the same hash bucket: id "A1" hashes as
     * "A1".hashCode(), and a null id hashes as "null".
     */
    override fun hashCode(): Int = id.toString().hashCode()

    public companion object {
        // CaptureActivityId renders its raw string, so a configuration built with id("NEW_ID")
        // equals one carrying this constant.
        @JvmField
        public val NEW_ID: Value = CaptureActivityId("NEW_ID")

        // A null string yields a null id rather than a wrapped one.
        @Suppress("FunctionNaming")
        @JvmStatic
        public fun id(value: String?): Value? = value?.let { CaptureActivityId(value) }

        // JvmOverloads also gives Java callers a no-argument builder().
        @JvmStatic
        @JvmOverloads
        public fun builder(configuration: CaptureActivityConfiguration? = null): Builder = Builder(configuration)
    }

    /**
     * Only this file can wrap a string this way, so every id of this type comes from id() or
     * NEW_ID.
     */
    @JvmInline
    private value class CaptureActivityId(val value: String) : Value {
        override fun toString(): String = value
    }

    public class Builder(configuration: CaptureActivityConfiguration? = null) {
        /**
         * A fresh builder starts with a null id, not NEW_ID, because build() passes the id
         * explicitly.
         */
        public var id: Value? = configuration?.id
        public var interactionId: Value? = configuration?.interactionId
        public var path: PointPath? = configuration?.path
        public var activityType: ActivityType? = configuration?.activityType
        public var name: Name? = configuration?.name
        public var proposition: Proposition? = configuration?.proposition
        public var activityPointType: CaptureActivityPointType = configuration?.activityPointType
            ?: CaptureActivityPointType.ON_LOAD
        public var customerAttribute: CustomerAttribute? = configuration?.customerAttribute
        public var enabled: Boolean = configuration?.enabled ?: true
        public var completion: Boolean = configuration?.completion ?: false

        /**
         * Passing null clears the id, whereas withName, withActivityType, withProposition and
         * withCustomerAttribute leave the current value when given null.
         */
        public fun withId(value: String?): Builder = apply { id = value?.let { id(value) } }

        public fun withInteractionId(value: String?): Builder =
            apply { interactionId = value?.let { InteractionConfiguration.id(value) } }

        /**
         * As with ids, a null string clears the path instead of keeping the previous one.
         */
        public fun withPath(value: String?): Builder = apply { path = value?.let { PointPath(value) } }

        public fun withActivityType(value: ActivityType?): Builder = apply { value?.run { activityType = this } }

        public fun withName(value: String?): Builder = apply { value?.run { name = Name(value) } }

        public fun withActivityPointType(value: CaptureActivityPointType): Builder =
            apply { activityPointType = value }

        public fun withProposition(value: Proposition?): Builder = apply { value?.run { proposition = this } }

        public fun withCustomerAttribute(value: CustomerAttribute?): Builder =
            apply { value?.run { customerAttribute = this } }

        /**
         * enabled and completion come from the configuration the builder started from; a fresh
         * builder builds an enabled, not completed configuration.
         */
        public fun build(): CaptureActivityConfiguration = CaptureActivityConfiguration(
            id = id,
            name = name,
            path = path,
            proposition = proposition,
            interactionId = interactionId,
            activityType = activityType,
            activityPointType = activityPointType,
            enabled = enabled,
            completion = completion,
            customerAttribute = customerAttribute
        )
    }
}
