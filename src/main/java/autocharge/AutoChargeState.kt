package autocharge

/**
 * State of an auto-charge pairing as the backend names it; AutoChargeStatusDto reads it with
 * valueOf, so each constant's name is the backend's string.
 */
enum class AutoChargeState {
    /** The pairing request is open and the charging point has not answered yet. */
    PENDING,

    /** The charging point accepted the pairing: the car can be plugged in. */
    ACTIVE,

    /** The car is paired with the account. */
    PAIRED,
}
