/*
 * A serializable singleton with no state. serializer() lazily creates and caches an
 * ObjectSerializer, named after the class, that always yields INSTANCE. The cached value is held
 * as a plain Object and cast back to KSerializer on each call.
 */
package app.permissions6;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import kotlin.LazyKt;

import java.lang.annotation.Annotation;

import kotlinx.serialization.internal.ObjectSerializer;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

@Serializable
public final class PageModelB {
    public static final PageModelB INSTANCE = new PageModelB();
    public static final Object $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> new ObjectSerializer("app.permissions6.PageModelB", INSTANCE, new Annotation[0]));

    public final KSerializer<PageModelB> serializer() {
        return (KSerializer) ((Lazy) $cachedSerializer$delegate).getValue();
    }
}
