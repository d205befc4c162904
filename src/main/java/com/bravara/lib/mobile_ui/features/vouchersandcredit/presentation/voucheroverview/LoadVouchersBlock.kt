package com.bravara.lib.mobile_ui.features.vouchersandcredit.presentation.voucheroverview

import app.pricing4.PriceFormatter
import app.voucher.Credit
import com.bravara.ev.R
import dateformat.DefaultDateFormatter
import errors.ErrorMapper
import failures.Failure
import images.DrawableImage
import images.RemoteImage
import items.VoucherItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import overviewstate.OverviewContent
import overviewstate.OverviewError
import overviewstate.SimpleOverviewState
import vouchermodels.VoucherOverview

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
        var newState: Any? = SimpleOverviewState.EMPTY
        val loading = SimpleOverviewState.LOADING
        val viewModel = this.viewModel
        val uiState = viewModel.uiState as MutableStateFlow<Any?>
        val isRefreshing = viewModel.isRefreshing
        // A refresh request that arrives while the state is already loading returns here,
        // before uiState or isRefreshing is touched.
        if (isRefreshing.value as Boolean && viewModel.state.value == loading) {
            return
        }
        uiState.value = loading
        if (isRefreshing.value as Boolean) {
            isRefreshing.value = false
        }
        val vouchersResult = viewModel.getVouchers.execute(Unit)
        val creditResult = viewModel.getCredit.execute(Unit)
        // The vouchers' failure wins over the credit's.
        var failed: Result<Any?>? = null
        // Both loads have already run by this point, so a failed voucher call does not skip
        // the credit call, and every failure is reported through the one OverviewError.
        for (result in listOf(creditResult, vouchersResult)) {
            if (result.isFailure) {
                failed = result
            }
        }
        val failure = failed?.exceptionOrNull()
        if (failure == null) {
            val credit = creditResult.getOrThrow() as Credit?
            val overview = vouchersResult.getOrThrow() as VoucherOverview
            // A credit counts only when its amount is non-null and not 0.0.
            if (!overview.vouchers.isEmpty() || !overview.discounts.isEmpty() ||
                credit?.amount != null && credit.amount != 0.0
            ) {
                val factory = viewModel.itemFactory
                val amount = credit?.amount
                val dateFormatter = factory.dateFormatter
                val resources = factory.resources
                val priceFormatter = factory.priceFormatter
                val list = ArrayList<VoucherItem>()
                // Zero-amount vouchers are dropped. Amounts are multiplied by 100 before
                // formatting, so 12.5 is passed as 1250.0.
                list.addAll(overview.vouchers.filter { it.amount != 0.0 }.map { voucher ->
                    val value = priceFormatter.formatPrice(voucher.amount * 100.0)
                    val image = RemoteImage(voucher.image)
                    val template = resources.getString(R.string.vouchers_credit_voucher_item_valid_date)
                    val validity = String.format(template, (dateFormatter as DefaultDateFormatter).formatDate(voucher.validUntil))
                    VoucherItem(voucher.title, voucher.description, validity, image, value)
                })
                // Items are ordered as vouchers, then the single credit item, then discounts.
                // The credit item has no validity text.
                if (amount != null && amount != 0.0) {
                    val title = resources.getString(R.string.vouchers_credit_general_credit_item_title)
                    val description = resources.getString(R.string.vouchers_credit_general_credit_item_description)
                    val value = priceFormatter.formatPrice(amount * 100.0)
                    val image = DrawableImage(resources.context.getDrawable(R.drawable.image_overview_general_item))
                    list.add(VoucherItem(title, description, null, image, value))
                }
                list.addAll(overview.discounts.filter { it.pricePerKwh != 0.0 }.map { discount ->
                    val value = PriceFormatter.formatNumber(discount.pricePerKwh * 100.0) + " ct/kWh"
                    val image = RemoteImage(discount.image)
                    val template = resources.getString(R.string.vouchers_credit_voucher_item_valid_date)
                    val validity = String.format(template, (dateFormatter as DefaultDateFormatter).formatDate(discount.validUntil))
                    VoucherItem(discount.title, discount.description, validity, image, value)
                })
                if (!list.isEmpty()) {
                    newState = OverviewContent(list)
                }
            }
        } else {
            val error = failure as Failure
            newState = OverviewError(ErrorMapper.toErrorType(error), ErrorMapper.toAuthError(error))
        }
        uiState.value = newState
        // isRefreshing may have been set again during the load, so it is cleared a second time
        // after the result is published.
        if (isRefreshing.value as Boolean) {
            isRefreshing.value = false
        }
    }
}
