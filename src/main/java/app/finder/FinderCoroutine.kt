/*
 * Runs one long-lived finder job chosen by kind. Kinds 0 and 1 collect repository changes or
 * filter updates into a FinderCollector of the same kind. Kind 4 fetches the main banner once for
 * the logged-in user. Any other kind copies the theme's surface colour into two view-model fields.
 */
package app.finder

import app.connection.LoginSupport
import app.sales.BrandedTelvoVanSwitchDetails
import app.session2.ThemeStore
import banner.BannerType
import banner.BannerRequest
import com.bravara.lib.mobile_ui.finder.FinderViewModel
import kotlinx.coroutines.flow.collectLatest

class FinderCoroutine(val viewModel: FinderViewModel, val kind: Int) {

    suspend fun run() {
        when (kind) {
            0 -> {
                viewModel.ixvaVelRepository.observeChanges().collect(FinderCollector(viewModel, 0))
            }
            1 -> {
                viewModel.getCurrentFilterUseCase.filterManager.filters.collect(FinderCollector(viewModel, 1))
            }
            4 -> {
                val bannerResult = viewModel.mapSettings.runCatchingSuspend(
                    BannerRequest(
                        LoginSupport.sharedState.username,
                        BannerType.MAIN_BANNER
                    )
                )
                // When the result holds no details, the safe call turns hasMigration into false,
                // so isRefreshing is cleared rather than left as it was.
                val details = bannerResult.getOrNull() as BrandedTelvoVanSwitchDetails?
                viewModel.isRefreshing.set(details?.hasMigration ?: false)
            }
            else -> {
                // collectLatest drops the handling of an older theme value as soon as a newer one
                // arrives.
                ThemeStore.themeFlow.collectLatest { themeColors ->
                    // Every tab reads the same surface colour; without a colour the previous value
                    // is kept.
                    themeColors?.paletteColors?.getSurface()?.let {
                        viewModel.bottomSheetVisibility.set(it)
                        viewModel.filterIcon.set(it)
                    }
                }
            }
        }
    }
}
