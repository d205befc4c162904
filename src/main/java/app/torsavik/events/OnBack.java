/*
 * Stateless RouteEvent. Compare against INSTANCE, since equals falls back to identity.
 */
package app.torsavik.events;

public final class OnBack implements RouteEvent {
    public static final OnBack INSTANCE;

    static {
        INSTANCE = new OnBack();
    }
}
