/*
 * Single query contract reporting whether something is currently enabled.
 */
package app.coroutines2;

public interface EnabledCheck {
    boolean isEnabled();
}
