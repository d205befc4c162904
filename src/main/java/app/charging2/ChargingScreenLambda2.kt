/*
 * Renders one of several screen bodies chosen by the integer kind, with the five untyped captured
 * values cast to whatever that body needs. The composer passes in three arguments: a padding or
 * scope object, the composer itself, and an integer of change flags. Each branch either draws its
 * content or calls skipToGroupEnd, then returns UnitResult.INSTANCE. Callbacks built from the
 * captured view models and context are stored with rememberedValue and updateRememberedValue, so
 * later passes can reuse them until a tracked input changes.
 */
package app.charging2

import account.ConnectionState
import android.content.Context
import app.invoice.ui3.ButtonPresets
import callbacks.IndexedLambda
import zendavo.ui.ZendaVoUiState
import checks.Preconditions
import colors.ViewUtils
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.auth.components.chargingcards.order.ZalriRelViewModel
import com.bravara.lib.mobile_ui.features.map.stationdetails.ChargingStationDetailsViewModel
import com.bravara.lib.mobile_ui.features.map.stationimagegallery.ChargingStationGalleryViewModel
import com.bravara.lib.mobile_ui.orderflow.navigation.NavigationLambda
import com.bravara.lib.mobile_ui.startcharging.StartChargingViewModel
import core.UnitResult
import dialogs.Dialogs
import app.layout2.BoxLayoutBuilder
import focus.FocusHandle
import foundation.Backgrounds
import functions.ComposeFunction0
import functions.ComposeFunction2
import functions.ComposeFunction3
import gallery.GalleryComposables
import helpers.ContentColorKt
import lambdas.ComposableLambdaFactory
import layout.Arrangement
import layout.ColumnScope
import app.layout2.ContentAlignment
import app.layout2.ContentPadding
import layout.ListEmitState
import app.layout2.SizeKt
import layout.WeightModifier
import lazy.LazyItemScope
import material.ActionLambda
import app.ui.BorderDivider
import material.ContentLambda
import app.ui.StateUpdater
import app.ui.TextComposables
import node.ComposeNodeSetters
import references.MethodReference
import reflection.CallableReference
import app.ui.screens2.AppUtils
import app.coroutines2.Composer
import runtime.ComposerConstants
import app.coroutines2.ComposerImpl
import app.coroutines2.CompositionContext
import app.coroutines2.MutableValueHolder
import app.coroutines2.ValueHolder
import app.ui.helpers.ScreenComposables
import screens.ComposeScreens
import app.util.AppHelpers
import shapes.ColorUtils
import startcharging.StartChargingAction
import startcharging.StartChargingContextAction
import startcharging.StartChargingEvent
import app.ui.shared.UiHelper
import state.UiState
import stationdetails.StationDetailsData
import stationdetails.StationDetailsExtras
import stationui.StationDetailsComposables
import app.ui.dialogs.DialogScreens
import app.tariff3.TariffCancellationState
import app.navstate.TextStyle
import app.session2.ThemeColors
import themelocals.ThemeLocals
import themelocals.Typography
import app.legaldocument.Alignments
import predicate.util.ComposedModifier
import app.legaldocument.EmptyModifier
import app.legaldocument.Modifier
import unnamed.GalleryAction

