/*
 * Implements one three-argument function object whose behaviour is chosen by idx and whose
 * captured value is ctx, so a single class carries many small UI lambdas. invoke dispatches on
 * idx. Most branches are composable bodies that take a ComposerInstance in p2 and a change-bit Int
 * in p3; some are measure blocks over a MeasureContext, MeasureTarget and Limits; the rest build
 * modifiers or route patterns, or forward to coroutine sync helpers. The composable branches share
 * a pattern: gate on composer.shouldRun, read remembered slots in a fixed order, rebuild callbacks
 * only when their inputs change, and emit layout nodes through NodeSetters. Branch 8 creates a
 * ComposeLambda with idx 9 over a MinSizeCache, linking a modifier to the measure block that reads
 * that cache.
 */
package app.ui

import actions.SheetAction
import android.app.Activity
import android.content.Context
import androidx.compose.ui.platform.LocalContext
import buttons.AppButton
import app.invoice.ui3.FixedButtonSize
import buttons.LargeButtonSize
import buttons.MediumButtonSize
import buttons.MinWidthButtonSize
import buttons.SmallButtonSize
import buttons.dialogButtonStyle
import cards.AutoChargeOrders
import cards.CardSheetState
import chargepoints.ChargePointAction
import chargepoints.ChargingPointSelectionDialogState
import startcharging.StartChargingAction
import colors.AppColors
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.filter.operator.OperatorFilterViewModel
import com.bravara.lib.mobile_ui.main.MainActivity
import com.bravara.lib.mobile_ui.settings.presentation.deviceidentifier.SettingsDeviceIdentifierViewModel
import com.bravara.lib.mobile_ui.startcharging.StartChargingViewModel
import common.UiStateRootView
import common.packSize
import content.BoundContent
import deviceid.DeviceIdentifierSection
import dialogs.ConfirmationSheet
import editing.TextEditorNode
import flows.currentValue
import font.FontResolver
import font.FontResolverImpl
import font.Weight
import geometry.AreaSize
import gestures.Axis
import handles.HandleModifier
import icons.AppIcon
import imageloading.RequestBuilder
import imageloading.rememberPainter
import images.LocalImage
import images.RemoteImage
import imageviews.PictureView
import input.EditValue
import items.SectionHeader
import java.io.File
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KFunction
import kotlinx.coroutines.selects.SelectInstance
import kotlinx.coroutines.sync.MutexImpl
import kotlinx.coroutines.sync.SemaphoreAndMutexImpl
import kotlinx.serialization.KSerializer
import labels.LabelText
import labelviews.LabelView
import lambdas.rememberContent
import layout.Arrangements
import layout.PaddingSpec
import layout.aspectRatio
import layout.boxMeasurePolicy
import layout.columnMeasurePolicy
import layout.fillMaxSizeModifier
import layout.fillMaxWidth
import layout.height
import layout.minSizeDefaults
import layout.paddingAll
import layout.paddingDefaults
import layout.paddingFrom
import layout.paddingSymmetric
import layout.paddingSymmetricDefaults
import layout.rowMeasurePolicy
import layout.width
import layout.widthInDefaults
import measure.ContentScales
import measure.MeasureContext
import measure.MeasureTarget
import measure.layoutModifier
import models.ContentState
import navigation.ArgType
import navigation.CollectionArgType
import navigation.NavigationController
import navigation.ScaledPlacement
import navlambdas.PaddedNavContent
import node.NodeSetters
import outline.invalidGroup
import outline.setKeyHashAndApply
import pdf.PdfPreviewHeader
import pixels.packIntSize
import platform.Locals
import refresh.LoadedState
import refresh.RefreshState
import resources.dimension
import results.ResultContent
import routes.ParamKind
import routing.RouteBuilder
import runtime.ComposerInstance
import runtime.MutableValue
import runtime.Remembered
import app.coroutines2.ValueHolder
import runtime.applyNode
import runtime.setNodeKeyHash
import runtime.setNodeValue
import runtime.stateOf
import scaffold.MapScaffold
import screens.BottomSheetComponentItem
import screens.Dialogs
import screens.StartChargingContent
import screens.stringRes
import selection.BoundAction
import selection.DensityAction
import selection.SelectionManager
import app.gardatra.ChargingSessionUiModel
import shape.roundedShape
import sheets.ActivitySheet
import sheets.MainSheet
import sheets.clamp
import sizes.IconSize
import stateactions.DialogAction
import states.DialogState
import stationinfo.StationInfo
import stations.AccessibilityInfo
import strings.wrap
import targets.ChargingTarget
import text.TextLook
import text.packRange
import text.resolveDefaults
import textalign.TextAlignment
import textfield.HandleState
import textfield.MinSizeCache
import textfield.computeMinSize
import theme.BodyStyles
import theme.HeadlineStyles
import theme.ThemeLocals
import app.legaldocument.Alignments
import app.legaldocument.ModifierRoot
import app.legaldocument.UiModifier
import app.legaldocument.composedModifier
import app.legaldocument.materializeModifier
import uistate.UiStateModel
import uitools.testTag
import uitools.toColor
import unit.Direction
import unit.Limits
import unit.PixelSize
import unit.ScreenDensity
import unit.limitsOf
import unit.sameDp
import vouchers.VoucherCredit
import widgets.DialogTextButton
import widgets.roundFloat
import zoom.ZoomState

