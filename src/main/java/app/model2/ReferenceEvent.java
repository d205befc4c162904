package app.model2;

/** An {@link Event} holding a single {@link EmptyEvent}. */
public final class ReferenceEvent implements Event {
  public final EmptyEvent source;

  /**
   * Keeps the given source without checks, so the field may be null.
   */
  public ReferenceEvent(EmptyEvent source) {
    this.source = source;
  }
}
