/*
 * Wallet grouping credits and discounts, read from JSON keys named like the properties.
 */
package com.bravara.lib.data.vouchersandcredit.api.model

import androidx.annotation.Keep

@Keep
data class WalletDto(
    val credits: List<CreditDto>,
    val discounts: List<DiscountVoucherDto>
)
