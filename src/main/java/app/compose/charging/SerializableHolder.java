/*
 * Stateless serializable singleton: serializer() returns one object serializer for INSTANCE, built
 * lazily on first call. Publication mode lets racing threads each build one, but every caller then
 * sees the first value stored.
 */
package app.compose.charging;

import kotlinx.serialization.internal.ObjectSerializer;
import kotlin.LazyKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

@Serializable
public final class SerializableHolder {
    public static final SerializableHolder INSTANCE = new SerializableHolder();

    public static final Object serializerLazy$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> new ObjectSerializer<>("app.compose.charging.SerializableHolder", INSTANCE, new java.lang.annotation.Annotation[0]));

    public final KSerializer<SerializableHolder> serializer() {
        return (KSerializer) ((Lazy) serializerLazy$delegate).getValue();
    }
}
