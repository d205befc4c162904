package app.screens;

import core.Lazy;
import core.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import lazy.Lazies;

import serializers.SerializerFactory;

@Serializable
public final class SerializerHolder {
    public static final SerializerHolder INSTANCE = new SerializerHolder();

    // The serializer is created once, on first use.
    public static final Object lazySerializer =
            Lazies.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerFactory(6));

    /**
     * Every call returns the one stored serializer; under PUBLICATION, racing first calls may each
     * build one, but only one value is kept.
     */
    public final KSerializer<SerializerHolder> serializer() {
        return (KSerializer) ((Lazy) lazySerializer).getValue();
    }
}
