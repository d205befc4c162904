package com.bravara.lib.mobile_ui.orderflow.navigation;

import factories.SerializerFactory;

import kotlin.LazyKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

@Serializable
public final class OrderSummaryStep {
    public static final OrderSummaryStep INSTANCE = new OrderSummaryStep();
    public static final Object lazySerializer = LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, new SerializerFactory(11));

    /**
     * Reads the serializer built by SerializerFactory(11); the casts assume a c50.h_2 holder
     * yielding a KSerializer.
     */
    public final KSerializer<OrderSummaryStep> serializer() {
        return (KSerializer) ((c50.h_2) lazySerializer).getValue();
    }
}
