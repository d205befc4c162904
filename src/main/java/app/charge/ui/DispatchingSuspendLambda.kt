// SuspendLambda is internal to the Kotlin standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.charge.ui

import android.view.textclassifier.TextClassificationManager
import app.torsavik.events.OnClose
import app.sellator.recommendation.RecommendationLoader
import app.collector.ViewModelSuspendLambda
import app.coroutines2.MutableValueHolder
import app.coroutines5.AirshipTask
import app.dispatch4.ListState
import app.dispatch5.LaunchBlock
import app.faq.FaqEventSuspendLambda
import app.finder.FinderFragment
import app.flow8.ListHolder
import app.flow8.ScreenStateCollector
import app.image2.JournalFileStore
import app.log.AppLogger
import app.log.LogBuffer
import app.reminder.ReminderScheduler
import app.session2.ThemeStore
import app.settings.theme.ThemeSettingsDelegate
import app.connection.ConnectionState
import app.textselection.handles.SyncListener
import app.textselection.handles.TextClassificationFactory
import app.textselection.handles.TextClassifierType
import app.theme.ThemeCollectLambda
import app.tariff3.TariffDetailsUiState
import app.ui.ColorTokenMarker
import app.base.LoadState
import app.ui.RetryGate
import app.ui.shared.UiHelper
import app.uistate.UiState
import app.util.AppHelpers2
import app.version5.FilterMode
import app.version5.FilterViewModel2
import app.analytics.TrackingUtils
import ui.state.CarSelectionEvent
import automation.LocationViewModel
import com.bravara.lib.mobile_ui.airship.base.AirshipBaseViewModel
import com.bravara.lib.mobile_ui.auth.accessmanagement.aldevia.carselection.CarSelectionViewModel
import com.bravara.lib.mobile_ui.sellator.recommendation.RecommendationViewModel
import com.bravara.lib.mobile_ui.commons.operatorsupport.OperatorSupportViewModel
import com.bravara.lib.mobile_ui.commonsui.theme.AppThemeViewModel
import com.bravara.lib.mobile_ui.faq.FaqViewModel
import com.bravara.lib.mobile_ui.finder.FinderViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import okhttp3.OkHttpClient
import okhttp3.Request
import androidx.lifecycle.viewModelScope
import java.io.IOException
import util2.IndexedTarget
import onboarding3.OnboardingNotNeeded
import onboarding3.OnboardingMigration
import onboarding3.OnboardingPrefs
import onboarding3.Success
import onboarding3.Failure
import app.connection.ConnectionViewModel
import airship.widget.AirshipWidget

/**
 * Suspend lambda shared by several call sites; [caseIndex] selects which body runs on [subject].
 */
