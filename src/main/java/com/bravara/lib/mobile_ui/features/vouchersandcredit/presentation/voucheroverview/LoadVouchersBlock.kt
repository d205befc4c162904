package com.bravara.lib.mobile_ui.features.vouchersandcredit.presentation.voucheroverview

import app.chargingstation.ui.formatDecimal
import app.checkout.AvailableCredit
import app.ui.screens.getAuthErrorOrNull
import app.ui.screens.getErrorMessage
import app.voucher.Credit
import app.voucher.DiscountVoucher
import app.voucher.Wallet
import com.bravara.ev.R
import kotlinx.coroutines.CoroutineScope

/**
 * The voucher overview load that VoucherOverviewViewModel.loadVouchers launches: loads the vouchers
 * and the credit and publishes the overview's state.
 */
@Suppress("UNCHECKED_CAST")
class LoadVouchersBlock(
    private val viewModel: VoucherOverviewViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The state stays EMPTY when no voucher, discount or nonzero credit exists, and also
        // when every voucher and discount has a zero amount, because the filtered list is then
        // empty.
        var newState: VoucherOverviewState = VoucherOverviewState.Empty
        val loading = VoucherOverviewState.Loading
        val viewModel = this.viewModel
        val uiState = viewModel.overviewState
        val isRefreshing = viewModel.loadingState
        // A refresh request that arrives while the state is already loading returns here,
        // before uiState or isRefreshing is touched.
        if (isRefreshing.value && viewModel.overviewStateFlow.value == loading) {
            return
        }
        uiState.value = loading
        if (isRefreshing.value) {
            isRefreshing.value = false
        }
        val vouchersResult = viewModel.voucherMapper.runCatchingSuspend(Unit)
        val creditResult = viewModel.voucherRepository.runCatchingSuspend(Unit)
        // The vouchers' failure wins over the credit's.
        var failed: Result<Any?>? = null
        // Both loads have already run by this point, so a failed voucher call does not skip
        // the credit call, and every failure is reported through the one VoucherOverviewState.Error.
        for (result in listOf(creditResult, vouchersResult)) {
            if (result.isFailure) {
                failed = result
            }
        }
        val failure = failed?.exceptionOrNull()
        if (failure == null) {
            val credit = creditResult.getOrThrow() as AvailableCredit?
            val overview = vouchersResult.getOrThrow() as Wallet
            // A credit counts only when its amount is non-null and not 0.0.
            if (!overview.credits.isEmpty() || !overview.discounts.isEmpty() ||
                credit?.balanceInEuro != null && credit.balanceInEuro != 0.0
            ) {
                val factory = viewModel.voucherListMapper
                val amount = credit?.balanceInEuro
                val dateFormatter = factory.dateConverter
                val resources = factory.resourcesProvider
                val priceFormatter = factory.unitConverter
                val list = ArrayList<VoucherItem>()
                // Zero-amount vouchers are dropped. Amounts are multiplied by 100 before
                // formatting, so 12.5 is passed as 1250.0.
                list.addAll((overview.credits as List<Credit>).filter { it.amount != 0.0 }.map { voucher ->
                    val value = priceFormatter.formatEuroCents(voucher.amount * 100.0)
                    val image = VoucherImage.Remote(voucher.imageUrl)
                    val template = resources.getString(R.string.vouchers_credit_voucher_item_valid_date)
                    val validity = String.format(template, dateFormatter.formatDotDate(voucher.validUntil))
                    VoucherItem(voucher.headline, voucher.description, validity, image, value)
                })
                // Items are ordered as vouchers, then the single credit item, then discounts.
                // The credit item has no validity text.
                if (amount != null && amount != 0.0) {
                    val title = resources.getString(R.string.vouchers_credit_general_credit_item_title)
                    val description = resources.getString(R.string.vouchers_credit_general_credit_item_description)
                    val value = priceFormatter.formatEuroCents(amount * 100.0)
                    val image = VoucherImage.Local(resources.context.getDrawable(R.drawable.image_overview_general_item))
                    list.add(VoucherItem(title, description, null, image, value))
                }
                list.addAll((overview.discounts as List<DiscountVoucher>).filter { it.discountPerKwh != 0.0 }.map { discount ->
                    val value = formatDecimal(0, 2, discount.discountPerKwh * 100.0) + " ct/kWh"
                    val image = VoucherImage.Remote(discount.imageUrl)
                    val template = resources.getString(R.string.vouchers_credit_voucher_item_valid_date)
                    val validity = String.format(template, dateFormatter.formatDotDate(discount.validUntil))
                    VoucherItem(discount.headline, discount.description, validity, image, value)
                })
                if (!list.isEmpty()) {
                    newState = VoucherOverviewState.Content(list)
                }
            }
        } else {
            newState = VoucherOverviewState.Error(getErrorMessage(failure), getAuthErrorOrNull(failure))
        }
        uiState.value = newState
        // isRefreshing may have been set again during the load, so it is cleared a second time
        // after the result is published.
        if (isRefreshing.value) {
            isRefreshing.value = false
        }
    }
}
