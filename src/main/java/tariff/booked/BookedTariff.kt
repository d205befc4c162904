/*
 * Holds a booked tariff's optional id, its name and its date text.
 */
package tariff.booked

data class BookedTariff(
    val bookedTariffId: Int?,
    val bookedTariffName: String,
    val bookedDateText: String
)
