/*
 * Returns the shared AutoChargePlugInRouteSerializer instance as the serializer for
 * AutoChargePlugInRoute.
 */
package autocharge;

import kotlinx.serialization.KSerializer;

public final class DSerializerProvider{
    public final KSerializer<AutoChargePlugInRoute> serializer() {
        return AutoChargePlugInRouteSerializer.INSTANCE;
    }
}
