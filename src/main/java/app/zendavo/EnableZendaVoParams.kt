package app.zendavo

import charging.card.ZendaVo

/**
 * This data class is used as parameter for a suspending function call.
 */
data class EnableZendaVoParams(
    val zendaVo: ZendaVo
)
