/*
 * Marker interface with no methods. TariffEventBus.update casts each emitted event to it.
 */
package app.torsavik.events;

public interface TariffEvent {
}
