package com.bravara.lib.mobile_ui.orderflow.navigation;

import factories.SerializerFactory;

import kotlin.LazyKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

@Serializable
public final class AddressStep {
    public static final AddressStep INSTANCE = new AddressStep();
    public static final Object lazySerializer = LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, new SerializerFactory(13));

    /**
     * Reads the serializer built by SerializerFactory(13); the casts assume a c50.h_2 holder
     * yielding a KSerializer.
     */
    public final KSerializer<AddressStep> serializer() {
        return (KSerializer) ((c50.h_2) lazySerializer).getValue();
    }
}
