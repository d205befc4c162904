/*
 * Describes the loaded screen. The auto-charge coroutine copies it to swap in new eligibility and
 * clear isAutoChargeActionLoading, and leaves every other field as it was.
 */
package zendavo.ui

import autocharge.CardStatus
import app.zendavo.ui.ZalriRelUiModel
import app.zendavo.ui.ZendaVoUiModel

data class Success(
    val chargingCards: List<ZendaVoUiModel>,
    val cardOrders: List<ZalriRelUiModel>,
    val autoChargeEligibility: CardStatus,
    val isOwner: Boolean,
    val isNoCardHintVisible: Boolean,
    val isAutoChargeActionLoading: Boolean = false,
    val shouldScrollToAutoCharge: Boolean = false,
) : ZendaVoUiState()
