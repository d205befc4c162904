/*
 * Pairs one static default ConversionPath from Object to Object with a per-instance lock object
 * and an AtomicReference used as a cache slot.
 */
package app.types;

import imaging.load.ConversionPath;
import imaging.load.ConversionStep;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import app.credentials.CredentialImpl;
import transform.BufferCopyTransform;

public final class ConverterCache {

    /**
     * Shared by every instance and built once at class load, with one ConversionStep using a
     * BufferCopyTransform and an empty list.
     */
    public static final ConversionPath defaultConverter =
            new ConversionPath(Object.class, Object.class, Object.class, Collections.singletonList(new ConversionStep(Object.class, Object.class, Object.class, Collections.EMPTY_LIST, new BufferCopyTransform(0), null)), null);
    public final CredentialImpl lock = new CredentialImpl(0);
    /**
     * Holds null until something sets it.
     */
    public final AtomicReference cache = new AtomicReference();
}
