/*
 * Stateless ChargingAvailability implementation with no members of its own, shared through
 * INSTANCE.
 */
package app.inbox;

import app.charging.ChargingAvailability;

public final class ChargingAvailabilityOffline implements ChargingAvailability {
    public static final ChargingAvailabilityOffline INSTANCE = new ChargingAvailabilityOffline();
}
