package app.tariff

/**
 * State of a tariff for the user, as the backend sends it (StateDto): active, active but marked
 * for termination, booked for a later start, or an alternative the user may switch to.
 */
enum class ChargeState {
    ACTIVE,
    ACTIVE_TERMINATION_MARKED,
    BOOKED,
    ALTERNATIVE
}
