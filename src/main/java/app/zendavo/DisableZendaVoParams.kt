package app.zendavo

import charging.card.ZendaVo

/**
 * This data class is used as parameter for a suspending function call.
 */
data class DisableZendaVoParams(
    val zendaVo: ZendaVo
)
