/*
 * Adapts two plain functions to the Converter interface: transformWith forwards the scope and
 * value to the two-argument save function, and transform forwards a saved form to the one-argument
 * restore function.
 */
package app.navstate;

import app.savedstate.Converter;
import app.savedstate.StyleScope;

import functions.Function2;

import kotlin.jvm.functions.Function1;

/**
 * Converter that saves with one function and restores with another.
 */
public final class StyleSpanEntry implements Converter {
    public final Function2 key;
    public final Function1 mapper;

    public StyleSpanEntry(Function2 key, Function1 mapper) {
        this.key = key;
        this.mapper = mapper;
    }

    @Override
    public final Object transform(Object repr) {
        return mapper.invoke(repr);
    }

    @Override
    public final Object transformWith(StyleScope scope, Object value) {
        return key.invoke(scope, value);
    }
}
