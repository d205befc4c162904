package com.bravara.lib.mobile_ui.features.vouchersandcredit.presentation.voucheroverview

/**
 * One-off events of the voucher overview; the screen opens the matching sheet for each.
 */
sealed interface VoucherOverviewEvent {
    /** A voucher was redeemed: show it in the redeemed-voucher sheet. */
    data object ShowRedeemedVoucher : VoucherOverviewEvent

    /** Show the information sheet about vouchers and credit. */
    data object ShowInfo : VoucherOverviewEvent

    /** A charging card was activated with a voucher: show the success sheet. */
    data object ShowActivationSuccess : VoucherOverviewEvent
}
