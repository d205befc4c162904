/*
 * A stateless singleton ScreenCallback with no members; use INSTANCE.
 */
package app.screen;

public final class EmptyCallback implements ScreenCallback {
    public static final EmptyCallback INSTANCE = new EmptyCallback();
}
