package app.ui.charging

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
data class ChargingStationImages(
    val images: List<ChargingStationImage> = emptyList()
) {
    companion object {
        val json: Json = Json(builderAction = d5.a0_2(27))
        val imagesSerializer: KSerializer<ChargingStationImages> = serializer()
    }
}
