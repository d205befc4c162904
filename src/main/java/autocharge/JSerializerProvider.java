/*
 * Returns the shared AutoChargeStartPairingRouteSerializer instance for
 * AutoChargeStartPairingRoute.
 */
package autocharge;

import kotlinx.serialization.KSerializer;

public final class JSerializerProvider{
    public final KSerializer<AutoChargeStartPairingRoute> serializer() {
        return AutoChargeStartPairingRouteSerializer.INSTANCE;
    }
}
