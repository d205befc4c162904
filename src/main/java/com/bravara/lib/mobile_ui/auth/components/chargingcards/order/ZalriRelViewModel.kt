package com.bravara.lib.mobile_ui.auth.components.chargingcards.order

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.users.UsersSuspendAdapter
import zalrirel.ZalriRelUiState
import zalrirel.ZalriRelOrdered
import kotlinx.coroutines.CancellationException
import com.bravara.ev.R
import app.uistate.UiState
import app.pricing4.PriceFormatter
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.config2.RemoteConfig
import app.charging.model.ProductData
import app.zendavo.ZendaVoAdapter
import app.resources.StringResources
import charging.card.ZendaVoVoucher
import app.ui.compose4.hasPendingRequirements
import com.bravara.lib.domain.base.exceptions.DomainError
import com.bravara.lib.domain.base.model.AuthError

/**
 * Loads the order data and voucher settings at creation and on refresh and exposes both as a single content
 * state.
 */
internal class ZalriRelViewModel(
    private val unitConverter: PriceFormatter,
    private val productDataSource: UsersSuspendAdapter,
    private val zendaVoRepository: ZendaVoAdapter,
    private val resProvider: StringResources,
    private val remoteConfig: RemoteConfig,
) : ViewModel() {
    /**
     * Starts with only the button text set. The price titles keep their defaults until the init
     * load finishes.
     */
    private val uiState =
        MutableStateFlow(
            UiState(
                dataState =
                    ZalriRelUiState(
                        buttonText = resProvider.getString(R.string.tariffs_and_cards_charging_cards_order_card_primary_button_title),
                    ),
                refresh = {
                    loadOrder()
                },
            ),
        )
    internal val uiStateFlow: StateFlow<UiState<ZalriRelUiState>> = uiState
    private val events = MutableSharedFlow<Any>()
    val eventsFlow = events.asSharedFlow()

    /**
     * The product data stays null until the init coroutine has run; the voucher until one is
     * redeemed (onVoucherRedeemed).
     */
    private var productData: ProductData? = null
    private var redeemedVoucher: ZendaVoVoucher? = null

    init {
        loadOrder()
    }

    private fun loadOrder() {
        // The loader is raised before the coroutine starts, so the first rendered state already
        // shows loading.
        updateLoading(isLoading = true)
        viewModelScope.launch {
            // The product data (card price and text) is fetched here; a voucher is only set once
            // one has been redeemed. A failed fetch shows its message and no fee.
            val fetched = productDataSource.invoke(Unit)
            productData = fetched.getOrNull() as ProductData?
            val voucher = redeemedVoucher
            redeemedVoucher = voucher
            // The fee is passed on as a cent amount. A missing fee falls back to the localized
            // free text instead of a formatted zero.
            val priceFormatted =
                productData?.zendaVoPriceInCent.takeIf { it != null }
                    ?.let { unitConverter.formatEuroCents(it) }
                    ?: resProvider.getString(R.string.shared_free)
            // A single update writes the titles and ends loading together, so no observer sees
            // loading finished with the old titles.
            uiState.update {
                it.copy(
                    dataState =
                        it.dataState.copy(
                            contentPriceTitle =
                                productData?.zalriRelText?.let { zalriRelText ->
                                    resProvider.getString(R.string.tariffs_and_cards_charging_cards_order_card_subheader_title, zalriRelText)
                                },
                            contentOrderPriceTitle =
                                resProvider.getString(R.string.tariffs_and_cards_charging_cards_order_card_order_fee_title, priceFormatted)
                                    .takeIf { fetched.isSuccess },
                            contentOrderPriceDescription = voucherPriceDescription(voucher),
                        ),
                    contentLoaderState =
                        it.contentLoaderState.copy(
                            isEmpty = false,
                            isLoading = false,
                            errorMessage = fetched.exceptionOrNull()?.message,
                        ),
                )
            }
        }
    }

    /**
     * Orders the card, with the redeemed voucher if there is one. A placed order is sent as
     * [ZalriRelOrdered]; a failed one ends loading and shows its message, and one the account
     * isn't ready for (a tariff, payment method or user data missing) also sends its [AuthError].
     */
    fun onOrderClick() {
        updateLoading(isLoading = true)
        viewModelScope.launch {
            try {
                zendaVoRepository.orderZendaVo(redeemedVoucher)
                events.emit(ZalriRelOrdered)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                (e as? DomainError.AuthException)?.authError?.takeIf { it.hasPendingRequirements() }?.let { events.emit(it) }
                uiState.update {
                    it.copy(contentLoaderState = it.contentLoaderState.copy(isLoading = false, errorMessage = e.message))
                }
            }
        }
    }

    /**
     * The voucher the voucher screen redeemed, or null: the order uses it, and its price shows as
     * the fee's description.
     */
    fun onVoucherRedeemed(voucher: ZendaVoVoucher?) {
        redeemedVoucher = voucher
        uiState.update { it.copy(dataState = it.dataState.copy(contentOrderPriceDescription = voucherPriceDescription(voucher))) }
    }

    // Without a redeemed voucher (or its price) the fee description is null.
    private fun voucherPriceDescription(voucher: ZendaVoVoucher?): String? =
        voucher?.newPriceInCent?.let {
            resProvider.getString(R.string.tariffs_and_cards_charging_cards_order_card_order_fee_description, unitConverter.formatEuroCents(it.toDouble()))
        }

    /**
     * Changes only the loading flag. Data and the other loader fields are kept.
     */
    private fun updateLoading(isLoading: Boolean) {
        uiState.update {
            it.copy(
                contentLoaderState =
                    it.contentLoaderState.copy(
                        isLoading = isLoading,
                    ),
            )
        }
    }
}
