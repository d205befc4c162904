package app.model2;

/**
 * Common type of the events in this package: {@link Event} and {@link Signal} narrow it, and
 * Marker, MarkerHolder and GroupHolder implement it directly. It declares no members; a
 * SharedFlowHolder carries any of them.
 */
public interface BaseEvent {}
