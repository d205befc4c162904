/*
 * Marker interface with no methods. RouteEventBus.update casts each emitted event to it.
 */
package app.torsavik.events;

public interface RouteEvent {
}
