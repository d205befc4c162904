package app.databank;

/**
 * Marker interface.
 */
public interface DatabankMarker {
}
