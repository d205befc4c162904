/*
 * Hands out the ChargingStationImagePerspective serializer by reading that enum's lazily computed,
 * cached value.
 */
package app.chargingstations.model;

import kotlinx.serialization.KSerializer;

public final class ChargingStationImageCompanion {
    public final KSerializer<ChargingStationImagePerspective> serializer() {
        return (KSerializer) ChargingStationImagePerspective.$cachedSerializer$delegate.getValue();
    }
}
