/*
 * Wraps a single commodity contract number string in a value-compared data class.
 */
package checkout

data class AddCommodityContractNumberRequest(
    val commodityContractNumber: String,
)
