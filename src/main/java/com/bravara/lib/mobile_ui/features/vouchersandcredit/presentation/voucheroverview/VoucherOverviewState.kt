package com.bravara.lib.mobile_ui.features.vouchersandcredit.presentation.voucheroverview

import com.bravara.lib.domain.base.model.AuthError

/**
 * What the voucher overview shows: LoadVouchersBlock publishes it, the screen draws a spinner for
 * Loading, the empty page for Empty, the voucher pager for Content and the error page (with a
 * retry) for Error.
 */
sealed interface VoucherOverviewState {

    data object Loading : VoucherOverviewState

    /** No voucher, discount or credit with a nonzero amount. */
    data object Empty : VoucherOverviewState

    /** Vouchers first, then the credit item, then the discounts. */
    data class Content(val vouchers: List<VoucherItem>) : VoucherOverviewState

    /** A failed load: the failure's message and the backend's error, when it sent one. */
    data class Error(val message: String?, val error: AuthError?) : VoucherOverviewState
}
