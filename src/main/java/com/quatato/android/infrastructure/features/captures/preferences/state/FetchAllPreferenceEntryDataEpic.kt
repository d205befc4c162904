/*
 * Turns each FetchAllPreferenceEntries action into one result action, either success with every
 * stored preference entry or an error carrying a capture code and the thrown exception; flowOn
 * runs the reads on the io dispatcher, and the state argument is unused.
 */
package com.quatato.android.infrastructure.features.captures.preferences.state

import com.quatato.OneInternalProvider
import com.quatato.android.infrastructure.features.captures.CaptureCode
import com.quatato.android.state.QuatatoState
import com.quatato.sdk.coroutines.CoroutineDispatchers
import com.quatato.sdk.state.middleware.epic.Epic
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

internal fun fetchAllPreferenceEntryDataEpic(
    epicDispatchers: CoroutineDispatchers
): Epic<QuatatoState> = Epic { actions, _ ->
    actions.filterIsInstance<CapturePreferencesActions.FetchAllPreferenceEntries>().map {
        try {
            // A null data source gives an empty list, so success is still emitted.
            CapturePreferencesActions.FetchAllPreferenceEntriesSuccess(
                OneInternalProvider.preferenceEntryDataSource?.retrieveAll() ?: emptyList()
            )
        } catch (throwable: Throwable) {
            // Catching inside map keeps the upstream flow running, so later fetch actions are
            // still handled.
            CapturePreferencesActions.FetchAllPreferenceEntriesError(
                CaptureCode.ERROR_FETCHING_ALL_ENTRIES, throwable
            )
        }
    }.flowOn(epicDispatchers.io)
}
