/*
 * Singleton that supplies its own serializer: an ObjectSerializer under the given serial name,
 * built on first request and shared afterwards.
 */
package autocharge;

import java.lang.annotation.Annotation;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.ObjectSerializer;

@Serializable
public final class SerializableCompanion{
    public static final SerializableCompanion INSTANCE = new SerializableCompanion();
    public static final Object serializerDelegate;

    static {
        // INSTANCE is assigned before this block and read only when the lambda runs, so it is
        // never null. PUBLICATION lets racing threads each run the initializer, but only the first
        // published value is kept.
        serializerDelegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> new ObjectSerializer<>("dp.a", INSTANCE, new Annotation[0]));
    }

    public final KSerializer<SerializableCompanion> serializer() {
        return (KSerializer)((Lazy)serializerDelegate).getValue();
    }
}
