/*
 * Packs many unrelated suspend callbacks into one class. The id fixed at construction picks which
 * branch invoke runs. The four untyped slots, plus an optional captured value, hold that branch's
 * dependencies, and each branch casts them back to concrete types itself. Callers must pair each
 * id with the slot types its branch expects, or invoke fails with a ClassCastException. Event
 * branches turn a sealed event into a callback, a navigation or a state write; scope branches
 * launch collector coroutines; the default branch copies a download body into a temporary file.
 */
package app.ui

import android.app.Activity
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.blocks.HostLaunchBlock
import app.blocks.StateCollectBlock
import app.contract.ContractStatus
import app.dialogs.DialogActions
import app.dialogs.DialogCallback
import app.dialogs.DialogEvent
import app.dialogs.ShowConfirmation
import app.dialogs.ShowError
import app.download.DownloadBody
import app.download.FileDownloader
import app.feature.content.ContentCollectBlock
import app.feature.content.ContentController
import app.feature.entry.EntryActions
import app.feature.entry.EntryEvent
import app.feature.entry.EntryValueSelected
import app.feature.permissions.SaveSettingsFailed
import app.feature.permissions.SaveSettingsResult
import app.feature.permissions.SaveSettingsSucceeded
import app.feature.verification.OpenLink
import app.feature.verification.ShowMessage
import app.feature.verification.VerificationActions
import app.feature.verification.VerificationEvent
import app.navigation.AppNavigator
import app.navigation.NavigationCommandBlock
import app.navigation.NavigationHandler
import app.orderflow.OpenNextStep
import app.orderflow.OrderFlowCallback
import app.orderflow.OrderFlowEvent
import app.orderflow.steps.CancelOrderFlow
import app.orderflow.steps.FinishOrderFlow
import app.orderflow.steps.OpenStep
import app.routes.NextRoute
import app.tariff.DetailSheetState
import app.tariff.TariffOverviewContent
import app.tariff.TariffOverviewEvent
import app.tariff.TariffOverviewState
import app.tariff.Tariff
import app.tracking.TrackingLog
import app.tracking.TrackingProvider
import app.util.Strings
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.features.tariff.presentation.tariffoverview.TariffOverviewViewModel
import com.bravara.lib.mobile_ui.orderflow.navigation.StepNavigation
import com.bravara.lib.mobile_ui.orderflow.navigation.TariffDetailDestination
import com.bravara.lib.mobile_ui.user.permissions.presentation.settingsscreen.PermissionsSettingsViewModel
import java.io.File
import java.io.FileOutputStream
import java.time.Instant
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import unnamed.LayoutHost

/**
 * The captured value is read only by case 0 and the default branch; every other branch ignores it.
 */
