/*
 * Renders the map filter as one scrolling column driven by FilterViewModel. The view model's
 * uiState is collected into a single state snapshot, each control reads its value from that
 * snapshot and reports changes back through a view-model callback, and the next emitted state
 * recomposes the column. Four private helpers keep the layout uniform: SectionTitle for headings,
 * Choices for chip groups of IconButtonUiModel items, SwitchRow for the additional options and
 * PriceLimit for the tariff price slider.
 */
package app.coroutines3

import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RangeSlider
import androidx.compose.material3.Slider
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.composables.IconButtonUiModel
import charging.ChargingPowerLevel
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.features.filter.operator.OperatorFilterActivity
import com.bravara.lib.mobile_ui.filter.FilterViewModel
import kotlin.math.roundToInt
import model.price.PriceLimitRange

/**
 * The map's filter screen, as the finder's filter sheet shows it (its lowered form is app/actions/FilterScreenContent):
 * the power presets, the power range of the user's own filter, plug and authentication types, the additional options,
 * the operators (their own screen, OperatorFilterActivity, for a signed-in user), the price limit of a tariff and the
 * points of interest. Apply saves the filter (the map then reloads its stations) and closes through [onClose], as the
 * close button does without saving.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun FilterScreen(onClose: () -> Unit, viewModel: FilterViewModel = hiltViewModel()) {
    // collectAsState recomposes the screen on each new uiState, and every control below reads from
    // this one value.
    val state by viewModel.uiState.collectAsState()
    val context = LocalContext.current
    // The operator filter answers RESULT_OK once it saved the user's choice.
    val operators = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Only the resultCode reaches the view model; the data intent of the result is not read.
        viewModel.onOperatorFilterResult(it.resultCode)
    }
    // Each opening starts from the saved filter and the active tariff's price range.
    LaunchedEffect(viewModel) { viewModel.updateUiState(true) }
    // The padding comes after verticalScroll, so it lies inside the scrolling area and scrolls
    // with the content.
    Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(16.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) takes the remaining width, which pushes the close button to the end of
            // the row.
            Text(stringResource(R.string.charge_map_filter_title_bar_title), Modifier.weight(1f), style = MaterialTheme.typography.titleLarge)
            // onClose is passed as is, so this button never calls the view model.
            IconButton(onClick = onClose) { Icon(painterResource(R.drawable.ic24_close_small), null) }
        }
        SectionTitle(stringResource(R.string.charge_map_filter_section_settings_main))
        FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Position 0 of ChargingPowerLevel.entries is the user's own filter and gets a text
            // label. Every other entry shows its valueButtonPower followed by the unit_kilowatt
            // text; for example, a valueButtonPower of 50 shows as 50 and that unit.
            ChargingPowerLevel.entries.forEachIndexed { position, level ->
                val label = if (position == 0) stringResource(R.string.charge_map_filter_preset_my_filter)
                else "${level.valueButtonPower} ${stringResource(R.string.unit_kilowatt)}"
                // Selection is by index: presetFilterSelected holds the position of the chosen
                // entry, so the chips must keep the order of entries.
                FilterChip(state.presetFilterSelected == position, { viewModel.onFilterSelectionChange(position) }, { Text(label) })
            }
        }
        // The power range belongs to the user's own filter; a preset sets its minimum itself.
        if (state.powerSectionVisibility == true && state.powerValues.isNotEmpty()) {
            // The visibility must be exactly true, so null hides the slider. The list must be
            // non-empty because last() throws on an empty list. The range's top is the last
            // entry's value; for example, entries ending at 350 give 0..350.
            RangeSlider(
                value = state.minPowerValue..state.maxPowerValue,
                onValueChange = { viewModel.onPowerRangeBarChangeListener(it.start, it.endInclusive) },
                valueRange = 0.0f..state.powerValues.last().value.toFloat(),
            )
        }
        // Each item is cast to IconButtonUiModel, and an item of any other type throws
        // ClassCastException. A null list gives no chips.
        val plugTypes = state.plugTypes.orEmpty().map { it as IconButtonUiModel }
        // The heading counts only checked plug types; for example, 3 checked out of 10 passes "3"
        // into the string.
        SectionTitle(stringResource(R.string.charge_map_filter_section_compatibility_plug_types_title, plugTypes.count { it.checked }.toString()))
        Choices(plugTypes, viewModel::onSelectedPlugTypesChange)
        SectionTitle(stringResource(R.string.charge_map_filter_section_compatibility_authentication_types_title))
        Choices(state.authTypes.orEmpty().map { it as IconButtonUiModel }, viewModel::onSelectedAuthTypesChange)
        // The count covers all four options, including favourites when its switch is hidden by
        // shouldShowFavoritesFilter.
        val options = listOf(state.showAlwaysOpen, state.showOpenOnly, state.showBarrierFreeOnly, state.onlyShowFavorites)
        SectionTitle(stringResource(R.string.charge_map_filter_section_additional_title, options.count { it }.toString()))
        SwitchRow(stringResource(R.string.charge_map_filter_section_additional_item_opening_hours), state.showAlwaysOpen, viewModel::onAlwaysOpenSwitch)
        SwitchRow(stringResource(R.string.charge_map_filter_section_additional_item_only_available), state.showOpenOnly, viewModel::onOnlyAvailableSwitch)
        SwitchRow(stringResource(R.string.charge_map_filter_section_additional_item_handicapped_accessible), state.showBarrierFreeOnly, viewModel::onOnlyBarrierReduceSwitch)
        if (state.shouldShowFavoritesFilter) {
            SwitchRow(stringResource(R.string.charge_map_filter_section_additional_item_favorite), state.onlyShowFavorites, viewModel::onShowOnlyFavoritesSwitch)
        }
        if (state.operatorsFilterVisible) {
            // The activity is started through the operators launcher, so its result comes back to
            // onOperatorFilterResult.
            Text(
                stringResource(R.string.operator_title_bar_title),
                Modifier.fillMaxWidth().clickable {
                    // An operator filter already open is brought forward instead of stacking another.
                    operators.launch(Intent(context, OperatorFilterActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT))
                }.padding(vertical = 16.dp),
                style = MaterialTheme.typography.titleMedium,
            )
        }
        // The value is copied into a local so that the null check below makes it usable as
        // non-null.
        val priceRange = state.priceLimitRange
        if (state.showPriceLimitSeekBar == true && priceRange != null) {
            SectionTitle(stringResource(R.string.charge_map_filter_section_station_price_limit_title))
            // Without a stored priceLimit, the slider starts at maxRangeValue.
            PriceLimit(priceRange, state.priceLimit ?: priceRange.maxRangeValue, state.priceLimitDescriptionText, viewModel::onPriceLimitChange)
        }
        SectionTitle(stringResource(R.string.charge_map_filter_section_station_poi_selection_title))
        // Each entry is split into a category and its sub-categories. The sub-category chips
        // appear only while the category chip is checked, and taps on both kinds go to
        // onCategoryChange.
        state.poiCategories.orEmpty().forEach { (category, subCategories) ->
            Choices(listOf(category as IconButtonUiModel), viewModel::onCategoryChange)
            if (category.checked) Choices((subCategories as List<*>).map { it as IconButtonUiModel }, viewModel::onCategoryChange)
        }
        // onClose is handed to onSaveFilter instead of being called here, so the view model
        // decides when it runs.
        Button(onClick = { viewModel.onSaveFilter(onClose) }, Modifier.fillMaxWidth().padding(top = 16.dp)) {
            Text(stringResource(R.string.filter_apply))
        }
    }
}

/**
 * A top padding of 16 dp separates sections, and a bottom padding of 8 dp keeps the heading close
 * to its content.
 */
