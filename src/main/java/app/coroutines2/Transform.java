/*
 * Single-method contract that produces a value from the given composition services.
 */
package app.coroutines2;

public interface Transform {
    Object transform(CompositionServices context);
}
