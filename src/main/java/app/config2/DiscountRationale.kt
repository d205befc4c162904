/*
 * Title and description text that each Discount carries as its rationale.
 */
package app.config2

data class DiscountRationale(
    val title: String,
    val description: String
)
