package app.charging.model

/**
 * Every field must be passed, null included; zendaVoPriceInCent is a Double, unlike the Int
 * cent amounts elsewhere.
 */
data class ProductData(
    val birthday: String?,
    val city: String?,
    val company: String?,
    val country: String?,
    val email: String?,
    val givenName: String?,
    val houseNumber: String?,
    val nickname: String?,
    val password: String?,
    val phoneNumber: String?,
    val postcode: String?,
    val salutation: String?,
    val smsTan: String?,
    val street: String?,
    val surName: String?,
    val imageUrl: String?,
    val zalriRelText: String?,
    val zendaVoPriceInCent: Double?
)
