/*
 * Stateless ChargingLocationEvent. Compare against INSTANCE, since equals uses identity.
 */
package app.torsavik.events;

public final class OnConfirm implements ChargingLocationEvent {
    public static final OnConfirm INSTANCE;

    static {
        INSTANCE = new OnConfirm();
    }
}
