package com.bravara.lib.mobile_ui.orderflow.navigation;

import kotlinx.serialization.internal.ObjectSerializer;

import kotlin.LazyKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

@Serializable
public final class ConfirmStep {
    public static final ConfirmStep INSTANCE = new ConfirmStep();
    public static final Object lazySerializer = LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, () -> new ObjectSerializer<>("com.bravara.lib.mobile_ui.orderflow.navigation.ConfirmStep", INSTANCE, new java.lang.annotation.Annotation[0]));

    /**
     * Reads the lazily built ObjectSerializer (the serial name is the class name); the casts
     * assume a kotlin.Lazy holder yielding a KSerializer.
     */
    public final KSerializer<ConfirmStep> serializer() {
        return (KSerializer) ((kotlin.Lazy) lazySerializer).getValue();
    }
}
