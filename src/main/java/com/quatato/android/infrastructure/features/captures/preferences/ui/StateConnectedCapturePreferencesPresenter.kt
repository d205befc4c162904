/*
 * Connects a capture-preferences view to a shared state store: user actions become dispatched
 * actions or a thunk, and store state flows back to the view. While attached, coroutines in
 * presenterScope each map the store's shared flow through a selector, skip repeated values and
 * push the result to the view. Another collector caches the selected entry path and interaction ID
 * so onSubmit can check them. onCreate starts the fetch of all entries, and onDestroy detaches
 * before dispatching Destroy.
 */
package com.quatato.android.infrastructure.features.captures.preferences.ui

import com.quatato.android.infrastructure.features.captures.CaptureCode
import com.quatato.android.infrastructure.features.captures.preferences.PreferenceEntryItem
import com.quatato.android.infrastructure.features.captures.preferences.state.CapturePreferencesActions
import com.quatato.android.infrastructure.features.captures.preferences.state.CapturePreferencesSelectors
import com.quatato.android.infrastructure.features.captures.preferences.state.CapturePreferencesThunks
import com.quatato.android.state.StateStoreUtils
import com.quatato.android.state.QuatatoState
import com.quatato.sdk.coroutines.CoroutineDispatchers
import com.quatato.sdk.logging.Logger
import com.quatato.sdk.mvp.BasePresenter
import com.quatato.sdk.state.FlowStore
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

class StateConnectedCapturePreferencesPresenter
@JvmOverloads constructor(
    private val store: FlowStore<QuatatoState>,
    logger: Logger = Logger.Companion,
    epicDispatchers: CoroutineDispatchers = CoroutineDispatchers.Companion,
) : BasePresenter<CapturePreferencesView>(logger, epicDispatchers),
    CapturePreferencesPresenter {

    // Both fields stay null until the collector started in attach receives a state, so onSubmit
    // reports an error until then.
    private var interactionId: String? = null
    private var selectedEntryPath: String? = null

    override fun onCreate() {
        store.dispatch(CapturePreferencesActions.FetchAllPreferenceEntries)
    }

    override fun onDestroy() {
        try {
            detach()
            // Runs after detach, so it is skipped if detach throws; any exception from either call
            // is logged with ERROR_ON_DESTROY instead of propagating.
            store.dispatch(CapturePreferencesActions.Destroy)
        } catch (exception: Exception) {
            logger.log(CaptureCode.ERROR_ON_DESTROY, exception)
        }
    }

    override fun onEntrySelected(entry: PreferenceEntryItem) {
        store.dispatch(CapturePreferencesActions.PreferenceEntrySelected(entry))
    }

    override fun onSubmit() {
        // Null and empty count the same, so a selected path with an empty interaction ID still
        // shows an error and dispatches nothing.
        if (selectedEntryPath.isNullOrEmpty() || interactionId.isNullOrEmpty()) {
            view?.showError()
        } else {
            // The view closes only on this branch, after the thunk has been dispatched.
            store.dispatch(CapturePreferencesThunks.openCreatePreferenceCapture())
            view?.close()
        }
    }

    override fun attach(theView: CapturePreferencesView) {
        super.attach(theView)
        try {
            presenterScope.launch {
                // distinctUntilChanged means the view hears about the loading flag only when it
                // differs from the previous value.
                StateStoreUtils.map(store.sharedFlow, CapturePreferencesSelectors.selectIsFetchingAllPreferenceEntries)
                    .distinctUntilChanged()
                    .collect { isFetching ->
                        view?.setShowLoading(isFetching)
                    }
            }
            presenterScope.launch {
                StateStoreUtils.map(store.sharedFlow, CapturePreferencesSelectors.allPreferenceEntryItems)
                    .distinctUntilChanged()
                    .collect { entries ->
                        view?.setEntries(entries)
                        // Follows the same list, so an empty list both clears the entries and
                        // shows the empty state.
                        view?.setShowEmpty(entries.isEmpty())
                    }
            }
            presenterScope.launch {
                StateStoreUtils.map(store.sharedFlow, CapturePreferencesSelectors.enableSelectedEntrySubmit)
                    .distinctUntilChanged()
                    .collect { enable ->
                        view?.setEnableSubmit(enable)
                    }
            }
            presenterScope.launch {
                StateStoreUtils.map(store.sharedFlow, CapturePreferencesSelectors.selectSelectedPreferenceEntry)
                    .distinctUntilChanged()
                    .collect { selectedEntry ->
                        view?.setSelectedEntry(selectedEntry)
                    }
            }
            // Keeps the latest selection and interaction for onSubmit
            presenterScope.launch {
                // Has no distinctUntilChanged, so every state emission overwrites both cached
                // fields.
                store.sharedFlow.collect {
                    selectedEntryPath = CapturePreferencesSelectors.selectedPreferenceEntryPath(it)
                    interactionId = CapturePreferencesSelectors.selectInteractionId(it)
                }
            }
        } catch (exception: Exception) {
            // Covers only setup in attach; exceptions raised later inside a launched collector
            // surface through presenterScope, not here.
            logger.error(exception)
        }
    }
}
