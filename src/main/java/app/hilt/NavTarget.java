/*
 * Marker type for navigation targets; it declares no methods.
 */
package app.hilt;

public interface NavTarget {
}