@Composable
private fun SectionTitle(text: String) {
    Text(text, Modifier.padding(top = 16.dp, bottom = 8.dp), style = MaterialTheme.typography.titleMedium)
}

/** The items as chips; a tap hands the item to [onClick]. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun Choices(items: List<IconButtonUiModel>, onClick: (IconButtonUiModel) -> Unit) {
    // FlowRow wraps chips onto new lines when they do not fit. A chip's selection comes from
    // item.checked, so a tap only shows as toggled once the view model emits an updated item.
    FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        items.forEach { item -> FilterChip(item.checked, { onClick(item) }, { Text(item.name) }) }
    }
}

@Composable
private fun SwitchRow(text: String, checked: Boolean, onChange: (Boolean) -> Unit) {
    // The whole row is toggleable with the Switch role. The Switch gets a null onCheckedChange, so
    // a tap is handled once, by the row.
    Row(Modifier.fillMaxWidth().toggleable(checked, role = Role.Switch, onValueChange = onChange), verticalAlignment = Alignment.CenterVertically) {
        Text(text, Modifier.weight(1f))
        Switch(checked, onCheckedChange = null)
    }
}

/**
 * The price limit (PriceLimitContent in source form): the helper text above a slider across [range], the range's
 * ends as whole numbers below it.
 */
@Composable
private fun PriceLimit(range: PriceLimitRange, value: Double, helperText: String?, onValueChange: (Float) -> Unit) {
    Column {
        helperText?.let { Text(it) }
        // Slider works in Float, so the Double value and both range ends are converted, and
        // onValueChange receives a Float.
        Slider(value.toFloat(), onValueChange, valueRange = range.minRangeValue.toFloat()..range.maxRangeValue.toFloat())
        Row {
            // roundToInt rounds to the nearest whole number; for example, 0.39 shows as 0 and 0.79
            // shows as 1.
            Text(range.minRangeValue.roundToInt().toString())
            Spacer(Modifier.weight(1f))
            Text(range.maxRangeValue.roundToInt().toString())
        }
    }
}
