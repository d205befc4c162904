/*
 * Packs many unrelated one-argument callbacks into one function class. Each instance captures up
 * to three values in first, second and third, and the integer kind picks which branch of invoke
 * casts them and runs against the incoming argument. The branches cover text-field key commands
 * with undo and redo, text highlight drawing, navigation graph setup, lazy list content, draggable
 * placement, accessibility semantics, WebView creation, channel cleanup and image state mapping.
 * Instances share no state beyond the objects they capture, so each branch depends on the caller
 * passing values of the types that branch casts to. Kind 20 hands its work to the private
 * runKeyCommand, and any kind from 0 to 28 that is not listed falls into the image-state branch.
 */
package app.ui

import alignment.HorizontalAlignment
import android.app.Activity
import android.content.Context
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.m1_2
import callbacks.CloseHandler
import coil.request.NullRequestDataException
import com.bravara.lib.mobile_ui.auth.accessmanagement.aldevia.navigation.CarDetailRoute
import com.bravara.lib.mobile_ui.auth.accessmanagement.aldevia.navigation.CarListRoute
import com.bravara.lib.mobile_ui.auth.accessmanagement.aldevia.navigation.AldeViaNavRoute
import com.bravara.lib.mobile_ui.sellator.recommendation.navigation.RecommendationNavRoute
import com.bravara.lib.mobile_ui.sellator.search.AddressSearchViewModel
import com.bravara.lib.mobile_ui.sellator.search.navigation.SearchNavRoute
import com.bravara.lib.mobile_ui.features.map.stationdetails.ChargingLocationDetailViewModel
import com.bravara.lib.mobile_ui.main.MenuViewModel
import com.bravara.lib.mobile_ui.main.navigation.MainNavRoute
import com.bravara.lib.mobile_ui.orderflow.navigation.GardaTraLambda
import com.bravara.lib.mobile_ui.orderflow.navigation.NavLambda
import com.bravara.lib.mobile_ui.orderflow.navigation.OrderFlowNavigation
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.TaskCompletionSource
import com.urbanairship.actions.tags.ModifyTagsAction
import compat.CompatUtils
import composition.ComposableLambda
import currency.CurrencyFormatter
import decoration.TextDecoration
import decoration.UnspecifiedStyle
import detailstate.DetailUiState
import draggable.AnchoredOffsetNode
import draggable.RtlAwareOffsetNode
import draggable.SizeLambda
import drawhelpers.DrawHelpers
import drawing.DrawStyles
import drawing.DrawingScope
import drawcontext.DrawTarget
import editing.DeleteCommandLambda
import flows.ChannelHolder
import footer.FooterSingletons
import geometry.PackedOffset
import geometry.PackedSize
import gestures.Orientation
import graphics.DrawCanvas
import graphics.PackedColor
import graphics.ShadowStyle
import history.EditRecord
import imagestate.ErrorState
import imagestate.ImageState
import imagestate.LoadingState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.TasksKt
import layout.Insets
import lazy.LazyScope
import mainscreens.MainScreenSingletons
import measure.IntrinsicScope
import measure.MeasureScopeImpl
import measure.Placeable
import measure.PlacementScope
import nav.GraphBuilder
import nav.NavigationController
import nav.StackEntry
import navbuilder.NavBuilders
import navcompose.EntryDisposeLambda
import navcompose.EntryNavigator
import node.NodeDrawScope
import node.NodeHelpers
import numbers.NumberFormatter
import orders.OrderDestination
import painting.ImagePainter
import places.Address
import profiles.Profile
import recommendation.RecommendationLambda
import rects.RectFactory
import refs.ApplyReference
import result.ActivityResultData
import routing.RouteController
import runnables.PostLayoutRunnable
import runtime.MutableFloat
import runtime.MutableValue
import screens.RouteSearchLambda
import searchresults.ResultScreenLambda
import searchscreens.SearchScreenLambda
import selection.TextPreparedSelection
import semantics.AccessibilityAction
import semantics.SemanticsActions
import semantics.SemanticsProperties
import semantics.SemanticsReceiver
import sheet.SheetController
import sheets.ActionSheetFragment
import snapshot.SnapshotList
import stations.ChargingLocation
import strings.StringProvider
import summary.SummaryData
import summary.SummaryLambda
import tags.TagEditor
import tagtypes.TagTarget
import text.AnnotatedRange
import app.navstate.AnnotatedText
import text.ParagraphLayout
import text.TextRange
import text.TextSpanStyle
import text.UndeliveredHandler
import textfield.KeyCommand
import textfield.TextFieldKeyInput
import textfield.TextFieldState
import textinput.CommitText
import textinput.InputSession
import textinput.OffsetMapping
import textinput.TextValue
import textinput.TransitionLambda
import transform.ClipTransform
import tripitems.HeaderLambda
import tripitems.RowLambda
import triplist.TripItemLambda
import triplist.TripKeyLambda
import unit.Direction
import unit.ScreenDensity
import util.Helpers
import web.HtmlContent
import web.UrlContent
import app.faq.event.WebContent
import webcompat.WebSettingsHelper

// One class for many small lambdas; [kind] selects which body runs on invoke.
class MultiLambda(val first: Any?, val kind: Int, val second: Any?, val third: Any?) : (Any?) -> Any? {

    /**
     * Secondary constructors reorder their arguments into the primary fields and fix kind. This
     * one builds the accessibility branch of kind 1: the description goes to second, the popup
     * state to third and the scope to first.
     */
    constructor(second: String, third: PopupState, first: CoroutineScope) : this(first, 1, second, third)

    /**
     * Builds kind 5. The label goes to second, the coroutine scope to first and the expandable
     * state to third, which matches the casts in that branch.
     */
    constructor(second: String, first: CoroutineScope, third: ExpandableState) : this(first, 5, second, third)

    /**
     * Builds kind 8, where third may be null. In that case the branch skips the callback but still
     * navigates on a successful result.
     */
    constructor(third: Function0<*>?, first: OrderDestination, second: RouteController) : this(first, 8, second, third)

