/*
 * Groups order, card, person and address fields into one immutable value; every property is
 * nullable, so callers must handle any of them being absent.
 */
package charging.card

/**
 * As a data class, equals and hashCode compare all twenty-five properties.
 */
data class ZalriRel
(
    val endUserId: Long?,
    val orderDate: Long?,
    val orderId: Long?,
    val cardNo: String?,
    val sentDate: Long?,
    val cancellationDate: Long?,
    val salutation: String?,
    val givenName: String?,
    val surName: String?,
    val street: String?,
    val postcode: String?,
    val city: String?,
    val country: String?,
    val houseNumber: String?,
    val birthday: Long?,
    val company:   String?,
    val layout: String?,
    val priceInEuro: String?,
    val orderAddressDto: String?,
    val orderSize: Int?,
    val addressToSend: String?,
    val zendaVoImageUrl: String?,
    val address:   String?,
    val streetAndHouseNo: String?,
    val postCodeAndCity: String?,
)
