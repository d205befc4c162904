/*
 * CustomerAttribute is an immutable description of one customer attribute: its type, names, nested
 * child attributes and flags. Identity rests only on the id string, which feeds both equals and
 * hashCode. Ids are made only through the companion's id factory or NEW_ID, which wrap raw strings
 * in a private value class. The Builder copies an existing attribute's fields, lets chained
 * with-calls change them, and build creates a fresh instance. A builder can therefore produce an
 * edited copy without touching the original.
 */
package com.zalbetia.mxo.internal.designtime.customermetadata

import com.zalbetia.mxo.internal.Description
import com.zalbetia.mxo.internal.Name
import com.zalbetia.mxo.internal.data.Entity
import com.zalbetia.mxo.internal.data.Value

data class CustomerAttribute(
    override val id: Value? = NEW_ID,
    val childCustomerAttributes: List<CustomerAttribute>? = null,
    val type: CustomerAttributeType = CustomerAttributeType.BOOLEAN,
    val name: Name? = null,
    val description: Description? = null,
    val externalApiKeyName: Name? = null,
    val transformationType: CustomerAttributeTransformationType = CustomerAttributeTransformationType.AS_PROVIDED,
    val enabled: Boolean = true,
    val modifiable: Boolean = false
) : Entity {

    /**
     * A null id comes out as the string "null", because toString on a null reference gives that
     * text.
     */
    fun id(): String =
        id.toString()

    fun externalApiKeyName(): String? =
        externalApiKeyName?.value

    fun name(): String? =
        name?.value

    fun description(): String? =
        description?.value

    /**
     * True only for a non-empty key name: a null name or "" both give false.
     */
    fun isKey(): Boolean =
        externalApiKeyName?.value?.isNotEmpty() == true

    // Equal by id only; attributes still carrying NEW_ID never compare equal.
    override fun equals(other: Any?) =
        id.toString().let { attrId ->
            (other as? CustomerAttribute)?.id?.toString()?.let { otherId ->
                attrId == otherId && attrId != NEW_ID.toString()
            } ?: false
        }

    /**
     * Hashes the same id string that equals compares, so equal attributes share a hash. Every
     * NEW_ID attribute also shares one hash even though none are equal.
     */
    override fun hashCode(): Int =
        id.toString().hashCode()

    /**
     * Fields start from the given attribute, or else from the constructor's defaults. The id is
     * non-nullable here, so a source whose id is null is given NEW_ID.
     */
    class Builder(customerAttribute: CustomerAttribute? = null) {

        var id: Value = customerAttribute?.id ?: NEW_ID
        var childCustomerAttributes: List<CustomerAttribute>? = customerAttribute?.childCustomerAttributes
        var type: CustomerAttributeType = customerAttribute?.type ?: CustomerAttributeType.BOOLEAN
        var name: Name? = customerAttribute?.name
        var description: Description? = customerAttribute?.description
        var externalApiKeyName: Name? = customerAttribute?.externalApiKeyName
        var transformationType = customerAttribute?.transformationType ?: CustomerAttributeTransformationType.AS_PROVIDED
        var enabled = customerAttribute?.enabled ?: true
        var modifiable = customerAttribute?.modifiable ?: false

        fun build() =
            CustomerAttribute(
                id = id,
                childCustomerAttributes = childCustomerAttributes,
                type = type,
                name = name,
                description = description,
                externalApiKeyName = externalApiKeyName,
                transformationType = transformationType,
                enabled = enabled,
                modifiable = modifiable
            )

        fun withId(id: String?) = apply {
            // A null id leaves the current id as it is, where withName and the other text setters
            // clear their field on null.
            CustomerAttribute.id(id)?.let { this.id = it }
        }

        fun withChildCustomerAttributes(childCustomerAttributes: List<CustomerAttribute>?) = apply {
            this.childCustomerAttributes = childCustomerAttributes
        }

        fun withType(type: CustomerAttributeType?) = apply {
            // Null keeps the type already held, which may be the seeded one.
            this.type = type ?: this.type
        }

        fun withName(name: String?) = apply {
            this.name = name?.let { Name(it) }
        }

        fun withDescription(description: String?) = apply {
            this.description = description?.let { Description(it) }
        }

        fun withExternalApiKeyName(externalApiKeyName: String?) = apply {
            this.externalApiKeyName = externalApiKeyName?.let { Name(it) }
        }

        fun withTransformationType(transformationType: CustomerAttributeTransformationType?) = apply {
            // Null resets to AS_PROVIDED rather than keeping the seeded value; withEnabled and
            // withModifiable reset to their defaults the same way.
            this.transformationType = transformationType ?: CustomerAttributeTransformationType.AS_PROVIDED
        }

        fun withEnabled(enabled: Boolean?) = apply {
            this.enabled = enabled ?: true
        }

        fun withModifiable(modifiable: Boolean?) = apply {
            this.modifiable = modifiable ?: false
        }
    }

    /**
     * Private, so outside code can build ids only through id() or NEW_ID.
     */
    @JvmInline
    private value class CustomerAttributeId(val value: String) : Value {

        /**
         * Returns the bare string, which is what equals and hashCode compare.
         */
        override fun toString(): String =
            value
    }

    companion object {
        @JvmStatic
        @JvmOverloads
        fun builder(customerAttribute: CustomerAttribute? = null) =
            Builder(customerAttribute)

        // Placeholder id for an attribute that has no id of its own yet.
        @JvmField
        val NEW_ID: Value =
            CustomerAttributeId("NEW_ID")

        /**
         * Returns null for null input, so callers can skip setting an id.
         */
        @JvmStatic
        fun id(id: String?): Value? =
            id?.let { CustomerAttributeId(it) }
    }
}
