package zendavo.ui

import eligibility.CardStatus

/**
 * This is the only state that the eligibility stream updates. Both flags default to false.
 */
data class Success(
    val chargingCards: List<ZendaVoUiModel>,
    val cardOrders: List<CardOrderUiModel>,
    val autoChargeEligibility: CardStatus,
    val isOwner: Boolean,
    val isNoCardHintVisible: Boolean,
    val isAutoChargeActionLoading: Boolean = false,
    val shouldScrollToAutoCharge: Boolean = false,
) : ZendaVoUiState()
