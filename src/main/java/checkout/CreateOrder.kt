/*
 * Pairs a numeric tariff id with a join code that may be null.
 */
package checkout

data class CreateOrder(
    val tariffId: Int,
    val joinCode: String?
)
