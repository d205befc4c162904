/*
 * Supplies an object on demand through a single no-argument get method.
 */
package app.io;

public interface Provider2 {
    Object get();
}
