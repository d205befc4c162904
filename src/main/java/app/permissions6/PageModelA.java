package app.permissions6;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import kotlin.LazyKt;

import java.lang.annotation.Annotation;

import kotlinx.serialization.internal.ObjectSerializer;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

@Serializable
public final class PageModelA {
    public static final PageModelA INSTANCE = new PageModelA();
    /**
     * Under PUBLICATION, several threads may run the factory at the same time, but all of them get
     * the first value that is stored. Each page model builds the serializer of its own object.
     */
    public static final Object $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> new ObjectSerializer("app.permissions6.PageModelA", INSTANCE, new Annotation[0]));

    /**
     * Returns the cached serializer, so the factory runs at most once in single-threaded use.
     */
    public final KSerializer<PageModelA> serializer() {
        return (KSerializer) ((Lazy) $cachedSerializer$delegate).getValue();
    }
}
