/*
 * Stateless RouteEvent. Compare against INSTANCE, since equals falls back to identity.
 */
package app.torsavik.events;

public final class OnClose implements RouteEvent {
    public static final OnClose INSTANCE;

    static {
        INSTANCE = new OnClose();
    }
}
