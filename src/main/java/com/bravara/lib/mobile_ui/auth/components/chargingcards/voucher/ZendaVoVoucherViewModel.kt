/*
 * Holds the voucher entry screen's state in one StateFlow: the typed code, a loading flag and an
 * error text. One-off events go out on a channel. Typing replaces the text and clears the error.
 * redeemVoucherCode sends the current text to the voucher adapter and then either emits
 * VoucherRedeemed or sets the error. The input limits are read once from remote config at
 * construction and do not change afterwards.
 */
package com.bravara.lib.mobile_ui.auth.components.chargingcards.voucher

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.voucher.VoucherRedeemed
import charging.card.ZendaVoVoucher
import com.bravara.ev.R
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.config2.RemoteConfig
import app.zendavo.ZendaVoAdapter
import app.resources.StringResources
import app.session2.ColorGradientParser
import app.voucher3.ZendaVoVoucherUiModel

internal class ZendaVoVoucherViewModel(
    tariffsToggles: RemoteConfig,
    private val resProvider: StringResources,
    private val voucherRepository: ZendaVoAdapter,
) : ViewModel() {
    internal val voucherCode: String =
        tariffsToggles.inputTypeChargeCardVoucherRegex

    internal val isRedeemable: Boolean =
        tariffsToggles.inputTypeIsChargeCardVoucherOptional

    internal val maxQuantity: Int =
        tariffsToggles.inputTypeChargeCardVoucherMinLength

    internal val quantityStep: Int = 4

    // Threshold lies at four fifths of the maximum length
    internal val thresholdQuantity: Int =
        tariffsToggles.inputTypeChargeCardVoucherMaxLength.let { it - it / 5 }

    /**
     * The visual transformation gets the threshold, which uses integer division. For example, a
     * maximum length of 12 gives 12 - 12/5 = 10, not 9.6. The state starts with empty input, no
     * error and no loading.
     */
    internal val uiState =
        MutableStateFlow(
            ZendaVoVoucherUiModel(
                isLoading = false,
                inputText = "",
                inputVisualTransformation = ColorGradientParser(thresholdQuantity, 0),
                errorText = null,
            ),
        )
    internal val uiStateFlow: StateFlow<ZendaVoVoucherUiModel> = uiState.asStateFlow()

    /**
     * The channel is buffered and read through receiveAsFlow. Each event goes to exactly one
     * collector and waits in the buffer until it is collected. send suspends once the buffer is
     * full.
     */
    internal val events = Channel<Any>(Channel.BUFFERED)
    internal val eventsFlow = events.receiveAsFlow()

    /** The typed code; typing clears an earlier error. */
    fun onVoucherCodeInputChange(text: String) {
        uiState.update { it.copy(inputText = text, errorText = null) }
    }

    /**
     * Checks the typed code with the backend: an accepted voucher is sent as [VoucherRedeemed], a code
     * the backend refuses or a failed request shows the error text; loading ends either way.
     */
    fun redeemVoucherCode() {
        uiState.update { it.copy(isLoading = true) }
        viewModelScope.launch {
            // The request carries the current input text with a null second field. A successful
            // result that is null emits no event and sets no error.
            val result = voucherRepository.runCatchingSuspend(ZendaVoVoucher(uiState.value.inputText, null))
            // Loading is cleared before any event is sent, so the screen is no longer loading when
            // a collector reacts to the event.
            uiState.update { it.copy(isLoading = false) }
            result.onSuccess { (it as ZendaVoVoucher?)?.let { voucher -> events.send(VoucherRedeemed(voucher)) } }
            if (result.isFailure) {
                uiState.update { it.copy(errorText = resProvider.getString(R.string.tariffs_and_cards_charging_cards_redeem_voucher_error)) }
            }
        }
    }
}
