package app.analytics

/**
 * The tracker the profile manager is given (DI key 36). The profile's user properties (tariff,
 * business segment) are set through [TrackingUtils]; this holds no state of its own.
 */
class ProfileTracker
