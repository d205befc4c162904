/*
 * Serializable singleton whose serializer is built lazily on first use and then reused.
 */
package compose;

import kotlinx.serialization.internal.ObjectSerializer;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

@Serializable
public final class SerializableHolder {
    public static final SerializableHolder INSTANCE = new SerializableHolder();

    /**
     * In PUBLICATION mode, concurrent first calls may each build a serializer, but every caller
     * then sees the single value stored first.
     */
    public static final Object lazySerializer = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, () -> new ObjectSerializer<>("compose.SerializableHolder", INSTANCE, new java.lang.annotation.Annotation[0]));

    public final KSerializer<SerializableHolder> serializer() {
        return (KSerializer) ((kotlin.Lazy) lazySerializer).getValue();
    }
}
