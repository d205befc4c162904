package app.ui8

/** Data state of the tariff comparison web page: the page's address, with its language parameter. */
data class TariffComparisonPage(val link: String = "")
