package app.gardatra

/** State of the charge monitor's list of running charging sessions. */
interface ChargingSessionsState
