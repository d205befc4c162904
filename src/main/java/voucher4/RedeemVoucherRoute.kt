/*
 * Serializable navigation route to voucher redemption, optionally carrying a voucher code.
 */
package voucher4

import kotlinx.serialization.Serializable

@Serializable
data class RedeemVoucherRoute(val voucherCode: String? = null)
