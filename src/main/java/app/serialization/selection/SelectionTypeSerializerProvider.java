/*
 * Returns the shared StreetSelectionRouteSerializer instance as the serializer for
 * StreetSelectionRoute.
 */
package app.serialization.selection;

import kotlinx.serialization.KSerializer;

public final class SelectionTypeSerializerProvider {
    public final KSerializer<StreetSelectionRoute> serializer() {
        return StreetSelectionRouteSerializer.INSTANCE;
    }
}
