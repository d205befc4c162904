/*
 * Builds a polymorphic kotlinx.serialization serializer for NavRoute that handles only
 * JoinCodeRoute and TariffOverviewRoute, writing each with a type discriminator taken from its
 * serial name.
 */
package com.bravara.lib.mobile_ui.orderflow.navigation

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer

/**
 * Serializer for [NavRoute] and its subclasses.
 */
object OrderFlowRouteSerializer {
    /**
     * The subclasses and subclassSerializers arrays are matched by position, so a new route goes
     * at the same index in both; any other NavRoute fails to serialize.
     */
    @OptIn(InternalSerializationApi::class)
    fun serializer(): KSerializer<NavRoute> = SealedClassSerializer(
        serialName = "com.bravara.lib.mobile_ui.orderflow.navigation.i0",
        baseClass = NavRoute::class,
        subclasses = arrayOf(
            JoinCodeRoute::class,
            TariffOverviewRoute::class,
        ),
        subclassSerializers = arrayOf(
            JoinCodeRoute.serializer(),
            TariffOverviewRoute.serializer(),
        )
    )
}
