/*
 * Callback implementation with no state, shared through the single INSTANCE.
 */
package app.config3;

public final class NoopCallback implements Callback {
  public static final NoopCallback INSTANCE = new NoopCallback();
}
