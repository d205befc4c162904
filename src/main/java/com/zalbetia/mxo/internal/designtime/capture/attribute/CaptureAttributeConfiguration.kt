/*
 * Holds one capture-attribute configuration as an immutable entity, with a mutable Builder that
 * copies an existing configuration or starts from defaults, turns string inputs into typed ids and
 * names, and makes new instances through build(). Identity rests on the string form of the id
 * alone, so changes to other fields keep two instances equal. The companion wraps raw strings in a
 * private inline id type whose toString yields the raw string, and equals and hashCode compare
 * that string.
 */
package com.zalbetia.mxo.internal.designtime.capture.attribute

import com.zalbetia.mxo.internal.Name
import com.zalbetia.mxo.internal.data.Entity
import com.zalbetia.mxo.internal.data.Value
import com.zalbetia.mxo.internal.designtime.customermetadata.CustomerAttribute
import com.zalbetia.mxo.internal.designtime.interactions.InteractionConfiguration
import com.zalbetia.mxo.internal.runtime.PointPath
import com.zalbetia.mxo.internal.runtime.capture.attribute.CaptureDelay
import com.zalbetia.mxo.internal.runtime.capture.attribute.CaptureElementAttributeName
import com.zalbetia.mxo.internal.runtime.capture.attribute.CaptureElementType
import com.zalbetia.mxo.internal.runtime.capture.attribute.CapturePhase
import com.zalbetia.mxo.internal.runtime.capture.attribute.OneCaptureType
import com.zalbetia.mxo.internal.runtime.propositions.Proposition

/**
 * As a data class it still gets generated copy and component functions, but its equals and
 * hashCode are overridden below, so only the id matters for comparison.
 */
