package app.zendavo.ui

import charging.card.ZendaVo

/**
 * Carries the source ZendaVo with its display fields; imageUrl and validUntilText may be
 * null.
 */
data class ZendaVoUiModel(
    val zendaVo: ZendaVo,
    val number: String,
    val imageUrl: String?,
    val validUntilText: String?,
    val isEnabled: Boolean,
)
