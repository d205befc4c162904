/*
 * Returns the single ChargingStationImagesSerializer instance as the KSerializer for
 * ChargingStationImages.
 */
package app.ui.charging;

import kotlinx.serialization.KSerializer;

public final class ChargingStationSerializers {
    public final KSerializer<ChargingStationImages> serializer() {
        return ChargingStationImagesSerializer.INSTANCE;
    }
}
