/*
 * Stateless ScheduleState. Compare against INSTANCE, since equals falls back to identity.
 */
package app.torsavik.events;

public final class OnDismiss implements ScheduleState {
    public static final OnDismiss INSTANCE;

    static {
        INSTANCE = new OnDismiss();
    }
}
