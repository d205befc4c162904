package compose;

import app.serialization.SerializerFactory;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

@Serializable
public final class SerializableHolder {
    public static final SerializableHolder INSTANCE = new SerializableHolder();

    /**
     * The serializer is created once, on the first serializer() call, and then reused for every
     * later call.
     */
    public static final Object lazySerializer = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, new SerializerFactory(13));

    public final KSerializer<SerializableHolder> serializer() {
        return (KSerializer) ((kotlin.Lazy) lazySerializer).getValue();
    }
}
