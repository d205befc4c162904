package app.tariff

/** Unit of a contract or cancellation period (Period). */
enum class PeriodUnit {
    DAY,
    MONTH,
    YEAR
}
