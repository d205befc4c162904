/*
 * Builds the sealed-class serializer for TariffManagementContext and decodes route strings with
 * the default Json instance. The subclass is picked by the serial name in the input's class
 * discriminator.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package tariff4

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.SealedClassSerializer

object TariffManagementContextSerializers {

    @JvmStatic
    fun decodeRoute(routeArg: String): TariffManagementContext =
        Json.decodeFromString(
            serializer(),
            routeArg
        )

    /**
     * The class array and the serializer array are paired by position: SupportNumberProvider with
     * the ObjectSerializer and NavigationEventPopUp with NewOrderSerializer. Reordering one array
     * without the other mismatches them. A new instance is built on every call.
     */
    fun serializer(): KSerializer<TariffManagementContext> = SealedClassSerializer(
        "ot.f",
        TariffManagementContext::class,
        arrayOf(
            SupportNumberProvider::class,
            NavigationEventPopUp::class
        ),
        arrayOf(
            ObjectSerializer(
                "com.bravara.lib.mobile_ui.features.tariff.tariffmanagement.TariffManagementContext.Default",
                SupportNumberProvider,
                emptyArray()
            ),
            NewOrderSerializer
        ),
        emptyArray()
    )
}
