package com.bravara.lib.mobile_ui.orderflow.navigation;

import factories.SerializerFactory;

import kotlin.LazyKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

@Serializable
public final class DetailsStep {
    public static final DetailsStep INSTANCE = new DetailsStep();
    public static final Object lazySerializer = LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, new SerializerFactory(22));

    /**
     * Reads the serializer built by SerializerFactory(22); the casts assume a c50.h_2 holder
     * yielding a KSerializer.
     */
    public final KSerializer<DetailsStep> serializer() {
        return (KSerializer) ((c50.h_2) lazySerializer).getValue();
    }
}
