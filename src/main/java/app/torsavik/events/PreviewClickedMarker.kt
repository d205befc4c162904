/*
 * Termination event holding the mutable id of a clicked marker.
 */
package app.torsavik.events

data class PreviewClickedMarker(var id: String) : TerminationEvent
