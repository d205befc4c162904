package com.bravara.lib.mobile_ui.orderflow.navigation;

import factories.SerializerFactory;

import kotlin.LazyKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

@Serializable
public final class ConfirmStep {
    public static final ConfirmStep INSTANCE = new ConfirmStep();
    public static final Object lazySerializer = LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, new SerializerFactory(12));

    /**
     * Reads the serializer built by SerializerFactory(12); the casts assume a c50.h_2 holder
     * yielding a KSerializer.
     */
    public final KSerializer<ConfirmStep> serializer() {
        return (KSerializer) ((c50.h_2) lazySerializer).getValue();
    }
}
