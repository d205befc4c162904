/*
 * Single-method contract for objects whose pending work can be cancelled.
 */
package app.coroutines2;

public interface Cancellable {
    void cancel();
}