// Composable content lambdas of several screens; kind selects which one runs.
class ChargingScreenLambda2(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val fifth: Any?,
    @JvmField val kind: Int,
) : ComposeFunction3<Any?, Any?, Any?, Any?> {

    /**
     * Takes the third captured value first and passes the arguments to the primary constructor in
     * first-to-fifth order. The third and fifth values must be MutableValueHolder instances, but
     * nothing else is fixed, so the caller must still pass a kind whose branch casts these values
     * to matching types.
     */
    constructor(
        third: MutableValueHolder<*>,
        first: Any?,
        second: Any?,
        fourth: Any?,
        fifth: MutableValueHolder<*>,
        kind: Int,
    ) : this(first, second, third, fourth, fifth, kind)

    /**
     * Fixes kind at 6 and types each argument exactly as branch 6 casts it: a FocusHandle first, a
     * Context second, a ValueHolder third, a StartChargingViewModel fourth and a
     * MutableValueHolder fifth. Callers of this constructor cannot build a value that fails those
     * casts.
     */
    constructor(
        first: FocusHandle,
        fourth: StartChargingViewModel,
        second: Context,
        third: ValueHolder<*>,
        fifth: MutableValueHolder<*>,
    ) : this(first, second, third, fourth, fifth, 6)

    /**
     * Any kind outside 0 to 6, including a negative one, falls to the else branch. Each branch
     * casts the captured fields and all three arguments on entry, so a mismatched value throws
     * ClassCastException before anything is drawn.
     */
    override fun invoke(arg0: Any?, p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val viewModel = first as ChargingStationDetailsViewModel
                val context = second as Context
                val uiState = third as ValueHolder<*>
                val stationData = fourth as ValueHolder<*>
                val stationExtras = fifth as ValueHolder<*>
                val padding = arg0 as ContentPadding
                val composer = p1 as Composer
                val changedFlags = p2 as Int
                // A bare cast that smart-casts composer for the rest of the branch, so members
                // such as shouldRender and changedInstance can be called on it. A composer of
                // another class throws here.
                composer as ComposerImpl
                // When bits 1 and 2 of the incoming flags are both clear, sets bit 4 if the
                // padding changed and bit 2 if not. For example, a flag value of 0 with changed
                // padding becomes 4, and with unchanged padding becomes 2. A value that already
                // has either bit set passes through unchanged.
                val flags = if ((changedFlags and 6) == 0) {
                    changedFlags or (if (composer.changed(padding)) 4 else 2)
                } else changedFlags
                // The second argument is false only when bits 0x13 equal exactly 18. Flags of 2
                // give 2 and render, while 18 gives 18 and can skip. The low bit is passed as is.
                if (composer.shouldRender(flags and 1, (flags and 0x13) != 18)) {
                    val screenState = uiState.value as UiState
                    val details = stationData.value as StationDetailsData
                    val extras = stationExtras.value as StationDetailsExtras
                    // Each stored callback is rebuilt only when one of its tracked inputs reports
                    // a change, or when the slot still holds ComposerConstants.EMPTY. Otherwise
                    // the instance from an earlier pass is reused as is.
                    val viewModelChanged = composer.changedInstance(viewModel)
                    var onPoiClicked = composer.rememberedValue()
                    val empty = ComposerConstants.EMPTY
                    if (viewModelChanged || onPoiClicked === empty) {
                        // Wraps the view model's onPointOfInterestClicked, which the signature
                        // string shows takes a PoiCategory and returns void. It is later handed on
                        // as a one-argument function.
                        val reference = MethodReference(
                            1,
                            viewModel,
                            ChargingStationDetailsViewModel::class.java,
                            "onPointOfInterestClicked",
                            "onPointOfInterestClicked(Lcom/bravara/lib/domain/chargingstations/model/PoiCategory;)V",
                            0,
                            26,
                        )
                        // Stores the new reference so that later passes reuse it while the view
                        // model instance stays the same.
                        composer.updateRememberedValue(reference)
                        onPoiClicked = reference
                    }
                    val onPoiClickedReference = onPoiClicked as CallableReference
                    // Tracks both the view model and the context, because the action lambda
                    // captures both. A new context alone is enough to rebuild it.
                    val actionChanged = composer.changedInstance(viewModel) or composer.changedInstance(context)
                    var onAction = composer.rememberedValue()
                    if (actionChanged || onAction === empty) {
                        onAction = ActionLambda(24, viewModel, context)
                        composer.updateRememberedValue(onAction)
                    }
                    val onActionFunction = onAction as Function1<*, *>
                    val contextActionChanged = composer.changedInstance(viewModel) or composer.changedInstance(context)
                    var onContextAction = composer.rememberedValue()
                    if (contextActionChanged || onContextAction === empty) {
                        onContextAction = ContextActionLambda(viewModel, context)
                        composer.updateRememberedValue(onContextAction)
                    }
                    val onContextActionFunction = onContextAction as ComposeFunction0<*>
                    val viewModelActionChanged = composer.changedInstance(viewModel)
                    var onViewModelAction = composer.rememberedValue()
                    if (viewModelActionChanged || onViewModelAction === empty) {
                        // Depends only on the view model, so it is rebuilt just when
                        // changedInstance reports a new view model.
                        onViewModelAction = ViewModelActionLambda(viewModel, 2)
                        composer.updateRememberedValue(onViewModelAction)
                    }
                    val onViewModelActionFunction = onViewModelAction as ComposeFunction0<*>
                    val reverseActionChanged = composer.changedInstance(context) or composer.changedInstance(viewModel)
                    var onReverseContextAction = composer.rememberedValue()
                    if (reverseActionChanged || onReverseContextAction === empty) {
                        onReverseContextAction = ContextActionLambda(context, viewModel)
                        composer.updateRememberedValue(onReverseContextAction)
                    }
                    // Passes the captured values in the callee's order, state then extras then
                    // details, not the order in which they were read.
                    StationDetailsComposables.stationDetails(
                        null,
                        padding,
                        screenState,
                        extras,
                        details,
                        onActionFunction,
                        onContextActionFunction,
                        onViewModelActionFunction,
                        onReverseContextAction as ComposeFunction0<*>,
                        onPoiClickedReference as Function1<*, *>,
                        composer,
                        (flags shl 3) and 0x70,
                    )
                } else composer.skipToGroupEnd()
                // Every branch returns this same Unit instance, whether it drew content or
                // skipped.
                return UnitResult.INSTANCE
            }

            1 -> {
                val uiState = third as ValueHolder<*>
                val viewModel = first as ChargingStationGalleryViewModel
                val context = second as Context
                // The fourth value is declared a MutableValueHolder in the cast but is only read
                // here, so it is typed as a ValueHolder.
                val galleryState: ValueHolder<*> = fourth as MutableValueHolder<*>
                val paddingEnabled = fifth as MutableValueHolder<*>
                val padding = arg0 as ContentPadding
                val composer = p1 as Composer
                var flags = p2 as Int
                composer as ComposerImpl
                // Same padding-flag merge as branch 0: bit 4 if the padding changed, bit 2 if not,
                // applied only when neither bit is already set.
                if ((flags and 6) == 0) {
                    flags = flags or (if (composer.changed(padding)) 4 else 2)
                }
                if (composer.shouldRender(flags and 1, (flags and 0x13) != 18)) {
                    val galleryScreenState = galleryState.value as UiState
                    val screenState = uiState.value as UiState
                    val applyPadding = paddingEnabled.value as Boolean
                    val emptyModifier = EmptyModifier.INSTANCE
                    // The padding is applied only while the boolean in paddingEnabled is true.
                    // Otherwise the gallery gets the bare EmptyModifier and extends under the
                    // padded area.
                    val modifier: Modifier = if (applyPadding) ContentAlignment.padding(emptyModifier, padding) else emptyModifier
                    // Uses changed for the state holder but changedInstance for the view model and
                    // context. Any of the three reporting a change rebuilds the gallery action.
                    val actionChanged = composer.changed(uiState) or composer.changedInstance(viewModel) or
                        composer.changedInstance(context)
                    var onAction = composer.rememberedValue()
                    val empty = ComposerConstants.EMPTY
                    if (actionChanged || onAction === empty) {
                        onAction = GalleryAction(uiState, 10, viewModel, context)
                        composer.updateRememberedValue(onAction)
                    }
                    val onActionFunction = onAction as ComposeFunction0<*>
                    var onToggle = composer.rememberedValue()
                    // Built only when the slot is empty and never rebuilt afterwards. This holds
                    // because it captures only the paddingEnabled holder, whose identity this
                    // branch does not track.
                    if (onToggle === empty) {
                        onToggle = StateUpdater(paddingEnabled, 5)
                        composer.updateRememberedValue(onToggle)
                    }
                    GalleryComposables.gallery(
                        galleryScreenState,
                        screenState,
                        modifier,
                        onActionFunction,
                        onToggle as Function1<*, *>,
                        composer,
                        24576,
                    )
                } else composer.skipToGroupEnd()
                return UnitResult.INSTANCE
            }

            2 -> {
                val trailingContent = first as ComposeFunction2<Any?, Any?, Any?>?
                val leadingContent = second as ComposeFunction2<Any?, Any?, Any?>?
                val title = third as String
                val titleModifier = fourth as Modifier
                val titleStyle = fifth as TextStyle
                arg0 as ColumnScope
                val composer = p1 as Composer
                val flags = p2 as Int
                val zero: Int = 0
                composer as ComposerImpl
                // Branches 2 to 5 test bits 0x11 against 16 instead of 0x13 against 18, because
                // they do not merge the padding bits first.
                if (composer.shouldRender(flags and 1, (flags and 0x11) != 16)) {
                    // The outer row fills the full width and is inset on all sides by the
                    // margin_medium dimension.
                    val rowModifier = ContentAlignment.paddingAll(
                        SizeKt.fillMaxWidth(EmptyModifier.INSTANCE, 1.0f),
                        AppUtils.dimension(composer, R.dimen.margin_medium),
                    )
                    val centerVertically = Alignments.CENTER_VERTICALLY
                    // Spaces the children apart with SPACE_BETWEEN and centers them vertically.
                    // This pushes the weighted inner row to the start and the trailing content to
                    // the end.
                    val rowPolicy = ListEmitState.measurePolicy(Arrangement.SPACE_BETWEEN, centerVertically, composer, 54)
                    val rowKeyHash = java.lang.Long.hashCode(composer.compoundKeyHash)
                    val rowLocals = composer.currentLocals()
                    val rowMaterialized = ComposedModifier.materialize(composer, rowModifier)
                    val constructor = ComposeNodeSetters.CONSTRUCTOR
                    // Opens a layout node and either creates it, while the composer is inserting,
                    // or reuses the existing one. The setters that follow then write the policy,
                    // locals, key hash and modifier onto that node.
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeNodeSetters.SET_MEASURE_POLICY
                    CompositionContext.set(composer, rowPolicy, setMeasurePolicy)
                    val setLocals = ComposeNodeSetters.SET_LOCALS
                    CompositionContext.set(composer, rowLocals, setLocals)
                    val setKeyHash = ComposeNodeSetters.SET_KEY_HASH
                    CompositionContext.setHash(composer, rowKeyHash, setKeyHash)
                    val initAction = ComposeNodeSetters.INIT_ACTION
                    CompositionContext.runAction(composer, initAction)
                    val setModifier = ComposeNodeSetters.SET_MODIFIER
                    CompositionContext.set(composer, rowMaterialized, setModifier)
                    // Checks the weight before building the modifier, failing with a message when
                    // the value is not above zero. The literal 0.8 passes.
                    if (!(0.8f > 0.0)) {
                        Preconditions.fail("invalid weight; must be greater than zero")
                    }
                    // Gives the inner row 0.8 weight. The second argument is true, and this row
                    // holds the leading content and the title.
                    val weight = WeightModifier(0.8f, true)
                    val innerPolicy = ListEmitState.measurePolicy(Arrangement.START, centerVertically, composer, 48)
                    val innerKeyHash = java.lang.Long.hashCode(composer.compoundKeyHash)
                    val innerLocals = composer.currentLocals()
                    val innerMaterialized = ComposedModifier.materialize(composer, weight)
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    CompositionContext.set(composer, innerPolicy, setMeasurePolicy)
                    CompositionContext.set(composer, innerLocals, setLocals)
                    ContentColorKt.updateHash(innerKeyHash, composer, setKeyHash, composer, initAction)
                    CompositionContext.set(composer, innerMaterialized, setModifier)
                    if (leadingContent == null) {
                        composer.startReplaceGroup(1542766413)
                    } else {
                        composer.startReplaceGroup(1712334644)
                        // Invoked with zero flags, so the slot content gets no change information
                        // from this caller.
                        leadingContent.invoke(composer, zero)
                    }
                    composer.end(false)
                    // Only the title, modifier and style are set. Every other parameter gets a
                    // zero or null default, and the final mask value travels with them.
                    TextComposables.text(
                        title,
                        titleModifier,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        titleStyle,
                        composer,
                        0,
                        0,
                        131068,
                    )
                    // Closes the inner weighted node before the trailing content is emitted, so
                    // the trailing content becomes a sibling in the outer row.
                    composer.end(true)
                    if (trailingContent == null) {
                        composer.startReplaceGroup(-151070447)
                    } else {
                        composer.startReplaceGroup(272221424)
                        trailingContent.invoke(composer, zero)
                    }
                    composer.end(false)
                    composer.end(true)
                } else composer.skipToGroupEnd()
                return UnitResult.INSTANCE
            }

            3 -> {
                val tariffState = first as TariffCancellationState
                val firstAction = second as ComposeFunction0<*>
                val secondAction = third as ComposeFunction0<*>
                val thirdAction = fourth as ComposeFunction0<*>
                val onResult = fifth as Function1<*, *>
                arg0 as ComposeFunction0<*>
                val composer = p1 as Composer
                val flags = p2 as Int
                composer as ComposerImpl
                if (composer.shouldRender(flags and 1, (flags and 0x11) != 16)) {
                    // Created once, on the first pass, and never rebuilt, since it captures
                    // nothing from this instance.
                    var indexedLambda = composer.rememberedValue()
                    if (indexedLambda === ComposerConstants.EMPTY) {
                        indexedLambda = IndexedLambda(23)
                        composer.updateRememberedValue(indexedLambda)
                    }
                    // The tariff state drives the screen, and the body comes from a lambda
                    // remembered under a fixed key. That lambda wraps the three actions and the
                    // result callback in one NavigationLambda.
                    ComposeScreens.screen(
                        tariffState,
                        null,
                        indexedLambda as Function1<*, *>,
                        null,
                        null,
                        null,
                        ComposableLambdaFactory.remember(
                            1604367889,
                            NavigationLambda(firstAction, secondAction, thirdAction, onResult, 3),
                            composer,
                        ),
                        composer,
                        1573248,
                        58,
                    )
                } else composer.skipToGroupEnd()
                return UnitResult.INSTANCE
            }

            4 -> {
                val titleText = first as String
                val messageText = second as String
                val buttonText = third as String
                val onConfirm = fourth as ComposeFunction0<*>
                val onCancel = fifth as ComposeFunction0<*>
                arg0 as ComposeFunction0<*>
                val composer = p1 as Composer
                val flags = p2 as Int
                composer as ComposerImpl
                if (composer.shouldRender(flags and 1, (flags and 0x11) != 16)) {
                    // The theme colors may be null. In that case the surface color is null and
                    // ViewUtils.toColor receives null.
                    val colors = composer.consume(ThemeLocals.COLORS) as ThemeColors?
                    val backgroundColor: Int? = colors?.backgrounds()?.surface()
                    val background = ViewUtils.toColor(backgroundColor)
                    val rectangle = ColorUtils.RECTANGLE
                    // Paints that surface color behind the dialog in a rectangle shape.
                    val modifier = Backgrounds.background(EmptyModifier.INSTANCE, background, rectangle)
                    val cancelText = DialogScreens.string(composer, R.string.dialog_generic_action_cancel)
                    val buttonStyle = ButtonPresets.defaults()
                    // Confirm and cancel each carry a fixed string tag next to their handler. The
                    // confirm text comes from the captured value, and the cancel text from the
                    // generic cancel resource.
                    Dialogs.illustrationDialog(
                        modifier,
                        R.drawable.illustration_autocharge_must_be_disabled,
                        0,
                        titleText,
                        0L,
                        messageText,
                        0L,
                        1,
                        buttonText,
                        "car_selector.details.autocharge_active.remove",
                        0,
                        onConfirm,
                        cancelText,
                        "car_selector.details.autocharge_active.cancel",
                        onCancel,
                        buttonStyle,
                        0,
                        composer,
                        12582912,
                        24582,
                        133460,
                    )
                } else composer.skipToGroupEnd()
                return UnitResult.INSTANCE
            }

            5 -> {
                val cardState = first as ZendaVoUiState
                val firstAction = second as ComposeFunction0<*>
                val secondAction = third as ComposeFunction0<*>
                val thirdAction = fourth as ComposeFunction0<*>
                val fourthAction = fifth as ComposeFunction0<*>
                arg0 as LazyItemScope
                val composer = p1 as Composer
                val flags = p2 as Int
                composer as ComposerImpl
                if (composer.shouldRender(flags and 1, (flags and 0x11) != 16)) {
                    // Draws a divider of divider_height in the theme's divider color before the
                    // section. The color falls back to whatever toColor returns for null when the
                    // theme colors are absent.
                    val dividerHeight = AppUtils.dimension(composer, R.dimen.divider_height)
                    val colorsLocal = ThemeLocals.COLORS
                    val colors = composer.consume(colorsLocal) as ThemeColors?
                    val dividerColor: Int? = colors?.dividers()?.c()
                    BorderDivider.divider(null, dividerHeight, ViewUtils.toColor(dividerColor), composer, 0, 1)
                    val sectionTitle = DialogScreens.string(composer, R.string.charging_cards_auto_charge_section_title)
                    val titleStyle = (composer.consume(ThemeLocals.TYPOGRAPHY) as Typography).sectionTitle
                    // Consumes the colors local a second time, this time for the secondary text
                    // color of the section title.
                    val textColors = composer.consume(colorsLocal) as ThemeColors?
                    val titleColor: Int? = textColors?.texts()?.secondary()
                    // The section body is a remembered lambda that captures the card state and all
                    // four actions. The key stays the same on every pass.
                    AppHelpers.section(
                        null,
                        0L,
                        sectionTitle,
                        ViewUtils.toColor(titleColor),
                        titleStyle,
                        null,
                        false,
                        null,
                        null,
                        0,
                        ComposableLambdaFactory.remember(
                            -245510772,
                            ContentLambda(cardState, firstAction, secondAction, thirdAction, fourthAction, 18),
                            composer,
                        ),
                        composer,
                        1572864,
                        931,
                    )
                } else composer.skipToGroupEnd()
                return UnitResult.INSTANCE
            }

            6 -> {
                val focusHandle = first as FocusHandle
                val viewModel = fourth as StartChargingViewModel
                val context = second as Context
                val uiState = third as ValueHolder<*>
                // The fifth value is read only here, so it is typed down to ValueHolder. Its value
                // must be a StartChargingEvent.
                val eventState: ValueHolder<*> = fifth as MutableValueHolder<*>
                val padding = arg0 as ContentPadding
                val composer = p1 as Composer
                var flags = p2 as Int
                composer as ComposerImpl
                if ((flags and 6) == 0) {
                    flags = flags or (if (composer.changed(padding)) 4 else 2)
                }
                val loggedIn = true
                if (composer.shouldRender(flags and 1, (flags and 0x13) != 18)) {
                    val screenState = uiState.value as UiState
                    val event = eventState.value as StartChargingEvent
                    // Attaches the captured focus handle to the content's modifier.
                    val modifier = BoxLayoutBuilder.withHandle(EmptyModifier.INSTANCE, focusHandle)
                    val viewModelChanged = composer.changedInstance(viewModel)
                    var onAction = composer.rememberedValue()
                    val empty = ComposerConstants.EMPTY
                    if (viewModelChanged || onAction === empty) {
                        // Captures only the view model, so it is rebuilt only when the view model
                        // instance changes.
                        onAction = StartChargingAction(viewModel, 7)
                        composer.updateRememberedValue(onAction)
                    }
                    val onActionFunction = onAction as ComposeFunction0<*>
                    // Tracks the context and the view model, in the same order they are passed to
                    // StartChargingContextAction.
                    val contextActionChanged = composer.changedInstance(context) or composer.changedInstance(viewModel)
                    var onContextAction = composer.rememberedValue()
                    if (contextActionChanged || onContextAction === empty) {
                        onContextAction = StartChargingContextAction(context, viewModel, 1)
                        composer.updateRememberedValue(onContextAction)
                    }
                    UiHelper.content(
                        screenState,
                        event,
                        modifier,
                        padding,
                        onActionFunction,
                        onContextAction as ComposeFunction0<*>,
                        if (viewModel.loginState != ConnectionState.LOGGED_IN) false else loggedIn,
                        composer,
                        (flags shl 9) and 0x1c00,
                        0,
                    )
                } else composer.skipToGroupEnd()
                return UnitResult.INSTANCE
            }

            else -> {
                // Handles every kind not matched above. It needs two actions, a ZalriRelViewModel
                // fourth and a MutableValueHolder fifth.
                val uiState = third as ValueHolder<*>
                val firstAction = first as ComposeFunction0<*>
                val secondAction = second as ComposeFunction0<*>
                val orderViewModel = fourth as ZalriRelViewModel
                val dialogState = fifth as MutableValueHolder<*>
                val paddingValues = arg0 as ContentPadding
                val composer = p1 as Composer
                var flags = p2 as Int
                composer as ComposerImpl
                if ((flags and 6) == 0) {
                    flags = flags or (if (composer.changed(paddingValues)) 4 else 2)
                }
                if (composer.shouldRender(flags and 1, (flags and 0x13) != 18)) {
                    // Fills the available size inside the padding. The screen identifier is read
                    // from the current UiState on each rendering pass.
                    ScreenComposables.screen(
                        ContentAlignment.padding(SizeKt.FILL_MAX_SIZE, paddingValues),
                        (uiState.value as UiState).screenIdentifier,
                        false,
                        false,
                        null,
                        null,
                        ComposableLambdaFactory.remember(
                            1266360310,
                            ContentLambda(uiState, firstAction, secondAction, orderViewModel, dialogState, 24),
                            composer,
                        ),
                        composer,
                        1572864,
                        60,
                    )
                } else composer.skipToGroupEnd()
                return UnitResult.INSTANCE
            }
        }
    }
}
