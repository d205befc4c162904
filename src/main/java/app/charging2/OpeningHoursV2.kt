/*
 * Same shape as OpeningHours, but the operator is typed as Provider2 rather than ChargingOperator.
 */
package app.charging2

import app.charging.Provider2
import java.io.Serializable

data class OpeningHoursV2(
    val openingHourState: OpeningStatus?,
    val operatorType: Provider2?,
    val informationLine: OpeningHoursItem?,
    val openingHoursItem: List<OpeningHoursItem>?,
) : Serializable
