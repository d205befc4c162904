package app.analytics

/**
 * An entry of a tracker's event history: a tracked event, or a marker where the history was cleared.
 */
abstract class Marker
