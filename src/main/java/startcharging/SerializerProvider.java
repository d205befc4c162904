/*
 * Supplies the shared StartChargingRouteSerializer instance as the route's serializer.
 */
package startcharging;

import kotlinx.serialization.KSerializer;

public final class SerializerProvider {
  public final KSerializer<StartChargingRoute> serializer() {
    return StartChargingRouteSerializer.INSTANCE;
  }
}
