/*
 * A serializable singleton whose serializer is an ObjectSerializer built lazily on first use and
 * shared afterwards. In PUBLICATION mode, racing first calls may each build one, but every caller
 * gets back the first value that was stored.
 */
package app.model;

import java.lang.annotation.Annotation;

import kotlin.LazyKt;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.ObjectSerializer;

@Serializable
public final class PriceSerializers {
    public static final PriceSerializers INSTANCE = new PriceSerializers();
    public static final Object serializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> new ObjectSerializer<>("app.model.PriceSerializers", INSTANCE, new Annotation[0]));

    public final KSerializer<PriceSerializers> serializer() {
        return (KSerializer) ((Lazy) serializerLazy).getValue();
    }
}
