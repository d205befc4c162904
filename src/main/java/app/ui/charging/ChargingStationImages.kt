package app.ui.charging

import app.chargingstations.model.ChargingStationImage
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
data class ChargingStationImages(
    val images: List<ChargingStationImage> = emptyList()
) {
    companion object {
        val json: Json = Json { ignoreUnknownKeys = true }
        val imagesSerializer: KSerializer<ChargingStationImages> = serializer()

        /** Reads the images that the details screen put into the gallery route with [json]. */
        fun deserialize(value: String): ChargingStationImages = json.decodeFromString(imagesSerializer, value)
    }
}