    // Runs one text field key command against the prepared selection.
    private fun runKeyCommand(p: Any?): Any {
        // The captured values are the command to run, the key-input owner and a BooleanRef. The
        // key-input owner supplies the undo manager, the command sink, onValueChange and the
        // single-line flag. Only the NEW_LINE and TAB branches write the BooleanRef, and the
        // caller reads it afterwards. The argument is the prepared selection that the cursor moves
        // mutate.
        val command = first as KeyCommand
        val keyInput = second as TextFieldKeyInput
        val consumed = third as Ref.BooleanRef
        val selection = p as TextPreparedSelection
        // Only UNDO and REDO fill this. While it stays null, no value change is reported to
        // onValueChange.
        var newValue: TextValue? = null
        when (command) {
            // Clipboard commands bypass the prepared selection entirely and act only through the
            // key input's selection manager.
            KeyCommand.COPY -> keyInput.selectionManager.copy(false)
            KeyCommand.PASTE -> keyInput.selectionManager.paste()
            KeyCommand.CUT -> keyInput.selectionManager.cut()
            KeyCommand.LEFT_CHAR -> {
                // Horizontal moves clear the cached x position. The UP, DOWN and page commands
                // below never clear it, so a run of vertical moves keeps whatever the state has
                // cached.
                selection.state.cachedX = null
                // Each cursor move here is skipped on empty text, so an empty field keeps its
                // selection unchanged.
                if (selection.annotatedText.text.length > 0) {
                    // A collapsed cursor steps one character. An expanded selection instead
                    // collapses to its visual left edge: the lower offset in left-to-right text
                    // and the higher one in right-to-left text. For example, a selection of 3..8
                    // in LTR becomes 3,3 and in RTL becomes 8,8.
                    if (TextRange.collapsed(selection.selection)) {
                        selection.moveCursorLeft()
                    } else if (selection.isLtr()) {
                        val start = TextRange.min(selection.selection)
                        selection.setSelection(start, start)
                    } else {
                        val end = TextRange.max(selection.selection)
                        selection.setSelection(end, end)
                    }
                }
            }
            // This mirrors LEFT_CHAR. An expanded selection collapses to its visual right edge, so
            // 3..8 becomes 8,8 in LTR and 3,3 in RTL.
            KeyCommand.RIGHT_CHAR -> {
                selection.state.cachedX = null
                if (selection.annotatedText.text.length > 0) {
                    if (TextRange.collapsed(selection.selection)) {
                        selection.moveCursorRight()
                    } else if (selection.isLtr()) {
                        val end = TextRange.max(selection.selection)
                        selection.setSelection(end, end)
                    } else {
                        val start = TextRange.min(selection.selection)
                        selection.setSelection(start, start)
                    }
                }
            }
            // Word moves are visual. In LTR, left means the previous word offset; in RTL, it means
            // the next one. A null offset leaves the selection as it is. Otherwise the offset is
            // narrowed to Int and the cursor collapses there, dropping any range.
            KeyCommand.LEFT_WORD -> {
                val state = selection.state
                state.cachedX = null
                val text = selection.annotatedText.text
                if (text.length > 0) {
                    if (selection.isLtr()) {
                        state.cachedX = null
                        if (text.length > 0) {
                            val offset = selection.previousWordOffset()
                            if (offset != null) {
                                val intValue = offset.toInt()
                                selection.setSelection(intValue, intValue)
                            }
                        }
                    } else {
                        state.cachedX = null
                        if (text.length > 0) {
                            val offset = selection.nextWordOffset()
                            if (offset != null) {
                                val intValue = offset.toInt()
                                selection.setSelection(intValue, intValue)
                            }
                        }
                    }
                }
            }
            // This is the same as LEFT_WORD with the two offset lookups swapped, so in RTL the
            // cursor goes to the previous word offset.
            KeyCommand.RIGHT_WORD -> {
                val state = selection.state
                state.cachedX = null
                val text = selection.annotatedText.text
                if (text.length > 0) {
                    if (selection.isLtr()) {
                        state.cachedX = null
                        if (text.length > 0) {
                            val offset = selection.nextWordOffset()
                            if (offset != null) {
                                val intValue = offset.toInt()
                                selection.setSelection(intValue, intValue)
                            }
                        }
                    } else {
                        state.cachedX = null
                        if (text.length > 0) {
                            val offset = selection.previousWordOffset()
                            if (offset != null) {
                                val intValue = offset.toInt()
                                selection.setSelection(intValue, intValue)
                            }
                        }
                    }
                }
            }
            // Paragraph moves, and the line start and end moves below, are delegated whole to the
            // selection. There is no empty-text check or cachedX reset at this level.
            KeyCommand.PREV_PARAGRAPH -> selection.moveCursorPrevByParagraph()
            KeyCommand.NEXT_PARAGRAPH -> selection.moveCursorNextByParagraph()
            // Vertical moves need a text layout, and without layoutResult the key does nothing.
            // The target comes from jumping -1 line, and the cursor collapses there, so any
            // selected range is dropped.
            KeyCommand.UP -> {
                if (selection.annotatedText.text.length > 0) {
                    val layout = selection.layoutResult
                    if (layout != null) {
                        val offset = selection.jumpByLinesOffset(layout, -1)
                        selection.setSelection(offset, offset)
                    }
                }
            }
            // This is the same as UP with a jump of +1 line. For example, a cursor on the last
            // line keeps whatever offset jumpByLinesOffset returns for it.
            KeyCommand.DOWN -> {
                if (selection.annotatedText.text.length > 0) {
                    val layout = selection.layoutResult
                    if (layout != null) {
                        val offset = selection.jumpByLinesOffset(layout, 1)
                        selection.setSelection(offset, offset)
                    }
                }
            }
            // Page moves read layoutProxy rather than layoutResult and jump -1 page. When there is
            // no proxy, nothing happens.
            KeyCommand.PAGE_UP -> {
                if (selection.annotatedText.text.length > 0) {
                    val proxy = selection.layoutProxy
                    if (proxy != null) {
                        val offset = selection.jumpByPagesOffset(proxy, -1)
                        selection.setSelection(offset, offset)
                    }
                }
            }
            KeyCommand.PAGE_DOWN -> {
                if (selection.annotatedText.text.length > 0) {
                    val proxy = selection.layoutProxy
                    if (proxy != null) {
                        val offset = selection.jumpByPagesOffset(proxy, 1)
                        selection.setSelection(offset, offset)
                    }
                }
            }
            KeyCommand.LINE_START -> selection.moveCursorToLineStart()
            KeyCommand.LINE_END -> selection.moveCursorToLineEnd()
            // LINE_LEFT and LINE_RIGHT are the visual counterparts of LINE_START and LINE_END. In
            // RTL text, left maps to the line end and right maps to the line start.
            KeyCommand.LINE_LEFT -> {
                selection.state.cachedX = null
                if (selection.annotatedText.text.length > 0) {
                    if (selection.isLtr()) {
                        selection.moveCursorToLineStart()
                    } else {
                        selection.moveCursorToLineEnd()
                    }
                }
            }
            KeyCommand.LINE_RIGHT -> {
                selection.state.cachedX = null
                if (selection.annotatedText.text.length > 0) {
                    if (selection.isLtr()) {
                        selection.moveCursorToLineEnd()
                    } else {
                        selection.moveCursorToLineStart()
                    }
                }
            }
            // HOME collapses the cursor to offset 0.
            KeyCommand.HOME -> {
                selection.state.cachedX = null
                if (selection.annotatedText.text.length > 0) {
                    selection.setSelection(0, 0)
                }
            }
            // END collapses the cursor to the text length, the offset just past the last
            // character. For the text "abc", that gives 3,3.
            KeyCommand.END -> {
                selection.state.cachedX = null
                val annotatedText = selection.annotatedText
                if (annotatedText.text.length > 0) {
                    val length = annotatedText.text.length
                    selection.setSelection(length, length)
                }
            }
            // Each delete command passes its own DeleteCommandLambda kind to deleteIfSelectedOr.
            // Only a non-null list is handed to keyInput.applyCommands, so a null result leaves
            // the text untouched and reports nothing.
            KeyCommand.DELETE_PREV_CHAR -> {
                val list = selection.deleteIfSelectedOr(DeleteCommandLambda(20))
                if (list != null) {
                    keyInput.applyCommands(list)
                }
            }
            KeyCommand.DELETE_NEXT_CHAR -> {
                val list = selection.deleteIfSelectedOr(DeleteCommandLambda(21))
                if (list != null) {
                    keyInput.applyCommands(list)
                }
            }
            KeyCommand.DELETE_PREV_WORD -> {
                val list = selection.deleteIfSelectedOr(DeleteCommandLambda(22))
                if (list != null) {
                    keyInput.applyCommands(list)
                }
            }
            KeyCommand.DELETE_NEXT_WORD -> {
                val list = selection.deleteIfSelectedOr(DeleteCommandLambda(23))
                if (list != null) {
                    keyInput.applyCommands(list)
                }
            }
            KeyCommand.DELETE_FROM_LINE_START -> {
                val list = selection.deleteIfSelectedOr(DeleteCommandLambda(24))
                if (list != null) {
                    keyInput.applyCommands(list)
                }
            }
            KeyCommand.DELETE_TO_LINE_END -> {
                val list = selection.deleteIfSelectedOr(DeleteCommandLambda(25))
                if (list != null) {
                    keyInput.applyCommands(list)
                }
            }
            // In a multi-line field, the newline is committed as text through the same
            // applyCommands path that edits use, with 1 as CommitText's second argument.
            KeyCommand.NEW_LINE -> {
                if (!keyInput.singleLine) {
                    keyInput.applyCommands(com.bumptech.glide.d_2.E(CommitText("\n", 1)))
                } else {
                    // Single-line fields run the IME action instead of inserting a line break.
                    val runner = keyInput.state.keyboardActionRunner
                    val imeAction = keyInput.imeAction
                    // The action runner's result is stored in consumed, so the caller learns
                    // whether running the IME action handled the key.
                    consumed.element = runner.scope.actionHandler.runAction(imeAction)
                }
            }
            // Tab inserts a tab character only in multi-line fields. Single-line fields set
            // consumed to false, so the caller sees the key as unhandled.
            KeyCommand.TAB -> {
                if (!keyInput.singleLine) {
                    keyInput.applyCommands(com.bumptech.glide.d_2.E(CommitText("\t", 1)))
                } else {
                    consumed.element = false
                }
            }
            // Select-all spans from 0 to the text length; for "hello" that is 0..5. Empty text
            // leaves the selection as it is.
            KeyCommand.SELECT_ALL -> {
                selection.state.cachedX = null
                val annotatedText = selection.annotatedText
                if (annotatedText.text.length > 0) {
                    selection.setSelection(0, annotatedText.text.length)
                }
            }
            // Each SELECT_ variant runs the same move as its plain command and then calls
            // selectMovement. selectMovement runs even when the move itself was skipped for empty
            // text or a missing layout.
            KeyCommand.SELECT_LEFT_CHAR -> {
                selection.moveCursorLeft()
                selection.selectMovement()
            }
            KeyCommand.SELECT_RIGHT_CHAR -> {
                selection.moveCursorRight()
                selection.selectMovement()
            }
            // This is the same visual word logic as LEFT_WORD, including the collapse through
            // setSelection, followed by selectMovement.
            KeyCommand.SELECT_LEFT_WORD -> {
                val state = selection.state
                state.cachedX = null
                val text = selection.annotatedText.text
                if (text.length > 0) {
                    if (selection.isLtr()) {
                        state.cachedX = null
                        if (text.length > 0) {
                            val offset = selection.previousWordOffset()
                            if (offset != null) {
                                val intValue = offset.toInt()
                                selection.setSelection(intValue, intValue)
                            }
                        }
                    } else {
                        state.cachedX = null
                        if (text.length > 0) {
                            val offset = selection.nextWordOffset()
                            if (offset != null) {
                                val intValue = offset.toInt()
                                selection.setSelection(intValue, intValue)
                            }
                        }
                    }
                }
                selection.selectMovement()
            }
            // This is the same visual word logic as RIGHT_WORD, followed by selectMovement.
            KeyCommand.SELECT_RIGHT_WORD -> {
                val state = selection.state
                state.cachedX = null
                val text = selection.annotatedText.text
                if (text.length > 0) {
                    if (selection.isLtr()) {
                        state.cachedX = null
                        if (text.length > 0) {
                            val offset = selection.nextWordOffset()
                            if (offset != null) {
                                val intValue = offset.toInt()
                                selection.setSelection(intValue, intValue)
                            }
                        }
                    } else {
                        state.cachedX = null
                        if (text.length > 0) {
                            val offset = selection.previousWordOffset()
                            if (offset != null) {
                                val intValue = offset.toInt()
                                selection.setSelection(intValue, intValue)
                            }
                        }
                    }
                }
                selection.selectMovement()
            }
            KeyCommand.SELECT_PREV_PARAGRAPH -> {
                selection.moveCursorPrevByParagraph()
                selection.selectMovement()
            }
            KeyCommand.SELECT_NEXT_PARAGRAPH -> {
                selection.moveCursorNextByParagraph()
                selection.selectMovement()
            }
            KeyCommand.SELECT_LINE_START -> {
                selection.moveCursorToLineStart()
                selection.selectMovement()
            }
            KeyCommand.SELECT_LINE_END -> {
                selection.moveCursorToLineEnd()
                selection.selectMovement()
            }
            KeyCommand.SELECT_LINE_LEFT -> {
                selection.state.cachedX = null
                if (selection.annotatedText.text.length > 0) {
                    if (selection.isLtr()) {
                        selection.moveCursorToLineStart()
                    } else {
                        selection.moveCursorToLineEnd()
                    }
                }
                selection.selectMovement()
            }
            KeyCommand.SELECT_LINE_RIGHT -> {
                selection.state.cachedX = null
                if (selection.annotatedText.text.length > 0) {
                    if (selection.isLtr()) {
                        selection.moveCursorToLineEnd()
                    } else {
                        selection.moveCursorToLineStart()
                    }
                }
                selection.selectMovement()
            }
            // This is the vertical move of UP, after which selectMovement is still called when
            // there is no layout.
            KeyCommand.SELECT_UP -> {
                if (selection.annotatedText.text.length > 0) {
                    val layout = selection.layoutResult
                    if (layout != null) {
                        val offset = selection.jumpByLinesOffset(layout, -1)
                        selection.setSelection(offset, offset)
                    }
                }
                selection.selectMovement()
            }
            KeyCommand.SELECT_DOWN -> {
                if (selection.annotatedText.text.length > 0) {
                    val layout = selection.layoutResult
                    if (layout != null) {
                        val offset = selection.jumpByLinesOffset(layout, 1)
                        selection.setSelection(offset, offset)
                    }
                }
                selection.selectMovement()
            }
            KeyCommand.SELECT_PAGE_UP -> {
                if (selection.annotatedText.text.length > 0) {
                    val proxy = selection.layoutProxy
                    if (proxy != null) {
                        val offset = selection.jumpByPagesOffset(proxy, -1)
                        selection.setSelection(offset, offset)
                    }
                }
                selection.selectMovement()
            }
            KeyCommand.SELECT_PAGE_DOWN -> {
                if (selection.annotatedText.text.length > 0) {
                    val proxy = selection.layoutProxy
                    if (proxy != null) {
                        val offset = selection.jumpByPagesOffset(proxy, 1)
                        selection.setSelection(offset, offset)
                    }
                }
                selection.selectMovement()
            }
            KeyCommand.SELECT_HOME -> {
                selection.state.cachedX = null
                if (selection.annotatedText.text.length > 0) {
                    selection.setSelection(0, 0)
                }
                selection.selectMovement()
            }
            KeyCommand.SELECT_END -> {
                selection.state.cachedX = null
                val annotatedText = selection.annotatedText
                if (annotatedText.text.length > 0) {
                    val length = annotatedText.text.length
                    selection.setSelection(length, length)
                }
                selection.selectMovement()
            }
            // DESELECT keeps the end offset whatever the text direction, unlike LEFT_CHAR and
            // RIGHT_CHAR. For example, a selection from 8 to 3 collapses to 3,3.
            KeyCommand.DESELECT -> {
                selection.state.cachedX = null
                if (selection.annotatedText.text.length > 0) {
                    // Collapse the selection onto its end offset (low 32 bits).
                    val packed = selection.selection
                    val end = (packed and 0xffffffffL).toInt()
                    selection.setSelection(end, end)
                }
            }
            // Undo first snapshots the current value, so the head of the undo stack holds the
            // state being left. A step back is only taken when a record exists below that head.
            KeyCommand.UNDO -> {
                val snapshotManager = keyInput.undoManager
                if (snapshotManager != null) {
                    snapshotManager.makeSnapshot(
                        TextValue.copyDefault(selection.value, selection.annotatedText, selection.selection, 4)
                    )
                }
                val manager = keyInput.undoManager
                if (manager != null) {
                    // Example: with an undo stack of C on top of B on top of A, B becomes the head
                    // and C is pushed onto the redo stack. C's text length is then subtracted from
                    // storedCharacters, and B is emitted through onValueChange. With a single
                    // record, nothing moves and no callback fires.
                    val undoHead = manager.undoStack
                    if (undoHead != null) {
                        val previous = undoHead.next as EditRecord?
                        if (previous != null) {
                            manager.undoStack = previous
                            manager.storedCharacters -= (undoHead.value as TextValue).annotatedText.text.length
                            val current = undoHead.value as TextValue
                            val redoHead = manager.redoStack
                            manager.redoStack = EditRecord(redoHead, current)
                            newValue = previous.value as TextValue
                        }
                    }
                    if (newValue != null) {
                        keyInput.onValueChange.invoke(newValue)
                    }
                }
            }
            // Redo pops the redo head, pushes it onto the undo stack and adds its text length to
            // storedCharacters, mirroring the subtraction in UNDO. Unlike UNDO, no snapshot is
            // taken first, and an empty redo stack emits nothing.
            KeyCommand.REDO -> {
                val manager = keyInput.undoManager
                if (manager != null) {
                    val redoHead = manager.redoStack
                    if (redoHead != null) {
                        manager.redoStack = redoHead.next as EditRecord?
                        val restored = redoHead.value as TextValue
                        val undoHead = manager.undoStack
                        manager.undoStack = EditRecord(undoHead, restored)
                        val count = manager.storedCharacters
                        manager.storedCharacters = restored.annotatedText.text.length + count
                        newValue = redoHead.value as TextValue
                    }
                    if (newValue != null) {
                        keyInput.onValueChange.invoke(newValue)
                    }
                }
            }
            // These two commands are accepted and do nothing.
            KeyCommand.CHARACTER_PALETTE, KeyCommand.CENTER -> {
            }
            else -> throw NoWhenBranchMatchedException()
        }
        // The branch result is always Unit. Outcomes reach the caller only through the selection,
        // the keyInput callbacks and consumed.
        return Unit
    }

