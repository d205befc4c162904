/*
 * Builds a cold flow of autocomplete results for one fixed position and query. invoke ignores its
 * input, and the search module's target is cast when invoke runs, so a wrong type throws there.
 * Each collection runs the producer again.
 */
package app.search

import app.bridge.DelegateHolder
import app.misc.AutocompleteFlowProducer
import app.misc.PlacesSessionTokenHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import suggestions.SuggestionProvider

class SearchSuggestionQuery(
    private val searchModule: DelegateHolder,
    private val latitude: Double?,
    private val longitude: Double?,
    private val query: String
) {
    operator fun invoke(input: Any?): Flow<Any?> {
        return callbackFlow(
            block = AutocompleteFlowProducer(
                latitude = latitude,
                longitude = longitude,
                sessionTokenHolder = (searchModule.target as SuggestionProvider) as PlacesSessionTokenHolder,
                query = query
            )
        )
    }
}
