package com.bravara.lib.mobile_ui.orderflow.navigation;

import kotlinx.serialization.internal.ObjectSerializer;

import kotlin.LazyKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

@Serializable
public final class TariffStep {
    public static final TariffStep INSTANCE = new TariffStep();
    public static final Object lazySerializer = LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, () -> new ObjectSerializer<>("com.bravara.lib.mobile_ui.orderflow.navigation.TariffStep", INSTANCE, new java.lang.annotation.Annotation[0]));

    /**
     * Reads the lazily built ObjectSerializer (the serial name is the class name); the casts
     * assume a kotlin.Lazy holder yielding a KSerializer.
     */
    public final KSerializer<TariffStep> serializer() {
        return (KSerializer) ((kotlin.Lazy) lazySerializer).getValue();
    }
}
