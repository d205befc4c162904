/*
 * Renders the charge map filter content from a composable lambda. It passes in the current filter
 * state and wires each callback to a FilterViewModel method or an adapter object. invoke settles
 * the change bits for its alignment, lets the composer decide whether the call can be skipped, and
 * otherwise forwards everything with a shifted bitmask.
 */
package app.actions

import android.content.Context
import app.chargemap.filter.ChargeMapFilterContent
import app.layout2.ContentAlignment
import app.orderflow.stepper.ViewModelCallbackAdapter
import app.ui3.RememberedLauncher
import com.bravara.lib.mobile_ui.filter.FilterViewModel
import app.coroutines2.n_2
import app.coroutines2.s_2
import app.coroutines2.z0_2
import app.dispatch3.b0_2

/**
 * Constructor values are captured once, but every invoke reads filterState.value afresh, so each
 * call shows whatever state is current then.
 */
internal class FilterScreenContent(
    private val viewModel: FilterViewModel,
    private val isCompact: Boolean,
    private val onDismiss: () -> Unit,
    private val settings: b0_2,
    private val context: Context,
    private val preferences: RememberedLauncher,
    private val onBack: () -> Unit,
    private val filterState: z0_2,
) : (ContentAlignment, n_2, Int) -> Unit {
    override fun invoke(
        p0: ContentAlignment,
        p1: n_2,
        p2: Int,
    ) {
        // The cast throws ClassCastException for any n_2 that is not an s_2.
        val composer = p1 as s_2
        var changed = p2
        // When the bits under mask 6 are still empty for p0, they become 4 or 2 depending on
        // composer.f(p0); a caller that already filled them keeps its value.
        if ((changed and 6) == 0) {
            changed = changed or if (composer.f(p0)) 4 else 2
        }
        // Example: changed = 18 gives (18 and 19) == 18, so false is passed together with bit 0;
        // if O then returns false, R runs and nothing is rendered.
        if (!composer.O(changed and 1, (changed and 19) != 18)) {
            composer.R()
            return
        }
        // The cast of filterState.value throws if it is not a FilterUiState. The bitmask moves
        // p0's bits up three places into the 0x70 slot, so 4 becomes 32.
        ChargeMapFilterContent(
            modifier = null,
            alignment = p0,
            viewState = filterState.value as FilterUiState,
            isCompact = isCompact,
            onDismiss = ViewModelCallbackAdapter(7, viewModel, onDismiss),
            onFilterSelectionChange = viewModel::onFilterSelectionChange,
            onAlwaysOpenSwitch = viewModel::onAlwaysOpenSwitch,
            onOnlyAvailableSwitch = viewModel::onOnlyAvailableSwitch,
            onOnlyBarrierReduceSwitch = viewModel::onOnlyBarrierReduceSwitch,
            onIncludeOtherOperatorsToggle = viewModel::onIncludeOtherOperatorsToggle,
            onTapInformAboutUse = FilterNavigationCallback(0, settings, context, preferences, isCompact),
            onSelectedPlugTypesChange = viewModel::onSelectedPlugTypesChange,
            onSelectedAuthTypesChange = viewModel::onSelectedAuthTypesChange,
            onCategoryChange = viewModel::onCategoryChange,
            onPowerRangeBarChangeListener = viewModel::onPowerRangeBarChangeListener,
            onPriceLimitChange = viewModel::onPriceLimitChange,
            onMinNumberOfChargingPointChanged = viewModel::onMinNumberOfChargingPointChanged,
            onGoBack = onBack,
            onTapGetMapDialog = NavControllerCallback(settings, 0),
            onShowOnlyFavoritesSwitch = viewModel::onShowOnlyFavoritesSwitch,
            composer = composer,
            changed = (changed shl 3) and 0x70,
            changed1 = 0,
            default = 1,
        )
    }
}
