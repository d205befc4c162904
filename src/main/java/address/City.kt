package address

/** A city of a postcode, as the address check returns it. */
data class City(
    val postCode: Int,
    val city: String,
)
