/*
 * Hands out the shared PointPlugEntitySerializer instance as the PointPlugEntity serializer.
 */
package charging.cache;

import kotlinx.serialization.KSerializer;

public final class ProductCompanion {
    public final KSerializer<PointPlugEntity> serializer() {
        return PointPlugEntitySerializer.INSTANCE;
    }
}
