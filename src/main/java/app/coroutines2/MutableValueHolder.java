/*
 * Adds a setter to ValueHolder, so the held value can be replaced as well as read.
 */
package app.coroutines2;

public interface MutableValueHolder extends ValueHolder {
    void setValue(Object value);
}
