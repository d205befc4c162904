/*
 * Serializable singleton with no fields, whose serializer writes and reads the same INSTANCE under
 * its fully qualified serial name.
 */
package app.ui.chargingstation;

import kotlin.LazyKt;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import kotlinx.serialization.internal.ObjectSerializer;

@Serializable
public final class EmptyPayload {
    public static final EmptyPayload INSTANCE = new EmptyPayload();
    /**
     * In PUBLICATION mode, threads that race on first access may each build a serializer, but
     * every caller gets the one value that is published first.
     */
    public static final Object serializerHolder = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION,
            () -> new ObjectSerializer<>("app.ui.chargingstation.EmptyPayload", INSTANCE, new java.lang.annotation.Annotation[0]));

    public final KSerializer<EmptyPayload> serializer() {
        return (KSerializer) ((Lazy) serializerHolder).getValue();
    }
}
