/*
 * A stateless singleton ScreenCallback with no members; use INSTANCE.
 */
package app.screen;

public final class FallbackCallback implements ScreenCallback {
    public static final FallbackCallback INSTANCE = new FallbackCallback();
}
