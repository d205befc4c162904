/*
 * Combines tariff, personal data, address, payment method and documents; all five parts are
 * non-null.
 */
package checkout

data class OrderFlowSummary(
    val tariff: OrderFlowTariffDetail,
    val personalData: OrderFlowPersonalData,
    val address: OrderFlowAddress,
    val paymentMethod: OrderFlowPaymentMethod,
    val documents: OrderFlowDocuments
)
