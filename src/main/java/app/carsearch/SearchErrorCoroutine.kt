/*
 * Reports a failure on errorChannel: kind 0 also puts the history list back as the state before
 * sending the search-error string, while other kinds send only the fetch-error string, suspending
 * until the screen collects it.
 */
package app.carsearch

import com.bravara.ev.R

internal class SearchErrorCoroutine(
    private val kind: Int,
    private val controller: PlaceSearchController
) {

    suspend fun run() {
        when (kind) {
            0 -> {
                // Fall back to the history list when the search fails
                controller._state.value =
                    ShowList(controller.filteredSearchHistory.map { SearchListHistoryItem(it) })
                controller.errorChannel.send(R.string.android_auto_search_error_search_title)
            }
            else -> controller.errorChannel.send(R.string.android_auto_search_error_fetch_title)
        }
    }
}