class DispatchingSuspendLambda(
    val subject: Any?,
    completion: Continuation<Any?>?,
    val caseIndex: Int,
) : SuspendLambda(2, completion), Function2<Any?, Continuation<Unit>, Any?> {

    /**
     * Builds a fresh instance with the same subject and caseIndex but the new completion. The
     * incoming value is dropped, so the first lambda argument never reaches any case body.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // The cast is needed because the completion arrives as Continuation<*>, while the
        // constructor takes Continuation<Any?>.
        @Suppress("UNCHECKED_CAST")
        return DispatchingSuspendLambda(
            subject,
            completion as Continuation<Any?>,
            caseIndex
        )
    }

    /**
     * Entry point when the object is called as a two-argument function, for example as a launch
     * block where p1 is the CoroutineScope receiver.
     */
    override fun invoke(p1: Any?, p2: Continuation<Unit>): Any? {
        // Each call runs on a new copy made by create, so no state is shared between launches. The
        // body starts with a successful Unit result because there is no earlier suspension to
        // resume from.
        return (create(p1, p2) as DispatchingSuspendLambda).invokeSuspend(Result.success(Unit))
    }

    /**
     * Runs the branch chosen by caseIndex, with subject cast to the type that branch expects, so a
     * subject of another type throws ClassCastException. No branch suspends, so the whole body
     * runs in one step. Branches 2 and 13 return their own value, and the others return Unit.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Rethrows when the continuation was resumed with a failure, so a failed result never
        // reaches a case body.
        AppHelpers2.throwIfFailure(result)
        when (caseIndex) {
            0 -> {
                // The subject must be both a ColorTokenMarker and a RetryGate, or the second cast
                // throws.
                val colorTokenMarker = subject as ColorTokenMarker
                (colorTokenMarker as RetryGate).reset()
            }

            1 -> {
                val viewModel = subject as OperatorSupportViewModel
                // Starts a new coroutine in the view model's scope and returns without waiting for
                // it.
                viewModel.viewModelScope.launch(block = ViewModelSuspendLambda(viewModel, null, 14))
            }

            2 -> {
                // Sends a GET request with execute(), which blocks the current thread until the
                // response arrives. The body text becomes the result. A non-success status or a
                // null body throws, and a network failure propagates as IOException from execute.
                val urlString = subject as String
                val client = OkHttpClient()
                val request = Request.Builder()
                    .url(urlString)
                    .header("Accept", "application/json")
                    .build()
                val response = client.newCall(request).execute()
                // use closes the response on every exit, including the early return of the body
                // and both throws.
                response.use { resp ->
                    if (!resp.isSuccessful) {
                        throw Exception("HTTP error: ${resp.code}")
                    }
                    val body = resp.body ?: throw Exception("Failed to get response body")
                    return body.string()
                }
            }

            3 -> {
                val viewModel = subject as RecommendationViewModel
                // Only an empty recommendation list triggers the close event and a reload. When
                // items are present, this case does nothing.
                if (viewModel.recommendations.value.isEmpty()) {
                    viewModel.bottomSheetEventBus.events.tryEmit(OnClose.instance)
                    viewModel.viewModelScope.launch(block = RecommendationLoader(viewModel, null))
                }
            }

            // Sets the connection state back to IDLE, whatever its current value.
            4 -> {
                (subject as ConnectionViewModel).connectionState.value = ConnectionState.IDLE
            }

            5 -> {
                // Unbinds the fragment's binding first and then its chargingStationButtons.
                val fragment = subject as FinderFragment
                fragment.binding.unbind()
                fragment.binding.chargingStationButtons.unbind()
            }

            6 -> {
                (subject as FinderViewModel).setLoadingState(LoadState.COMPLETED)
            }

            7 -> {
                val viewModel = subject as CarSelectionViewModel
                // Finds the car whose id matches the current user's vehicleIdentifier. With no
                // user, or no match, car is null.
                val car = viewModel.allCars.find { it.id == viewModel.currentUser?.vehicleIdentifier }
                car?.let {
                    // Only a matching car changes the filter states. The brand state is replaced
                    // by a copy with no field changed, and the model state gets a visible input
                    // field.
                    viewModel.brandFilterState.update { state -> state.copy() }
                    viewModel.modelFilterState.update { state -> state.copy(inputFieldVisibility = true) }
                }
                // applyFilters runs whether or not a car was found. With no match, it receives
                // three nulls.
                viewModel.applyFilters(car?.manufacturer, car?.model, car?.edition)
                // Clears carsState after the filters are applied.
                viewModel.carsState.value = CarSelectionEvent.Clear
            }

            8 -> {
                val holder = subject as MutableValueHolder
                // Casts through UiState to TariffDetailsUiState, and tracks the screen view only
                // when the tariff details came from the profile.
                if (((holder.value as UiState).dataState as TariffDetailsUiState).isFromProfile) {
                    TrackingUtils.trackScreenView(pageName = "profile_briroNoDetail")
                }
            }

            9 -> {
                val viewModel = subject as LocationViewModel
                val job = viewModel.job
                // Launches a new job only if there is none or the last one has finished or been
                // cancelled. Repeated calls while a job runs therefore do not start a second one.
                if (job == null || !job.isActive) {
                    viewModel.job = viewModel.scope.launch(block = LaunchBlock(viewModel, null, 14))
                }
            }

            10 -> {
                val journalFileStore = subject as JournalFileStore
                // Holds the store's monitor for the whole load-and-compact sequence, so other code
                // that synchronizes on the same store cannot interleave with it.
                synchronized(journalFileStore) {
                    // Does nothing unless the store is open and not yet closed.
                    if (journalFileStore.isOpen && !journalFileStore.isClosed) {
                        try {
                            journalFileStore.load()
                        } catch (e: IOException) {
                            // A read failure only sets hasReadError, and compaction is still
                            // attempted afterwards.
                            journalFileStore.hasReadError = true
                        }
                        try {
                            // Compacts only when size reaches 2000. For example, 1999 skips
                            // compaction and 2000 compacts.
                            if (journalFileStore.size >= 2000) {
                                journalFileStore.compact()
                            }
                        } catch (e: IOException) {
                            journalFileStore.hasWriteError = true
                            // After a write failure, sink becomes a forwarding sink over a new
                            // LogBuffer, so later writes go to that buffer.
                            journalFileStore.sink = UiHelper.wrapForwardingSink(LogBuffer())
                        }
                    }
                }
            }

            11 -> {
                val viewModel = subject as AppThemeViewModel
                // Reads the stored theme mode synchronously. The settingsSource cast requires a
                // ThemeSettingsDelegate.
                val themeMode =
                    (viewModel.themeUseCase.settingsSource as ThemeSettingsDelegate).store.readThemeMode()
                // The view model colors and the shared ThemeStore state are both set from the same
                // mode before the collector is launched, so both already hold colors when it
                // starts.
                viewModel.colorsState.value =
                    viewModel.semanticColors.colorsFor(themeMode)
                ThemeStore.themeState.value = ThemeStore.semanticColorsRef.colorsFor(themeMode)
                viewModel.viewModelScope.launch(block = ThemeCollectLambda(viewModel, null, 1))
            }

            12 -> {
                val onboardingPrefs = subject as OnboardingPrefs
                val prefs = onboardingPrefs.preferences
                // A missing key reads as 0, so preferences that were never migrated count as
                // version 0 and enter the migration.
                val version = prefs.getInt("pref_migration_version", 0)
                if (version < 1) {
                    AppLogger.info("Starting preference migration from v$version to v1")
                    // Keeps only entries whose toVersion is above the stored version, sorted by
                    // ascending toVersion.
                    val migrationsToApply = onboardingPrefs.allowedKeys
                        .filter { it.toVersion > version }
                        .sortedBy { it.toVersion }
                    var lastSuccessfulVersion = version
                    try {
                        for (migration in migrationsToApply) {
                            AppLogger.debug("Applying migration: ${migration.javaClass.simpleName} (v1)")
                            // Each loop pass calls the same OnboardingMigration.migrate on prefs.
                            // The current entry supplies only the class name that is logged.
                            when (val result = OnboardingMigration.migrate(prefs)) {
                                is Success -> {
                                    // Success and OnboardingNotNeeded both set
                                    // lastSuccessfulVersion to 1.
                                    lastSuccessfulVersion = 1
                                    AppLogger.info("Migration v1 succeeded: ${result.message}")
                                }

                                is Failure -> {
                                    AppLogger.warning("Migration v1 failed: ${result.error}")
                                    // A Failure returns at once without writing the version. The
                                    // stored version stays unchanged, so the migration runs again
                                    // the next time this case runs.
                                    return Unit
                                }

                                is OnboardingNotNeeded -> {
                                    lastSuccessfulVersion = 1
                                    AppLogger.debug("Migration v1 not needed: New onboarding key already exists")
                                }
                            }
                        }
                        // The version is written only after the loop ends. If the list is empty,
                        // the old version is written back unchanged; for example, 0 stays 0.
                        prefs.edit().putInt("pref_migration_version", lastSuccessfulVersion)
                            .apply()
                        AppLogger.info("All migrations completed successfully. Version: $lastSuccessfulVersion")
                    } catch (e: Exception) {
                        AppLogger.error(e, "Unexpected error during migration. Last successful: v$lastSuccessfulVersion")
                        // On an unexpected exception, the version reached so far is still saved.
                        prefs.edit().putInt("pref_migration_version", lastSuccessfulVersion)
                            .apply()
                    }
                } else {
                    AppLogger.debug("Preferences already migrated to version $version")
                }
            }

            13 -> {
                val syncListener = subject as SyncListener
                val textClassificationManager = syncListener.context.getSystemService(
                    TextClassificationManager::class.java
                )
                // Maps the classifier type to the widget type string used in the session context.
                // The when has no else branch and covers both TextClassifierType values shown.
                val widgetType = when (syncListener.type) {
                    TextClassifierType.EditableText -> "edittext"
                    TextClassifierType.StaticText -> "textview"
                }
                // prepare runs before the context builder is used.
                TextClassificationFactory.prepare()
                val session = textClassificationManager.createTextClassificationSession(
                    TextClassificationFactory.builderForTextClassifier(
                        syncListener.context.packageName,
                        widgetType
                    ).build()
                )
                // The session is stored on the listener and also returned as the lambda result.
                syncListener.session = session
                return session
            }

            14 -> {
                val viewModel = subject as FaqViewModel
                viewModel.viewModelScope.launch(
                    block = FaqEventSuspendLambda(
                        viewModel,
                        null,
                        2
                    )
                )
            }

            15 -> {
                // Hands the scheduler to ReminderScheduler.reschedule.
                ReminderScheduler.reschedule(subject as ReminderScheduler)
            }

            16 -> {
                val holder = subject as ListHolder
                // A null listState makes this case a no-op.
                val listState = holder.listState as ListState?
                listState?.let {
                    val scrollListenerHolder = it.holder.scrollListenerHolder
                    val finalList: List<*> = scrollListenerHolder.items.items
                    val adapter = scrollListenerHolder.adapter
                    // Submits the holder's current item list to the adapter again.
                    adapter.submitList(finalList)
                }
            }

            17 -> {
                val indexedTarget = subject as IndexedTarget
                // Index 0 treats value as an AirshipBaseViewModel, and any other index treats it
                // as an AirshipWidget.
                when (indexedTarget.index) {
                    0 -> {
                        val viewModel = indexedTarget.value as AirshipBaseViewModel
                        viewModel.viewModelScope.launch(
                            block = AirshipTask(
                                viewModel,
                                null,
                                13
                            )
                        )
                    }

                    else -> {
                        val widget = indexedTarget.value as AirshipWidget
                        widget.scope.launch(
                            block = ScreenStateCollector(
                                widget,
                                null,
                                5
                            )
                        )
                        // refresh runs right after the collector is launched, without waiting for
                        // it.
                        widget.refresh()
                    }
                }
            }

            else -> {
                // Every caseIndex not matched above, negative values included, lands here and sets
                // the filter mode to REQUIRED.
                val viewModel = subject as FilterViewModel2
                viewModel.modeCallback.invoke(FilterMode.REQUIRED)
            }
        }
        // Result for every case except 2 and 13. Case 12's early Failure return also yields Unit.
        return Unit
    }
}
