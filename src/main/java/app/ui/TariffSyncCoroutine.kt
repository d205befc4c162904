package app.ui

import app.chargingstations.model.PointOfInterestCategory
import app.poi.PointsOfInterestState
import app.ui.screens.getAuthErrorOrNull
import app.ui.screens.getErrorMessage
import com.bravara.lib.mobile_ui.chargingstation.pointsofinterest.PointsOfInterestViewModelV2
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import usecase.ErrorAction
import usecase.ShowPointsOfInterestAction

/**
 * Loads the points of interest around the charging location [id] into [viewModel]'s state: the
 * list is opened at the first group of [category] (the first group when there is none), and a
 * failure shows the error in the content loader. [isRefresh] tells the loader whether this is a
 * pull to refresh.
 */
class TariffSyncCoroutine(
    private val viewModel: PointsOfInterestViewModelV2,
    private val id: String,
    private val category: PointOfInterestCategory?,
    private val isRefresh: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = try {
            Result.success(viewModel.repository.chargingLocationService.repository.fetchPointsOfInterest(id))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
        if (result.isSuccess) {
            val groups = result.getOrNull()
            val index = groups?.indexOfFirst { it.category == category }?.coerceAtLeast(0) ?: 0
            viewModel.uiState.update {
                it.copy(
                    contentLoaderState = it.contentLoaderState.applyEvent(isRefresh, ShowPointsOfInterestAction(groups)),
                    dataState = PointsOfInterestState(scrollToItem = index, pointsOfInterestBySubCategories = groups),
                )
            }
        } else {
            val error = result.exceptionOrNull()
            viewModel.uiState.update {
                it.copy(
                    contentLoaderState = it.contentLoaderState.applyEvent(
                        isRefresh,
                        ErrorAction(message = getErrorMessage(error), authError = getAuthErrorOrNull(error)),
                    ),
                )
            }
        }
    }
}
