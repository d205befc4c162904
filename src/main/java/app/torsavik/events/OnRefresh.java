/*
 * Stateless RouteEvent. Compare against INSTANCE, since equals falls back to identity.
 */
package app.torsavik.events;

public final class OnRefresh implements RouteEvent {
    public static final OnRefresh INSTANCE;

    static {
        INSTANCE = new OnRefresh();
    }
}
