/*
 * Returns the shared AutoChargePlugRemovalRouteSerializer instance for AutoChargePlugRemovalRoute.
 */
package autocharge;

import kotlinx.serialization.KSerializer;

public final class GSerializerProvider{
    public final KSerializer<AutoChargePlugRemovalRoute> serializer() {
        return AutoChargePlugRemovalRouteSerializer.INSTANCE;
    }
}
