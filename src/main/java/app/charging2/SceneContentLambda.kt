/*
 * Builds five different pieces of composable screen content from one three-argument callback
 * class, where the integer `branch` picks the body and six untyped capture fields carry that
 * body's inputs. Each branch casts `p1` to its layout scope or padding value, `p2` to the composer
 * and `p3` to an int of change flags. It then either skips or builds its content: a
 * gradient-backed lazy list, a car selection state switch, a tile pager with a page indicator, a
 * scrolling legend of expandable sections, or an address form. The branches share one caching
 * pattern. For each callback or content lambda, they compare inputs with
 * `changed`/`changedInstance`, read `rememberedValue()`, and build and store a new instance only
 * when an input changed or the slot is still `Slots.EMPTY`. Remembered slots are read in sequence,
 * so every branch must make its `rememberedValue()` reads in the same order on every pass.
 */
package app.charging2

import actions.ActionReference
import addressactions.AddressInputReference
import addressform.CityState
import addressform.CountryState
import addressform.HouseNumberState
import addressform.PostCodeState
import addressform.StreetState
import addressscreen.AddressDataScreen
import animation.VisibilityScope
import bindings.ContentLambda
import bindings.TwoArgReference
import brush.Gradients
import app.ui.SwitchLambda3
import carstate.CarSelectionContent
import carstate.CarSelectionError
import carstate.CarSelectionLoading
import carstate.CarSelectionScreenUiState
import carstate.EditionSheetState
import carstate.ManufacturerSheetState
import carstate.ModelSheetState
import clickactions.ClickReference
import colors.ColorConversions
import com.bumptech.glide.d_2
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.auth.accessmanagement.aldevia.carselection.CarSelectionViewModel
import com.bravara.lib.mobile_ui.features.userprofile.databank.scene.addressdata.AddressDataViewModel
import composable.ComposableLambdas
import core.UnitValue
import errors.ErrorViews
import foundation.ModifierExtensions
import functions.Callback0
import functions.Callback2
import functions.Callback3
import graphics.ColorValue
import layout.Arrangements
import layout.BoxContentScope
import layout.BoxRules
import layout.BoxScopeImpl
import layout.ColumnRules
import app.layout2.ContentAlignment
import layout.Paddings
import app.layout2.SizeKt
import lazy.LazyLists
import lazystate.ListStates
import legendcontent.LegendContentLambda
import legendviews.LegendViews
import app.charging7.LegendComposables
import maplegend.LegendState
import node.NodeOps
import pageindicator.IndicatorColor
import pageindicator.IndicatorShape
import pageindicator.IndicatorStyle
import pager.PagerController
import palette.AppPalette
import progress.LoadingViews
import reflect.FunctionRef
import resources.Dimens
import runtime.ComposeContext
import runtime.ComposeContextImpl
import app.coroutines2.ComposeState
import runtime.Slots
import app.coroutines2.ValueHolder
import sections.Sections
import selectionactions.SelectionReference
import streetactions.StreetInputReference
import strings.Strings
import texts.TaggedText
import theme.ThemeLocals
import themes.Themes
import tilepager.TilePagers
import tiles.TileListContent
import tiles.TileListState
import app.legaldocument.Alignments
import app.legaldocument.EmptyModifier
import app.legaldocument.Modifiers
import app.legaldocument.UiModifier

/**
 * Holds the captures for whichever body `branch` selects; each branch casts `capture1`..`capture6`
 * to its own types, so building an instance with captures that do not match the branch's expected
 * types fails with a ClassCastException only when `invoke` runs. Branch values 0 to 3 pick their
 * own bodies; every other value, negative ones included, falls into the address form body.
 */
