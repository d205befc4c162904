package app.inbox;

/**
 * Stateless singleton with no equals override, so compare against INSTANCE.
 */
public final class ChargingAvailabilityBusy implements ChargingAvailability {
    public static final ChargingAvailabilityBusy INSTANCE = new ChargingAvailabilityBusy();
}
