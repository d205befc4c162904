package app.model2;

/** A {@link BaseEvent} holding a single {@link Marker}. */
public final class MarkerHolder implements BaseEvent {
  public final Marker marker;

  /**
   * Stores the marker without checks, so the field may be null.
   */
  public MarkerHolder(Marker marker) {
    this.marker = marker;
  }
}
