package app.torsavik.events;

/**
 * Marker type of the events on the charging location event bus (ContractEventBus): retry, confirm
 * and reload requests of the location details screen.
 */
public interface ChargingLocationEvent {
}
