/*
 * Pairs a tariff's discount and its rationale, and reports whether the discount runs at this
 * moment.
 */
package app.config2

import java.util.Date

data class Discount(
    val tariffId: Int,
    val endDate: Date?,
    val originalFeeInCents: Double,
    val startDate: Date?,
    val rationale: DiscountRationale,
) {

    val isActive
        get() = try {
            Date().let {
                it.after(startDate) && it.before(endDate)
            }
        } catch (e: Exception) {
            // A null start or end date makes Date.after or Date.before throw, so the discount
            // counts as inactive.
            false
        }
}
