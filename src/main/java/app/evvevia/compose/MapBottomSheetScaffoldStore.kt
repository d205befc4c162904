/*
 * Holds the sheet's target position and content mode as state flows, both starting hidden. Callers
 * get read-only views and change them only through the setters and closeExpandedScaffold.
 */
package app.evvevia.compose

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetValue
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@OptIn(ExperimentalMaterial3Api::class)
class MapBottomSheetScaffoldStore {
    /**
     * Starts Hidden, the same as the composable's initial sheet value.
     */
    private val scaffoldMode = MutableStateFlow(SheetValue.Hidden)
    val scaffoldModeState: StateFlow<SheetValue> = scaffoldMode.asStateFlow()

    private val contentMode = MutableStateFlow<Availability>(HiddenSheetState.INSTANCE)
    val contentModeState: StateFlow<Availability> = contentMode.asStateFlow()

    var dirty: Boolean = false

    /**
     * Setting a mode equal to the current one emits nothing, because StateFlow skips equal values.
     */
    fun setContentMode(mode: Availability) {
        contentMode.value = mode
    }

    fun setScaffoldMode(scaffoldMode: SheetValue) {
        this.scaffoldMode.value = scaffoldMode
    }

    /** An expanded sheet goes back to partially expanded; a hidden or partly expanded one stays. */
    fun closeExpandedScaffold() {
        if (scaffoldMode.value == SheetValue.Expanded) {
            scaffoldMode.value = SheetValue.PartiallyExpanded
        }
    }
}
