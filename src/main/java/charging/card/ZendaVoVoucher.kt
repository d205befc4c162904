/*
 * Serializable value pairing a required code with an optional price in cents.
 */
package charging.card

import java.io.Serializable

data class ZendaVoVoucher(
    val zendaVoVoucherCode: String,
    val newPriceInCent: Int?,
) : Serializable
