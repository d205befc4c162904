/*
 * Loads a charging station's points of interest from the view model's repository and writes the
 * outcome into the view model's shared UI state. On success, both the content-loader state and the
 * data state (sub-category groups plus a scroll target) are replaced. On failure, only the
 * content-loader state receives an error event. Both branches write through a compare-and-set
 * retry loop, so a concurrent writer's change is re-read rather than overwritten. Two further
 * helpers read from a data store and key their result either by stationId or by the store's
 * reader, depending on a flag.
 */
package app.flow2

import app.chargingstations.model.PointOfInterestCategory
import app.chargingstations.model.PointsOfInterestBySubCategories
import app.poi.PointsOfInterestState
import app.ui.screens.getAuthErrorOrNull
import app.ui.screens.getErrorMessage
import usecase.ErrorAction
import usecase.ShowPointsOfInterestAction
import com.bravara.lib.mobile_ui.chargingstation.pointsofinterest.PointsOfInterestViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Loads points of interest for a charging station and applies them to the [PointsOfInterestViewModel].
 *
 * The repository method is a `suspend fun`; here we invoke it and react to success / failure
 * by updating [PointsOfInterestViewModel.uiState] directly.
 */
class PointsOfInterestLoader(
    private val model: PointsOfInterestViewModel,
    private val stationId: Int,
    private val target: PointOfInterestCategory?,
    private val selected: Boolean,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is ignored, so invoking the loader simply runs the load.
     */
    override suspend fun invoke(scope: CoroutineScope) = loadPointOfInterest()

    suspend fun loadPointOfInterest() {
        val stateRef = model.uiState
        val result = model.repository.runCatchingSuspend(stationId)

        if (result.isSuccess) {
            // The repository gives the station's points of interest as their sub-category groups.
            @Suppress("UNCHECKED_CAST")
            val dataLoaded = result.getOrNull() as List<PointsOfInterestBySubCategories>?

            val subCategories = dataLoaded
            // Picks the scroll position of the first group whose category equals target. A match
            // at position 2 gives 2, no match gives -1 from indexOfFirst, which is raised to 0,
            // and a null list gives 0.
            val index = (subCategories
                ?.indexOfFirst { it.category == target }
                ?.coerceAtLeast(0)) ?: 0

            // atomic update on uiState
            while (true) {
                val current = stateRef.value
                // This is recomputed from the freshly read state on each pass, so a retry never
                // applies the event to a stale loader state.
                val nextContentLoader = current.contentLoaderState
                    .applyEvent(
                        selected,
                        event = ShowPointsOfInterestAction(dataLoaded)
                    )
                val newState = current.copy(
                    contentLoaderState = nextContentLoader,
                    dataState = PointsOfInterestState(
                        scrollToItem = index,
                        pointsOfInterestBySubCategories = subCategories
                    )
                )
                // This fails and loops again if another writer changed the value after it was
                // read.
                if (stateRef.compareAndSet(current, newState)) break
            }
            return
        }

        if (result.isFailure) {
            val error = result.exceptionOrNull()

            while (true) {
                val current = stateRef.value
                val nextContentLoader = current.contentLoaderState
                    .applyEvent(
                        selected,
                        event = ErrorAction(
                            message = getErrorMessage(error),
                            authError = getAuthErrorOrNull(error)
                        )
                    )
                // The previous dataState is kept, so data shown earlier stays visible after an
                // error.
                val newState = current.copy(contentLoaderState = nextContentLoader)
                if (stateRef.compareAndSet(current, newState)) break
            }
            return
        }
    }

    suspend fun readWasCharging(
        dataStore: DataStoreImpl,
        flag: Boolean,
    ): Pair<LoadResult, Boolean> {
        var value: LoadResult
        try {
            value = dataStore.read(flag)
        } catch (e: Throwable) {
            // When flag is false, the failure is keyed by stationId; otherwise the key comes from
            // the store's reader.
            val fallbackKey = if (!flag) {
                stationId
            } else {
                dataStore.reader().read()
            }
            value = ReadFailureResult(fallbackKey, e)
        }

        // The flag is returned unchanged alongside the result.
        return Pair(value, flag)
    }

    suspend fun readSnapshot(
        repository: DataStoreImpl,
        flag: Boolean,
    ): DataSnapshot {
        val claims = repository.readStations()
        // Uses the same key choice as readWasCharging, but here a throwing readStations is not
        // caught and reaches the caller.
        val flowKey = if (!flag) {
            stationId
        } else {
            repository.reader().read()
        }
        // Hash of the read stations; 0 when nothing was read.
        val dedupHash = claims?.hashCode() ?: 0
        return DataSnapshot(claims, dedupHash, flowKey)
    }
}
