/*
 * Holds an amount and currency and derives display strings once; for example, "45" and "ct" give
 * "45 ct/kWh".
 */
package app.pricing4

data class Price(
    val amount: String,
    val currency: String
) {
    val perKwhUnit: String = "$currency/kWh"
    val amountText: String = "$amount $currency"
    val amountPerKwh: String = "$amountText/kWh"
    val amountPerMin: String = "$amountText/min"
}
