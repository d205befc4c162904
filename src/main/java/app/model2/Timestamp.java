package app.model2;

/** A {@link Signal} holding a single long value. */
public final class Timestamp implements Signal {
  /**
   * Any long is accepted. No range check is made here.
   */
  public final long millis;

  public Timestamp(long millis) {
    this.millis = millis;
  }
}
