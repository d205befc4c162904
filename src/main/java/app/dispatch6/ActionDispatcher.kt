/*
 * Routes a single-argument callback to one of many unrelated behaviours, chosen by the integer
 * `kind` given at construction. `target` is the captured receiver and `p1` is the call argument.
 * Each branch casts both of them to the types it expects, so a `kind` that does not match the
 * object types fails with ClassCastException. Most branches perform a side effect and return Unit.
 * Branches 0, 1, 3, 12 and 13–18 return a value instead. No state is kept between calls beyond the
 * two constructor values.
 */
package app.dispatch6

import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.lifecycle.viewModelScope
import app.actions2.FailedRequest
import app.bridge2.DelegatingAdapter
import app.callbacks.CallbackResult
import app.camera2.BarcodeAnalyzer
import app.camera2.ChargingProductType
import app.controllers.EventController
import app.drawing.CanvasDrawScope
import app.editing.CommitTextCommand
import app.editing.DeleteAllCommand
import app.editing.DeleteSurroundingTextCommand
import app.editing.DeleteSurroundingTextInCodePointsCommand
import app.editing.EditCommand
import app.editing.FinishComposingTextCommand
import app.editing.SetComposingRegionCommand
import app.editing.SetComposingTextCommand
import app.editing.SetSelectionCommand
import app.events.UiEvent
import app.events.ViewEvent
import app.filter.operator.OperatorSelectedEvent
import app.focus.FocusController
import app.focus.FocusControllerImpl
import app.image2.JournalFileStore
import app.jobs.JobStatus
import app.journal.journal_entry
import app.layout2.SemanticsUtils
import app.location2.LocationSource
import app.locationpreview2.LocationPreviewSheetCallback
import app.scheduling.JobScheduler
import app.search.SearchEntry
import app.search.SearchSource
import app.signal.TwoChannelHolder
import app.ui.canvas.ComposeStyleUtils
import app.ui.widgets.PopupNode
import app.ui5.BaseController
import app.ui6.SelectionDialog
import app.uistate.UiState
import belnolin.CollectorModes
import com.bravara.lib.mobile_ui.charginghistory.ChargingHistoryViewModel
import com.bravara.lib.mobile_ui.ixvavel.IxvaVelOverviewViewModel
import com.bravara.lib.mobile_ui.features.map.stationdetails.ChargingStationDetailsActivity
import com.bravara.lib.mobile_ui.features.tariff.presentation.tariffcomparison.TariffComparisonViewModel
import com.bravara.lib.mobile_ui.features.userprofile.switchprofile.SwitchProfileViewModel
import com.bravara.lib.mobile_ui.qrcodescanner.QRScannerActivity
import com.bravara.lib.mobile_ui.qrcodescanner.QRScannerViewModel
import com.bravara.lib.mobile_ui.views.SelectionFieldView
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.mlkit.vision.barcode.common.Barcode
import com.urbanairship.actions.WalletLoadingActivity
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.future.FutureKt
import kotlinx.coroutines.tasks.TasksKt
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptorKt
import kotlinx.serialization.internal.TripleSerializer
import kotlinx.serialization.modules.SerializersModuleCollector
import java.io.IOException
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.launch

/**
 * Valid kinds are 0 through 28. Any other value falls through to the final branch, which treats
 * `target` as a TwoChannelHolder and `p1` as a function to apply to it.
 */
