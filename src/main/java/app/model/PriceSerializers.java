package app.model;

import app.serialization.SerializerInitializer;

import kotlin.LazyKt;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

@Serializable
public final class PriceSerializers {
    public static final PriceSerializers INSTANCE = new PriceSerializers();
    /**
     * PUBLICATION mode may run the initializer on several racing threads, but every caller then
     * sees the first stored serializer.
     */
    public static final Object serializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerInitializer(2));

    public final KSerializer<PriceSerializers> serializer() {
        return (KSerializer) ((Lazy) serializerLazy).getValue();
    }
}
