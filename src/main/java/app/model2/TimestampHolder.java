package app.model2;

/** A {@link Signal} holding a single {@link Timestamp}. */
public final class TimestampHolder implements Signal {
  public final Timestamp timestamp;

  /**
   * Same shape as LongHolder. The timestamp is stored without checks.
   */
  public TimestampHolder(Timestamp timestamp) {
    this.timestamp = timestamp;
  }
}