class ActionDispatcher(private val target: Any?, private val kind: Int) : (Any?) -> Any? {
    /**
     * Always selects kind 3, so the resulting function formats edit commands relative to `target`.
     * The adapter argument is not stored.
     */
    constructor(target: EditCommand, producer: DelegatingAdapter) : this(target, 3)

    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> run {
            // The draggable's position is kept inside [0, limit]. The applied delta is returned so
            // the caller learns how much movement was actually consumed.
            val draggable = target as GraphDragGesture
            // Clamp the delta so the position stays within [0, limit]
            val d = (p1 as Float).let {
                // Worked example with position 8 and limit 10: a delta of 5 gives 13, which
                // exceeds 10, so only 2 is applied. A delta of −12 gives −4, which is below 0, so
                // only −8 is applied and the position lands at 0.
                if (it + draggable.position.currentValue() > draggable.limit.currentValue()) draggable.limit.currentValue() - draggable.position.currentValue()
                else if (it + draggable.position.currentValue() < 0f) -draggable.position.currentValue() else it
            }
            draggable.position.updateValue(draggable.position.currentValue() + d)
            d
        }
        // Attaches the captured journal entry to the incoming status and returns that same status
        // object.
        1 -> (p1 as JobStatus).apply { this.entry = target as journal_entry }
        2 -> run {
            val launcher = target as JobScheduler
            val result = p1 as CallbackResult
            @Suppress("UNCHECKED_CAST")
            val cont = launcher.continuation as CancellableContinuation<CallbackResult>?
            cont?.resumeWith(Result.success(result))
            Unit
        }
        3 -> run {
            val command = target as EditCommand
            val newCommand = p1 as EditCommand
            // The " > " marker flags the command that is the same instance as `target`. Every
            // other command gets three spaces, so lines stay aligned when a list of commands is
            // rendered.
            val prefix = if (command === newCommand) " > " else "   "
            val desc = when (newCommand) {
                is CommitTextCommand -> "CommitTextCommand(text.length=${newCommand.annotatedText.text.length}, newCursorPosition=${newCommand.newCursorPosition})"
                is SetComposingTextCommand -> "SetComposingTextCommand(text.length=${newCommand.annotatedText.text.length}, " +
                    "newCursorPosition=${newCommand.newCursorPosition})"
                is SetComposingRegionCommand -> newCommand.toString()
                is DeleteSurroundingTextCommand -> newCommand.toString()
                is DeleteSurroundingTextInCodePointsCommand -> newCommand.toString()
                is SetSelectionCommand -> newCommand.toString()
                is FinishComposingTextCommand -> "FinishComposingTextCommand()"
                is DeleteAllCommand -> "DeleteAllCommand()"
                else -> "Unknown EditCommand: ${newCommand.javaClass.kotlin.simpleName ?: "{anonymous EditCommand}"}"
            }
            StringBuilder(prefix).append(desc).toString()
        }
        4 -> run {
            val controller = target as BaseController
            val event = p1 as UiEvent
            // Only OperatorSelectedEvent is forwarded. Other events, or a null handler, are
            // silently ignored.
            if (event is OperatorSelectedEvent) {
                val handler = controller.eventHandler
                handler?.invoke(event)
            }
            Unit
        }
        5 -> run {
            val activity = target as WalletLoadingActivity
            val failedRequest = p1 as FailedRequest
            val uri = failedRequest.uri
            // The VIEW intent is started only when the request has no error and a uri is present.
            // In every other case the activity is closed instead.
            if (failedRequest.error == null && uri != null) {
                activity.startActivity(Intent("android.intent.action.VIEW", uri))
            } else {
                activity.finish()
            }
            Unit
        }
        6 -> run {
            val callback = target as LocationPreviewSheetCallback
            val id = p1 as String?
            if (id != null) {
                // The id must be a decimal integer string, because toInt() throws
                // NumberFormatException otherwise. A null id does nothing.
                val stationId = id.toInt()
                val intent = Intent(callback.fragmentManager, ChargingStationDetailsActivity::class.java)
                intent.putExtra("stationId", stationId)
                callback.fragmentManager?.startActivity(intent)
            }
            Unit
        }
        7 -> run {
            val activity = target as QRScannerActivity
            val code = p1 as String
            // The result sheet is dismissed before the result is set and the activity finishes.
            // The scanned text is returned under the "qrcodedata" extra.
            activity.scanResultRepository?.dismissAllowingStateLoss()
            val intent = Intent()
            intent.putExtra("qrcodedata", code)
            activity.setResult(0, intent)
            activity.finish()
            Unit
        }
        8 -> run {
            val viewModel = target as QRScannerViewModel
            val input = p1 as String
            // onCodeScanned is launched regardless of the current product type. A follow-up
            // coroutine is then launched based on that type.
            viewModel.viewModelScope.launch { viewModel.onCodeScanned() }
            when (viewModel.mutableState.value as ChargingProductType) {
                ChargingProductType.CHARGING_CARD -> {
                    // Card numbers must have 1 to 19 characters. For example, a 20-character scan
                    // or an empty string goes to onInvalidCardNumber instead of loadZendaVo.
                    if (input.length > 19 || input.length <= 0) {
                        viewModel.viewModelScope.launch { viewModel.onInvalidCardNumber() }
                    } else {
                        viewModel.viewModelScope.launch { viewModel.loadZendaVo(input) }
                    }
                }
                // Charging-point codes are passed on without any length check.
                ChargingProductType.CHARGING_POINT -> {
                    viewModel.viewModelScope.launch { viewModel.loadChargingPoint(input) }
                }
                else -> throw NoWhenBranchMatchedException()
            }
            Unit
        }
        9 -> run {
            val dispatcher = target as EventController
            val event = p1 as UiEvent
            // Only ViewEvent instances reach handleEvent. Other UiEvent types are ignored.
            if (event is ViewEvent) dispatcher.handleEvent(event)
            Unit
        }
        10 -> run {
            val fieldView = target as SelectionFieldView
            val dialog = p1 as SelectionDialog
            // The callbacks on the currently stored dialog are cleared before the reference is
            // dropped, so the old dialog can no longer call back into this view. The `dialog`
            // argument itself is not used.
            val shownDialog = fieldView.dialog
            if (shownDialog != null) {
                shownDialog.onItemSelected = null
                shownDialog.onDismiss = null
            }
            fieldView.dialog = null
            Unit
        }
        11 -> run {
            val holder = target as androidx.lifecycle.m1_2
            val callback = p1 as CallbackResult
            @Suppress("UNCHECKED_CAST")
            val cont = holder.f as CancellableContinuation<CallbackResult>?
            cont?.resumeWith(Result.success(callback))
            Unit
        }
        12 -> run {
            // Builds a SearchEntry tagged with SearchSource.APP from the uri's string form and the
            // query, and returns it to the caller.
            val uri = target as Uri?
            val query = p1 as String?
            SearchEntry(uri.toString(), query, SearchSource.APP, null)
        }
        13 -> FutureKt.a(target as CompletableFuture<*>, p1 as Throwable?)
        14 -> TasksKt.c(target as CancellationTokenSource, p1 as Throwable?)
        15 -> ObjectSerializer.a(target as ObjectSerializer, p1 as ClassSerialDescriptorBuilder)
        16 -> PluginGeneratedSerialDescriptorKt.a(target as SerialDescriptor, p1 as Int)
        17 -> TripleSerializer.a(target as TripleSerializer, p1 as ClassSerialDescriptorBuilder)
        18 -> SerializersModuleCollector.a(target as KSerializer<*>, p1 as List<Any>)
        19 -> run {
            val viewModel = target as TariffComparisonViewModel
            val isLoading = p1 as Boolean
            // hasLoaded is reset before the state is rebuilt. Content visibility is always the
            // inverse of `isLoading`, and any previous error is cleared in the same update.
            viewModel.hasLoaded = false
            val content = (viewModel.state.value as UiState).content
            viewModel.updateState(content.copy(isContentVisible = !isLoading, isLoading = isLoading, error = null))
            Unit
        }
        20 -> run {
            val focusController = target as FocusController
            (focusController as FocusControllerImpl).clearFocus(true)
            Unit
        }
        21 -> run {
            val analyzer = target as BarcodeAnalyzer
            val barcodes = p1 as List<Barcode>
            // Reporting is one-shot: `active` is cleared after the first barcode is delivered, so
            // the remaining barcodes in this list and in later lists are skipped until something
            // sets it again. A barcode with a null rawValue is reported as an empty string.
            if (!barcodes.isEmpty()) {
                for (barcode in barcodes) {
                    if (analyzer.active) {
                        val code = barcode.rawValue ?: ""
                        (analyzer.listener).invoke(code)
                        analyzer.active = false
                    }
                }
            }
            Unit
        }
        22 -> run {
            val viewModel = target as SwitchProfileViewModel
            val profileId = p1 as Long
            // The switch state is reset synchronously, before the coroutine that handles the
            // switch is launched.
            viewModel.switchState.value = CollectorModes.Default
            viewModel.viewModelScope.launch {
                viewModel.onSwitchClicked(profileId)
            }
            Unit
        }
        23 -> run {
            val drawable = target as Drawable
            val scope = p1 as CanvasDrawScope
            val canvas = scope.drawContext().canvas()
            // The size Long packs two Float bit patterns: width in the high 32 bits and height in
            // the low 32 bits. For example, a 100×50 scope yields bounds (0, 0, 100, 50),
            // truncated to whole pixels.
            drawable.setBounds(0, 0, Float.fromBits((scope.size() shr 32).toInt()).toInt(), Float.fromBits((scope.size() and 0xffffffffL).toInt()).toInt())
            // The drawable paints onto the platform canvas that backs the Compose draw scope.
            drawable.draw(ComposeStyleUtils.nativeCanvas(canvas))
            Unit
        }
        24 -> run {
            val store = target as JournalFileStore
            val exception = p1 as IOException
            // Only the error flag is recorded. The exception value is not stored.
            store.hasWriteError = true
            Unit
        }
        25 -> run {
            val source = target as LocationSource
            val location = p1 as Double
            // Publishes the new value by writing it into the source's `latestValue` holder.
            source.latestValue.value = location
            Unit
        }
        26 -> run {
            val viewModel = target as ChargingHistoryViewModel
            val forceRefresh = p1 as Boolean
            viewModel.reload(forceRefresh)
            Unit
        }
        27 -> run {
            val viewModel = target as IxvaVelOverviewViewModel
            val showError = p1 as Boolean
            viewModel.refreshChargePoints(showError)
            Unit
        }
        28 -> run {
            val popup = target as PopupNode
            val anchorRect = p1 as TwoChannelHolder
            // The anchor callback receives the rectangle together with the composition-local value
            // currently resolved for this popup node.
            popup.anchor.invoke(anchorRect, SemanticsUtils.currentValueOf(popup, AndroidCompositionLocals_androidKt.b))
            Unit
        }
        else -> run {
            val providerHolder = target as TwoChannelHolder
            @Suppress("UNCHECKED_CAST")
            val block = p1 as (TwoChannelHolder) -> Any?
            block.invoke(providerHolder)
            Unit
        }
    }
}
