/*
 * Empty interface with no members; ThemedLambda passes values of this type to the widget and
 * settings renderers.
 */
package app.ui;

public interface ColorTokenMarker {
}
