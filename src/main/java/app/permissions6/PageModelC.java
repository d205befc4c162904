package app.permissions6;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import kotlin.LazyKt;

import app.version5.SerializerFactory;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

@Serializable
public final class PageModelC {
    public static final PageModelC INSTANCE = new PageModelC();
    /**
     * The same lazy caching applies here, with factory index 18. Concurrent first calls all end up
     * with one shared serializer.
     */
    public static final Object $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerFactory(18));

    public final KSerializer<PageModelC> serializer() {
        return (KSerializer) ((Lazy) $cachedSerializer$delegate).getValue();
    }
}
