package app.plugtype

import gl.PlugType

/**
 * Pairs a plug type with its string and drawable resource ids.
 */
class PlugTypeEntry(val plugItem: PlugType, val nameRes: Int, val iconRes: Int)