class SceneContentLambda(
    @JvmField val capture1: Any?,
    @JvmField val capture2: Any?,
    @JvmField val capture3: Any?,
    @JvmField val capture4: Any?,
    @JvmField val capture5: Any?,
    @JvmField val capture6: Any?,
    @JvmField val branch: Int
) : Callback3 {

    /**
     * Builds a branch 3 instance but stores its arguments in a different order from the parameter
     * list: itemModifier goes to capture1, legendState to capture2, chargingStationAction to
     * capture3, helpAction to capture4, onFilterChange to capture5 and preferredAction to
     * capture6. Branch 3 reads them back from exactly those slots, so the two mappings must change
     * together.
     */
    constructor(
        legendState: LegendState,
        onFilterChange: Function1<*, *>,
        itemModifier: UiModifier,
        chargingStationAction: Callback0,
        preferredAction: Function1<*, *>,
        helpAction: Callback0
    ) : this(
        itemModifier,
        legendState,
        chargingStationAction,
        helpAction,
        onFilterChange,
        preferredAction,
        3
    )

    /**
     * Every branch ends by returning `UnitValue.INSTANCE`; the result only marks completion. `p1`
     * is a scope or padding value, `p2` the composer and `p3` the change flags from the caller.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (branch) {
            // Branch 0 lays out a lazy column over a vertical gradient that fades from transparent
            // to the theme background, with the item content built by a remembered `SwitchLambda3`
            // holding the label and four click callbacks.
            0 -> {
                val modifier = capture1 as UiModifier
                val label = capture2 as String
                val onClickDetailsHeader = capture3 as Callback0
                val onClickPayNow = capture4 as Callback0
                val onClickPayment = capture5 as Callback0
                val onClickOffersHeader = capture6 as Callback0
                p1 as VisibilityScope
                val composer = p2 as ComposeContext
                p3 as Int
                val listState = ListStates.remember(0, composer, 3)
                // The menu padding dimension doubles as the gap between list items, through
                // `spacing`.
                val mediumMargin = Dimens.dimension(composer, R.dimen.menu_default_padding)
                val paletteLocal = ThemeLocals.localPalette
                val composerImpl = composer as ComposeContextImpl
                // The palette local may yield null, and the safe-call chain then passes null on to
                // `toColor`; the same holds for `bottomPalette`.
                val topPalette = composerImpl.current(paletteLocal) as AppPalette?
                // Top of the gradient: the background colour made fully transparent
                val topColor = ColorValue(
                    ColorValue.withAlpha(ColorConversions.toColor(topPalette?.surface()?.background()), 0.0f)
                )
                // The palette is read a second time for the bottom stop. Both stops therefore come
                // from the same background colour, and only the top one has its alpha forced to
                // 0.0f.
                val bottomPalette = composerImpl.current(paletteLocal) as AppPalette?
                val bottomColor = ColorValue(ColorConversions.toColor(bottomPalette?.surface()?.background()))
                // The gradient background wraps the caller's modifier, and the padding wraps that
                // result: its second and fourth values are the large and medium margins, and the
                // other two are zero.
                val modifierResult = Paddings.padding(
                    ModifierExtensions.background(
                        modifier,
                        Gradients.vertical(d_2.F(topColor, bottomColor), 0.0f, 0.0f, 14)
                    ),
                    0.0f,
                    Dimens.dimension(composer, R.dimen.margin_large),
                    0.0f,
                    Dimens.dimension(composer, R.dimen.margin_medium),
                    5
                )
                val spacing = Arrangements.spacedBy(mediumMargin)
                // Uses non-short-circuit `or`, so all five `changed` comparisons run on every pass
                // even after one returns true; stopping early would skip the later comparisons on
                // that pass.
                val isChanged = composerImpl.changed(label) or composerImpl.changed(onClickDetailsHeader) or
                    composerImpl.changed(onClickPayNow) or composerImpl.changed(onClickPayment) or
                    composerImpl.changed(onClickOffersHeader)
                var rememberedValue = composerImpl.rememberedValue()
                // Rebuilds the item content only on first composition (empty slot) or when the
                // label or any of the four callbacks differs from last time; otherwise the stored
                // `SwitchLambda3` is reused, so the list sees the same content instance.
                if (isChanged || rememberedValue === Slots.EMPTY) {
                    rememberedValue = SwitchLambda3(
                        label,
                        onClickDetailsHeader,
                        onClickPayNow,
                        onClickPayment,
                        onClickOffersHeader,
                        3
                    )
                    composerImpl.updateRememberedValue(rememberedValue)
                }
                // The remembered item builder is passed as the list content; `listState` and
                // `spacing` come from earlier in this branch.
                LazyLists.column(
                    modifierResult,
                    listState,
                    null,
                    spacing,
                    null,
                    null,
                    false,
                    null,
                    rememberedValue as Function1<*, *>,
                    composerImpl,
                    0,
                    492
                )
                return UnitValue.INSTANCE
            }

            // Branch 1 shows the car selection screen. A loading state gives a loader, an error
            // state gives an error view with retry, a content state gives the selection UI wired
            // to six view model method references, and anything else gives an empty group.
            1 -> {
                val viewModel = capture1 as CarSelectionViewModel
                val onCarSelected = capture2 as Function1<*, *>
                // The four holders are read through `.value` inside the run block, not here, so
                // their values are taken at composition time.
                val uiState = capture3 as ValueHolder
                val manufacturerSheet = capture4 as ValueHolder
                val modelSheet = capture5 as ValueHolder
                val editionSheet = capture6 as ValueHolder
                val paddingValues = p1 as ContentAlignment
                val composer = p2 as ComposeContext
                var changedFlags = p3 as Int
                // When neither flag bit in 6 is set, the padding's change state is not yet known,
                // so it is probed: 4 is added if the padding changed, 2 if it did not.
                if ((changedFlags and 6) == 0) {
                    changedFlags = changedFlags or if ((composer as ComposeContextImpl).changed(paddingValues)) 4 else 2
                }
                // Work is skipped only when the bits in 0x13 equal 18 exactly. For example,
                // incoming flags 16 with unchanged padding become 18, giving 18 and 0x13 = 18, so
                // `shouldCompose` is false. Flags 0 with changed padding become 4, giving 4 ≠ 18,
                // so it composes.
                val shouldCompose = (changedFlags and 0x13) != 18
                val skipFlag = changedFlags and 1
                val composerImpl = composer as ComposeContextImpl
                // When `shouldRun` returns false, the whole body is bypassed through
                // `skipToGroupEnd` in the else branch.
                if (composerImpl.shouldRun(skipFlag, shouldCompose)) {
                    // A null state is not a loading, error or content state, so it reaches the
                    // empty group at the end.
                    val state = uiState.value as CarSelectionScreenUiState?
                    if (state is CarSelectionLoading) {
                        // Each state kind opens a group with its own key, so switching between
                        // loading, error and content states replaces the previous subtree rather
                        // than reusing its slots.
                        composerImpl.startGroup(-1758700116)
                        LoadingViews.loader(null, composerImpl, 0, 1)
                        composerImpl.endGroup(false)
                    } else {
                        val isError = state is CarSelectionError
                        val empty = Slots.EMPTY
                        if (isError) {
                            composerImpl.startGroup(-1758598932)
                            // The error payload is read from the holder again at this point and
                            // cast to the error state.
                            val error = (uiState.value as CarSelectionError).error
                            // The retry action is a reference bound to `viewModel.fetchCars`; it
                            // is recreated only when a different view model instance arrives or
                            // the slot is empty.
                            val isChanged = composerImpl.changedInstance(viewModel)
                            var onRetry = composerImpl.rememberedValue()
                            if (isChanged || onRetry === empty) {
                                val reference = ActionReference(
                                    0, viewModel, CarSelectionViewModel::class.java, "fetchCars",
                                    "fetchCars()V", 0, 23
                                )
                                composerImpl.updateRememberedValue(reference)
                                onRetry = reference
                            }
                            ErrorViews.authError(null, error, (onRetry as FunctionRef) as Callback0, composerImpl, 0, 1)
                            composerImpl.endGroup(false)
                        } else if (state is CarSelectionContent) {
                            composerImpl.startGroup(-1758377468)
                            // The scaffold padding from `p1` is applied to an empty modifier to
                            // form the content modifier.
                            val contentModifier = Paddings.padded(EmptyModifier.INSTANCE, paddingValues)
                            val selectionConfig = viewModel.selectionConfig
                            // The car list comes from the view model's own state and may be null;
                            // the three sheet states come from the captured holders.
                            val cars = viewModel.cars.value as List<*>?
                            val manufacturerState = manufacturerSheet.value as ManufacturerSheetState?
                            val modelState = modelSheet.value as ModelSheetState?
                            val editionState = editionSheet.value as EditionSheetState?
                            val isChanged = composerImpl.changedInstance(viewModel)
                            var rememberedValue = composerImpl.rememberedValue()
                            if (isChanged || rememberedValue === empty) {
                                // Sheet intent handler for the manufacturer sheet; the model and
                                // edition sheets below follow the same form with their own method
                                // names.
                                val reference = SelectionReference(
                                    1, viewModel, CarSelectionViewModel::class.java,
                                    "manufacturerBottomSheetIntent",
                                    "manufacturerBottomSheetIntent(Lcom/bravara/lib/mobile_ui/auth/accessmanagement/aldevia/carselection/event/CarSelectionBottomSheetIntent;)V",
                                    0, 4
                                )
                                composerImpl.updateRememberedValue(reference)
                                rememberedValue = reference
                            }
                            val onManufacturerSheet = (rememberedValue as FunctionRef) as Function1<*, *>
                            val isChanged2 = composerImpl.changedInstance(viewModel)
                            var rememberedValue2 = composerImpl.rememberedValue()
                            if (isChanged2 || rememberedValue2 === empty) {
                                // Manufacturer pick handler taking a String, bound to
                                // `onManufacturerSelect`.
                                val reference = SelectionReference(
                                    1, viewModel, CarSelectionViewModel::class.java, "onManufacturerSelect",
                                    "onManufacturerSelect(Ljava/lang/String;)V", 0, 5
                                )
                                composerImpl.updateRememberedValue(reference)
                                rememberedValue2 = reference
                            }
                            val onManufacturerSelect = (rememberedValue2 as FunctionRef) as Function1<*, *>
                            val isChanged3 = composerImpl.changedInstance(viewModel)
                            var rememberedValue3 = composerImpl.rememberedValue()
                            if (isChanged3 || rememberedValue3 === empty) {
                                val reference = SelectionReference(
                                    1, viewModel, CarSelectionViewModel::class.java, "modelBottomSheetIntent",
                                    "modelBottomSheetIntent(Lcom/bravara/lib/mobile_ui/auth/accessmanagement/aldevia/carselection/event/CarSelectionBottomSheetIntent;)V",
                                    0, 6
                                )
                                composerImpl.updateRememberedValue(reference)
                                rememberedValue3 = reference
                            }
                            val onModelSheet = (rememberedValue3 as FunctionRef) as Function1<*, *>
                            val isChanged4 = composerImpl.changedInstance(viewModel)
                            var rememberedValue4 = composerImpl.rememberedValue()
                            if (isChanged4 || rememberedValue4 === empty) {
                                // Model pick handler taking a String, bound to `onModelSelect`.
                                val reference = SelectionReference(
                                    1, viewModel, CarSelectionViewModel::class.java, "onModelSelect",
                                    "onModelSelect(Ljava/lang/String;)V", 0, 7
                                )
                                composerImpl.updateRememberedValue(reference)
                                rememberedValue4 = reference
                            }
                            val onModelSelect = (rememberedValue4 as FunctionRef) as Function1<*, *>
                            val isChanged5 = composerImpl.changedInstance(viewModel)
                            var rememberedValue5 = composerImpl.rememberedValue()
                            if (isChanged5 || rememberedValue5 === empty) {
                                val reference = SelectionReference(
                                    1, viewModel, CarSelectionViewModel::class.java,
                                    "editionBottomSheetIntent",
                                    "editionBottomSheetIntent(Lcom/bravara/lib/mobile_ui/auth/accessmanagement/aldevia/carselection/event/CarSelectionBottomSheetIntent;)V",
                                    0, 8
                                )
                                composerImpl.updateRememberedValue(reference)
                                rememberedValue5 = reference
                            }
                            val onEditionSheet = (rememberedValue5 as FunctionRef) as Function1<*, *>
                            val isChanged6 = composerImpl.changedInstance(viewModel)
                            var rememberedValue6 = composerImpl.rememberedValue()
                            if (isChanged6 || rememberedValue6 === empty) {
                                // Edition pick handler taking a String, bound to
                                // `onEditionSelect`; it is passed directly into the call below
                                // rather than through a named local.
                                val reference = SelectionReference(
                                    1, viewModel, CarSelectionViewModel::class.java, "onEditionSelect",
                                    "onEditionSelect(Ljava/lang/String;)V", 0, 9
                                )
                                composerImpl.updateRememberedValue(reference)
                                rememberedValue6 = reference
                            }
                            // Receives the padded modifier, the selection config, the car list,
                            // the three sheet states, the six remembered references and
                            // `onCarSelected`, which is passed through as captured, without
                            // caching.
                            d_2.a(
                                contentModifier,
                                selectionConfig,
                                cars,
                                manufacturerState,
                                modelState,
                                editionState,
                                onManufacturerSheet,
                                onManufacturerSelect,
                                onModelSheet,
                                onModelSelect,
                                onEditionSheet,
                                (rememberedValue6 as FunctionRef) as Function1<*, *>,
                                onCarSelected,
                                composerImpl,
                                0
                            )
                            composerImpl.endGroup(false)
                        } else {
                            // An empty group keeps the group structure consistent for a null state
                            // or any other state type.
                            composerImpl.startGroup(-1757422885)
                            composerImpl.endGroup(false)
                        }
                    }
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return UnitValue.INSTANCE
            }

            // Branch 2 emits a box node holding a full-width tile pager and an indicator aligned
            // inside the same box. The indicator shows the page count and the pager's current page
            // and uses a remembered click handler.
            2 -> {
                val modifier = capture1 as UiModifier
                val pagerController = capture2 as PagerController
                val tileState = capture3 as TileListState
                val onTileClick = capture4 as Callback2
                val onPageChange = capture5 as Function1<*, *>
                val onIndicatorClick = capture6 as Function1<*, *>
                p1 as BoxContentScope
                val composer = p2 as ComposeContext
                val changedFlags = p3 as Int
                // Only the bits in 0x11 decide skipping here. Flags 16 give 16 and 0x11 = 16, so
                // nothing is composed unless `shouldRun` says otherwise; flags 0 or 17 give a
                // value other than 16, so the box is composed.
                val shouldCompose = (changedFlags and 0x11) != 16
                val skipFlag = changedFlags and 1
                val composerImpl = composer as ComposeContextImpl
                if (composerImpl.shouldRun(skipFlag, shouldCompose)) {
                    // The box measure rule aligns children to the top start by default and
                    // receives false as its second argument.
                    val measureRule = BoxRules.boxRule(Alignments.topStart, false)
                    // The compound key hash, the composition locals and the materialized modifier
                    // are gathered before the node exists, then written onto it by the setters
                    // below.
                    val keyHash = composerImpl.compoundKey.hashCode()
                    val locals = composerImpl.localMap()
                    val materialized = Modifiers.materialize(composerImpl, modifier)
                    val factory = NodeOps.factory
                    // Emits the layout node of the box and applies its properties
                    composerImpl.startNode()
                    // During insertion a fresh node is created from the factory; on later passes
                    // the existing node is reused and only its properties are updated.
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    // The measure rule, locals, key, attach update and modifier are applied in
                    // this order on every pass; each setter receives the composer and the value to
                    // write.
                    runtime.Updaters.set(composerImpl, measureRule, NodeOps.setMeasureRule)
                    runtime.Updaters.set(composerImpl, locals, NodeOps.setLocals)
                    runtime.Updaters.setInt(composerImpl, keyHash, NodeOps.setCompoundKey)
                    runtime.Updaters.update(composerImpl, NodeOps.onAttach)
                    runtime.Updaters.set(composerImpl, materialized, NodeOps.setModifier)
                    val emptyModifier = EmptyModifier.INSTANCE
                    val pagerModifier = SizeKt.fillWidth(emptyModifier, 1.0f)
                    // The tile state is cast to the content variant, so any other `TileListState`
                    // subtype reaching this branch throws here.
                    val content = tileState as TileListContent
                    // The pager fills the full width, shows the content's tiles and reports clicks
                    // and page changes through the captured callbacks.
                    TilePagers.pager(pagerModifier, pagerController, content.tiles, onTileClick, onPageChange, composerImpl, 6)
                    val indicatorWidth = SizeKt.fillWidth(emptyModifier, 1.0f)
                    val indicatorAlignment = Alignments.indicatorAlignment
                    // The indicator also fills the width and is positioned inside the box with
                    // `indicatorAlignment`.
                    val indicatorModifier = BoxScopeImpl.INSTANCE.align(indicatorWidth, indicatorAlignment)
                    // The page count equals the number of tiles, and the current page is read as
                    // an int from the pager's position state.
                    val pageCount = content.tiles.size
                    val currentPage = (pagerController.position.currentPage as ComposeState).intValue()
                    val style = IndicatorStyle(IndicatorColor.PRIMARY, IndicatorShape(), true, false, null, 56)
                    // The click handler is rebuilt when the indicator callback or pager controller
                    // differ, when a different tile state instance arrives, or when the slot is
                    // empty.
                    val isChanged = composerImpl.changed(onIndicatorClick) or composerImpl.changedInstance(tileState) or
                        composerImpl.changed(pagerController)
                    var onClick = composerImpl.rememberedValue()
                    if (isChanged || onClick === Slots.EMPTY) {
                        onClick = IndicatorClickLambda(onIndicatorClick, 24, tileState, pagerController)
                        composerImpl.updateRememberedValue(onClick)
                    }
                    TilePagers.indicator(indicatorModifier, pageCount, currentPage, style, onClick as Callback0, composerImpl, 0)
                    // Closes the node that `startNode` opened above.
                    composerImpl.endGroup(true)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return UnitValue.INSTANCE
            }

            // Branch 3 emits a vertically scrolling column with the filter section followed by
            // four expandable legend sections: charging station, preferred information, operator
            // information and help.
            3 -> {
                // The captures are read from the slots chosen by the secondary constructor, not in
                // capture order.
                val legendState = capture2 as LegendState
                val onFilterChange = capture5 as Function1<*, *>
                val itemModifier = capture1 as UiModifier
                val chargingStationAction = capture3 as Callback0
                val preferredAction = capture6 as Function1<*, *>
                val helpAction = capture4 as Callback0
                val innerPadding = p1 as ContentAlignment
                val composer = p2 as ComposeContext
                var changedFlags = p3 as Int
                // The same probe as in branch 1: if neither bit in 6 is set, 4 is added when the
                // inner padding changed, otherwise 2.
                if ((changedFlags and 6) == 0) {
                    changedFlags = changedFlags or if ((composer as ComposeContextImpl).changed(innerPadding)) 4 else 2
                }
                val shouldCompose = (changedFlags and 0x13) != 18
                val skipFlag = changedFlags and 1
                val composerImpl = composer as ComposeContextImpl
                if (composerImpl.shouldRun(skipFlag, shouldCompose)) {
                    // The inner padding is applied first, then full width, then vertical scrolling
                    // with a remembered scroll state.
                    val scrollModifier = ModifierExtensions.verticalScroll(
                        SizeKt.fillWidth(Paddings.padded(EmptyModifier.INSTANCE, innerPadding), 1.0f),
                        ModifierExtensions.rememberScroll(composerImpl)
                    )
                    // The column stacks its children from the top with `columnAlignment` for
                    // horizontal placement.
                    val columnRule = ColumnRules.columnRule(Arrangements.top, Alignments.columnAlignment, composerImpl, 0)
                    val keyHash = composerImpl.compoundKey.hashCode()
                    val locals = composerImpl.localMap()
                    val materialized = Modifiers.materialize(composerImpl, scrollModifier)
                    val factory = NodeOps.factory
                    // Emits the layout node of the column and applies its properties
                    composerImpl.startNode()
                    // As in branch 2, the node is created only while inserting and reused
                    // afterwards; the setters below then write the rule, locals, key and modifier.
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    runtime.Updaters.set(composerImpl, columnRule, NodeOps.setMeasureRule)
                    runtime.Updaters.set(composerImpl, locals, NodeOps.setLocals)
                    runtime.Updaters.setInt(composerImpl, keyHash, NodeOps.setCompoundKey)
                    runtime.Updaters.update(composerImpl, NodeOps.onAttach)
                    runtime.Updaters.set(composerImpl, materialized, NodeOps.setModifier)
                    // The filter section comes first and reports filter changes through the
                    // captured `onFilterChange`.
                    LegendViews.filterSection(legendState.filters, onFilterChange, composerImpl, 0)

                    // Each of the four sections follows one pattern: a title from a string
                    // resource, a background from the palette's container colour, and a text
                    // colour from the palette's primary text. The palette is fetched once for each
                    // colour.
                    val stationTitle = Strings.resolve(composerImpl, R.string.charge_map_legend_title_charging_station)
                    val stationPalette = Themes.palette(composerImpl)
                    val stationBackground = ColorConversions.toColor(stationPalette?.container()?.d())
                    val stationTextPalette = Themes.palette(composerImpl)
                    // The station section's body is cached under its own fixed key and built from
                    // the legend state and the charging station action.
                    Sections.expandable(
                        itemModifier, stationBackground, stationTitle,
                        ColorConversions.toColor(stationTextPalette?.text()?.primary()),
                        null, null, false, null, null, 0,
                        ComposableLambdas.remember(-1932567019, LegendContentLambda(6, legendState, chargingStationAction), composerImpl),
                        composerImpl, 0, 1008
                    )

                    val preferredTitle = Strings.resolve(composerImpl, R.string.charge_map_legend_title_preferred_information)
                    val preferredPalette = Themes.palette(composerImpl)
                    val preferredBackground = ColorConversions.toColor(preferredPalette?.container()?.d())
                    val preferredTextPalette = Themes.palette(composerImpl)
                    // The preferred information section's body uses the legend state and the
                    // preferred action, under a different fixed key from the station section.
                    Sections.expandable(
                        itemModifier, preferredBackground, preferredTitle,
                        ColorConversions.toColor(preferredTextPalette?.text()?.primary()),
                        null, null, false, null, null, 0,
                        ComposableLambdas.remember(1526293630, LegendContentLambda(7, legendState, preferredAction), composerImpl),
                        composerImpl, 0, 1008
                    )

                    val operatorTitle = Strings.resolve(composerImpl, R.string.charge_map_legend_title_operator_info)
                    val operatorPalette = Themes.palette(composerImpl)
                    val operatorBackground = ColorConversions.toColor(operatorPalette?.container()?.d())
                    val operatorTextPalette = Themes.palette(composerImpl)
                    // The operator section takes a shared content value from `LegendComposables`,
                    // with no captured state, so no remembering happens here.
                    Sections.expandable(
                        itemModifier, operatorBackground, operatorTitle,
                        ColorConversions.toColor(operatorTextPalette?.text()?.primary()),
                        null, null, false, null, null, 0,
                        LegendComposables.operatorInfo,
                        composerImpl, 0, 1008
                    )

                    val helpTitle = Strings.resolve(composerImpl, R.string.charge_map_legend_title_help)
                    val helpPalette = Themes.palette(composerImpl)
                    val helpBackground = ColorConversions.toColor(helpPalette?.container()?.d())
                    val helpTextPalette = Themes.palette(composerImpl)
                    // The help section's body wraps only the help action.
                    Sections.expandable(
                        itemModifier, helpBackground, helpTitle,
                        ColorConversions.toColor(helpTextPalette?.text()?.primary()),
                        null, null, false, null, null, 0,
                        ComposableLambdas.remember(1793467452, ContentLambda(12, helpAction), composerImpl),
                        composerImpl, 0, 1008
                    )
                    // Closes the column node opened at `startNode`.
                    composerImpl.endGroup(true)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return UnitValue.INSTANCE
            }

            else -> {
                // The final branch builds the address form. It reads the loading flag and five
                // field states, then wires seven view model method references into
                // `AddressDataScreen.content`.
                val viewModel = capture1 as AddressDataViewModel
                val countryHolder = capture2 as ValueHolder
                val postCodeHolder = capture3 as ValueHolder
                val cityHolder = capture4 as ValueHolder
                val streetHolder = capture5 as ValueHolder
                val houseNumberHolder = capture6 as ValueHolder
                val padding = p1 as ContentAlignment
                val composer = p2 as ComposeContext
                var changedFlags = p3 as Int
                // The same padding probe as in branches 1 and 3, adding 4 when the padding changed
                // and 2 when it did not.
                if ((changedFlags and 6) == 0) {
                    changedFlags = changedFlags or if ((composer as ComposeContextImpl).changed(padding)) 4 else 2
                }
                val shouldCompose = (changedFlags and 0x13) != 18
                val skipFlag = changedFlags and 1
                val composerImpl = composer as ComposeContextImpl
                if (composerImpl.shouldRun(skipFlag, shouldCompose)) {
                    // The form fills the available size, and the scaffold padding is applied on
                    // top of that.
                    val formModifier = Paddings.padded(SizeKt.fillSize, padding)
                    // Cast to non-null `Boolean`, so the view model's loading value must hold a
                    // Boolean and not null when this runs.
                    val isLoading = viewModel.isLoading.value as Boolean
                    val country = countryHolder.value as CountryState?
                    val postCode = postCodeHolder.value as PostCodeState?
                    val city = cityHolder.value as CityState?
                    val street = streetHolder.value as StreetState?
                    val houseNumber = houseNumberHolder.value as HouseNumberState?
                    val sendButton = TaggedText(R.string.user_data_address_send_button_title, "address_data.button.send")
                    // All seven references below are rebuilt only when
                    // `changedInstance(viewModel)` is true or their slot is empty, so their order
                    // fixes their slots.
                    val isChanged = composerImpl.changedInstance(viewModel)
                    var rememberedValue = composerImpl.rememberedValue()
                    val empty = Slots.EMPTY
                    if (isChanged || rememberedValue === empty) {
                        // Country selection handler, bound to `updateCountrySelection` with one
                        // argument.
                        val reference = AddressInputReference(
                            1, viewModel, AddressDataViewModel::class.java, "updateCountrySelection",
                            "updateCountrySelection(Lcom/bravara/lib/mobile_ui/features/userprofile/databank/scene/addressdata/model/CountryUiModel;)V",
                            0, 1
                        )
                        composerImpl.updateRememberedValue(reference)
                        rememberedValue = reference
                    }
                    val onCountrySelect = (rememberedValue as FunctionRef) as Function1<*, *>
                    val isChanged2 = composerImpl.changedInstance(viewModel)
                    var rememberedValue2 = composerImpl.rememberedValue()
                    if (isChanged2 || rememberedValue2 === empty) {
                        // Post code input handler taking a String.
                        val reference = AddressInputReference(
                            1, viewModel, AddressDataViewModel::class.java, "updatePostCodeInput",
                            "updatePostCodeInput(Ljava/lang/String;)V", 0, 2
                        )
                        composerImpl.updateRememberedValue(reference)
                        rememberedValue2 = reference
                    }
                    val onPostCodeChange = (rememberedValue2 as FunctionRef) as Function1<*, *>
                    val isChanged3 = composerImpl.changedInstance(viewModel)
                    var rememberedValue3 = composerImpl.rememberedValue()
                    if (isChanged3 || rememberedValue3 === empty) {
                        // City input takes two arguments, a String and an Integer, so this
                        // reference is used as a `Callback2` rather than a one-argument function.
                        val reference = TwoArgReference(
                            2, viewModel, AddressDataViewModel::class.java, "updateCityInput",
                            "updateCityInput(Ljava/lang/String;Ljava/lang/Integer;)V", 0, 15
                        )
                        composerImpl.updateRememberedValue(reference)
                        rememberedValue3 = reference
                    }
                    val onCityChange = (rememberedValue3 as FunctionRef) as Callback2
                    val isChanged4 = composerImpl.changedInstance(viewModel)
                    var rememberedValue4 = composerImpl.rememberedValue()
                    if (isChanged4 || rememberedValue4 === empty) {
                        // Street input handler, bound to `updateStreetInput` and used as a
                        // one-argument function.
                        val reference = StreetInputReference(
                            1, viewModel, AddressDataViewModel::class.java, "updateStreetInput",
                            "updateStreetInput(Ljava/lang/String;Lcom/bravara/lib/mobile_ui/features/userprofile/databank/scene/streetselection/StreetSelectionState;)V",
                            0, 5
                        )
                        composerImpl.updateRememberedValue(reference)
                        rememberedValue4 = reference
                    }
                    val onStreetChange = rememberedValue4 as Function1<*, *>
                    val isChanged5 = composerImpl.changedInstance(viewModel)
                    var rememberedValue5 = composerImpl.rememberedValue()
                    if (isChanged5 || rememberedValue5 === empty) {
                        // House number input handler taking a String.
                        val reference = AddressInputReference(
                            1, viewModel, AddressDataViewModel::class.java, "updateHouseNumberInput",
                            "updateHouseNumberInput(Ljava/lang/String;)V", 0, 3
                        )
                        composerImpl.updateRememberedValue(reference)
                        rememberedValue5 = reference
                    }
                    val onHouseNumberChange = (rememberedValue5 as FunctionRef) as Function1<*, *>
                    val isChanged6 = composerImpl.changedInstance(viewModel)
                    var rememberedValue6 = composerImpl.rememberedValue()
                    if (isChanged6 || rememberedValue6 === empty) {
                        // Send button handler taking no arguments, bound to `onSendButtonClick`.
                        val reference = ClickReference(
                            0, viewModel, AddressDataViewModel::class.java, "onSendButtonClick",
                            "onSendButtonClick()V", 0, 24
                        )
                        composerImpl.updateRememberedValue(reference)
                        rememberedValue6 = reference
                    }
                    val onSendClick = (rememberedValue6 as FunctionRef) as Callback0
                    val isChanged7 = composerImpl.changedInstance(viewModel)
                    var rememberedValue7 = composerImpl.rememberedValue()
                    if (isChanged7 || rememberedValue7 === empty) {
                        // Street field click handler taking no arguments; it is passed straight
                        // into the content call as its last callback.
                        val reference = ClickReference(
                            0, viewModel, AddressDataViewModel::class.java, "onStreetInputFieldClick",
                            "onStreetInputFieldClick()V", 0, 25
                        )
                        composerImpl.updateRememberedValue(reference)
                        rememberedValue7 = reference
                    }
                    // Receives the form modifier, the loading flag, the five nullable field
                    // states, the send label and the seven remembered callbacks in that order.
                    AddressDataScreen.content(
                        formModifier,
                        isLoading,
                        country,
                        postCode,
                        city,
                        street,
                        houseNumber,
                        sendButton,
                        onCountrySelect,
                        onPostCodeChange,
                        onCityChange,
                        onStreetChange,
                        onHouseNumberChange,
                        onSendClick,
                        (rememberedValue7 as FunctionRef) as Callback0,
                        composerImpl,
                        0
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
                // Reached whether the form was composed or skipped.
                return UnitValue.INSTANCE
            }
        }
    }
}
