/*
 * Pairs a plug type with the string and drawable resource ids used to show it.
 */
package app.plugtype

import app.chargingstations.model.PlugType

class PlugTypeEntry(val plugItem: PlugType, val nameRes: Int, val iconRes: Int)
