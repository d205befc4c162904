/*
 * Lists a station's charge points with a switch that narrows the list to the available ones. The
 * screen asks the view model to load the points once on entry. It then draws whatever state the
 * view model publishes: a spinner while contentLoaderState is loading, otherwise the grouped and
 * ungrouped points from dataState. The switch does not keep its own on/off value. Its position
 * comes from availableToggleEnable, so it moves only when the view model publishes a new value
 * after filterAvailableChargePoints or updateChargePointList.
 */
package com.bravara.lib.mobile_ui.ixvavel

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.zennera.IxvaVelOverviewItem2
import com.bravara.ev.R

/**
 * The charge points of a station: a switch that keeps only the available ones, then the points
 * grouped by charging pole and the points without a pole, each with its evse id and status. The
 * points are loaded when the screen opens; [onBackClick] leaves it.
 */
@Composable
fun IxvaVelOverviewScreen(
    viewModel: IxvaVelOverviewViewModel,
    onBackClick: () -> Unit,
) {
    // Each emission recomposes the screen, and overview is read from the newest state every time.
    val uiState by viewModel.state.collectAsState()
    val overview = uiState.dataState
    LaunchedEffect(viewModel) {
        // Keyed on the view model, so the load runs once per view model instance and a
        // recomposition does not repeat it.
        viewModel.refreshChargePoints(false)
    }
    Column(modifier = Modifier.fillMaxSize()) {
        Row(modifier = Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBackClick) {
                Icon(
                    painter = painterResource(R.drawable.ic24_arrow_left),
                    contentDescription = stringResource(R.string.app_bar_close_content_description),
                )
            }
            Text(
                text = stringResource(R.string.charge_map_details_charge_point_selection_station_title),
                style = MaterialTheme.typography.titleLarge,
            )
        }
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(R.string.charge_map_filter_section_additional_item_only_available),
                modifier = Modifier.weight(1f),
            )
            // Turning the switch on calls filterAvailableChargePoints and turning it off calls
            // updateChargePointList. The switch stays where it was until the state changes.
            Switch(
                checked = overview.availableToggleEnable,
                onCheckedChange = { onlyAvailable ->
                    if (onlyAvailable) viewModel.filterAvailableChargePoints() else viewModel.updateChargePointList()
                },
            )
        }
        // Only the list is replaced by the spinner. The header and the switch stay visible during
        // loading.
        if (uiState.contentLoaderState.isLoading) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
        } else {
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                // A null group list gives no groups. Each group adds three parts: a header with
                // its number (blank when groupNumber is null), its points and a divider.
                for (group in overview.chargingPointGroups.orEmpty()) {
                    item {
                        Text(
                            text = group.groupNumber?.toString().orEmpty(),
                            style = MaterialTheme.typography.titleSmall,
                            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                        )
                    }
                    // Only entries of type IxvaVelOverviewItem2 are drawn. Any other entry in
                    // chargingPoint is skipped without notice.
                    items(group.chargingPoint.filterIsInstance<IxvaVelOverviewItem2>()) { point ->
                        ChargePointRow(point)
                    }
                    // A divider also follows the last group, so it separates the groups from the
                    // ungrouped points below.
                    item { HorizontalDivider() }
                }
                // Points without a pole come after every group. A null list adds nothing.
                items(overview.ixvaVel.orEmpty()) { point ->
                    ChargePointRow(point)
                }
            }
        }
    }
}

/** One charge point: its evse id and, beside it, the text of its status. */
@Composable
private fun ChargePointRow(point: IxvaVelOverviewItem2) {
    Row(
        modifier = Modifier.fillMaxWidth().clickable(enabled = false) {}.padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the evse id all the width the status text does not use, which keeps the
        // status at the row's right edge.
        Text(text = point.evseId, style = MaterialTheme.typography.bodyLarge, modifier = Modifier.weight(1f))
        Text(text = point.availabilityText, style = MaterialTheme.typography.bodyMedium)
    }
}
