/*
 * Provides a singleton that kotlinx.serialization treats as an object, and builds its serializer
 * lazily by name.
 */
package app.screens;

import java.lang.annotation.Annotation;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.ObjectSerializer;

@Serializable
public final class SerializerHolder {
    public static final SerializerHolder INSTANCE = new SerializerHolder();

    // The serializer is created once, on first use.
    public static final Object lazySerializer =
            LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> new ObjectSerializer<>("app.screens.SerializerHolder", INSTANCE, new Annotation[0]));

    /**
     * PUBLICATION mode lets racing first callers each build a serializer, but only one is stored
     * and every later call returns it.
     */
    public final KSerializer<SerializerHolder> serializer() {
        return (KSerializer) ((Lazy) lazySerializer).getValue();
    }
}
