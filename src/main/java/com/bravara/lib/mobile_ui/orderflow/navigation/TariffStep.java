package com.bravara.lib.mobile_ui.orderflow.navigation;

import factories.SerializerFactory;

import kotlin.LazyKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

@Serializable
public final class TariffStep {
    public static final TariffStep INSTANCE = new TariffStep();
    public static final Object lazySerializer = LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, new SerializerFactory(21));

    /**
     * Reads the serializer built by SerializerFactory(21); the casts assume a c50.h_2 holder
     * yielding a KSerializer.
     */
    public final KSerializer<TariffStep> serializer() {
        return (KSerializer) ((c50.h_2) lazySerializer).getValue();
    }
}
