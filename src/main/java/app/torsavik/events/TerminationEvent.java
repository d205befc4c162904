/*
 * Marker interface with no methods. TerminationEventBus.update casts each emitted event to it.
 */
package app.torsavik.events;

public interface TerminationEvent {
}
