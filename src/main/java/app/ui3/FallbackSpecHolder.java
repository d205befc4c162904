/*
 * Holds one FunctionNodeFactory, built at class load from a DefaultValueProvider tagged 28, shared
 * through SPEC.
 */
package app.ui3;

import app.coroutines2.FunctionNodeFactory;

import app.ui.DefaultValueProvider;

public abstract class FallbackSpecHolder {
    public static final FunctionNodeFactory SPEC;

    static {
        DefaultValueProvider provider = new DefaultValueProvider(28);
        SPEC = new FunctionNodeFactory(provider);
    }
}
