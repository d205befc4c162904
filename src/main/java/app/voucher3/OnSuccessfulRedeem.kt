/*
 * Wraps a single ZendaVoVoucher in a data class with value equality.
 */
package app.voucher3

import charging.card.ZendaVoVoucher

data class OnSuccessfulRedeem(val zendaVoVoucher: ZendaVoVoucher)
