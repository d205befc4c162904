package com.bravara.lib.mobile_ui.auth.components.chargingcards.order

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import booking.BookingLapsAdapter
import zalrirel.ZalriRelUiState
import com.bravara.ev.R
import app.uistate.UiState
import app.pricing4.PriceFormatter
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import localization.LocaleFormattingProvider
import app.charging.model.ProductData
import profiles.ProfilesActionsCollect
import app.resources.StringResources
import charging.card.ZendaVoVoucher

/**
 * Loads the order data and voucher settings once at creation and exposes both as a single content
 * state.
 */
internal class ZalriRelViewModel(
    private val unitConverter: PriceFormatter,
    private val tariffProvider: BookingLapsAdapter,
    private val zendaVoRepository: ProfilesActionsCollect,
    private val resProvider: StringResources,
    private val navigationEvents: LocaleFormattingProvider,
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
                    updateLoading(isLoading = true)
                },
            ),
        )
    internal val uiStateFlow: StateFlow<UiState<ZalriRelUiState>> = uiState
    private val events = MutableSharedFlow<Any>()
    val eventsFlow = events.asSharedFlow()

    /**
     * Both stay null until the init coroutine has run and are assigned nowhere else.
     */
    private var orderRepository: ProductData? = null
    private var orderSettings: ZendaVoVoucher? = null

    init {
        // The loader is raised before the coroutine starts, so the first rendered state already
        // shows loading.
        updateLoading(isLoading = true)
        viewModelScope.launch {
            // The order data is fetched before the voucher settings, one after the other in the
            // same coroutine.
            orderRepository = zendaVoRepository.invoke(Unit)
            val orderSettingsValue = zendaVoRepository.zendaVoVoucher()
            orderSettings = orderSettingsValue
            // The fee is passed on as a cent amount. A missing fee falls back to the localized
            // free text instead of a formatted zero.
            val priceFormatted =
                orderRepository?.chargeCard?.orderFee?.price.takeIf { it != null }
                    ?.let { unitConverter.formatEuroCents(it) }
                    ?: resProvider.getString(R.string.shared_free)
            // Without an employer share this stays null, and the fee description is left null too.
            val employerFormatted =
                orderRepository?.chargeCard?.employerCostShare.takeIf { it != null }
                    ?.let { unitConverter.formatEuroCents(it) }
            // A single update writes the titles and ends loading together, so no observer sees
            // loading finished with the old titles.
            uiState.update {
                it.copy(
                    dataState =
                        it.dataState.copy(
                            contentPriceTitle =
                                orderSettingsValue?.productId?.let { productId ->
                                    resProvider.getString(R.string.tariffs_and_cards_charging_cards_order_card_subheader_title, productId)
                                },
                            contentOrderPriceTitle =
                                resProvider.getString(R.string.tariffs_and_cards_charging_cards_order_card_order_fee_title, priceFormatted),
                            contentOrderPriceDescription =
                                employerFormatted?.let { employerPrice ->
                                    resProvider.getString(R.string.tariffs_and_cards_charging_cards_order_card_order_fee_description, employerPrice)
                                },
                        ),
                    contentLoaderState =
                        it.contentLoaderState.copy(
                            isEmpty = true,
                            isLoading = false,
                        ),
                )
            }
        }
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
