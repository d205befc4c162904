/*
 * Provides the polymorphic kotlinx serializer for the sealed CustomerInteractionData hierarchy.
 * The object is itself a no-argument function, so each invoke builds a fresh SealedClassSerializer
 * covering the four subclasses.
 */
package com.zalbetia.mxo.internal.runtime.interaction

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer

@OptIn(InternalSerializationApi::class)
internal object CustomerInteractionDataCompanion : () -> KSerializer<CustomerInteractionData> {
    /**
     * The two arrays are matched by index: the subclass at position i is encoded and decoded with
     * the serializer at position i. Adding a subclass therefore means adding it to both arrays at
     * the same position.
     */
    override fun invoke(): KSerializer<CustomerInteractionData> = SealedClassSerializer(
        "com.zalbetia.mxo.internal.runtime.interaction.CustomerInteractionData",
        CustomerInteractionData::class,
        arrayOf(
            CustomerInteractionData.DelayedCustomerInteractionData::class,
            CustomerInteractionData.DelayedCustomerPropertiesData::class,
            CustomerInteractionData.RealtimeCustomerInteractionData::class,
            CustomerInteractionData.RealtimeCustomerPropertiesData::class
        ),
        arrayOf(
            CustomerInteractionData.DelayedCustomerInteractionData.serializer(),
            CustomerInteractionData.DelayedCustomerPropertiesData.serializer(),
            CustomerInteractionData.RealtimeCustomerInteractionData.serializer(),
            CustomerInteractionData.RealtimeCustomerPropertiesData.serializer()
        )
    )
}
