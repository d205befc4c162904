/*
 * Immutable holder of a nullable balance overview, billing account id and evcoId.
 */
package app.charging.model

data class FinancialUserData(
    val balanceOverview: BalanceOverview?,
    val billingAccountId: String?,
    val evcoId: String?
)
