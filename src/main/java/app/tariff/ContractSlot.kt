package app.tariff

/**
 * A slot of a tariff's additional information (AdditionalInformation.slotId). jsonValue is the
 * slot id as the backend sends it.
 */
enum class ContractSlot(val jsonValue: String) {
    /** Text put before the lowest price of other operators. */
    OTHER_OPERATORS_MIN_PRICE_PREFIX("OTHER_OPERATORS_MIN_PRICE_PREFIX")
}
