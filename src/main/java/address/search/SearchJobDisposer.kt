/*
 * On dispose, takes the first entry of resultCache for kind 0, or of distanceCache otherwise, and
 * relaunches that entry's work in viewModelScope using the entry's key.
 */
package address.search

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.viewModelScope
import com.bravara.lib.mobile_ui.sellator.search.AddressSearchViewModel
import kotlinx.coroutines.launch
import searchitems.SearchItem
import searchjobs.AddressSearchCoroutine

class SearchJobDisposer(
    private val viewModel: AddressSearchViewModel,
    private val kind: Int,
) : DisposableEffectResult {
    // Restarts the first pending job if it is still active
    override fun dispose() {
        if (kind == 0) {
            val model = viewModel
            // An empty cache means nothing happens, and the map's iteration order decides which
            // entry counts as first.
            val entry = model.resultCache.entries.firstOrNull()
            if (entry != null) {
                val key = entry.key
                val value = entry.value
                // The also block cancels an active job but still yields the original isActive
                // value, so only a job that was running, and is now cancelled, gets replaced; a
                // finished job is left alone.
                if (value.isActive.also { isActive ->
                        if (isActive) {
                            value.cancel()
                        }
                    }) {
                    // Keys are cast back to the query String here and to SearchItem in the other
                    // branch.
                    val str = key as String
                    val favorites = model.mutableUiState.value.favoritesUiState.favorites
                    model.viewModelScope.launch(block = AddressSearchCoroutine(str, model, favorites))
                }
            }
        } else {
            val model = viewModel
            val entry = model.distanceCache.entries.firstOrNull()
            if (entry != null) {
                val key = entry.key
                val value = entry.value
                if (value.isActive.also { isActive ->
                        if (isActive) {
                            value.cancel()
                        }
                    }) {
                    val item = key as SearchItem
                    model.viewModelScope.launch(block = DistanceLoadCoroutine(model, item, 0))
                }
            }
        }
    }
}
