/*
 * Marker interface adding no members to markers.Marker; it only narrows the type.
 */
package extensions;

public interface ExtendedMarker extends markers.Marker {}
