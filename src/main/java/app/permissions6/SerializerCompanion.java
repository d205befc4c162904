/*
 * Returns the shared PermissionsDetailRouteSerializer instance as the serializer for
 * PermissionsDetailRoute.
 */
package app.permissions6;

import kotlinx.serialization.KSerializer;

public final class SerializerCompanion {

    public final KSerializer<PermissionsDetailRoute> serializer() {
        return PermissionsDetailRouteSerializer.INSTANCE;
    }
}
