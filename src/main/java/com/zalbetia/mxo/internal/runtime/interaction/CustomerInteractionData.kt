/*
 * Defines the payload that carries one customer interaction, or one properties update, together
 * with the site key and device information, in four serializable variants. The sealed base fixes
 * the shared fields, so code holding a CustomerInteractionData can read them without knowing the
 * variant. Because the base is a @Serializable sealed class, kotlinx.serialization encodes each
 * variant polymorphically and tells them apart by a class discriminator. The delayed variants must
 * carry the date of the interaction. The realtime interaction variant may optionally carry an
 * override date.
 */
package com.zalbetia.mxo.internal.runtime.interaction

import com.zalbetia.mxo.internal.configuration.SiteKey
import com.zalbetia.mxo.internal.data.Value
import com.zalbetia.mxo.internal.runtime.CustomerKey
import com.zalbetia.mxo.internal.runtime.CustomerKeyName
import com.zalbetia.mxo.internal.runtime.Properties
import com.zalbetia.mxo.internal.runtime.TID
import com.zalbetia.mxo.internal.runtime.deviceinformation.DeviceInformation
import com.zalbetia.mxo.internal.serialization.DateSerializer
import kotlinx.serialization.Serializable
import java.util.Date

/**
 * Customer interaction data wrapper that augments an interaction with the site key, device
 * information and optional customer metadata. Real-time and delayed variants exist for both
 * interactions and properties updates.
 */
@Serializable
sealed class CustomerInteractionData : Value {

    /**
     * The interaction, sitekey and deviceInformation members have no default in any variant, so
     * every instance must be built with all three.
     */
    abstract val interaction: Interaction
    abstract val sitekey: SiteKey
    abstract val deviceInformation: DeviceInformation
    /**
     * In all four variants the nullable members default to null. The properties variants narrow
     * properties to non-null, which a val override is allowed to do.
     */
    abstract val tid: TID?
    abstract val properties: Properties?
    abstract val releaseId: Value?
    abstract val customerKey: CustomerKey?
    abstract val customerKeyName: CustomerKeyName?
    abstract val isAutomatic: Boolean

    /**
     * Unlike the realtime variant, dateOfInteraction is required here and sits before the optional
     * members. Positional calls therefore line up differently across the variants, and named
     * arguments avoid mixing them up. Dates go through DateSerializer in every variant.
     */
    @Serializable
    data class DelayedCustomerInteractionData(
        override val interaction: Interaction,
        override val sitekey: SiteKey,
        override val deviceInformation: DeviceInformation,
        @Serializable(with = DateSerializer::class)
        val dateOfInteraction: Date,
        override val tid: TID? = null,
        override val properties: Properties? = null,
        override val releaseId: Value? = null,
        override val customerKey: CustomerKey? = null,
        override val customerKeyName: CustomerKeyName? = null,
        override val isAutomatic: Boolean = true
    ) : CustomerInteractionData()

    /**
     * The overrideDateOfInteraction member is optional and defaults to null. It comes after
     * customerKeyName, whereas the delayed variant's date comes right after deviceInformation.
     */
    @Serializable
    data class RealtimeCustomerInteractionData(
        override val interaction: Interaction,
        override val sitekey: SiteKey,
        override val deviceInformation: DeviceInformation,
        override val tid: TID? = null,
        override val properties: Properties? = null,
        override val releaseId: Value? = null,
        override val customerKey: CustomerKey? = null,
        override val customerKeyName: CustomerKeyName? = null,
        @Serializable(with = DateSerializer::class)
        val overrideDateOfInteraction: Date? = null,
        override val isAutomatic: Boolean = true
    ) : CustomerInteractionData()

    /**
     * Deferred properties update. Properties are not allowed to be null.
     */
    @Serializable
    data class DelayedCustomerPropertiesData(
        override val interaction: Interaction,
        override val sitekey: SiteKey,
        override val deviceInformation: DeviceInformation,
        override val properties: Properties,
        @Serializable(with = DateSerializer::class)
        val dateOfInteraction: Date,
        override val tid: TID? = null,
        override val releaseId: Value? = null,
        override val customerKey: CustomerKey? = null,
        override val customerKeyName: CustomerKeyName? = null,
        override val isAutomatic: Boolean = true
    ) : CustomerInteractionData()

    /**
     * Real-time properties update. Properties are not allowed to be null.
     */
    @Serializable
    data class RealtimeCustomerPropertiesData(
        override val interaction: Interaction,
        override val sitekey: SiteKey,
        override val deviceInformation: DeviceInformation,
        override val properties: Properties,
        override val tid: TID? = null,
        override val releaseId: Value? = null,
        override val customerKey: CustomerKey? = null,
        override val customerKeyName: CustomerKeyName? = null,
        override val isAutomatic: Boolean = true
    ) : CustomerInteractionData()
}
