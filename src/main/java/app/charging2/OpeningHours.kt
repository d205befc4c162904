/*
 * Holds a station's opening status, operator, summary line and per-row opening hours, all nullable
 * and Serializable.
 */
package app.charging2

import app.chargingstations.model.ChargingOperator
import java.io.Serializable

data class OpeningHours(
    val openingHourState: OpeningStatus?,
    val operatorType: ChargingOperator?,
    val informationLine: OpeningHoursItem?,
    val openingHoursItem: List<OpeningHoursItem>?
) : Serializable
