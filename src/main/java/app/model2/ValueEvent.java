package app.model2;

/** An {@link Event} holding a single {@link EmptyEvent}. */
public final class ValueEvent implements Event {
  public final EmptyEvent source;

  /**
   * Stores the given source as is. A null source is not rejected.
   */
  public ValueEvent(EmptyEvent source) {
    this.source = source;
  }
}
