/*
 * Marker interface with no methods.
 */
package widget;

public interface WidgetMarker {
}