    /**
     * Dispatches on kind. Each branch casts the captured fields and the argument to its own types,
     * so values of other types make the cast throw.
     */
    override fun invoke(p: Any?): Any? {
        return when (kind) {
            // Registers the main destinations on the graph builder, each as a composable keyed by
            // its route class. Static screens reuse singletons from MainScreenSingletons, while
            // the others wrap a NavLambda or GardaTraLambda that captures the navigation
            // controller.
            28 -> {
                val navController = first as NavigationController
                val model = second as MenuViewModel
                val activity = third as Activity
                val builder = p as GraphBuilder
                NavBuilders.composable(builder, MainNavRoute.Map::class, null, null, null, null, MainScreenSingletons.map)
                NavBuilders.composable(
                    builder, MainNavRoute.ResilientMap::class, null, null, null, null,
                    MainScreenSingletons.resilientMap
                )
                // Only the GardaTra destination needs the menu view model and the activity in
                // addition to the controller.
                val monitorLambda = GardaTraLambda(navController, model, activity)
                val monitorContent = ComposableLambda(-637912193, monitorLambda, true)
                NavBuilders.composable(
                    builder, MainNavRoute.GardaTra::class, null, null, null, null, monitorContent
                )
                val invoiceLambda = NavLambda(navController, 4)
                val invoiceContent = ComposableLambda(-628141632, invoiceLambda, true)
                NavBuilders.composable(builder, MainNavRoute.Invoice::class, null, null, null, null, invoiceContent)
                val chargeAtHomeLambda = NavLambda(navController, 5)
                val chargeAtHomeContent = ComposableLambda(-618371071, chargeAtHomeLambda, true)
                NavBuilders.composable(
                    builder, MainNavRoute.ChargeAtHome::class, null, null, null, null, chargeAtHomeContent
                )
                NavBuilders.composable(
                    builder, MainNavRoute.MilageRecording::class, null, null, null, null,
                    MainScreenSingletons.velriVio
                )
                val permissionsLambda = NavLambda(navController, 6)
                val permissionsContent = ComposableLambda(-598829949, permissionsLambda, true)
                NavBuilders.composable(
                    builder, MainNavRoute.Permissions::class, null, null, null, null, permissionsContent
                )
                val tariffLambda = NavLambda(navController, 7)
                val tariffContent = ComposableLambda(-589059388, tariffLambda, true)
                NavBuilders.composable(builder, MainNavRoute.Tariff::class, null, null, null, null, tariffContent)
                Unit
            }
            // Casts the cancellation source, the deferred and the completion source, plus the
            // incoming throwable, and hands all four to TasksKt.a, returning its result.
            27 -> TasksKt.a(
                first as CancellationTokenSource,
                second as Deferred<*>,
                third as TaskCompletionSource<*>,
                p as Throwable
            )
            // Picks the tag group and editor for the given target and records the editor's apply
            // reference in the map for that group. It then returns that editor; any target other
            // than CHANNEL or CONTACT throws.
            26 -> {
                val channelEditor = first as TagEditor
                val contactEditor = second as TagEditor
                val map: MutableMap<Any?, Any?> = third as LinkedHashMap<Any?, Any?>
                val type = p as TagTarget
                val pair: Pair<Any?, Any?> = when (type) {
                    TagTarget.CHANNEL -> {
                        val group = ModifyTagsAction.a_2.CHANNEL_GROUP
                        Pair(group, channelEditor)
                    }
                    TagTarget.CONTACT -> {
                        val group = ModifyTagsAction.a_2.CONTACT_GROUP
                        Pair(group, contactEditor)
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                val group = pair.first as ModifyTagsAction.a_2
                val editor = pair.second as TagEditor
                // The first registration for a group wins. A later call for the same group still
                // returns the editor but leaves the stored ApplyReference as it was, so the map
                // holds at most one entry per group, two in all.
                if (!map.containsKey(group)) {
                    map.put(group, ApplyReference(0, editor, TagEditor::class.java, "apply", "apply()V", 0, 26))
                }
                editor
            }
            // Applies a new peek offset to the sheet controller, truncating the float toward zero,
            // so 120.7 becomes 120. The follow-up work is then posted to the view's message queue
            // instead of running inline.
            25 -> {
                val controller = first as SheetController
                val layout = second as CoordinatorLayout
                val view: View = third as ViewGroup
                val offset = (p as Float).toInt()
                controller.peekOffset = offset
                view.post(PostLayoutRunnable(layout, offset, view, 2))
                Unit
            }
            // Creates a WebView for the given context. It loads either a URL or an HTML string,
            // fills its parent, installs the client and applies dark-mode settings. It then hands
            // the view to onCreated and returns it.
            24 -> {
                val content = first as WebContent
                val client = second as WebViewClient
                val onCreated = third as Function1<Any?, Any?>
                val context = p as Context
                val view = WebView(context)
                if (content is UrlContent) {
                    view.loadUrl(content.url)
                } else {
                    // Only UrlContent and HtmlContent are handled. Any other WebContent subtype
                    // throws before the view is configured.
                    if (content !is HtmlContent) {
                        throw NoWhenBranchMatchedException()
                    }
                    // The HTML is loaded against the content's base URL, so relative references
                    // resolve there. It is declared as UTF-8 text/html, with a null history URL.
                    view.loadDataWithBaseURL(content.baseUrl, content.html, "text/html; charset=utf-8", "UTF-8", null)
                }
                // -1 for both dimensions is ViewGroup.LayoutParams.MATCH_PARENT.
                view.layoutParams = ViewGroup.LayoutParams(-1, -1)
                view.webViewClient = client
                // Dark handling runs only where the FORCE_DARK feature check passes. A uiMode
                // masked with 0x30 equals 32 when Android's Configuration reports night mode, and
                // in that case force dark is applied through the helper. Otherwise force dark is
                // switched off, but only on API 29 and above, where setForceDark exists.
                if (CompatUtils.isFeatureSupported("FORCE_DARK")) {
                    if ((view.resources.configuration.uiMode and 0x30) == 32) {
                        val settings: WebSettings = view.settings
                        WebSettingsHelper.applyForceDark(settings)
                    } else {
                        val settings: WebSettings = view.settings
                        if (Build.VERSION.SDK_INT >= 29) {
                            settings.setForceDark(WebSettings.FORCE_DARK_OFF)
                        }
                    }
                }
                // onCreated receives the fully configured view, with the content load already
                // requested.
                onCreated.invoke(view)
                view
            }
            // Selecting from route-search details stores the address for the details' destination
            // type. It then navigates forward to Route with the flag false, whereas kind 22 pops
            // back instead.
            23 -> {
                val model = first as AddressSearchViewModel
                val details = second as SearchNavRoute.RouteSearchDetails
                val navController = third as NavigationController
                val address = p as Address
                model.selectAddress(address, details.destinationType)
                NavigationController.navigateTo(navController, SearchNavRoute.Route, false)
                Unit
            }
            // Makes the same selection as kind 23, using the destination type of the RouteSearch
            // route, but returns to the previous screen by popping the back stack.
            22 -> {
                val model = first as AddressSearchViewModel
                val search = second as SearchNavRoute.RouteSearch
                val navController = third as NavigationController
                val address = p as Address
                model.selectAddress(address, search.destinationType)
                navController.popBackStack()
                Unit
            }
            // Builds the search graph. Every destination captures the same view model, controller
            // and close callback. Only SearchResultArgs and FavoriteDetails get custom enter and
            // exit transitions; the rest pass null for both.
            21 -> {
                val model = first as AddressSearchViewModel
                val navController = second as NavigationController
                val onClose = third as Function0<*>
                val builder = p as GraphBuilder
                val searchLambda = SearchScreenLambda(model, navController, onClose, 1)
                val searchContent = ComposableLambda(1330612626, searchLambda, true)
                NavBuilders.composable(builder, SearchNavRoute.Search::class, null, null, null, null, searchContent)
                val detailsLambda = SearchScreenLambda(model, navController, onClose, 3)
                val detailsContent = ComposableLambda(-908373381, detailsLambda, true)
                NavBuilders.composable(
                    builder, SearchNavRoute.SearchDetails::class, null, null, null, null, detailsContent
                )
                val resultEnter = TransitionLambda(4)
                val resultExit = TransitionLambda(5)
                val resultLambda = ResultScreenLambda(navController, onClose, 2)
                val resultContent = ComposableLambda(-1042956070, resultLambda, true)
                NavBuilders.composable(
                    builder, SearchNavRoute.SearchResultArgs::class, null, null, resultEnter, resultExit,
                    resultContent
                )
                val recommendationLambda = RecommendationLambda(1, onClose)
                val recommendationContent = ComposableLambda(-1177538759, recommendationLambda, true)
                NavBuilders.composable(
                    builder, RecommendationNavRoute.Recommendation::class, null, null, null, null,
                    recommendationContent
                )
                val favoriteEnter = TransitionLambda(2)
                val favoriteExit = TransitionLambda(3)
                val favoriteLambda = SearchScreenLambda(model, navController, onClose, 0)
                val favoriteContent = ComposableLambda(-1312121448, favoriteLambda, true)
                NavBuilders.composable(
                    builder, SearchNavRoute.FavoriteDetails::class, null, null, favoriteEnter, favoriteExit,
                    favoriteContent
                )
                val routeLambda = ResultScreenLambda(navController, onClose, 1)
                val routeContent = ComposableLambda(-1446704137, routeLambda, true)
                NavBuilders.composable(builder, SearchNavRoute.Route::class, null, null, null, null, routeContent)
                val routeSearchLambda = RouteSearchLambda(5, navController, model)
                val routeSearchContent = ComposableLambda(-1581286826, routeSearchLambda, true)
                NavBuilders.composable(
                    builder, SearchNavRoute.RouteSearch::class, null, null, null, null, routeSearchContent
                )
                val routeDetailsLambda = SearchScreenLambda(model, navController, onClose, 2)
                val routeDetailsContent = ComposableLambda(-1715869515, routeDetailsLambda, true)
                NavBuilders.composable(
                    builder, SearchNavRoute.RouteSearchDetails::class, null, null, null, null, routeDetailsContent
                )
                val locationLambda = NavLambda(navController, 3)
                val locationContent = ComposableLambda(-1850452204, locationLambda, true)
                NavBuilders.composable(
                    builder, SearchNavRoute.ChargingLocationDetails::class, null, null, null, null, locationContent
                )
                Unit
            }
            // Key commands are handled in runKeyCommand, which always returns Unit.
            20 -> runKeyCommand(p)
            // Applies IME edit commands, and the processor produces the new value. The input
            // session currently held in sessionRef, if any, is updated with that value before
            // onValueChange is called, so the session already reflects it when the callback runs.
            // A null element just skips the session update.
            19 -> {
                val processor = first as EditRecord
                val onValueChange = second as Function1<Any?, Any?>
                val sessionRef = third as Ref.ObjectRef<*>
                val commands = p as List<*>
                val session = sessionRef.element as InputSession?
                val newValue = processor.applyCommands(commands)
                if (session != null) {
                    session.updateState(null, newValue)
                }
                onValueChange.invoke(newValue)
                Unit
            }
            // Keeps state in previousMatched between calls, so it acts per element over a sequence
            // of ranges. A span-style range is replaced by one carrying style, or a default
            // TextSpanStyle when style is null, only under two conditions: it has the same bounds
            // as range, and the element just before it equalled range. Example: for the sequence
            // range(2,5) then span(2,5), the second becomes the new style at 2..5. The flag is
            // then set from the original element, not from the replacement.
            18 -> {
                val previousMatched = first as Ref.BooleanRef
                val range = second as AnnotatedRange
                val style = third as TextSpanStyle?
                val current = p as AnnotatedRange
                val result: AnnotatedRange
                if (previousMatched.element) {
                    val item = current.item
                    val end = current.end
                    val start = current.start
                    if (item is TextSpanStyle && start == range.start && end == range.end) {
                        result = AnnotatedRange(style ?: TextSpanStyle(), start, end)
                    } else {
                        result = current
                    }
                } else {
                    result = current
                }
                previousMatched.element = range.equals(current)
                result
            }
            // Draws the text field: at most one highlight, then the paragraph, clipped when it
            // overflows. The highlight priority is selection preview, then deletion preview, then
            // the real selection. A collapsed range draws nothing, and neither does a range whose
            // transformed ends coincide. Offsets pass through offsetMapping before reaching the
            // layout. Without a layout, nothing is drawn.
            17 -> {
                val state = first as TextFieldState
                val value = second as TextValue
                val offsetMapping = third as OffsetMapping
                val drawScope = p as DrawingScope
                val layoutProxy = state.layoutResult()
                if (layoutProxy != null) {
                    val canvas = drawScope.drawTarget().canvas()
                    val selectionPreview = (state.selectionPreview.value as TextRange).packedValue
                    val deletionPreview = (state.deletionPreview.value as TextRange).packedValue
                    val layoutResult = layoutProxy.value
                    val layoutInput = layoutResult.layoutInput
                    val paragraph = layoutResult.paragraph
                    val paint = state.highlightPaint
                    val highlightColor = state.selectionBackgroundColor
                    if (!TextRange.collapsed(selectionPreview)) {
                        paint.i(highlightColor)
                        val start = offsetMapping.originalToTransformed(TextRange.min(selectionPreview))
                        val end = offsetMapping.originalToTransformed(TextRange.max(selectionPreview))
                        if (start != end) {
                            canvas.drawPath(layoutResult.getPathForRange(start, end), paint)
                        }
                    } else if (!TextRange.collapsed(deletionPreview)) {
                        // The deletion preview uses the style's text color at a fifth of its
                        // alpha, so an alpha of 1.0 becomes 0.2. An unspecified style color falls
                        // back to PackedColor.UNSPECIFIED before the alpha is scaled.
                        val styleColor = layoutInput.style.color()
                        var colorBox: PackedColor? = PackedColor(styleColor)
                        // 16 is the packed value of an unspecified color.
                        if (styleColor == 16L) {
                            colorBox = null
                        }
                        val baseColor: Long
                        if (colorBox != null) {
                            baseColor = colorBox.value
                        } else {
                            baseColor = PackedColor.UNSPECIFIED
                        }
                        paint.i(PackedColor.withAlpha(baseColor, PackedColor.alpha(baseColor) * 0.2f))
                        val start = offsetMapping.originalToTransformed(TextRange.min(deletionPreview))
                        val end = offsetMapping.originalToTransformed(TextRange.max(deletionPreview))
                        if (start != end) {
                            canvas.drawPath(layoutResult.getPathForRange(start, end), paint)
                        }
                    } else if (!TextRange.collapsed(value.selection)) {
                        paint.i(highlightColor)
                        val currentSelection = value.selection
                        val start = offsetMapping.originalToTransformed(TextRange.min(currentSelection))
                        val end = offsetMapping.originalToTransformed(TextRange.max(currentSelection))
                        if (start != end) {
                            canvas.drawPath(layoutResult.getPathForRange(start, end), paint)
                        }
                    }
                    // The size packs the integer width in the high 32 bits and the height in the
                    // low 32 bits. Example: in a 300x40 layout whose paragraph is 320 wide, the
                    // text overflows horizontally, so it is clipped to 0,0..300,40.
                    val size = layoutResult.size
                    // Clip when the text overflows its layout bounds, unless overflow mode 3 is used.
                    val clip = ((size shr 32).toInt() < paragraph.width || paragraph.didExceedMaxLines ||
                        (size and 0xffffffffL).toInt() < paragraph.height) && layoutInput.overflow != 3
                    if (clip) {
                        // The clip size is repacked from the raw bits of the float width in the
                        // high half and the float height in the low half. It is then combined with
                        // a zero offset.
                        val widthBits = (size shr 32).toInt().toFloat().toRawBits().toLong()
                        val heightBits = (size and 0xffffffffL).toInt().toFloat().toRawBits().toLong()
                        val bounds = RectFactory.fromOffsetAndSize(0L, (heightBits and 0xffffffffL) or (widthBits shl 32))
                        canvas.save()
                        DrawCanvas.clipRectDefault(canvas, bounds)
                    }
                    // A missing decoration, shadow or draw style falls back to NONE, NONE and fill
                    // respectively.
                    val spanStyle = layoutInput.style.spanStyle
                    val decorationValue = spanStyle.textDecoration
                    val foreground = spanStyle.foreground
                    val decoration = decorationValue ?: TextDecoration.NONE
                    val shadowValue = spanStyle.shadow
                    val shadow = shadowValue ?: ShadowStyle.NONE
                    val drawStyleValue = spanStyle.drawStyle
                    val drawStyle = drawStyleValue ?: DrawStyles.fill
                    // A brush foreground paints with the foreground's alpha, or with full alpha
                    // when the foreground is the unspecified singleton. Otherwise a plain color is
                    // used, with unspecified giving PackedColor.UNSPECIFIED. The finally block
                    // restores only if the clip branch saved, which keeps save and restore paired
                    // even when painting throws.
                    try {
                        val brush = foreground.brush()
                        val unspecified = UnspecifiedStyle.INSTANCE
                        if (brush != null) {
                            ParagraphLayout.paintWithBrush(
                                paragraph, canvas, brush,
                                if (foreground !== unspecified) foreground.alpha() else 1.0f,
                                shadow, decoration, drawStyle
                            )
                        } else {
                            val color: Long
                            if (foreground !== unspecified) {
                                color = foreground.color()
                            } else {
                                color = PackedColor.UNSPECIFIED
                            }
                            ParagraphLayout.paintWithColor(paragraph, canvas, color, shadow, decoration, drawStyle)
                        }
                    } finally {
                        if (clip) {
                            canvas.restore()
                        }
                    }
                    Unit
                } else {
                    Unit
                }
            }
            // Confirms a dismiss. An end-to-start swipe marks dismissed, calls onDismiss with the
            // captured item and is accepted. A start-to-end swipe is always refused. Any other
            // value is accepted with no side effects.
            16 -> {
                val onDismiss = first as Function1<Any?, Any?>
                val dismissed = third as MutableValue
                val value = p as DismissValue
                if (value == DismissValue.EndToStart) {
                    dismissed.value = true
                    onDismiss.invoke(second)
                }
                value != DismissValue.StartToEnd
            }
            // Runs on close with the cause. The callback is notified first, and then the channel
            // is closed with the same cause. Leftovers are drained only after closing, so sends
            // made from this point fail rather than join the buffer.
            15 -> {
                val onClose = first as CloseHandler
                val holder = second as ChannelHolder
                val onUndelivered = third as UndeliveredHandler
                val cause = p as Throwable
                onClose.invoke(cause)
                val channel: Channel<*> = holder.channel
                channel.close(cause)
                // Hand every element still buffered in the channel to the undelivered handler.
                while (true) {
                    // getOrNull yields null once tryReceive fails, which happens when the closed
                    // channel has no elements left, and that ends the loop.
                    val element = channel.tryReceive().getOrNull() ?: break
                    onUndelivered.invoke(element, cause)
                }
                Unit
            }
            // Gathers the non-null tags of the profiles. For each tag, it looks up annotations of
            // that tag at the single offset p, with start and end both equal to p. It calls
            // onMatch with the tag when the d50.o_2.p0 result is not null. Tags are not
            // de-duplicated, so two profiles sharing a tag call onMatch twice.
            14 -> {
                val profiles = first as Set<*>
                val text = second as AnnotatedText
                val onMatch = third as Function1<Any?, Any?>
                val intValue = p as Int
                val tags = ArrayList<String>()
                for (profile in profiles as Iterable<Profile>) {
                    val tag = profile.tag
                    if (tag != null) {
                        tags.add(tag)
                    }
                }
                val size = tags.size
                var i = 0
                while (i < size) {
                    val tag = tags[i]
                    i++
                    if (d50.o_2.p0(text.getAnnotations(intValue, intValue, tag)) as AnnotatedRange? != null) {
                        onMatch.invoke(tag)
                    }
                }
                Unit
            }
            // Navigates only for car list or car detail routes. Any other AldeViaNavRoute skips
            // navigation, but the message is still passed on and the sheet is still dismissed. The
            // message travels in a bundle under payload_car_action_message, with
            // arg_car_selector_message as the key given to both fragment manager calls.
            13 -> {
                val fragment = first as ActionSheetFragment
                val navController = second as NavigationController
                val route = third as AldeViaNavRoute
                val message = p as String
                if (route is CarListRoute) {
                    NavigationController.navigateTo(navController, route, true)
                } else if (route is CarDetailRoute) {
                    NavigationController.navigateTo(navController, route, true)
                }
                val supportFragmentManager = fragment.requireActivity().supportFragmentManager
                supportFragmentManager.l0(
                    CompatUtils.bundleOf(Pair("payload_car_action_message", message)),
                    "arg_car_selector_message"
                )
                supportFragmentManager.k("arg_car_selector_message")
                fragment.dismissSheet()
                Unit
            }
            // Adds the entry to the snapshot list. It then returns an EntryDisposeLambda holding
            // the navigator, the entry and that same list, which the caller keeps.
            12 -> {
                val entries = first as SnapshotList
                val entry = second as StackEntry
                val navigator = third as EntryNavigator
                entries.add(entry)
                EntryDisposeLambda(navigator, 0, entry, entries)
            }
            // Fills the trip list in a fixed order: summary, header, one row per trip, then the
            // footer. A list of n trips therefore yields n + 3 items, and an empty list still
            // shows the summary, header and footer.
            11 -> {
                val trips = first as ArrayList<*>
                val summary = second as SummaryData
                val onTripClick = third as r50.d_2
                val scope = p as LazyScope
                val summaryLambda = SummaryLambda(6, trips, summary)
                LazyScope.itemDefault(scope, null, ComposableLambda(826546218, summaryLambda, true), 3)
                val headerLambda = HeaderLambda(1, trips)
                LazyScope.itemDefault(scope, null, ComposableLambda(-620815917, headerLambda, true), 3)
                val size = trips.size
                val rowLambda = RowLambda(trips, onTripClick, 1)
                LazyScope.itemsDefault(scope, size, ComposableLambda(-849369343, rowLambda, true))
                LazyScope.itemDefault(scope, null, FooterSingletons.footer, 3)
                Unit
            }
            // Emits one item per element. TripKeyLambda supplies the keys, and TripItemLambda
            // renders each item with the selected index and the click handler. An empty list adds
            // nothing.
            10 -> {
                val items = first as List<*>
                val selectedIndex = second as kotlin.jvm.internal.h0_2
                val onClick = third as Function1<*, *>
                val scope = p as LazyScope
                val size = items.size
                val keyLambda = TripKeyLambda(items, 1)
                val itemLambda = TripItemLambda(items, items, selectedIndex, onClick)
                scope.items(size, null, keyLambda, ComposableLambda(802480018, itemLambda, true))
                Unit
            }
            // Builds a new detail UI state from the given one through DetailUiState.copyDefault.
            // Title, subtitle, both price texts, fee text, connector items, coordinates, opening
            // times and id all come from the location through the mapper.
            9 -> {
                val mapper = first as m1_2
                val location = second as ChargingLocation
                val model = third as ChargingLocationDetailViewModel
                val uiState = p as DetailUiState
                val price = location.price
                val priceText = mapper.x(price)
                val connectors = location.connectors
                // The items combine the mapped connectors with the model's current filter
                // settings. Both price texts come from the same mapper call on location.price.
                val items = d50.o_2.Q0(m1_2.q(mapper.E(connectors), model.settings.filters.current()), 3)
                val title = mapper.u(location)
                val subtitle = mapper.B(location)
                val detailPriceText = mapper.x(price)
                val connectorItems = mapper.D(connectors)
                // A missing fee leaves feeText null. A fee without an amount is still formatted,
                // passing null as the amount; otherwise the amount is converted to Double first.
                val fee = location.fee
                val feeText: String?
                if (fee != null) {
                    val strings = mapper.d as StringProvider
                    val numbers = mapper.c as NumberFormatter
                    val currency = mapper.b as CurrencyFormatter
                    val amount = fee.amount
                    feeText = Helpers.formatPrice(
                        if (amount != null) amount.toDouble() else null,
                        fee.currency, fee.unit, strings, numbers, currency
                    )
                } else {
                    feeText = null
                }
                val openingTimes = location.openingTimes
                val id = location.id
                val coordinates = location.coordinates
                val latitude = coordinates.latitude
                val longitude = coordinates.longitude
                DetailUiState.copyDefault(
                    uiState, false, null, priceText, title, null, subtitle, null, items, latitude, longitude, null,
                    openingTimes, null, null, null, null, null, detailPriceText, feeText, null, null, connectorItems,
                    null, null, id, false, false, false, false, false, 1840230567, 3
                )
            }
            // Reacts to an activity result. Only resultCode -1, Android's RESULT_OK, triggers the
            // optional callback and then the navigation to the destination; any other code is
            // ignored.
            8 -> {
                val onResult = third as Function0<*>?
                val destination = first as OrderDestination
                val routeController = second as RouteController
                if ((p as ActivityResultData).resultCode == -1) {
                    if (onResult != null) {
                        onResult.invoke()
                    }
                    OrderFlowNavigation.navigate(routeController, destination)
                }
                Unit
            }
            // Places a draggable child at its offset along the node's orientation. During
            // lookahead, the position comes from the anchors for the state's current value;
            // otherwise the live offset from requireOffset is used.
            7 -> {
                val measureScope: IntrinsicScope = first as MeasureScopeImpl
                val node = second as RtlAwareOffsetNode
                val placeable = third as Placeable
                val scope = p as PlacementScope
                val offset: Float
                if (measureScope.isLookingAhead()) {
                    offset = node.state.draggableAnchors().positionFor(node.state.currentValue.value)
                } else {
                    offset = node.state.requireOffset()
                }
                // Horizontal offsets are mirrored in right-to-left layouts.
                val direction = if (NodeHelpers.requireLayoutNode(node).layoutDirection == Direction.Rtl &&
                    node.orientation == Orientation.Horizontal) -1.0f else 1.0f
                // Example: in RTL with horizontal orientation, an offset of 120 gives x = -120 and
                // y = 0. A vertical node gives x = 0 and y = 120 whatever the direction. Both are
                // rounded to whole pixels.
                val orientation = node.orientation
                val x = if (orientation == Orientation.Horizontal) offset * direction else 0.0f
                val y = if (orientation != Orientation.Vertical) 0.0f else offset
                // motionFramePlacement is set only around this place call and cleared straight
                // after it, so it covers this placement alone.
                scope.motionFramePlacement = true
                scope.place(placeable, Helpers.roundToInt(x), Helpers.roundToInt(y), 0.0f)
                scope.motionFramePlacement = false
                Unit
            }
            // Does the same placement as kind 7 but without right-to-left mirroring, and reads the
            // lookahead position through anchors().positionOf.
            6 -> {
                val measureScope: IntrinsicScope = first as MeasureScopeImpl
                val node = second as AnchoredOffsetNode
                val placeable = third as Placeable
                val scope = p as PlacementScope
                val offset: Float
                if (measureScope.isLookingAhead()) {
                    offset = node.state.anchors().positionOf(node.state.currentValue.value)
                } else {
                    offset = node.state.requireOffset()
                }
                val orientation = node.orientation
                val x = if (orientation == Orientation.Horizontal) offset else 0.0f
                val y = if (orientation != Orientation.Vertical) 0.0f else offset
                scope.motionFramePlacement = true
                scope.place(placeable, Helpers.roundToInt(x), Helpers.roundToInt(y), 0.0f)
                scope.motionFramePlacement = false
                Unit
            }
            // Adds a labelled click accessibility action that runs an ActionLambda built from the
            // scope and the expandable state.
            5 -> {
                val label = second as String
                val scope = first as CoroutineScope
                val target = third as ExpandableState
                val receiver = p as SemanticsReceiver
                val action = ActionLambda(scope, target)
                receiver.set(SemanticsActions.click, AccessibilityAction(label, action))
                Unit
            }
            // Toggles zoom, with only the first scale read to decide. Any scale above 1 resets
            // both scales to 1 and the offset to zero; otherwise both go to 2.5 and the offset is
            // kept. Example: 1.0 becomes 2.5, and 2.5 becomes 1.0 with the offset cleared.
            4 -> {
                val scale = first as MutableFloat
                val otherScale = second as MutableFloat
                val offsetState = third as MutableValue
                if (scale.floatValue() > 1.0f) {
                    scale.setFloat(1.0f)
                    otherScale.setFloat(1.0f)
                    offsetState.value = PackedOffset(0L)
                } else {
                    scale.setFloat(2.5f)
                    otherScale.setFloat(2.5f)
                }
                Unit
            }
            // A factory that builds a SwipeDismissState for the given initial value, with the
            // captured density and the two callbacks.
            3 -> {
                val density = first as ScreenDensity
                val valueCheck = second as Function1<*, *>
                val threshold = third as Function1<*, *>
                val value = p as DismissValue
                SwipeDismissState(value, density, valueCheck, threshold)
            }
            // Draws the content clipped to a band around an aligned element whose size the
            // provider gives on each call. Example: width 100, canvas 400 and insets of 16 px
            // leave 368. If the alignment returns 134, the element starts at 150 and its centre is
            // 200. With 8 px padding the band is 142..258, clamped to 0..400. Vertically the clip
            // spans -height/2 to height/2.
            2 -> {
                val sizeProvider: Function0<*> = first as SizeLambda
                val insets = second as Insets
                val alignment = third as HorizontalAlignment
                val scope = p as NodeDrawScope
                val packedSize = (sizeProvider.invoke() as PackedSize).packedValue
                val width = Float.fromBits((packedSize shr 32).toInt())
                // A width of zero or less skips clipping, and the content is drawn directly.
                if (width > 0.0f) {
                    val padding = scope.toPx(Dimensions.peekPadding)
                    val canvasScope = scope.drawScope
                    val start = scope.toPx(insets.start(scope.layoutDirection))
                    val end = scope.toPx(insets.end(scope.layoutDirection))
                    val position = alignment.align(
                        Helpers.roundToInt(width),
                        Helpers.roundToInt(Float.fromBits((canvasScope.size() shr 32).toInt()) - start - end),
                        scope.layoutDirection
                    ) + start
                    val two = 2.0f
                    val half = width / two
                    val center = position + half
                    val leftRaw = center - half - padding
                    val left = if (leftRaw < 0.0f) 0.0f else leftRaw
                    val rightRaw = center + half + padding
                    val maxWidth = Float.fromBits((canvasScope.size() shr 32).toInt())
                    val right = if (rightRaw > maxWidth) maxWidth else rightRaw
                    val height = Float.fromBits((packedSize and 0xffffffffL).toInt())
                    val top = -height / two
                    val bottom = height / two
                    val context = canvasScope.drawContext
                    // The drawing size is saved before clipping. DrawHelpers.restoreCanvas can
                    // then restore both the canvas and the size in finally, even if drawContent
                    // throws.
                    val previousSize = context.sizeValue()
                    context.canvas().save()
                    try {
                        ((context.transform as ClipTransform).context as DrawTarget).canvas()
                            .clipRect(left, top, right, bottom, 0)
                        scope.drawContent()
                    } finally {
                        DrawHelpers.restoreCanvas(context, previousSize)
                    }
                } else {
                    scope.drawContent()
                }
                Unit
            }
            // Always sets the content description. The unlabelled dismiss action is added only if
            // the popup is visible when these semantics are built.
            1 -> {
                val description = second as String
                val popupState = third as PopupState
                val scope = first as CoroutineScope
                val receiver = p as SemanticsReceiver
                SemanticsProperties.setDescription(receiver, description)
                if (popupState.isVisible()) {
                    val action = ActionLambda(0, popupState, scope)
                    receiver.set(SemanticsActions.dismiss, AccessibilityAction(null, action))
                }
                Unit
            }
            // Launches the state update for the given value in the scope and attaches a completion
            // handler. The job calls that handler whether it completes, fails or is cancelled, so
            // onFinished is reachable on every path.
            0 -> {
                val scope = first as CoroutineScope
                val state = second as AnchoredState
                val onFinished = third as Function0<*>
                val floatValue = p as Float
                scope.launch(block = SuspendLambdas(state, floatValue, null, 1) as suspend CoroutineScope.() -> Unit)
                    .invokeOnCompletion(CompletionLambdas(state, onFinished, 1))
                Unit
            }
            else -> {
                // Maps an image state before display. Loading uses the placeholder painter when
                // one exists. An error caused by NullRequestDataException uses the fallback
                // painter, and any other error uses the error painter. The request result inside
                // an ErrorState is kept, and all other states pass through unchanged.
                val placeholder = first as ImagePainter?
                val fallback = second as ImagePainter?
                val error = third as ImagePainter?
                var state = p as ImageState
                if (state is LoadingState) {
                    if (placeholder != null) {
                        state = LoadingState(placeholder)
                    } else {
                        state = state as LoadingState
                    }
                } else if (state is ErrorState) {
                    val errorState = state
                    state = errorState
                    val result = errorState.result
                    // A null-data error with no fallback keeps the original state and never
                    // reaches the error painter. This is because the error check sits in the else
                    // of the null-data test.
                    if (result.throwable is NullRequestDataException) {
                        if (fallback != null) {
                            state = ErrorState(fallback, result)
                        }
                    } else if (error != null) {
                        state = ErrorState(error, result)
                    }
                }
                state
            }
        }
    }
}
