package app.permissions6;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import kotlin.LazyKt;

import app.version5.SerializerFactory;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

@Serializable
public final class PageModelA {
    public static final PageModelA INSTANCE = new PageModelA();
    /**
     * Under PUBLICATION, several threads may run the factory at the same time, but all of them get
     * the first value that is stored. Each page model passes its own factory index.
     */
    public static final Object $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerFactory(16));

    /**
     * Returns the cached serializer, so the factory runs at most once in single-threaded use.
     */
    public final KSerializer<PageModelA> serializer() {
        return (KSerializer) ((Lazy) $cachedSerializer$delegate).getValue();
    }
}
