/*
 * Holds the redeem-voucher screen's state: a loading flag, typed text, an overview navigation flag
 * and an optional error; EMPTY is idle.
 */
package app.ui.voucher

data class RedeemVoucherUiState(
    val isLoading: Boolean,
    val inputText: String,
    val navigateToOverview: Boolean,
    val errorMessage: String?,
) {
    companion object {
        val EMPTY: RedeemVoucherUiState = RedeemVoucherUiState(
            isLoading = false,
            inputText = "",
            navigateToOverview = false,
            errorMessage = null
        )
    }
}
