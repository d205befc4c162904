/*
 * Adapts two function objects to Converter: transform hands its argument to singleTransform, and
 * transformWith hands the scope and value to pairTransform. The constructor takes the two-argument
 * function first and the one-argument function second.
 */
package app.savedstate;

import kotlin.jvm.functions.Function1;

public final class FunctionConverter implements Converter {
    public final callbacks.Function2 pairTransform;
    public final Function1 singleTransform;

    public FunctionConverter(callbacks.Function2 function2, Function1 function1) {
        this.pairTransform = function2;
        this.singleTransform = function1;
    }

    @Override
    public final Object transform(Object obj) {
        return this.singleTransform.invoke(obj);
    }

    @Override
    public final Object transformWith(StyleScope styleScope, Object obj) {
        return this.pairTransform.invoke(styleScope, obj);
    }
}
