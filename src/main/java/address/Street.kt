package address

/** A street of a city and postcode, as the address check returns it. */
data class Street(
    val postCode: Int,
    val city: String,
    val street: String,
)
