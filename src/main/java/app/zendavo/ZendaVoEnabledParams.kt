package app.zendavo

/**
 * This data class is used as parameter for a suspending function call: loads the charging cards,
 * only the enabled ones (those assigned to the user) when [enabled] is true.
 */
data class ZendaVoEnabledParams(
    val enabled: Boolean
)
