/*
 * Builds the dispose result for a DisposableEffect: caseIndex 0 gives a SearchJobDisposer over
 * resultCache, and any other value gives one over distanceCache, with nothing running until
 * dispose is called.
 */
package address.search

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import com.bravara.lib.mobile_ui.sellator.search.AddressSearchViewModel

class SearchDisposableEffectFactory(
    private val viewModel: AddressSearchViewModel,
    private val caseIndex: Int,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult =
        when (caseIndex) {
            0 -> SearchJobDisposer(viewModel, 0)
            else -> SearchJobDisposer(viewModel, 1)
        }
}
