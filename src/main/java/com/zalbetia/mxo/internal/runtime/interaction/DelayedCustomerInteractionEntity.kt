/*
 * Defines a closed, serializable family of two data classes that hold a customer interaction with
 * its device information, optional properties, configuration and customer-key fields, and a flag
 * that defaults to true. Both variants implement Entity, but their id is marked transient, so it
 * is never encoded and is always null after decoding. Because the base class is sealed and
 * @Serializable, kotlinx.serialization can encode either variant through the base type and tell
 * them apart when decoding.
 */
package com.zalbetia.mxo.internal.runtime.interaction

import com.zalbetia.mxo.internal.configuration.SiteKey
import com.zalbetia.mxo.internal.configuration.Thinstance
import com.zalbetia.mxo.internal.configuration.Touchpoint
import com.zalbetia.mxo.internal.data.Entity
import com.zalbetia.mxo.internal.data.Value
import com.zalbetia.mxo.internal.runtime.CustomerKey
import com.zalbetia.mxo.internal.runtime.CustomerKeyName
import com.zalbetia.mxo.internal.runtime.Properties
import com.zalbetia.mxo.internal.runtime.deviceinformation.DeviceInformation
import com.zalbetia.mxo.internal.serialization.DateSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import java.util.Date

/**
 * Sealed, so the two nested data classes are the only subtypes; a `when` over this type needs no
 * else branch.
 */
@Serializable
sealed class DelayedCustomerInteractionEntity : Entity {

    /**
     * Both subclasses default this to Date() at construction and encode it with DateSerializer; on
     * decoding, the stored value is used when it is present.
     */
    abstract val timestamp: Date
    /**
     * Required in both subclasses, with no default, so every instance carries an interaction.
     */
    abstract val interaction: Interaction
    /**
     * Also required in both subclasses, with no default.
     */
    abstract val deviceInformation: DeviceInformation
    /**
     * Nullable here so both variants can share it; DelayedPropertiesEntity overrides it as
     * non-null Properties, which Kotlin allows for a val.
     */
    abstract val properties: Properties?
    abstract val thinstance: Thinstance?
    abstract val touchpoint: Touchpoint?
    abstract val sitekey: SiteKey?
    abstract val customerKey: CustomerKey?
    abstract val customerKeyName: CustomerKeyName?
    abstract val isAutomatic: Boolean

    /**
     * Delayed interaction whose properties are optional.
     */
    @Serializable
    data class DelayedInteractionEntity(
        @Transient // Entity id, not serialized
        override val id: Value? = null,
        @Serializable(with = DateSerializer::class)
        override val timestamp: Date = Date(),
        override val interaction: Interaction,
        override val deviceInformation: DeviceInformation,
        override val properties: Properties? = null,
        override val thinstance: Thinstance? = null,
        override val touchpoint: Touchpoint? = null,
        override val sitekey: SiteKey? = null,
        override val customerKey: CustomerKey? = null,
        override val customerKeyName: CustomerKeyName? = null,
        override val isAutomatic: Boolean = true
    ) : DelayedCustomerInteractionEntity()

    /**
     * Delayed interaction that always carries properties.
     */
    @Serializable
    data class DelayedPropertiesEntity(
        @Transient // Entity id, not serialized
        override val id: Value? = null,
        @Serializable(with = DateSerializer::class)
        override val timestamp: Date = Date(),
        override val interaction: Interaction,
        override val deviceInformation: DeviceInformation,
        override val properties: Properties,
        override val thinstance: Thinstance? = null,
        override val touchpoint: Touchpoint? = null,
        override val sitekey: SiteKey? = null,
        override val customerKey: CustomerKey? = null,
        override val customerKeyName: CustomerKeyName? = null,
        override val isAutomatic: Boolean = true
    ) : DelayedCustomerInteractionEntity()
}
