/*
 * A single shared serializable object whose serializer is made lazily by LazyValueSupplier(11).
 */
package app.serialization;

import app.message.LazyValueSupplier;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

@Serializable
public final class SerializableHolderD {
    public static final SerializableHolderD INSTANCE = new SerializableHolderD();

    // Serializer of this object, created on first use
    public static final Object $cachedSerializer$delegate = kotlin.LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new LazyValueSupplier(11));

    /**
     * In PUBLICATION mode, concurrent first calls may each build a serializer, but all callers
     * then receive the first stored one.
     */
    public final KSerializer<SerializableHolderD> serializer() {
        return (KSerializer) ((Lazy) $cachedSerializer$delegate).getValue();
    }

}
