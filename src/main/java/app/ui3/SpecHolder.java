/*
 * Holds one FunctionNodeFactory, built at class load from a TransformSource tagged 5, shared as
 * SPEC.
 */
package app.ui3;

import app.coroutines2.FunctionNodeFactory;

import b60.TransformSource;

public abstract class SpecHolder {
    public static final FunctionNodeFactory SPEC;

    static {
        TransformSource source = new TransformSource(5);
        SPEC = new FunctionNodeFactory(source);
    }
}
