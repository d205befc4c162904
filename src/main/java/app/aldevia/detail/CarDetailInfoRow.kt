/*
 * Returns a FlowRow content lambda that draws two half-width title/value items chosen by kind: 0
 * gives range and consumption, and any other kind gives battery capacity and max speed. Each value
 * is formatted through its unit string when present. When it is null, the value falls back to the
 * shared empty-unit string.
 */
package app.aldevia.detail

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.car.detail.CarDetailUiModel
import app.ui.common.ItemTitleValue
import app.ui.dialogs.getFormattedString
import app.ui.dialogs.getStringResource
import com.bravara.ev.R

@Composable
fun CarDetailInfoRow(state: CarDetailUiModel, kind: Int): @Composable FlowRowScope.() -> Unit {
    return {
        when (kind) {
            // Both items use weight 0.5 with fill, so they share the row width equally.
            0 -> {
                ItemTitleValue(
                    modifier = Modifier
                        .weight(0.5f, fill = true),
                    icon = R.drawable.ic24_range,
                    rangeValue = state.range?.let {
                        // Range is converted with toInt before formatting, unlike consumption,
                        // which is passed in its own type.
                        getFormattedString(
                            R.string.car_selector_details_range_unit,
                            it.toInt(),
                        )
                    } ?: getStringResource(R.string.car_selector_details_empty_unit),
                    valueTitle = getStringResource(R.string.car_selector_details_range_title),
                )
                ItemTitleValue(
                    modifier = Modifier
                        .weight(0.5f, fill = true),
                    icon = R.drawable.ic24_chart_bar,
                    rangeValue = state.consumption?.let {
                        getFormattedString(
                            R.string.car_selector_details_consumption_unit,
                            it,
                        )
                    } ?: getStringResource(R.string.car_selector_details_empty_unit),
                    valueTitle = getStringResource(R.string.car_selector_details_consumption_title),
                )
            }

            else -> {
                // Any kind other than 0, including negative values, lands in this branch.
                ItemTitleValue(
                    modifier = Modifier
                        .weight(0.5f, fill = true),
                    icon = R.drawable.ic24_charge_full,
                    rangeValue = state.batteryCapacityInKwh?.let {
                        // Capacity reaches the format string unconverted, while max speed below is
                        // converted with toInt, like range.
                        getFormattedString(
                            R.string.car_selector_details_capacity_unit,
                            it,
                        )
                    } ?: getStringResource(R.string.car_selector_details_empty_unit),
                    valueTitle = getStringResource(R.string.car_selector_details_capacity_title),
                )

                ItemTitleValue(
                    modifier = Modifier
                        .weight(0.5f, fill = true),
                    icon = R.drawable.ic24_speed,
                    rangeValue = state.maxSpeed?.let {
                        getFormattedString(
                            R.string.car_selector_details_max_speed_unit,
                            it.toInt(),
                        )
                    } ?: getStringResource(R.string.car_selector_details_empty_unit),
                    valueTitle = getStringResource(R.string.car_selector_details_max_speed_title),
                )
            }
        }
    }
}
