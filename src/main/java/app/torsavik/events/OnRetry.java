/*
 * Stateless ChargingLocationEvent. Compare against INSTANCE, since equals uses identity.
 */
package app.torsavik.events;

public final class OnRetry implements ChargingLocationEvent {
    public static final OnRetry INSTANCE;

    static {
        INSTANCE = new OnRetry();
    }
}
