package app.chargehistory

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.ProvideAppTheme
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.charginghistory.ChargingHistoryViewModel

/**
 * The charging history (the source form of ChargingHistoryContent kind 0 with ListItemContent's history rows): the
 * sessions grouped by month, each month's name over its sessions, each session with its station, charging point,
 * times, energy, plug, payment method and costs; a progress indicator while a page loads, the load's error message
 * when it fails. Reaching the end of a full page loads the next one.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ChargingHistoryScreen(viewModel: ChargingHistoryViewModel, onBack: () -> Unit) {
    val state by viewModel.state.collectAsState()
    val loader = state.contentLoaderState
    ProvideAppTheme {
        Scaffold(
            topBar = {
                TopAppBar(
                    title = { Text(stringResource(R.string.menu_finder_charge_history_title)) },
                    navigationIcon = {
                        IconButton(onClick = onBack, modifier = Modifier.testTag("charge_history.back")) {
                            Icon(painterResource(R.drawable.ic24_arrow_left), contentDescription = null)
                        }
                    },
                )
            },
        ) { padding ->
            LazyColumn(Modifier.fillMaxSize().padding(padding)) {
                if (loader.isLoading) {
                    item { CircularProgressIndicator(Modifier.padding(24.dp)) }
                }
                loader.errorMessage?.let { message -> item { Text(message, Modifier.padding(16.dp)) } }
                state.dataState.chargingHistoryItemsGroupedByMonth.forEach { (month, items) ->
                    item { Text(month, Modifier.padding(16.dp), style = MaterialTheme.typography.titleMedium) }
                    items(items, key = { it.index }) { ChargingHistoryItem(it) }
                }
                // A full page may have more behind it: reaching the list's end loads the next page.
                if (state.dataState.lastReceivedCount == PAGE_SIZE && !loader.isLoading) {
                    item(key = "next-page-${state.dataState.currentlyShown}") {
                        LaunchedEffect(state.dataState.currentlyShown) { viewModel.reload(false) }
                    }
                }
            }
        }
    }
}

/** The history's page size (ChargingPointQuery kind 3 asks for 10 entries at a time). */
private const val PAGE_SIZE = 10

@Composable
private fun ChargingHistoryItem(item: ChargingHistoryUiModel) {
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
        Text(item.address, style = MaterialTheme.typography.bodyLarge)
        Text(item.operatorAndEvseId, style = MaterialTheme.typography.bodySmall)
        Text(item.stopDate)
        Text(item.startAndEndDate)
        item.connectionStartAndEndDate?.let { Text(it) }
        listOf(item.chargingDuration, item.capacity, item.plugType, item.paymentMethod)
            .filter { it.isNotEmpty() }
            .forEach { Text(it) }
        Text(item.totalCost, style = MaterialTheme.typography.titleSmall)
        Text(item.blockingFee, style = MaterialTheme.typography.bodySmall)
    }
    HorizontalDivider()
}
