package autocharge

/**
 * What the AutoCharge card of a profile shows, as AutoChargeStatusResolver works it out from the
 * selected car and the active profile (first match wins, in the resolver's order).
 */
enum class CardStatus {
    /** AutoCharge is switched on for the profile. */
    AUTO_CHARGE_ACTIVE,

    /** The car can use AutoCharge and the user has said they are interested. */
    AUTO_CHARGE_INTERESTED,

    /** The car can use AutoCharge. */
    AUTO_CHARGE_ELIGIBLE,

    /** The owner has no car whose AutoCharge capability is known. */
    AUTO_CHARGE_NO_CAR_SELECTED,

    /** The selected car cannot use AutoCharge. */
    AUTO_CHARGE_UNAVAILABLE_FOR_CAR,

    /** No AutoCharge card applies. */
    NONE,
}
