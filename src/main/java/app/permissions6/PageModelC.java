/*
 * Stateless serializable singleton whose serializer() returns a lazily cached ObjectSerializer for
 * INSTANCE, registered under this class's qualified name. The delegate field is typed Object, so
 * each call casts it to Lazy and then to KSerializer.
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
public final class PageModelC {
    public static final PageModelC INSTANCE = new PageModelC();
    public static final Object $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> new ObjectSerializer("app.permissions6.PageModelC", INSTANCE, new Annotation[0]));

    public final KSerializer<PageModelC> serializer() {
        return (KSerializer) ((Lazy) $cachedSerializer$delegate).getValue();
    }
}
