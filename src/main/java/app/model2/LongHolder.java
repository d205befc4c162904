package app.model2;

/** A {@link Signal} holding a single {@link Timestamp}. */
public final class LongHolder implements Signal {
  public final Timestamp timestamp;

  /**
   * Wraps the Timestamp object itself, not its millis. Null is accepted.
   */
  public LongHolder(Timestamp timestamp) {
    this.timestamp = timestamp;
  }
}
