package com.bravara.lib.mobile_ui.features.vouchersandcredit.presentation.voucheroverview

import android.graphics.drawable.Drawable

/**
 * One page of the voucher overview's pager: a voucher, the account credit or a discount.
 * [validity] is the "valid until" text; the credit item has none. [value] is the formatted amount
 * (euros, or ct/kWh for a discount).
 */
data class VoucherItem(
    val title: String?,
    val description: String?,
    val validity: String?,
    val image: VoucherImage,
    val value: String,
)

/** The picture of a voucher item: the backend's image address, or a drawable of the app. */
sealed interface VoucherImage {
    data class Remote(val url: String?) : VoucherImage
    data class Local(val drawable: Drawable?) : VoucherImage
}
