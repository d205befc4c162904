/*
 * Holds one shared instance and a serializer for it that is built lazily; serializer() forces the
 * lazy value, which a LazyValueSupplier computes once and which later calls reuse.
 */
package app.chargehistory;

import app.message.LazyValueSupplier;
import kotlin.LazyKt;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

@Serializable
public final class LazySerializer {

    public static final LazySerializer INSTANCE = new LazySerializer();

    // Serializer is created on first access.
    public static final Object serializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new LazyValueSupplier(2));

    /**
     * PUBLICATION mode lets several threads run the supplier at the same time, but only the first
     * value published is kept and returned here.
     */
    public final KSerializer<LazySerializer> serializer() {
        return (KSerializer) ((Lazy) serializerLazy).getValue();
    }
}
