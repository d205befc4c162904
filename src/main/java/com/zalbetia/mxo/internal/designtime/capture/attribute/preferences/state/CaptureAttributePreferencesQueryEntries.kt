/*
 * Loads every preference entry in the background and hands the list to the store as an
 * UpdateAppPreferenceEntries action. The thunk builds a cold, single-value flow that reads from
 * the located data source. It brackets that read with add and remove loading records under one
 * shared key. Any failure is logged and turned into an empty list.
 */
package com.zalbetia.mxo.internal.designtime.capture.attribute.preferences.state

import com.zalbetia.mxo.internal.MXOResult
import com.zalbetia.mxo.internal.coroutines.CoroutineDispatchers
import com.zalbetia.mxo.internal.data.ReadableDataSource
import com.zalbetia.mxo.internal.designtime.ui.loading.LoadingAction
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.preferences.PreferenceEntryData
import com.zalbetia.mxo.internal.services.ServiceLocator
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyCommon
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyPreferences
import com.zalbetia.mxo.internal.state.StoreDispatcher
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.middleware.thunk.Thunk
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

internal fun captureAttributePreferencesQueryEntries(): Thunk<QuatatoState> =
    Thunk { serviceLocator, dispatcher, _ ->
        flow<List<PreferenceEntryData>> {
            // Emits exactly once: a missing source, a source of another type, or any non-Success
            // result all become an empty list.
            emit(
                ((serviceLocator.locate(ServiceLocatorKeyPreferences.PREFERENCE_ENTRY_DATA_READABLE_SOURCE) as? ReadableDataSource<PreferenceEntryData, PreferenceEntryData.Key>)?.retrieveAll()
                    ?.let {
                        when (it) {
                            is MXOResult.Success -> it.value
                            else -> emptyList()
                        }
                    } ?: emptyList()),
            )
        }.onStart {
            dispatcher.dispatch(
                LoadingAction.AddLoadingRecord("captureAttributePreferencesQueryEntries"),
            )
        }.onCompletion {
            // onCompletion also fires after an error or cancellation, so the loading record added
            // at start is removed in every case; its key must match the one above.
            dispatcher.dispatch(
                LoadingAction.RemoveLoadingRecord("captureAttributePreferencesQueryEntries"),
            )
        }.catch { throwable ->
            ((
                serviceLocator.locate(
                    ServiceLocatorKeyCommon.COMMON_LOGGER,
                ) as? Logger
            ) ?: Logger).error(throwable)
            // Because catch sits before onEach, this empty list is still dispatched, replacing any
            // earlier entries after a failure.
            emit(emptyList())
        }.buffer(
            capacity = 1,
        ).onEach {
            // flowOn moves everything above it, this dispatch included, onto the io dispatcher; it
            // falls back to the CoroutineDispatchers companion when the locator has none.
            dispatcher.dispatch(
                CapturePreferencesActions.UpdateAppPreferenceEntries(
                        entries = it,
                    ),
            )
        }.flowOn(
            context =
                (
                    (
                        serviceLocator.locate(
                            ServiceLocatorKeyCommon.COMMON_COROUTINE_DISPATCHERS,
                        ) as? CoroutineDispatchers
                    ) ?: CoroutineDispatchers
                ).io,
        )
    }
