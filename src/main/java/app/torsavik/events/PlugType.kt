package app.torsavik.events

/**
 * The events of ErrorEventBus, the route mode's charging-location events (generic error, open a
 * location's details).
 */
interface PlugType
