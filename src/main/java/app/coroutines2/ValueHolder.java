/*
 * Minimal read access to one held value; MutableValueHolder adds writing.
 */
package app.coroutines2;

public interface ValueHolder {
    Object getValue();
}
