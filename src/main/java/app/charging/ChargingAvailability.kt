package app.charging

/**
 * How many charge points of a location (or of one plug type) can be used now, as the markers show
 * it: some available ([AvailablePoints]), all out of service, all of unknown state, a mix of the
 * last two, or no real-time data at all.
 */
interface ChargingAvailability

/** No real-time data was delivered for the location. */
object NoneStatus : ChargingAvailability

/** The real-time data lists no points, or every point's state is unknown. */
object UnknownStatus : ChargingAvailability

/** Every charge point is out of service. */
object OutOfServiceStatus : ChargingAvailability

/** None is available, and the points are a mix of out-of-service and unknown ones. */
object UnknownAvailability : ChargingAvailability
