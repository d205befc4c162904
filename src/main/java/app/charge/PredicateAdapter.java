/*
 * Adapts a function to java.util.function.Predicate: test casts the item to Location2, invokes the
 * function as a LocationPredicate and unboxes the Boolean it returns. Both kind branches run the
 * same steps.
 */
package app.charge;

import app.chargingstations.model.Location2;

import java.util.function.Predicate;

import kotlin.jvm.functions.Function1;

public final class PredicateAdapter implements Predicate {
    public final int kind;
    public final Function1 function;

    public PredicateAdapter(Function1 function, int kind) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final boolean test(Object item) {
        switch (kind) {
            case 0: {
                // A function that is not a LocationPredicate, or an item that is not a Location2,
                // throws ClassCastException. A null result throws NullPointerException when it is
                // unboxed.
                Object result = ((LocationPredicate) function).invoke((Location2) item);
                return ((Boolean) result).booleanValue();
            }
            default: {
                Object result = ((LocationPredicate) function).invoke((Location2) item);
                return ((Boolean) result).booleanValue();
            }
        }
    }
}
