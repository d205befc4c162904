/*
 * Stateless ChargingAvailability implementation with no members of its own, shared through
 * INSTANCE.
 */
package app.inbox;

import app.charging.ChargingAvailability;

public final class ChargingAvailabilityIdle implements ChargingAvailability {
    public static final ChargingAvailabilityIdle INSTANCE = new ChargingAvailabilityIdle();
}