data class CaptureAttributeConfiguration(
    override val id: Value? = NEW_ID,
    val interactionId: Value? = null,
    val customerAttributeId: Value? = null,
    val propositionId: Value? = null,
    val path: PointPath? = null,
    val name: Name? = null,
    val elementName: Name? = null,
    val elementType: CaptureElementType? = null,
    val captureDelay: CaptureDelay = CaptureDelay(),
    val pointType: CaptureAttributeType = CaptureAttributeType.PAGE,
    val oneCaptureType: OneCaptureType = OneCaptureType.TEXT,
    val phase: CapturePhase = CapturePhase.ON_CLICK,
    val domainType: CaptureDomainType = CaptureDomainType.CUSTOMER_DATA,
    val elementAttributeName: CaptureElementAttributeName? = null,
    val enabled: Boolean = true,
) : Entity {

    // Two configurations are equal when the string forms of their ids match.
    override fun equals(other: Any?): Boolean {
        // A null id formats as "null", so two configurations with null ids compare equal. Two
        // configurations that both still hold NEW_ID also compare equal.
        return other === this || (other is CaptureAttributeConfiguration && "${other.id}" == "$id")
    }

    /**
     * Hashes the same string that equals compares, which keeps equal configurations in the same
     * hash bucket.
     */
    override fun hashCode(): Int = "$id".hashCode()

    companion object {

        // A null string passes through as a null id rather than being wrapped.
        @JvmStatic
        fun id(id: String?): Value? = id?.let(::CaptureAttributeId)

        // Shared placeholder id and the constructor default, so every configuration created
        // without an explicit id equals every other such configuration.
        @JvmField
        val NEW_ID: Value = CaptureAttributeId("NEW_ID")

        // @JvmOverloads also gives Java callers a no-argument builder() that starts from the
        // Builder defaults.
        @JvmStatic
        @JvmOverloads
        fun builder(configuration: CaptureAttributeConfiguration? = null) = Builder(configuration)
    }

    /**
     * Each var is seeded from the given configuration or from a default. build() reads these vars
     * without changing them, so one builder can produce several configurations.
     */
    class Builder(configuration: CaptureAttributeConfiguration? = null) {

        /**
         * With no source configuration this stays null, and build() passes it explicitly, so the
         * built instance gets a null id rather than NEW_ID.
         */
        var id: Value? = configuration?.id

        var interactionId: Value? = configuration?.interactionId

        var customerAttributeId: Value? = configuration?.customerAttributeId

        var propositionId: Value? = configuration?.propositionId

        var path: PointPath? = configuration?.path

        var name: Name? = configuration?.name

        var elementName: Name? = configuration?.elementName

        var elementType: CaptureElementType? = configuration?.elementType

        var captureDelay: CaptureDelay = configuration?.captureDelay ?: CaptureDelay()

        var oneCaptureType: OneCaptureType = configuration?.oneCaptureType ?: OneCaptureType.TEXT

        var phase: CapturePhase = configuration?.phase ?: CapturePhase.LOAD

        var domainType: CaptureDomainType = configuration?.domainType ?: CaptureDomainType.CUSTOMER_DATA

        var elementAttributeName: CaptureElementAttributeName? = configuration?.elementAttributeName

        var enabled: Boolean = configuration?.enabled ?: true

        /**
         * Stored under a different name here and written to pointType by build().
         */
        var captureAttributeType: CaptureAttributeType = configuration?.pointType ?: CaptureAttributeType.PAGE

        fun build(): CaptureAttributeConfiguration = CaptureAttributeConfiguration(
            id = id,
            interactionId = interactionId,
            customerAttributeId = customerAttributeId,
            propositionId = propositionId,
            path = path,
            name = name,
            elementName = elementName,
            elementType = elementType,
            captureDelay = captureDelay,
            pointType = captureAttributeType,
            oneCaptureType = oneCaptureType,
            phase = phase,
            domainType = domainType,
            elementAttributeName = elementAttributeName,
            enabled = enabled,
        )

        /**
         * A null type falls back to PAGE rather than clearing the field.
         */
        fun withCaptureAttributeType(type: CaptureAttributeType?): Builder = apply {
            this.captureAttributeType = type ?: CaptureAttributeType.PAGE
        }

        fun withCaptureDelay(captureDelay: CaptureDelay): Builder = apply {
            this.captureDelay = captureDelay
        }

        /**
         * A null string clears the field. Otherwise the string is wrapped by CustomerAttribute.id.
         */
        fun withCustomerAttributeId(customerAttributeId: String?): Builder = apply {
            this.customerAttributeId = customerAttributeId?.let { CustomerAttribute.id(it) }
        }

        fun withDomainType(domainType: CaptureDomainType): Builder = apply {
            this.domainType = domainType
        }

        fun withElementAttributeName(elementAttributeName: CaptureElementAttributeName): Builder = apply {
            this.elementAttributeName = elementAttributeName
        }

        /**
         * A null string clears the element name. Otherwise the string is wrapped in Name.
         */
        fun withElementName(elementName: String?): Builder = apply {
            this.elementName = elementName?.let(::Name)
        }

        fun withElementType(elementType: CaptureElementType?): Builder = apply {
            this.elementType = elementType
        }

        /**
         * A null string sets the id to null, not to NEW_ID.
         */
        fun withId(id: String?): Builder = apply {
            this.id = id?.let { CaptureAttributeConfiguration.id(it) }
        }

        /**
         * The interaction id is wrapped by InteractionConfiguration.id. A null string clears the
         * field.
         */
        fun withInteractionId(interactionId: String?): Builder = apply {
            this.interactionId = interactionId?.let { InteractionConfiguration.id(it) }
        }

        fun withName(name: String?): Builder = apply {
            this.name = name?.let(::Name)
        }

        fun withOneCaptureType(type: OneCaptureType): Builder = apply {
            this.oneCaptureType = type
        }

        /**
         * A null string clears the path. Otherwise the string is wrapped in PointPath.
         */
        fun withPath(path: String?): Builder = apply {
            this.path = path?.let(::PointPath)
        }

        fun withPhase(phase: CapturePhase): Builder = apply {
            this.phase = phase
        }

        /**
         * The proposition id is wrapped by Proposition.id. A null string clears the field.
         */
        fun withPropositionId(propositionId: String?): Builder = apply {
            this.propositionId = propositionId?.let { Proposition.id(it) }
        }
    }

    @JvmInline
    private value class CaptureAttributeId(val value: String) : Value {

        /**
         * Returns the raw string, so "$id" in equals and hashCode compares the wrapped value
         * directly.
         */
        override fun toString(): String {
            return value
        }
    }
}
