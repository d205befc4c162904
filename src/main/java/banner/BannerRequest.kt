package banner

/**
 * Asks which banner to show to the user with [email] (null when signed out) at [type]'s place.
 */
data class BannerRequest(
    val email: String?,
    val type: BannerType,
)
