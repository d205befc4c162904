package app.chargehistory;

import app.message.LazyValueSupplier;
import app.util.AppHelpers;

import c50.h_2;
import c50.j;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

@Serializable
public final class LazySerializer {

    public static final LazySerializer INSTANCE = new LazySerializer();

    // Serializer is created on first access.
    public static final Object serializerLazy = AppHelpers.lazy(j.PUBLICATION, new LazyValueSupplier(2));

    /**
     * Returns the shared serializer; every call reads the same value held by serializerLazy,
     * created once on first access.
     */
    public final KSerializer<LazySerializer> serializer() {
        return (KSerializer) ((h_2) serializerLazy).getValue();
    }
}
