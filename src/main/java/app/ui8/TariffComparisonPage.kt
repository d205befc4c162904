package app.ui8

/**
 * The tariff comparison web page's state: the address it loads (the route's comparison url with
 * the app's language added); empty until the view model has read its route.
 */
data class TariffComparisonPage(
    val link: String = "",
)
