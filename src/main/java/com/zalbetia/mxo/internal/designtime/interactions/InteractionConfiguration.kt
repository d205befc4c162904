/*
 * Holds one interaction's settings as an immutable entity whose identity is only its id. Builder
 * starts from an existing configuration or from nothing, lets callers overwrite fields from raw
 * strings or lists, and build() makes a new instance with null capture lists turned into empty
 * ones. Ids are wrapped by id() in a private inline value class, so callers get a plain Value. The
 * string getters turn null fields into empty strings.
 */
package com.zalbetia.mxo.internal.designtime.interactions

import com.zalbetia.mxo.internal.Name
import com.zalbetia.mxo.internal.data.Entity
import com.zalbetia.mxo.internal.data.Value
import com.zalbetia.mxo.internal.designtime.capture.activity.CaptureActivityConfigurationSummary
import com.zalbetia.mxo.internal.designtime.capture.attribute.CaptureAttributeConfigurationSummary
import com.zalbetia.mxo.internal.runtime.optimization.OptimizationPoint
import java.net.URI

data class InteractionConfiguration internal constructor(
    override val id: Value?,
    val name: Name? = null,
    val path: URI? = null,
    val captureAttributeSummaries: List<CaptureAttributeConfigurationSummary> = listOf(),
    val captureActivitySummaries: List<CaptureActivityConfigurationSummary> = listOf(),
    val optimizationPointsSummaries: List<OptimizationPoint>? = null,
    val verifiedIfVisited: Boolean? = null
) : Entity {

    /**
     * Each var starts from the given configuration's field, or null when none is given, so a
     * builder made from an existing instance changes only what the with-methods set.
     */
    class Builder constructor(configuration: InteractionConfiguration? = null) {

        var id = configuration?.id
        var name = configuration?.name
        var path = configuration?.path
        var captureAttributes = configuration?.captureAttributeSummaries
        var captureActivities = configuration?.captureActivitySummaries
        var optimizationPointsSummaries = configuration?.optimizationPointsSummaries
        var verifiedIfVisited: Boolean? = configuration?.verifiedIfVisited

        fun build() = InteractionConfiguration(
            id = id,
            name = name,
            path = path,
            captureAttributeSummaries = captureAttributes.orEmpty(),
            captureActivitySummaries = captureActivities.orEmpty(),
            optimizationPointsSummaries = optimizationPointsSummaries,
            verifiedIfVisited = verifiedIfVisited
        )

        /**
         * A null argument leaves the current list untouched, so null cannot clear a list copied
         * from an existing configuration; withCaptureAttributes, withName and
         * withOptimizationPoints follow the same rule.
         */
        fun withCaptureActivities(captureActivities: List<CaptureActivityConfigurationSummary>?) = apply {
            if (captureActivities != null) {
                this.captureActivities = captureActivities
            }
        }

        fun withCaptureAttributes(captureAttributes: List<CaptureAttributeConfigurationSummary>?) = apply {
            if (captureAttributes != null) {
                this.captureAttributes = captureAttributes
            }
        }

        /**
         * Unlike the other with-methods, a null id clears the field instead of being ignored.
         */
        fun withId(id: String?) = apply {
            this.id = id?.let { InteractionConfiguration.id(it) }
        }

        fun withName(name: String?) = apply {
            if (name != null) {
                this.name = Name(name)
            }
        }

        fun withOptimizationPoints(optimizationPointsSummaries: List<OptimizationPoint>?) = apply {
            if (optimizationPointsSummaries != null) {
                this.optimizationPointsSummaries = optimizationPointsSummaries
            }
        }

        /**
         * Null or empty paths are skipped; a string that is not a valid URI makes URI.create throw
         * IllegalArgumentException.
         */
        fun withPath(path: String?) = apply {
            if (!path.isNullOrEmpty()) {
                this.path = URI.create(path)
            }
        }
    }

    @JvmInline
    private value class InteractionConfigurationId(val value: String) : Value {
        override fun toString(): String = value
    }

    val idString: String
        get() = id?.toString().orEmpty()

    val nameString: String
        get() = name?.value.orEmpty()

    val pathString: String
        get() = path?.toASCIIString().orEmpty()

    // Configurations are considered equal when their ids render to the same string.
    override fun equals(other: Any?): Boolean {
        return if (other === this) true else {
            val otherConfiguration = other as? InteractionConfiguration ?: return false
            otherConfiguration.id?.toString() == id?.toString()
        }
    }

    // Hashes the id's string form, matching equals.
    override fun hashCode(): Int {
        // A null id hashes to 0, so two configurations without ids are equal and share this hash.
        return id?.toString().hashCode()
    }

    companion object {
        @JvmStatic
        @JvmOverloads
        fun builder(configuration: InteractionConfiguration? = null): Builder = Builder(configuration)

        /**
         * A configuration built with id("NEW_ID") equals one carrying NEW_ID, since equals
         * compares only id strings.
         */
        @JvmField
        val NEW_ID: Value = InteractionConfigurationId("NEW_ID")

        @JvmStatic
        fun id(id: String?): Value? = id?.let { InteractionConfigurationId(it) }
    }
}