/** Composable lambda bodies and measure blocks, selected by [idx] and bound to [ctx]. */
@Suppress("UNCHECKED_CAST")
class ComposeLambda(@JvmField val ctx: Any?, @JvmField val idx: Int) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Selection callback for a TextEditorNode held in ctx. p1 and p2 are the new start and end
     * offsets, and p3 says whether they are already in original-text coordinates. Returns a
     * Boolean: true only when the editor is enabled, the range differs from the current one and
     * both ends fall inside the text. When the range is valid, the new value is pushed through
     * state.onValueChange.
     */
    private fun updateSelection(p1: Any?, p2: Any?, p3: Any?): Any? {
        val node = ctx as TextEditorNode
        var start = p1 as Int
        var end = p2 as Int
        val isOriginal = p3 as Boolean
        // Offsets from the transformed (displayed) text are mapped back through offsetMapping, so
        // the range check and the new value use original-text positions. Each end is converted
        // separately.
        if (!isOriginal) {
            start = node.offsetMapping.toOriginal(start)
        }
        if (!isOriginal) {
            end = node.offsetMapping.toOriginal(end)
        }
        // A disabled editor skips everything below, so the call returns false and leaves the
        // selection manager untouched.
        val enabled = node.enabled
        var handled = false
        if (enabled) {
            val selection = node.value.selection
            // The current selection is a packed Long, with start in the high 32 bits and end in
            // the low 32. For example, (3L shl 32) or 7 unpacks to start 3 and end 7. If the new
            // range equals it, nothing is done and the result stays false.
            if (start != (selection shr 32).toInt() || end != (selection and 0xffffffffL).toInt()) {
                // Both ends must lie in 0..text length inclusive, whichever order they come in.
                // For a 10-character text, (10, 4) passes and (11, 4) or (-1, 2) fail.
                if (Math.min(start, end) >= 0 && Math.max(start, end) <= node.value.text.content.length) {
                    // A non-empty range that arrived in transformed coordinates puts the manager
                    // into selection mode. A collapsed range, or one given in original
                    // coordinates, hides the toolbar and clears the handles instead.
                    if (!isOriginal && start != end) {
                        node.selectionManager.enterSelectionMode(true)
                    } else {
                        val manager = node.selectionManager
                        manager.setToolbarShown(false)
                        manager.setHandleState(HandleState.None)
                    }
                    // The text is passed on unchanged, only the range is replaced:
                    // packRange(start, end) builds the packed selection and the third argument is
                    // null.
                    node.state.onValueChange.invoke(EditValue(node.value.text, packRange(start, end), null))
                    handled = true
                } else {
                    // An out-of-range request still hides the toolbar and clears the handles, but
                    // the value is not changed and the call returns false.
                    val manager = node.selectionManager
                    manager.setToolbarShown(false)
                    manager.setHandleState(HandleState.None)
                }
            }
        }
        return handled
    }

    /**
     * Composable body for the auto-charge orders header. It draws a themed divider, then a section
     * header whose title comes from a string resource and whose trailing content is BoundContent
     * over the AutoChargeOrders in ctx.
     */
    private fun autoChargeHeader(p1: Any?, p2: Any?, p3: Any?): Any? {
        val orders = ctx as AutoChargeOrders
        val composer = p2 as ComposerInstance
        val changed = p3 as Int
        // Bit 1 of the change mask and whether the bits under 0x11 differ from 16 go to shouldRun.
        // When it answers false, the body is not re-emitted and skipToGroupEnd keeps the previous
        // output.
        if (composer.shouldRun(changed and 1, (changed and 0x11) != 16)) {
            val thickness = dimension(composer, R.dimen.divider_height)
            val colorsLocal = ThemeLocals.COLORS
            // The colors local may be absent or lack parts, so each step is null-safe, and toColor
            // receives null when any part is missing.
            val colors = composer.consume(colorsLocal) as AppColors?
            val dividerColor = colors?.dividers()?.c()
            Dividers.divider(null, thickness, toColor(dividerColor), composer, 0, 1)
            val title = stringRes(composer, R.string.charging_cards_auto_charge_your_orders_title)
            val titleStyle = (composer.consume(ThemeLocals.HEADLINES) as HeadlineStyles).title
            val titleColors = composer.consume(colorsLocal) as AppColors?
            val titleColor = titleColors?.text()?.primary()
            // rememberContent is keyed by a fixed number and wraps BoundContent, so the header's
            // trailing slot keeps one content lambda across recompositions.
            SectionHeader(null, 0L, title, toColor(titleColor), titleStyle, null, false, null, null, 0,
                rememberContent(-257057067, BoundContent(orders, 12), composer), composer, 1572864, 931)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Composable body that shows StartChargingContent with an action bound to the
     * StartChargingViewModel in ctx.
     */
    private fun startChargingContent(p1: Any?, p2: Any?, p3: Any?): Any? {
        val viewModel = ctx as StartChargingViewModel
        val composer = p2 as ComposerInstance
        val changed = p3 as Int
        if (composer.shouldRun(changed and 1, (changed and 0x11) != 16)) {
            val viewModelChanged = composer.changedInstance(viewModel)
            // The action is rebuilt only on the first pass (the slot holds Remembered.EMPTY) or
            // when changedInstance reports a different view model. Otherwise the stored lambda is
            // reused, so StartChargingContent gets the same instance each time.
            var action = composer.rememberedValue()
            if (viewModelChanged || action === Remembered.EMPTY) {
                action = StartChargingAction(viewModel, 6)
                composer.updateRememberedValue(action)
            }
            StartChargingContent(null, action as () -> Any?, composer, 0)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Builds the modifier for a selection handle. It keeps a remembered PixelSize state that
     * starts at zero, a position provider bound to the SelectionManager and that size, and a size
     * callback bound to the current density. Both go into a HandleModifier chained after the
     * incoming modifier in p1. It returns the modifier rather than Unit, and its group is opened
     * and closed here.
     */
    private fun selectionHandleModifier(p1: Any?, p2: Any?, p3: Any?): Any? {
        val manager = ctx as SelectionManager
        val modifier = p1 as UiModifier
        val composer = p2 as ComposerInstance
        composer.startGroup(1980580247)
        val density = composer.consume(Locals.DENSITY) as ScreenDensity
        // Remembered slots are read in call order, which is why the same rememberedValue call
        // returns the size state here and different objects below. Reordering or removing one of
        // these blocks would hand later reads the wrong slot.
        var sizeState = composer.rememberedValue()
        val empty = Remembered.EMPTY
        if (sizeState === empty) {
            // The size state is created once with PixelSize(0L) and never rebuilt, so the provider
            // and callback created below always share the same state object.
            sizeState = stateOf(PixelSize(0L))
            composer.updateRememberedValue(sizeState)
        }
        val size = sizeState as MutableValue
        val managerChanged = composer.changedInstance(manager)
        var position = composer.rememberedValue()
        // The position provider is rebuilt when the manager instance changes, and on first use. It
        // reads the shared size state together with the manager.
        if (managerChanged || position === empty) {
            position = BoundAction(0, manager, size)
            composer.updateRememberedValue(position)
        }
        val positionProvider = position as () -> Any?
        val densityChanged = composer.changed(density)
        var onSized = composer.rememberedValue()
        // The size callback captures the density, so it is recreated whenever the density local
        // changes. Otherwise it would keep converting sizes with a stale density.
        if (densityChanged || onSized === empty) {
            onSized = DensityAction(density, size, 0)
            composer.updateRememberedValue(onSized)
        }
        val sizeCallback = onSized as (Any?) -> Any?
        val result = composedModifier(modifier, HandleModifier(positionProvider, sizeCallback, 1))
        // Closes the group opened at the start. The balanced start/end keeps the composer's group
        // structure intact for callers.
        composer.endGroup(false)
        return result
    }

    /**
     * Composable body for the charge-point station title row. A full-width row with symmetric
     * padding spreads a themed title and a small rounded surface apart. The surface's content is
     * BoundContent over the StationInfo in ctx.
     */
    private fun stationTitleRow(p1: Any?, p2: Any?, p3: Any?): Any? {
        val info = ctx as StationInfo
        val composer = p2 as ComposerInstance
        val changed = p3 as Int
        if (composer.shouldRun(changed and 1, (changed and 0x11) != 16)) {
            val root = ModifierRoot
            val modifier = paddingSymmetric(fillMaxWidth(root, 1.0f), dimension(composer, R.dimen.margin_medium),
                dimension(composer, R.dimen.default_margin_very_small))
            val verticalAlignment = Alignments.CENTER_VERTICALLY
            // SPACE_BETWEEN pushes the title to the start and the surface to the end, and both are
            // centred vertically.
            val policy = rowMeasurePolicy(Arrangements.SPACE_BETWEEN, verticalAlignment, composer, 54)
            val keyHash = composer.compoundKeyHash.hashCode()
            val locals = composer.currentLocals()
            val materialized = materializeModifier(composer, modifier)
            val factory = NodeSetters.CONSTRUCTOR
            // Emits a layout node: a new one is created while the composer is inserting, and the
            // existing one is reused otherwise. The setters that follow must run between this call
            // and the node's children, and endGroup(true) closes the node after them.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            // The measure policy, locals, key hash, attach hook and materialized modifier are
            // applied in this order on every pass. The setters use the values captured before the
            // node was started.
            setNodeValue(composer, policy, NodeSetters.SET_MEASURE_POLICY)
            setNodeValue(composer, locals, NodeSetters.SET_LOCALS)
            setNodeKeyHash(composer, keyHash, NodeSetters.SET_KEY_HASH)
            applyNode(composer, NodeSetters.ON_ATTACH)
            setNodeValue(composer, materialized, NodeSetters.SET_MODIFIER)
            val title = stringRes(composer, R.string.charge_map_details_charge_point_selection_station_title)
            val colorsLocal = ThemeLocals.COLORS
            val colors = composer.consume(colorsLocal) as AppColors?
            val titleColor = colors?.text()?.primary()
            val titleColorValue = toColor(titleColor)
            val labelStyle = (composer.consume(ThemeLocals.BODY) as BodyStyles).label
            // TextAlignment(5) and the long run of defaults go straight to Texts.text. Only the
            // title, its color and the label style vary here.
            Texts.text(title, null, titleColorValue, 0L, null, null, 0L, TextAlignment(5), 0L, 0, false, 0, 0,
                labelStyle, composer, 0, 0, 130042)
            val shape = roundedShape(4.0f)
            val surfaceColors = composer.consume(colorsLocal) as AppColors?
            val surfaceColor = surfaceColors?.accent()?.surface()
            // The surface uses the row's root modifier, a 4-unit rounded shape and the accent
            // surface color. Its inner content is remembered under a fixed key so it is not
            // recreated on each pass.
            Surfaces.surface(root, shape, toColor(surfaceColor), 0L, 0.0f, 0.0f, null,
                rememberContent(112558016, BoundContent(info, 15), composer), composer, 12582918, 120)
            // Ends the row node started above. The title and surface emitted since then become its
            // children.
            composer.endGroup(true)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Composable body that shows an ActivitySheet. Its close action combines the onClose lambda
     * from p1 with the Activity in ctx.
     */
    private fun activitySheet(p1: Any?, p2: Any?, p3: Any?): Any? {
        val activity = ctx as Activity
        val onClose = p1 as () -> Any?
        val composer = p2 as ComposerInstance
        var changed = p3 as Int
        // When the caller left the bits under 6 empty, this body computes them itself: 4 if
        // changedInstance reports a new onClose, else 2. For example, changed 0 with a new lambda
        // becomes 4.
        if ((changed and 6) == 0) {
            changed = changed or if (composer.changedInstance(onClose)) 4 else 2
        }
        // Traced: changed 16 with an unchanged onClose becomes 18, and 18 and 0x13 equals 18, so
        // shouldRun is told no change and may skip. With a new lambda the value is 20, which masks
        // to 16, and the body runs.
        if (composer.shouldRun(changed and 1, (changed and 0x13) != 18)) {
            // Bits 0xe equal to 4 mean that onClose changed on this pass. Combining that with the
            // activity check decides whether the stored action is stale.
            val closeChanged = (changed and 0xe) == 4
            // Plain or (not ||) evaluates changedInstance even when closeChanged is already true,
            // so the sequence of composer calls is the same on every pass.
            val actionChanged = composer.changedInstance(activity) or closeChanged
            var action = composer.rememberedValue()
            if (actionChanged || action === Remembered.EMPTY) {
                // The stored BoundAction holds both the close lambda and the activity. It is
                // replaced whenever either changes, so the sheet never calls a stale pair.
                action = BoundAction(7, onClose, activity)
                composer.updateRememberedValue(action)
            }
            ActivitySheet(null, action as () -> Any?, composer, 0)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Composable body that shows the MainSheet. It follows the same change-bit and remember scheme
     * as activitySheet, but binds the hide-bottom-sheet trigger from p1 to the MainActivity in
     * ctx.
     */
    private fun mainSheet(p1: Any?, p2: Any?, p3: Any?): Any? {
        val activity = ctx as MainActivity
        val hideBottomSheetTrigger = p1 as () -> Any?
        val composer = p2 as ComposerInstance
        var changed = p3 as Int
        if ((changed and 6) == 0) {
            changed = changed or if (composer.changedInstance(hideBottomSheetTrigger)) 4 else 2
        }
        if (composer.shouldRun(changed and 1, (changed and 0x13) != 18)) {
            // As in activitySheet, the trigger counts as changed only when its bits under 0xe
            // equal 4, whether the caller supplied them or they were computed above.
            val triggerChanged = (changed and 0xe) == 4
            val actionChanged = composer.changedInstance(activity) or triggerChanged
            var action = composer.rememberedValue()
            if (actionChanged || action === Remembered.EMPTY) {
                action = BoundAction(8, hideBottomSheetTrigger, activity)
                composer.updateRememberedValue(action)
            }
            MainSheet(null, action as () -> Any?, composer, 0)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Composable body that shows small icons for the accessibility flags of a possibly null
     * AccessibilityInfo, then one more trailing call made in both branches.
     */
    private fun accessibilityIcons(p1: Any?, p2: Any?, p3: Any?): Any? {
        val info = ctx as AccessibilityInfo?
        val composer = p2 as ComposerInstance
        val changed = p3 as Int
        if (composer.shouldRun(changed and 1, (changed and 0x11) != 16)) {
            // A null info still opens and closes an empty group with its own key, so the group
            // structure differs between the null and non-null cases and switching between them is
            // tracked as a change.
            if (info == null) {
                composer.startGroup(-1618928689)
                composer.endGroup(false)
            } else {
                composer.startGroup(-1618928688)
                // Only an explicit true shows the icon; both null and false take the empty-group
                // branch. Each flag has its own pair of group keys, so the barrier-free and
                // trailer icons can appear or disappear independently.
                if (info.barrierFree == true) {
                    composer.startGroup(1920109150)
                    AppIcon(null, R.drawable.ic24_barrier_free, false, 0L, 0L, null, IconSize.SMALL, null, null,
                        composer, 1572864, 445)
                    composer.endGroup(false)
                } else {
                    composer.startGroup(1920224470)
                    composer.endGroup(false)
                }
                if (info.trailerFriendly == true) {
                    composer.startGroup(1920272675)
                    AppIcon(null, R.drawable.ic24_trailer, false, 0L, 0L, null, IconSize.SMALL, null, null,
                        composer, 1572864, 445)
                    composer.endGroup(false)
                } else {
                    composer.startGroup(1920383190)
                    composer.endGroup(false)
                }
                composer.endGroup(false)
            }
            com.google.android.gms.internal.icing.a_2.q(R.dimen.margin_medium_large, composer, ModifierRoot, composer)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Composable body for a map entry. It draws the address picker label only when the entry's key
     * is the number 1, and emits an empty group for any other key.
     */
    private fun addressPickerLabel(p1: Any?, p2: Any?, p3: Any?): Any? {
        val entry = ctx as Map.Entry<*, *>
        val composer = p2 as ComposerInstance
        val changed = p3 as Int
        if (composer.shouldRun(changed and 1, (changed and 0x11) != 16)) {
            // The key is cast to Number before comparing, so a key of another type raises
            // ClassCastException. A Long or Int key of 1 both match.
            if ((entry.key as Number).toInt() == 1) {
                composer.startGroup(1918045309)
                val root = ModifierRoot
                val modifier = paddingDefaults(fillMaxWidth(root, 1.0f), 0.0f,
                    dimension(composer, R.dimen.margin_small), 0.0f, 0.0f, 13)
                // A top-aligned, start-aligned column holds the divider and the label. It gets a
                // small top margin from paddingDefaults, with the other sides left at zero.
                val policy = columnMeasurePolicy(Arrangements.TOP, Alignments.START, composer, 0)
                val keyHash = composer.compoundKeyHash.hashCode()
                val locals = composer.currentLocals()
                val materialized = materializeModifier(composer, modifier)
                val factory = NodeSetters.CONSTRUCTOR
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                setNodeValue(composer, policy, NodeSetters.SET_MEASURE_POLICY)
                setNodeValue(composer, locals, NodeSetters.SET_LOCALS)
                setNodeKeyHash(composer, keyHash, NodeSetters.SET_KEY_HASH)
                applyNode(composer, NodeSetters.ON_ATTACH)
                setNodeValue(composer, materialized, NodeSetters.SET_MODIFIER)
                val dividerModifier = fillMaxWidth(root, 1.0f)
                val colorsLocal = ThemeLocals.COLORS
                val colors = composer.consume(colorsLocal) as AppColors?
                val dividerColor = colors?.dividers()?.d()
                // The divider spans the full width with a thickness of 0.0f passed through and
                // uses the dividers' d() color.
                Dividers.divider(dividerModifier, 0.0f, toColor(dividerColor), composer, 6, 2)
                val top = dimension(composer, R.dimen.default_margin_medium)
                val bottom = dimension(composer, R.dimen.default_margin_medium_small)
                val labelModifier = paddingDefaults(root, dimension(composer, R.dimen.margin_medium), top, 0.0f, bottom, 4)
                val label = stringRes(composer, R.string.user_data_address_picker_label)
                val labelStyle = (composer.consume(ThemeLocals.BODY) as BodyStyles).label
                val labelColors = composer.consume(colorsLocal) as AppColors?
                val labelColor = labelColors?.text()?.primary()
                // The label color is applied by copying the body label style with that color
                // rather than passing it to Texts.text, whose color argument stays 0L.
                Texts.text(label, labelModifier, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    TextLook.copyWith(labelStyle, toColor(labelColor), 0L, null, null, 0L, null, null, 0, 0L, null,
                        null, 0, 16777214), composer, 0, 0, 131068)
                // The first endGroup(true) closes the column node. The second closes the branch
                // group opened with the key above, and both are needed for the structure to
                // balance.
                composer.endGroup(true)
                composer.endGroup(false)
            } else {
                composer.startGroup(1919315751)
                composer.endGroup(false)
            }
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Dispatches on idx: 0 through 28 each select a body below, and any other value falls through
     * to the voucher credit body. Composable branches return Unit, modifier branches return a
     * UiModifier, and measure blocks return whatever scope.layout returns.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (idx) {
        0 -> {
            // Measure block: measures the single child at the incoming limits and reports its size
            // together with an offset value under LayoutLines.OFFSET.
            val layout = ctx as OrientedLayout
            val scope = p1 as MeasureContext
            val placeable = (p2 as MeasureTarget).measure((p3 as Limits).value)
            // When sameDp reports its two arguments equal, the offset is half the child's width
            // for a vertical layout and half its height otherwise. For example, a vertical child
            // of 40x20 gives 20. Otherwise scope.toPx converts the given value.
            val offset = if (sameDp(Float.NaN, Float.NaN)) {
                if (layout.orientation == Axis.Vertical) placeable.width / 2 else placeable.height / 2
            } else {
                scope.toPx(Float.NaN)
            }
            scope.layout(placeable.width, placeable.height, mapOf(Pair(LayoutLines.OFFSET, offset)),
                PlaceContent(placeable, 0))
        }
        // Composable body taking a PaddingSpec in p1. It draws the PdfPreviewHeader for the File
        // in ctx inside a centred box that fills the available space minus that padding.
        1 -> {
            val file = ctx as File
            val padding = p1 as PaddingSpec
            val composer = p2 as ComposerInstance
            var changed = p3 as Int
            // The padding is compared by value with changed, not by identity, so an equal
            // PaddingSpec counts as unchanged and the bits become 2.
            if ((changed and 6) == 0) {
                changed = changed or if (composer.changed(padding)) 4 else 2
            }
            if (composer.shouldRun(changed and 1, (changed and 0x13) != 18)) {
                // The padding is applied to the fill-max-size modifier, so the header is centred
                // in the padded area, not in the whole screen.
                val modifier = paddingFrom(fillMaxSizeModifier, padding)
                val policy = boxMeasurePolicy(Alignments.CENTER, false)
                val keyHash = composer.compoundKeyHash.hashCode()
                val locals = composer.currentLocals()
                val materialized = materializeModifier(composer, modifier)
                val factory = NodeSetters.CONSTRUCTOR
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                setNodeValue(composer, policy, NodeSetters.SET_MEASURE_POLICY)
                setNodeValue(composer, locals, NodeSetters.SET_LOCALS)
                setNodeKeyHash(composer, keyHash, NodeSetters.SET_KEY_HASH)
                applyNode(composer, NodeSetters.ON_ATTACH)
                setNodeValue(composer, materialized, NodeSetters.SET_MODIFIER)
                PdfPreviewHeader(file, composer, 0)
                // Closes the box node. The header emitted after the setters is its only child.
                composer.endGroup(true)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        // Composable body that only invokes the captured two-argument content lambda with the
        // composer and a zero change mask, unless shouldRun allows a skip.
        2 -> {
            val content = ctx as Function2<Any?, Any?, Any?>
            val composer = p2 as ComposerInstance
            val changed = p3 as Int
            if (composer.shouldRun(changed and 1, (changed and 0x11) != 16)) {
                content.invoke(composer, 0)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        // Composable body for one bottom-sheet item built from a ChargingTarget. It shows the
        // target's title resource and details, and an action that closes the sheet through the
        // lambda given in p1.
        3 -> {
            val target = ctx as ChargingTarget
            val bottomSheet = p1 as () -> Any?
            val composer = p2 as ComposerInstance
            var changed = p3 as Int
            if ((changed and 6) == 0) {
                changed = changed or if (composer.changedInstance(bottomSheet)) 4 else 2
            }
            if (composer.shouldRun(changed and 1, (changed and 0x13) != 18)) {
                val titleRes = target.titleRes
                val details = target.details
                var action = composer.rememberedValue()
                // Unlike the other sheet bodies, only the p1 lambda is a key here. The target in
                // ctx is read directly on each pass and is not part of the remember condition.
                if ((changed and 0xe) == 4 || action === Remembered.EMPTY) {
                    action = SheetCloseAction(18, bottomSheet)
                    composer.updateRememberedValue(action)
                }
                BottomSheetComponentItem(null, titleRes, details, action as () -> Any?, composer, 0)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        // Composable body for the operator info dialog buttons: a cancel button, a divider and an
        // accept button. Each button is bound to a method reference on the OperatorFilterViewModel
        // in ctx and has its own test tag.
        4 -> {
            val viewModel = ctx as OperatorFilterViewModel
            val composer = p2 as ComposerInstance
            val changed = p3 as Int
            if (composer.shouldRun(changed and 1, (changed and 0x11) != 16)) {
                val root = ModifierRoot
                val cancelModifier = fillMaxWidth(testTag(root, "operator.info_message.dialog.action.cancel", composer), 1.0f)
                val cancelText = stringRes(composer, R.string.operator_info_message_dialog_action_cancel)
                val cancelChanged = composer.changedInstance(viewModel)
                var cancelAction = composer.rememberedValue()
                val empty = Remembered.EMPTY
                // The method reference is stored in the slot before the local is reassigned, and
                // both buttons follow this rule. A new view model instance produces fresh
                // references, so a button never calls a replaced model.
                if (cancelChanged || cancelAction === empty) {
                    // Cancel calls onDoNotShowInfoDialogAgainClick and accept calls
                    // onDismissInfoDialog. The remembered reference is cast to a no-argument
                    // function for DialogTextButton.
                    val reference = viewModel::onDoNotShowInfoDialogAgainClick
                    composer.updateRememberedValue(reference)
                    cancelAction = reference
                }
                DialogTextButton(cancelModifier, cancelText, dialogButtonStyle(), null, null, 0L,
                    (cancelAction as KFunction<*>) as () -> Any?, composer, 0, 56)
                val dividerModifier = fillMaxWidth(root, 1.0f)
                val colors = composer.consume(ThemeLocals.COLORS) as AppColors?
                val dividerColor = colors?.dividers()?.d()
                Dividers.divider(dividerModifier, 0.0f, toColor(dividerColor), composer, 6, 2)
                val acceptModifier = fillMaxWidth(testTag(root, "operator.info_message.dialog.action.accept", composer), 1.0f)
                val acceptText = stringRes(composer, R.string.operator_info_message_dialog_action_accept)
                // changedInstance is called a second time for the accept action. Each call stands
                // for its own remembered key, so both checks stay in place even though they test
                // the same object.
                val acceptChanged = composer.changedInstance(viewModel)
                var acceptAction = composer.rememberedValue()
                if (acceptChanged || acceptAction === empty) {
                    val reference = viewModel::onDismissInfoDialog
                    composer.updateRememberedValue(reference)
                    acceptAction = reference
                }
                DialogTextButton(acceptModifier, acceptText, dialogButtonStyle(), null, null, 0L,
                    (acceptAction as KFunction<*>) as () -> Any?, composer, 0, 56)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        // Measure block for a zoomable container. It measures the child at the zoom scale times
        // the incoming maximum, records the container and unscaled content sizes in the ZoomState,
        // and lays itself out at the maximum size.
        5 -> {
            val zoom = ctx as ZoomState
            val scope = p1 as MeasureContext
            val measurable = p2 as MeasureTarget
            val limits = p3 as Limits
            val maxWidth = Limits.maxWidth(limits.value)
            val maxHeight = Limits.maxHeight(limits.value)
            // For example, a scale of 2 with a maximum of 300x200 measures the child with limits
            // built from 600 and 400, each product rounded with roundFloat.
            val placeable = measurable.measure(
                limitsOf(roundFloat(zoom.scale() * maxWidth), roundFloat(zoom.scale() * maxHeight), 5))
            val containerSize = packIntSize(maxWidth, maxHeight)
            // The container size is written, and update called, only when it differs. This avoids
            // writing state and updating on every measure pass when nothing moved.
            if (!PixelSize.same(zoom.containerSize(), containerSize)) {
                zoom.containerSizeState.value = PixelSize(containerSize)
                zoom.update()
            }
            // Dividing by the scale gives the content size in unscaled units. With the numbers
            // above, a 600x400 child is stored as 300x200.
            val contentSize = packSize(placeable.width / zoom.scale(), placeable.height / zoom.scale())
            if (!AreaSize.same(zoom.contentSize(), contentSize)) {
                zoom.contentSizeState.value = AreaSize(contentSize)
                zoom.update()
            }
            // The container always takes the full maximum size, and ScaledPlacement places the
            // larger child relative to the ZoomState.
            scope.layout(maxWidth, maxHeight, emptyMap(), ScaledPlacement(6, placeable, zoom))
        }
        // Composable body that shows the content of a RefreshState. The state must be a
        // LoadedState; any other subtype raises ClassCastException here.
        6 -> {
            val state = ctx as RefreshState
            val composer = p2 as ComposerInstance
            val changed = p3 as Int
            if (composer.shouldRun(changed and 1, (changed and 0x11) != 16)) {
                ResultContent((state as LoadedState).content, composer, 0)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        // Route-pattern step called for each argument, with its index, name and ArgType. Required
        // scalar arguments become path segments and all others become query parameters.
        7 -> {
            val builder = ctx as RouteBuilder
            val index = p1 as Int
            val argName = p2 as String
            val navType = p3 as ArgType
            // An argument is a path parameter only if its type is not a CollectionArgType and the
            // serializer's descriptor marks the element at that index as required. Optional or
            // collection arguments go to the query.
            val kind = if (navType !is CollectionArgType &&
                !(builder.serializer as KSerializer<*>).descriptor.isElementOptional(index)) {
                ParamKind.PATH
            } else {
                ParamKind.QUERY
            }
            when (kind) {
                ParamKind.PATH -> {
                    // A path argument appends a slash plus the placeholder that wrap builds from
                    // the name, so the order of calls decides the order of segments.
                    val placeholder = wrap('}', "{", argName)
                    builder.path = (builder.path as String) + "/" + placeholder
                }
                // A query argument is registered under its name with the value "{" + name + "}".
                // For argName "page" that is "{page}".
                ParamKind.QUERY -> builder.addQuery(argName, "{" + argName + "}")
            }
            Unit
        }
        // Builds a modifier that enforces a minimum text-field size derived from the TextLook in
        // ctx and the current density, font resolver and layout direction. It remembers the
        // resolved style, the typeface state and one MinSizeCache, then attaches a layout modifier
        // whose measure block (idx 9) reads the cache.
        8 -> {
            val style = ctx as TextLook
            val composer = p2 as ComposerInstance
            composer.startGroup(1582736677)
            val density = composer.consume(Locals.DENSITY) as ScreenDensity
            val fontResolver = composer.consume(Locals.FONT_RESOLVER) as FontResolver
            val direction = composer.consume(Locals.DIRECTION) as Direction
            // The style and the direction's ordinal are both checked with plain or, so each check
            // runs every pass. A change in either re-resolves the style's defaults for that
            // direction.
            val styleChanged = composer.changed(style) or composer.changedInt(direction.ordinal)
            var resolved = composer.rememberedValue()
            val empty = Remembered.EMPTY
            if (styleChanged || resolved === empty) {
                resolved = resolveDefaults(style, direction)
                composer.updateRememberedValue(resolved)
            }
            val resolvedStyle = resolved as TextLook
            // The typeface is re-resolved when the font resolver or the resolved style changes.
            // Comparing the resolved style means a re-resolution above with an equal result does
            // not force a new typeface.
            val fontChanged = composer.changed(fontResolver) or composer.changed(resolvedStyle)
            var typefaceState = composer.rememberedValue()
            if (fontChanged || typefaceState === empty) {
                val span = resolvedStyle.span
                val family = span.fontFamily
                val weight = span.fontWeight ?: Weight.NORMAL
                val fontStyle = span.fontStyle
                // A null font style passes 0 and a null synthesis passes 65535 to the resolver. A
                // null weight falls back to Weight.NORMAL.
                val styleValue = if (fontStyle != null) fontStyle.value else 0
                val synthesis = span.fontSynthesis
                val synthesisValue = if (synthesis != null) synthesis.value else 65535
                typefaceState = (fontResolver as FontResolverImpl).resolve(family, weight, styleValue, synthesisValue)
                composer.updateRememberedValue(typefaceState)
            }
            val typeface = typefaceState as ValueHolder
            var cached = composer.rememberedValue()
            // The cache object is created only once and never replaced. Later changes are written
            // into it in place, which keeps the same instance for the measure block below.
            if (cached === empty) {
                val value = typeface.value
                val newCache = MinSizeCache()
                cached = newCache
                newCache.direction = direction
                newCache.density = density
                newCache.fontResolver = fontResolver
                newCache.style = style
                newCache.typeface = value
                newCache.minSize = computeMinSize(style, density, fontResolver)
                composer.updateRememberedValue(cached)
            }
            val cache = cached as MinSizeCache
            val value = typeface.value
            // Any difference in direction, density, font resolver, resolved style or typeface
            // value refreshes every field and recomputes minSize from the resolved style.
            // Otherwise the previous minSize is kept.
            if (direction != cache.direction || density != cache.density || fontResolver != cache.fontResolver ||
                resolvedStyle != cache.style || value != cache.typeface) {
                cache.direction = direction
                cache.density = density
                cache.fontResolver = fontResolver
                cache.style = resolvedStyle
                cache.typeface = value
                cache.minSize = computeMinSize(resolvedStyle, density, fontResolver)
            }
            // Because the cache instance stays the same, the measure block is normally created
            // once. It still sees updated values, since it reads cache.minSize when it measures,
            // not when it is built.
            val cacheChanged = composer.changedInstance(cache)
            var measureBlock = composer.rememberedValue()
            if (cacheChanged || measureBlock === empty) {
                measureBlock = ComposeLambda(cache, 9)
                composer.updateRememberedValue(measureBlock)
            }
            // The measure block is wrapped as a layout modifier on the root. The group opened at
            // the start is closed before the modifier is returned.
            val modifier = layoutModifier(ModifierRoot, measureBlock as Function3<Any?, Any?, Any?, Any?>)
            composer.endGroup(false)
            modifier
        }
        // Measure block for the minimum-size cache. It raises the child's lower bounds to the
        // cached minimum, clamped into the incoming range, and reports the child's measured size.
        9 -> {
            val cache = ctx as MinSizeCache
            val scope = p1 as MeasureContext
            val measurable = p2 as MeasureTarget
            val limits = p3 as Limits
            // minSize packs width in the high 32 bits and height in the low 32, the same layout as
            // the selection range above.
            val minSize = cache.minSize
            val value = limits.value
            val minWidth = Limits.minWidth(value)
            // Example: minSize 120x48 with limits of width 0..100 and height 0..500 gives
            // clamp(120, 0, 100) = 100 and clamp(48, 0, 500) = 48. The child cannot be smaller
            // than 100x48, yet never exceeds the incoming maximum.
            val placeable = measurable.measure(Limits.copy(value,
                clamp((minSize shr 32).toInt(), minWidth, Limits.maxWidth(value)), 0,
                clamp((0xffffffffL and minSize).toInt(), Limits.minHeight(value), Limits.maxHeight(value)), 0, 10))
            scope.layout(placeable.width, placeable.height, emptyMap(), PlaceContent(placeable, 4))
        }
        // Both forward ctx and the three arguments unchanged to the named helpers. A mismatched
        // type fails at the cast with ClassCastException.
        10 -> MutexImpl.c(ctx as MutexImpl, p1 as SelectInstance<*>, p2, p3)
        11 -> SemaphoreAndMutexImpl.a(ctx as SemaphoreAndMutexImpl, p1 as Throwable, p2 as Unit, p3 as CoroutineContext)
        // Builds the size modifier for an AppButton. Small, medium and large sizes set a minimum
        // height from their own dimension resource, a fixed size sets both height and width from
        // its resources, and MinWidthButtonSize sets only a minimum width.
        12 -> {
            val button = ctx as AppButton
            val composer = p2 as ComposerInstance
            composer.startGroup(-970101212)
            val size = button.size
            val root = ModifierRoot
            val modifier: UiModifier
            // Each size type opens its own group key, so switching a button between size types is
            // tracked as a structural change.
            if (size is SmallButtonSize) {
                composer.startGroup(-259358153)
                modifier = minSizeDefaults(root, 0.0f, dimension(composer, R.dimen.small_app_button_height), 1)
                composer.endGroup(false)
            } else if (size is MediumButtonSize) {
                composer.startGroup(-259353197)
                modifier = minSizeDefaults(root, 0.0f, dimension(composer, R.dimen.medium_app_button_height), 1)
                composer.endGroup(false)
            } else if (size is LargeButtonSize) {
                composer.startGroup(-259348398)
                modifier = minSizeDefaults(root, 0.0f, dimension(composer, R.dimen.large_app_button_height), 1)
                composer.endGroup(false)
            } else if (size is FixedButtonSize) {
                composer.startGroup(-259341419)
                // Height is applied first and width second. Both come from resource ids carried by
                // the FixedButtonSize itself.
                modifier = width(height(root, dimension(composer, size.heightRes)), dimension(composer, size.widthRes))
                composer.endGroup(false)
            } else {
                // Any size type not listed here makes invalidGroup build an exception, which is
                // thrown before a group is opened.
                if (size !is MinWidthButtonSize) {
                    throw invalidGroup(composer, -259360522, false)
                }
                composer.startGroup(-259337402)
                composer.endGroup(false)
                // For MinWidthButtonSize the group is empty and the modifier is built after it
                // closes. The minimum width is a raw value from the size and is not read from
                // resources.
                modifier = widthInDefaults(root, size.minWidth, 0.0f, 2)
            }
            composer.endGroup(false)
            modifier
        }
        // Composable body that shows the charging session's title as a full-width label in the
        // accent secondary color.
        13 -> {
            val session = ctx as ChargingSessionUiModel
            val composer = p2 as ComposerInstance
            val changed = p3 as Int
            if (composer.shouldRun(changed and 1, (changed and 0x11) != 16)) {
                val modifier = fillMaxWidth(ModifierRoot, 1.0f)
                val title = session.title
                val label = LabelText(title, null)
                val colors = composer.consume(ThemeLocals.COLORS) as AppColors?
                val color = colors?.accent()?.secondary()
                LabelView(modifier, label, toColor(color), null, null, null, composer, 6, 56)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        // Composable body that passes the content of a UiStateModel's state to UiStateRootView.
        // The state must be a ContentState, or the cast throws.
        14 -> {
            val model = ctx as UiStateModel
            val composer = p2 as ComposerInstance
            val changed = p3 as Int
            if (composer.shouldRun(changed and 1, (changed and 0x11) != 16)) {
                UiStateRootView(null, (model.state as ContentState).content, composer, 0)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        // Composable body with the same station title row as stationTitleRow, but its surface
        // content is BoundContent over the ChargingPointSelectionDialogState in ctx, with a
        // different remember key.
        15 -> {
            val dialogState = ctx as ChargingPointSelectionDialogState
            val composer = p2 as ComposerInstance
            val changed = p3 as Int
            if (composer.shouldRun(changed and 1, (changed and 0x11) != 16)) {
                val root = ModifierRoot
                val modifier = paddingSymmetric(fillMaxWidth(root, 1.0f), dimension(composer, R.dimen.margin_medium),
                    dimension(composer, R.dimen.default_margin_very_small))
                val verticalAlignment = Alignments.CENTER_VERTICALLY
                val policy = rowMeasurePolicy(Arrangements.SPACE_BETWEEN, verticalAlignment, composer, 54)
                val keyHash = composer.compoundKeyHash.hashCode()
                val locals = composer.currentLocals()
                val materialized = materializeModifier(composer, modifier)
                val factory = NodeSetters.CONSTRUCTOR
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                setNodeValue(composer, policy, NodeSetters.SET_MEASURE_POLICY)
                setNodeValue(composer, locals, NodeSetters.SET_LOCALS)
                setNodeKeyHash(composer, keyHash, NodeSetters.SET_KEY_HASH)
                applyNode(composer, NodeSetters.ON_ATTACH)
                setNodeValue(composer, materialized, NodeSetters.SET_MODIFIER)
                val title = stringRes(composer, R.string.charge_map_details_charge_point_selection_station_title)
                val colorsLocal = ThemeLocals.COLORS
                val colors = composer.consume(colorsLocal) as AppColors?
                val titleColor = colors?.text()?.primary()
                val titleColorValue = toColor(titleColor)
                val labelStyle = (composer.consume(ThemeLocals.BODY) as BodyStyles).label
                Texts.text(title, null, titleColorValue, 0L, null, null, 0L, TextAlignment(5), 0L, 0, false, 0, 0,
                    labelStyle, composer, 0, 0, 130042)
                val shape = roundedShape(4.0f)
                val surfaceColors = composer.consume(colorsLocal) as AppColors?
                val surfaceColor = surfaceColors?.accent()?.surface()
                // Only the rememberContent key and the bound object differ from stationTitleRow,
                // so layout changes to the row have to be made in both places.
                Surfaces.surface(root, shape, toColor(surfaceColor), 0L, 0.0f, 0.0f, null,
                    rememberContent(1858648397, BoundContent(dialogState, 4), composer), composer, 12582918, 120)
                composer.endGroup(true)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        // Composable body for the device identifier settings screen. A column fills the screen
        // inside the padding from p1 and shows the identifier with a copy action bound to the view
        // model.
        16 -> {
            val viewModel = ctx as SettingsDeviceIdentifierViewModel
            val padding = p1 as PaddingSpec
            val composer = p2 as ComposerInstance
            var changed = p3 as Int
            if ((changed and 6) == 0) {
                changed = changed or if (composer.changed(padding)) 4 else 2
            }
            if (composer.shouldRun(changed and 1, (changed and 0x13) != 18)) {
                // Here padding comes first and fill-max-size second, so the column fills what is
                // left inside the padding.
                val modifier = paddingFrom(ModifierRoot, padding).then(fillMaxSizeModifier)
                val policy = columnMeasurePolicy(Arrangements.TOP, Alignments.START, composer, 0)
                val keyHash = composer.compoundKeyHash.hashCode()
                val locals = composer.currentLocals()
                val materialized = materializeModifier(composer, modifier)
                val factory = NodeSetters.CONSTRUCTOR
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                setNodeValue(composer, policy, NodeSetters.SET_MEASURE_POLICY)
                setNodeValue(composer, locals, NodeSetters.SET_LOCALS)
                setNodeKeyHash(composer, keyHash, NodeSetters.SET_KEY_HASH)
                applyNode(composer, NodeSetters.ON_ATTACH)
                setNodeValue(composer, materialized, NodeSetters.SET_MODIFIER)
                // The identifier flow's current value is read during composition. A null value
                // becomes an empty string, so the section always receives non-null text.
                var identifier = currentValue(viewModel.deviceIdentifier).value as String?
                if (identifier == null) {
                    identifier = ""
                }
                val viewModelChanged = composer.changedInstance(viewModel)
                var onCopy = composer.rememberedValue()
                // The copy callback is a BoundContent over the view model and is rebuilt only when
                // the view model instance changes.
                if (viewModelChanged || onCopy === Remembered.EMPTY) {
                    onCopy = BoundContent(viewModel, 7)
                    composer.updateRememberedValue(onCopy)
                }
                DeviceIdentifierSection(identifier, onCopy as Function2<Any?, Any?, Any?>, composer, 0)
                // An empty group is always emitted after the section, then endGroup(true) closes
                // the column node.
                composer.startGroup(185890563)
                composer.endGroup(false)
                composer.endGroup(true)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        // Composable body that shows a MapScaffold whose content is PaddedNavContent, built from
        // the content padding in p1 and the NavigationController in ctx.
        17 -> {
            val navController = ctx as NavigationController
            val contentPadding = p1 as PaddingSpec
            val composer = p2 as ComposerInstance
            var changed = p3 as Int
            if ((changed and 6) == 0) {
                changed = changed or if (composer.changed(contentPadding)) 4 else 2
            }
            if (composer.shouldRun(changed and 1, (changed and 0x13) != 18)) {
                // The content lambda is remembered under a fixed key and captures the current
                // padding and controller.
                MapScaffold(null, rememberContent(-716620190, PaddedNavContent(26, contentPadding, navController), composer),
                    composer, 48)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        // Composable body for a card confirmation sheet. Its confirm action uses both the hide
        // trigger from p1 and the CardSheetState, while its dismiss action uses only the trigger.
        18 -> {
            val sheetState = ctx as CardSheetState
            val hideBottomSheetTrigger = p1 as () -> Any?
            val composer = p2 as ComposerInstance
            var changed = p3 as Int
            if ((changed and 6) == 0) {
                changed = changed or if (composer.changedInstance(hideBottomSheetTrigger)) 4 else 2
            }
            if (composer.shouldRun(changed and 1, (changed and 0x13) != 18)) {
                val triggerBits = changed and 0xe
                // triggerBits equal to 4 means the trigger lambda changed. Confirm is rebuilt on
                // that or on a new sheet state, and plain or keeps changedInstance running every
                // pass.
                val confirmChanged = (triggerBits == 4) or composer.changedInstance(sheetState)
                var onConfirm = composer.rememberedValue()
                val empty = Remembered.EMPTY
                if (confirmChanged || onConfirm === empty) {
                    onConfirm = SheetAction(13, hideBottomSheetTrigger, sheetState)
                    composer.updateRememberedValue(onConfirm)
                }
                val confirm = onConfirm as () -> Any?
                var onDismiss = composer.rememberedValue()
                // Dismiss depends only on the trigger, so a new sheet state alone does not rebuild
                // it.
                if (triggerBits == 4 || onDismiss === empty) {
                    onDismiss = ChargePointAction(25, hideBottomSheetTrigger)
                    composer.updateRememberedValue(onDismiss)
                }
                // The change mask is 0, the confirm and dismiss lambdas are passed, and null is
                // given as the last argument.
                ConfirmationSheet(0, composer, confirm, onDismiss as () -> Any?, null)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        19 -> updateSelection(p1, p2, p3)
        20 -> autoChargeHeader(p1, p2, p3)
        // Composable body that shows Dialogs with a dismiss action bound to the DialogState. That
        // action is rebuilt only when the state instance changes.
        21 -> {
            val dialogState = ctx as DialogState
            val composer = p2 as ComposerInstance
            val changed = p3 as Int
            if (composer.shouldRun(changed and 1, (changed and 0x11) != 16)) {
                val stateChanged = composer.changedInstance(dialogState)
                var onDismiss = composer.rememberedValue()
                if (stateChanged || onDismiss === Remembered.EMPTY) {
                    onDismiss = DialogAction(dialogState, 15)
                    composer.updateRememberedValue(onDismiss)
                }
                Dialogs(null, onDismiss as () -> Any?, composer, 0)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        22 -> startChargingContent(p1, p2, p3)
        23 -> selectionHandleModifier(p1, p2, p3)
        24 -> stationTitleRow(p1, p2, p3)
        25 -> activitySheet(p1, p2, p3)
        26 -> mainSheet(p1, p2, p3)
        27 -> accessibilityIcons(p1, p2, p3)
        28 -> addressPickerLabel(p1, p2, p3)
        else -> {
            // Fallback body for a VoucherCredit, used for idx 29 and any other value not matched
            // above. A full-width box holds the credit image with a highlight badge over it, and
            // below it a padded column shows the title, an optional subtitle and the description.
            val credit = ctx as VoucherCredit
            val composer = p2 as ComposerInstance
            val changed = p3 as Int
            // shouldRun is evaluated into a local before Unit is captured, and the same Unit is
            // the fallback image data and the return value.
            val shouldRun = composer.shouldRun(changed and 1, (changed and 0x11) != 16)
            val unit = Unit
            if (shouldRun) {
                val root = ModifierRoot
                val modifier = fillMaxWidth(root, 1.0f)
                val policy = boxMeasurePolicy(Alignments.TOP_START, false)
                val keyHash = composer.compoundKeyHash.hashCode()
                val locals = composer.currentLocals()
                val materialized = materializeModifier(composer, modifier)
                val factory = NodeSetters.CONSTRUCTOR
                // The box node is emitted here. Its setter keys are kept in locals so the column
                // node below can reuse them.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = NodeSetters.SET_MEASURE_POLICY
                setNodeValue(composer, policy, setMeasurePolicy)
                val setLocals = NodeSetters.SET_LOCALS
                setNodeValue(composer, locals, setLocals)
                val setKeyHash = NodeSetters.SET_KEY_HASH
                setNodeKeyHash(composer, keyHash, setKeyHash)
                val onAttach = NodeSetters.ON_ATTACH
                applyNode(composer, onAttach)
                val setModifier = NodeSetters.SET_MODIFIER
                setNodeValue(composer, materialized, setModifier)
                // The image fills the width at an aspect ratio of 2.5. For example, a
                // 300-unit-wide box gets a 120-unit-tall image, cropped to fit.
                val imageModifier = aspectRatio(fillMaxWidth(root, 1.0f), 2.5f)
                val context = composer.consume(LocalContext) as Context
                // The request is built from the Android Context read from LocalContext, so it
                // follows the current activity's context.
                val request = RequestBuilder(context)
                val image = credit.image
                // Anything other than a remote or local image leaves Unit as the request data.
                request.data = if (image is RemoteImage) image.source else if (image is LocalImage) image.source else unit
                // Placeholder and error share one drawable, so a failed load looks the same as one
                // still in progress.
                request.placeholder(R.drawable.image_credit_placeholder)
                request.error(R.drawable.image_credit_placeholder)
                PictureView(rememberPainter(request.build(), composer), "Credit image", imageModifier, null,
                    ContentScales.CROP, 0.0f, null, composer, 25008, 104)
                val badgeModifier = paddingAll(root, dimension(composer, R.dimen.default_margin_small))
                val badgeShape = roundedShape(dimension(composer, R.dimen.voucher_overview_credit_badge_corner_radius))
                val colorsLocal = ThemeLocals.COLORS
                val badgeColors = composer.consume(colorsLocal) as AppColors?
                val badgeColor = badgeColors?.accent()?.highlight()
                // The badge surface sits in the box after the image, with a small padding and a
                // corner radius from resources. Its content is BoundContent over the credit.
                Surfaces.surface(badgeModifier, badgeShape, toColor(badgeColor), 0L, 0.0f, 0.0f, null,
                    rememberContent(1283972485, BoundContent(credit, 24), composer), composer, 12582912, 120)
                // Closes the box node, so the column that follows is a sibling of the box and not
                // drawn over the image.
                composer.endGroup(true)
                // The column gets symmetric horizontal padding and a small top margin. The other
                // paddings stay at zero through the default arguments.
                val columnModifier = paddingDefaults(paddingSymmetricDefaults(fillMaxWidth(root, 1.0f),
                    dimension(composer, R.dimen.default_margin_small), 0.0f, 2), 0.0f,
                    dimension(composer, R.dimen.default_margin_small), 0.0f, 0.0f, 13)
                val columnPolicy = columnMeasurePolicy(Arrangements.TOP, Alignments.START, composer, 0)
                val columnKeyHash = composer.compoundKeyHash.hashCode()
                val columnLocals = composer.currentLocals()
                val columnMaterialized = materializeModifier(composer, columnModifier)
                // The same node factory as the box's is used for the column node, and the setters
                // run in the same order as before.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                setNodeValue(composer, columnPolicy, setMeasurePolicy)
                setNodeValue(composer, columnLocals, setLocals)
                // setKeyHashAndApply sets the key hash and runs the attach hook in one call, the
                // same two steps done separately for the box.
                setKeyHashAndApply(columnKeyHash, composer, setKeyHash, composer, onAttach)
                setNodeValue(composer, columnMaterialized, setModifier)
                val titleModifier = fillMaxWidth(root, 1.0f)
                val title = credit.title
                val bodyLocal = ThemeLocals.BODY
                val labelStyle = (composer.consume(bodyLocal) as BodyStyles).label
                val titleColors = composer.consume(colorsLocal) as AppColors?
                val titleColor = titleColors?.text()?.contrast()
                Texts.text(title, titleModifier, 0L, 0L, null, null, 0L, null, 0L, 0, false, 2, 0,
                    TextLook.copyWith(labelStyle, toColor(titleColor), 0L, null, null, 0L, null, null, 0, 0L, null,
                        null, 0, 16777214), composer, 48, 24576, 114684)
                // A null subtitle emits an empty group with its own key instead of the text, so
                // the description keeps its position either way.
                if (credit.subtitle != null) {
                    composer.startGroup(99517778)
                    val subtitleModifier = paddingDefaults(fillMaxWidth(root, 1.0f), 0.0f,
                        dimension(composer, R.dimen.default_margin_very_small), 0.0f, 0.0f, 13)
                    val subtitle = credit.subtitle
                    val captionStyle = (composer.consume(bodyLocal) as BodyStyles).caption
                    val subtitleColors = composer.consume(colorsLocal) as AppColors?
                    val subtitleColor = subtitleColors?.text()?.contrast()
                    Texts.text(subtitle, subtitleModifier, 0L, 0L, null, null, 0L, null, 0L, 0, false, 1, 0,
                        TextLook.copyWith(captionStyle, toColor(subtitleColor), 0L, null, null, 0L, null, null, 0, 0L,
                            null, null, 0, 16777214), composer, 0, 24576, 114684)
                    composer.endGroup(false)
                } else {
                    composer.startGroup(99962194)
                    composer.endGroup(false)
                }
                val descriptionModifier = paddingDefaults(fillMaxWidth(root, 1.0f), 0.0f,
                    dimension(composer, R.dimen.default_margin_very_small), 0.0f, 0.0f, 13)
                val description = credit.description
                val captionStyle = (composer.consume(bodyLocal) as BodyStyles).caption
                val descriptionColors = composer.consume(colorsLocal) as AppColors?
                val descriptionColor = descriptionColors?.text()?.primary()
                Texts.text(description, descriptionModifier, 0L, 0L, null, null, 0L, null, 0L, 0, false, 3, 0,
                    TextLook.copyWith(captionStyle, toColor(descriptionColor), 0L, null, null, 0L, null, null, 0, 0L,
                        null, null, 0, 16777214), composer, 0, 24576, 114684)
                // Closes the column node. Its children are the title, the optional subtitle and
                // the description.
                composer.endGroup(true)
            } else {
                composer.skipToGroupEnd()
            }
            // The Unit captured earlier is returned, the same result as the other composable
            // branches.
            unit
        }
    }
}
