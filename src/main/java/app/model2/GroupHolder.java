package app.model2;

/** A {@link BaseEvent} holding a single {@link Payload}. */
public final class GroupHolder implements BaseEvent {
  public final Payload group;

  /**
   * Stores the payload without checks, so the field may be null.
   */
  public GroupHolder(Payload group) {
    this.group = group;
  }
}
