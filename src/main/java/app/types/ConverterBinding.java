/*
 * Groups two classes with a ResourceDecoder; the three final fields are set only by the
 * constructor, which stores whatever it is given, null included.
 */
package app.types;

import imaging.cache.ResourceDecoder;

public final class ConverterBinding {
    public final Class keyClass;
    public final Class valueClass;
    public final ResourceDecoder converter;

    public ConverterBinding(Class keyClass, Class valueClass, ResourceDecoder converter) {
        this.keyClass = keyClass;
        this.valueClass = valueClass;
        this.converter = converter;
    }
}
