/*
 * Interface whose only method, by default, accepts every long value by returning true.
 */
package app.ui;

public interface ColorFilter2 {

    default boolean accepts(long value) {
        return true;
    }
}
