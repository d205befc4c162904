/*
 * Stateless ChargingAvailability implementation with no members of its own, shared through
 * INSTANCE.
 */
package app.inbox;

import app.charging.ChargingAvailability;

public final class ChargingAvailabilityBusy implements ChargingAvailability {
    public static final ChargingAvailabilityBusy INSTANCE = new ChargingAvailabilityBusy();
}