class SuspendBlock(
    private val captured: Any?,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val id: Int
) {
    /**
     * This constructor leaves captured null. With id 0 that makes the branch do nothing, and in
     * the default branch the temp-file prefix becomes the text "null".
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, id: Int) :
        this(null, first, second, third, fourth, id)

    // Case 0 and the default case work on the value given at construction,
    // all other cases on the argument passed to invoke.
    suspend operator fun invoke(argument: Any?): Any? {
        // Because the id never changes, an instance always runs the same branch; any id outside 0
        // to 9 falls through to the download branch.
        when (id) {
            0 -> {
                // A null captured value skips formatting, so the text state keeps its previous
                // value.
                val millis = captured as Long?
                if (millis != null) {
                    val calendarModel = first as b3.g0_2
                    val inputFormat = second as b3.n0_2
                    val locale = third as Locale
                    val textState = fourth as MutableState<Any?>
                    // The formatter is built from the input format's pattern, the locale and field
                    // b of the model, so changing any of these changes the printed date.
                    val pattern = inputFormat.c
                    val model: b3.g0_2 = calendarModel as b3.i0_2
                    val formatter: DateTimeFormatter = b3.m_2.j(pattern, locale, model.b)
                    // The instant is turned into a local date in the zone held by b3.i0_2.e before
                    // formatting.
                    val text = Instant.ofEpochMilli(millis).atZone(b3.i0_2.e).toLocalDate().format(formatter)
                    // The text length is passed twice to d5.h0_2.b; empty text uses d5.p0_2.b
                    // instead. For example, a ten-character date yields b(10, 10).
                    textState.value = i5.x_2(
                        text,
                        if (text.length == 0) d5.p0_2.b else d5.h0_2.b(text.length, text.length),
                        4
                    )
                }
                return Unit
            }

            1 -> {
                // Each entry event runs exactly one slot action. A null event, or any subtype not
                // listed, fails every check and reaches the throw.
                val event = argument as EntryEvent?
                if (event == EntryActions.Primary) {
                    (first as () -> Any?).invoke()
                } else if (event is EntryValueSelected) {
                    (second as (Any?) -> Any?).invoke(event.value)
                } else if (event == EntryActions.Secondary) {
                    (third as () -> Any?).invoke()
                } else {
                    if (event != EntryActions.OpenNext) {
                        throw NoWhenBranchMatchedException()
                    }
                    // OpenNext is the only entry event handled through the fourth slot, which must
                    // be a d8.b0_2.
                    d8.b0_2.d(fourth as d8.b0_2, NextRoute, null, 6)
                }
                return Unit
            }

            2 -> {
                // On success the optional callback wins, and without one the navigator goes back.
                // On failure its own optional callback wins, and without one the view model shows
                // its localized failure text.
                val result = argument as SaveSettingsResult?
                if (result is SaveSettingsSucceeded) {
                    val onSaved = first as (() -> Any?)?
                    if (onSaved != null) {
                        onSaved.invoke()
                    } else {
                        (third as AppNavigator).navigateBack()
                    }
                } else {
                    // A null result or any other result type throws here.
                    if (result !is SaveSettingsFailed) {
                        throw NoWhenBranchMatchedException()
                    }
                    val onFailed = second as (() -> Any?)?
                    if (onFailed != null) {
                        onFailed.invoke()
                    } else {
                        val viewModel = fourth as PermissionsSettingsViewModel
                        viewModel.messages.show(
                            viewModel.strings.get(R.string.permission_settings_screen_save_settings_failed)
                        )
                    }
                }
                return Unit
            }

            3 -> {
                // All three collectors start UNDISPATCHED, so each runs on the caller's thread
                // until its first suspension before launch returns, and they begin collecting in
                // launch order.
                val scope = argument as CoroutineScope
                val start = CoroutineStart.UNDISPATCHED
                val state = first as m4.y_2
                val controller = second as ContentController
                scope.launch(
                    start = start,
                    block = ContentCollectBlock(state, controller, null, 0) as suspend CoroutineScope.() -> Unit
                )
                scope.launch(
                    start = start,
                    block = ContentCollectBlock(state, controller, null, 1) as suspend CoroutineScope.() -> Unit
                )
                // This collector takes the two states in reversed slot order: the fourth slot is
                // passed before the third.
                scope.launch(
                    start = start,
                    block = StateCollectBlock(
                        first as m4.y_2,
                        controller,
                        fourth as MutableState<*>,
                        third as MutableState<*>,
                        null,
                        5
                    ) as suspend CoroutineScope.() -> Unit
                )
                return Unit
            }

            4 -> {
                // Both coroutines share the layout state from the first slot and use the scope's
                // default start.
                val scope = argument as CoroutineScope
                val layoutState = first as f2.g_2
                scope.launch(
                    block = LayoutLaunchBlock(
                        layoutState,
                        second as s4.i1_2,
                        third as m4.c_2,
                        null,
                        23
                    ) as suspend CoroutineScope.() -> Unit
                )
                // Only this branch returns the launched Job instead of Unit.
                return scope.launch(
                    block = HostLaunchBlock(layoutState, fourth as LayoutHost, null, 11) as suspend CoroutineScope.() -> Unit
                )
            }

            5 -> {
                // Every command the navigator emits is handled by NavigationCommandBlock. The
                // collection lasts as long as the given scope, and commands emitted before
                // launchIn subscribes are missed unless the SharedFlow replays them.
                val scope = argument as CoroutineScope
                ((first as AppNavigator).commands as SharedFlow<Any?>)
                    .onEach(
                        NavigationCommandBlock(
                            second as Activity,
                            third as NavigationHandler,
                            fourth as d8.b0_2,
                            null,
                            4
                        ) as suspend (Any?) -> Unit
                    )
                    .launchIn(scope)
                return Unit
            }

            6 -> {
                // Unlike the other event branches, a null or unmatched order-flow event is ignored
                // here rather than throwing.
                val event = argument as OrderFlowEvent?
                if (event is OpenStep) {
                    (first as StepNavigation).invoke(event.target)
                } else if (event is OpenNextStep) {
                    (second as StepNavigation).invoke(event.target)
                } else if (event is CancelOrderFlow) {
                    (third as OrderFlowCallback).invoke()
                } else if (event is FinishOrderFlow) {
                    (fourth as OrderFlowCallback).invoke()
                }
                return Unit
            }

            7 -> {
                val event = argument as TariffOverviewEvent?
                if (event !is TariffOverviewEvent) {
                    throw NoWhenBranchMatchedException()
                }
                val tariffId = event.tariffId
                // Nothing happens unless Strings.hasText accepts the id; closing the detail sheet
                // is nested under the same check.
                if (Strings.hasText(tariffId)) {
                    val state = (third as State<TariffOverviewState>).value
                    val navigator = first as AppNavigator
                    if (tariffId != null) {
                        val content = state.content as TariffOverviewContent
                        // A linear search finds the tariff whose id string equals tariffId. With
                        // tariffs A, B and C where B matches, index becomes 1; with no match it
                        // stays -1.
                        var index = -1
                        var position = 0
                        for (pair in content.tariffs as List<Pair<*, *>>) {
                            if ((pair.first as Tariff).id.toString() == tariffId) {
                                index = position
                                break
                            }
                            position++
                        }
                        // -1 maps to null, so the destination gets no index text when the tariff
                        // is missing. It also gets none while the contract is in termination.
                        val tariffIndex = if (index < 0) null else index
                        val indexText =
                            if (content.contractStatus != ContractStatus.IN_TERMINATION) tariffIndex?.toString() else null
                        val period = content.period
                        AppNavigator.navigate(
                            navigator,
                            TariffDetailDestination(
                                content.contractNumber,
                                content.product.code(),
                                tariffId,
                                period?.start,
                                period?.end,
                                indexText
                            )
                        )
                    }
                    // The sheet is hidden first. The view model's detail id is then cleared in its
                    // field, in saved state under tariff_detail_id and in the UI state. This order
                    // lets the copied content read the id after it has become null.
                    if (event.closeDetail) {
                        ((fourth as MutableState<*>).value as DetailSheetState).isVisible = false
                        val viewModel = second as TariffOverviewViewModel
                        viewModel.tariffDetailId = null
                        viewModel.isTariffDetailOpen = false
                        viewModel.savedStateHandle.remove<Any>("tariff_detail_id")
                        viewModel.uiState.update { current ->
                            current.copy(
                                content = (current.content as TariffOverviewContent)
                                    .copy(tariffDetailId = viewModel.tariffDetailId)
                            )
                        }
                    }
                }
                return Unit
            }

            8 -> {
                // Close runs the callback, and each show event raises its own boolean flag. A null
                // or unmatched dialog event changes nothing.
                val event = argument as DialogEvent?
                if (event == DialogActions.Close) {
                    (first as DialogCallback).invoke()
                } else if (event is ShowError) {
                    (fourth as MutableState<Boolean>).value = true
                } else if (event is ShowConfirmation) {
                    (second as MutableState<Boolean>).value = true
                } else if (event == DialogActions.ShowInfo) {
                    (third as MutableState<Boolean>).value = true
                }
                return Unit
            }

            9 -> {
                // As in the entry branch, a null or unknown verification event reaches the throw
                // below.
                val event = argument as VerificationEvent?
                if (event is OpenLink) {
                    (first as (Any?) -> Any?).invoke(event.value)
                } else if (event == VerificationActions.Completed) {
                    // The array holds one provider, so index 0 always selects it. The event is
                    // tracked through its service and logged before the completion callback runs,
                    // so tracking still happens if the callback throws.
                    val provider = arrayOf(TrackingProvider.ADJUST)[0]
                    provider.service.trackEvent(null, "52nowr")
                    TrackingLog.record("52nowr", provider, null)
                    (second as () -> Any?).invoke()
                } else if (event is ShowMessage) {
                    (fourth as MutableState<Any?>).value = event.message
                } else {
                    if (event != VerificationActions.ShowHelp) {
                        throw NoWhenBranchMatchedException()
                    }
                    (third as MutableState<Boolean>).value = true
                }
                return Unit
            }

            else -> {
                // The captured text is the prefix, the first slot the suffix and the second slot
                // the directory. A null suffix gives ".tmp", a null directory the default temp
                // directory, and a prefix shorter than three characters throws
                // IllegalArgumentException.
                val tempFile = File.createTempFile((captured as String?).toString(), first as String?, second as File?)
                val buffer = ByteArray(4096)
                val body = third as DownloadBody
                val contentLength = body.contentLength
                // A body without a stream returns null here, after the temp file has already been
                // created.
                val inputStream = body.stream ?: return null
                val downloader = fourth as FileDownloader
                // Both use blocks close their streams on every exit, including the return from
                // inside the loop and any IOException.
                inputStream.use { input ->
                    FileOutputStream(tempFile).use { outputStream ->
                        var totalBytesRead = 0L
                        while (true) {
                            // Each read fetches at most 4096 bytes, and -1 marks the end of the
                            // stream.
                            val bytesRead = input.read(buffer)
                            if (bytesRead == -1) {
                                outputStream.flush()
                                val fileName = tempFile.name!!
                                // Remember the downloaded file in the stored set of file names.
                                val store = downloader.downloadedFiles
                                // If the stored set reads as null, the name is not recorded, but
                                // it is still returned.
                                val fileNames = store.storage.read()?.toMutableSet()
                                if (fileNames != null) {
                                    fileNames.add(fileName)
                                    store.save(fileNames)
                                }
                                return fileName
                            }
                            outputStream.write(buffer, 0, bytesRead)
                            // The running total is logged after each chunk. For example, a
                            // 10000-byte body whose reads fill the buffer logs 4096, 8192 and then
                            // 10000 against the reported content length.
                            totalBytesRead += bytesRead.toLong()
                            x60.c_2.a.a("File download: $totalBytesRead of $contentLength")
                        }
                    }
                }
            }
        }
    }
}
