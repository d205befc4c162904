/*
 * Supplies the single PhotoSerializer.INSTANCE as the ChargingStationImage serializer.
 */
package app.chargingstations.model;

import kotlinx.serialization.KSerializer;

public final class LocationCompanion {
    public final KSerializer<ChargingStationImage> serializer() {
        return PhotoSerializer.INSTANCE;
    }
}
