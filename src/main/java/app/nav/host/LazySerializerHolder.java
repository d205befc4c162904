/*
 * Serializable singleton whose serializer is built on the first request and then reused.
 */
package app.nav.host;

import common.LazyFactory;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import serializers.SerializerInitializer;
import stdlib.Lazy;
import stdlib.LazyThreadSafetyMode;

@Serializable
public final class LazySerializerHolder {
    public static final LazySerializerHolder INSTANCE = new LazySerializerHolder();
    // Created on first access; holds the generated serializer for this object.
    public static final Object cachedSerializer = LazyFactory.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerInitializer(9));

    public final KSerializer<LazySerializerHolder> serializer() {
        // In PUBLICATION mode, concurrent first calls may each run the initializer, but every
        // caller gets the first stored value.
        return (KSerializer) ((Lazy) cachedSerializer).getValue();
    }
}
