/*
 * Renders one of many screens or layout pieces inside a composition, chosen by the integer variant
 * set at construction and fed by five untyped slots that the constructors fill. The constructors
 * differ only in which parameter lands in which slot and in whether the variant is fixed (15, 17
 * or 1) or passed in. On invoke, o1 is the composer and o2 the change mask. Each branch casts the
 * slots to its own types, then either forwards them to a screen function with fixed change flags
 * or lays out nodes inline. Inline branches check the mask, open a reusable node, set its policy,
 * locals, key hash and modifier in a fixed order, emit children and close every node they opened;
 * the callbacks they create live in remembered values, rebuilt on first use and, for most of them,
 * when a captured input changes. Values 0 to 23 each have a branch, and any other value renders
 * the card order content.
 */
package app.ui

import android.webkit.WebViewClient
import app.route.ActivationState
import anchors.AnchorRegistry
import anchors.Anchors
import autocharge.PlugRemovalScreens
import buttons.TextButtons
import callbacks.NoticeLinkCallback
import callbacks.ProfileSelectCallback
import cardorder.CardOrderState
import cars.CarScreens
import chargeviews.CardViews
import chargeviews.SessionViews
import charging.ChargingSession
import clicks.ClickForwarder
import com.bravara.ev.R
import com.bravara.lib.domain.base.model.AuthError
import com.bravara.lib.domain.engagecontract.model.CreditCardType
import com.bravara.lib.mobile_ui.auth.accessmanagement.aldevia.cardetail.CarDetailViewModel
import com.bravara.lib.mobile_ui.auth.components.chargingcards.order.ZalriRelViewModel
import com.bravara.lib.mobile_ui.autocharge.screen.plugremoval.AutoChargePlugRemovalViewModel
import com.bravara.lib.mobile_ui.sellator.route.RouteViewModel
import com.bravara.lib.mobile_ui.sellator.search.navigation.SearchNavRoute
import com.bravara.lib.mobile_ui.features.map.locationpreview.LocationPreviewViewModel
import com.bravara.lib.mobile_ui.features.userprofile.switchprofile.SwitchProfileViewModel
import com.bravara.lib.mobile_ui.orderflow.OrderFlowSharedViewModel
import com.bravara.lib.mobile_ui.orderflow.ui.advantagetariff.AdvantageTariffScreenViewModel
import common.CommonScreens
import controls.ChargingCardViews
import controls.MapControls
import core.FunctionType
import core.UnitValue
import dialogs.DialogDismiss
import dimens.Dimens
import errors.ErrorViews
import functions.Callback0
import functions.Callback2
import graphics.Shapes
import graphics.SurfaceShape
import helpers.ComposeHelpers
import icons.IconButtons
import itemlists.ItemLists
import java.util.WeakHashMap
import lambdas.ComposableBlock
import lambdas.ComposableBlocks
import layoutkit.Arrangements
import layoutkit.BoxPolicies
import layoutkit.ColumnPolicies
import layoutkit.ColumnPolicy
import layoutkit.FixedInsets
import layoutkit.Insets
import layoutkit.InsetsCache
import layoutkit.InsetsHolders
import layoutkit.IntrinsicMode
import layoutkit.PaddingModifiers
import layoutkit.RowPolicies
import layoutkit.RowPolicy
import layoutkit.SizeModifiers
import listing.ListState
import locals.UiLocals
import location.LocationButtons
import mapicons.LocationButtonStyle
import mapicons.MapIcons
import mapstate.PreviewState
import measure.MeasureRule
import measure.PositionModifiers
import brirono.BriroNoState
import navigation.NavHandle
import node.NodeFactory
import node.NodeInit
import node.NodeSetter
import node.NodeSetters
import orderflow.OrderScreens
import overlay.OverlayHost
import preview.PreviewScreens
import profile.ProfileScreens
import profiles.ProfileSelection
import reflect.FunctionRef
import refs.ModelFunctionRef
import results.DataHolder
import retry.RetryCallback
import richtext.LinkedText
import richtext.TextLink
import route.RouteScreens
import runtime.ComposeRuntime
import runtime.ComposerHandle
import app.coroutines2.ComposerImpl
import runtime.EmptyValue
import runtime.LocalsMap
import runtime.MutableValueState
import runtime.RememberKeys
import app.coroutines2.ValueHolder
import scrolling.Scrolling
import search.SearchScreens
import shapes.RoundedShape
import shapes.RoundedShapes
import strings.Strings
import subscription.SubscriptionViews
import switchprofile.SwitchProfileError
import switchprofile.SwitchProfileState
import switchprofile.SwitchProfileStates
import tariff.TariffScreens
import tariffnotice.TariffNotice
import tariffs.TariffInfo
import textviews.TextViews
import uicore.Alignments
import uicore.BaseModifier
import uicore.BoxAlignment
import predicate.util.HorizontalAlignment
import uicore.ModifierMaterializer
import uicore.UiModifier
import predicate.util.VerticalAlignment
import units.ScreenDensity
import web.WebViewState
import app.faq.event.WebContent
import webscreen.WebTopBar

/**
 * Composable content lambda; [variant] selects which screen or component is rendered
 * with the captured values.
 */
public class ScreenContentLambda : Callback2 {
    /**
     * Set once at construction and never changed afterwards. Invoke switches on it, and any value
     * outside 0 to 23 falls into the final else branch, the card order content.
     */
    @JvmField
    public val variant: Int
    /**
     * The five slots are positional only, and each branch gives them its own types and roles. For
     * example, variant 1 reads its content from first and its modifier from second, while variant
     * 0 reads a header from first. A slot holding the wrong type makes the matching cast in invoke
     * throw.
     */
    @JvmField
    public val first: Any?
    @JvmField
    public val second: Any?
    @JvmField
    public val third: Any?
    @JvmField
    public val fourth: Any?
    @JvmField
    public val fifth: Any?

    constructor(first: MutableValueState?, second: MutableValueState?, third: MutableValueState?, fourth: Callback0?, fifth: SwitchProfileViewModel?) {
        // Fixes variant 15, the switch profile content. Invoke casts first, second and third to
        // ValueHolder with non-null casts and reads them as the screen state, the selected profile
        // and the profile list, so a null here makes that branch throw when invoked.
        variant = 15
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
    }

    /**
     * o1 is the composer and o2 the change mask. Branches that forward to a screen function cast
     * o1 to a nullable ComposerHandle, ignore o2 and pass a fixed value from
     * ComposeRuntime.changedFlags. Branches that lay out content inline cast o1 to ComposerImpl
     * and o2 to Int without null checks, so a null there throws.
     */
    override fun invoke(o1: Any?, o2: Any?): Any? {
        // Shared values read once per call: the base modifier that every inline layout starts
        // from, the empty marker that tells an unset remembered slot apart from a stored callback,
        // and the result returned at the end.
        val baseModifier: BaseModifier = BaseModifier.instance
        val emptyValue: EmptyValue = RememberKeys.empty
        val unit: UnitValue = UnitValue.instance
        when (variant) {
            0 -> {
                val header = first as ComposableBlock?
                val body = second as ComposableBlock?
                val footer = third as ComposableBlock?
                val onBack = fourth as Callback0?
                val style = fifth as SlotStyle?
                val composer = o1 as ComposerHandle?
                ScreenComponents.slotLayout(header, body, footer, onBack, style, composer, ComposeRuntime.changedFlags(3505))
            }
            // Slot order and argument order differ here: the content sits in first but is passed
            // last, after modifier, shape, colors and border from second to fifth. This matches
            // the constructor that fixes variant 1, which stores its last parameter in first.
            1 -> {
                val modifier = second as UiModifier?
                val shape = third as SurfaceShape?
                val colors = fourth as ContainerColors?
                val border = fifth as ContainerBorder?
                val content = first as ComposableBlock?
                val composer = o1 as ComposerHandle?
                ScreenComponents.styledContainer(modifier, shape, colors, border, content, composer, ComposeRuntime.changedFlags(24577))
            }
            // The preview state is not captured directly; the holder's current value is read and
            // cast to PreviewState on each run, so the preview follows whatever the holder returns
            // at that moment.
            2 -> {
                val onSelect = first as Function1<*, *>?
                val onClose = fourth as Callback0?
                val onNavigate = second as Callback0?
                val onAction = third as Function1<*, *>?
                val state = fifth as ValueHolder
                val changed = o2 as Int
                // shouldRun is false only when the low two bits of the mask equal 2. For example,
                // a mask of 2 or 6 gives false, while 0, 1 or 3 gives true.
                val shouldRun = (changed and 3) != 2
                val composer = o1 as ComposerImpl
                // shouldExecute decides from the lowest mask bit and shouldRun. When it returns
                // false, nothing is emitted and skipToGroupEnd moves the composer past this
                // branch's content.
                if (composer.shouldExecute(changed and 1, shouldRun)) {
                    PreviewScreens.previewContent(null, state.getValue() as PreviewState?, onSelect, onClose, onNavigate, onAction, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Same callee family as variant 2, but with a model instead of a state holder, and the
            // callbacks sit in other slots: onNavigate comes from third, onClose from fourth and
            // the action callback from fifth.
            3 -> {
                val model = first as LocationPreviewViewModel?
                val onSelect = second as Function1<*, *>?
                val onClose = fourth as Callback0?
                val onNavigate = third as Callback0?
                val onAction = fifth as Function1<*, *>?
                val composer = o1 as ComposerHandle?
                PreviewScreens.locationPreview(model, onSelect, onClose, onNavigate, onAction, composer, ComposeRuntime.changedFlags(1))
            }
            // Builds a column holding two boxes with a divider between them: the map icon button
            // in the first box and the location button in the second. Both boxes are tagged
            // through Anchors.anchor with the same registry under distinct anchor names.
            4 -> {
                val anchors = first as AnchorRegistry?
                val mapButtonModifier = second as UiModifier?
                val onMapClick = fourth as Callback0?
                val onLocationClick = third as Callback0?
                val locationStyle = fifth as LocationButtonStyle?
                val changed = o2 as Int
                val shouldRun = (changed and 3) != 2
                val composer = o1 as ComposerImpl
                if (composer.shouldExecute(changed and 1, shouldRun)) {
                    val horizontal: HorizontalAlignment = Alignments.centerHorizontally
                    // Column measure policy with children stacked from the top and centered
                    // horizontally.
                    val columnPolicy: ColumnPolicy = ColumnPolicies.columnPolicy(Arrangements.top, horizontal, composer, 48)
                    // The key hash, current locals and materialized modifier are all read before
                    // the node is opened, then written onto it by the setters below.
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val locals: LocalsMap = composer.currentLocals()
                    val columnModifier: UiModifier = ModifierMaterializer.materialize(composer, baseModifier)
                    val factory: NodeFactory = NodeSetters.factory
                    composer.startReusableNode()
                    // Opens a reusable node. When the composer is inserting, a new node is made
                    // from the factory; otherwise the node already at this position is reused and
                    // only updated.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setPolicy: NodeSetter = NodeSetters.setPolicy
                    // Node setup runs in this order: policy, locals, key hash, key hash init,
                    // modifier. Every inline layout in this class follows the same order, and each
                    // node opened here is closed by one endGroup(true).
                    ComposeRuntime.updateNode(composer, columnPolicy, setPolicy)
                    val setLocals: NodeSetter = NodeSetters.setLocals
                    ComposeRuntime.updateNode(composer, locals, setLocals)
                    val boxedKeyHash: Int? = keyHash
                    val setKeyHash: NodeSetter = NodeSetters.setKeyHash
                    ComposeRuntime.updateKeyHash(composer, boxedKeyHash, setKeyHash)
                    val keyHashInit: NodeInit = NodeSetters.keyHashInit
                    ComposeRuntime.initNode(composer, keyHashInit)
                    val setModifier: NodeSetter = NodeSetters.setModifier
                    ComposeRuntime.updateNode(composer, columnModifier, setModifier)
                    // The anchor is put on the box's modifier, built from the base modifier, so
                    // the tag sits on the box around the icon button rather than on the button's
                    // own modifier.
                    val mapAnchor: UiModifier = Anchors.anchor(baseModifier, "anchor_map_button", anchors)
                    val topStart: BoxAlignment = Alignments.topStart
                    val mapBoxPolicy: MeasureRule = BoxPolicies.boxPolicy(topStart, false)
                    val mapKeyHash = composer.compoundKeyHash.hashCode()
                    val mapLocals: LocalsMap = composer.currentLocals()
                    val mapBoxModifier: UiModifier = ModifierMaterializer.materialize(composer, mapAnchor)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposeRuntime.updateNode(composer, mapBoxPolicy, setPolicy)
                    ComposeRuntime.updateNode(composer, mapLocals, setLocals)
                    // Takes the place of the separate updateKeyHash and initNode calls used for
                    // the outer column. It receives the composer twice, together with the key hash
                    // setter and init.
                    ComposeHelpers.applyKeyHash(mapKeyHash, composer, setKeyHash, composer, keyHashInit)
                    ComposeRuntime.updateNode(composer, mapBoxModifier, setModifier)
                    // The icon button gets its own modifier from the second slot, a fixed drawable
                    // and onMapClick from the fourth slot.
                    IconButtons.iconButton(mapButtonModifier, R.drawable.ic24_map, 0L, false, null, onMapClick, composer, 0, 60)
                    // Closes the map box, so the divider that follows becomes a sibling inside the
                    // column.
                    composer.endGroup(true)
                    // Divider sized 24 through SizeModifiers.size on the base modifier, placed
                    // between the two boxes.
                    ScreenComponents.divider(SizeModifiers.size(baseModifier, 24), 0.0f, 0L, composer, 6, 6)
                    val locationAnchor: UiModifier = Anchors.anchor(baseModifier, "anchor_location_button", anchors)
                    val locationBoxPolicy: MeasureRule = BoxPolicies.boxPolicy(topStart, false)
                    val locationKeyHash = composer.compoundKeyHash.hashCode()
                    val locationLocals: LocalsMap = composer.currentLocals()
                    val locationBoxModifier: UiModifier = ModifierMaterializer.materialize(composer, locationAnchor)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposeRuntime.updateNode(composer, locationBoxPolicy, setPolicy)
                    ComposeRuntime.updateNode(composer, locationLocals, setLocals)
                    ComposeHelpers.applyKeyHash(locationKeyHash, composer, setKeyHash, composer, keyHashInit)
                    ComposeRuntime.updateNode(composer, locationBoxModifier, setModifier)
                    // The location button gets no modifier of its own; its click handler comes
                    // from the third slot and its style from the fifth.
                    LocationButtons.locationButton(null, onLocationClick, locationStyle, composer, 0)
                    composer.endGroup(true)
                    // Three nodes were opened in this branch, and three endGroup(true) calls close
                    // them: the map box, the location box, then the column.
                    composer.endGroup(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Forwards to the advantage tariff screen. Third holds the continue callback and
            // fourth the back callback, so these two are swapped relative to slot order.
            5 -> {
                val modifier = first as UiModifier?
                val model = second as AdvantageTariffScreenViewModel?
                val onBack = fourth as Callback0?
                val onContinue = third as Callback0?
                val onAction = fifth as Function1<*, *>?
                val composer = o1 as ComposerHandle?
                ProfileScreens.advantageTariff(modifier, model, onBack, onContinue, onAction, composer, ComposeRuntime.changedFlags(1))
            }
            // The two DataHolder values, current then other, are forwarded unchanged to the tariff
            // overview. Here the modifier sits in third, not first.
            6 -> {
                val currentData = first as DataHolder?
                val otherData = second as DataHolder?
                val modifier = third as UiModifier?
                val onBack = fourth as Callback0?
                val onAction = fifth as Function1<*, *>?
                val composer = o1 as ComposerHandle?
                TariffScreens.tariffOverview(currentData, otherData, modifier, onBack, onAction, composer, ComposeRuntime.changedFlags(24577))
            }
            // Car detail: onDone comes from second and onSelect from third, while fourth still
            // carries the back callback.
            7 -> {
                val model = first as CarDetailViewModel?
                val onBack = fourth as Callback0?
                val onDone = second as Callback0?
                val onSelect = third as Function1<*, *>?
                val onAction = fifth as Function1<*, *>?
                val composer = o1 as ComposerHandle?
                CarScreens.carDetail(model, onBack, onDone, onSelect, onAction, composer, ComposeRuntime.changedFlags(1))
            }
            // Route screen: the model is the last argument, taken from fifth, and the back
            // callback from fourth comes just before it.
            8 -> {
                val modifier = first as UiModifier?
                val onSelect = second as Function1<*, *>?
                val onAction = third as Function1<*, *>?
                val onBack = fourth as Callback0?
                val model = fifth as RouteViewModel?
                val composer = o1 as ComposerHandle?
                RouteScreens.routeScreen(modifier, onSelect, onAction, onBack, model, composer, ComposeRuntime.changedFlags(1))
            }
            // Plug removal: the navigation handle, title, subtitle, back callback and model are
            // passed in slot order.
            9 -> {
                val navigation = first as NavHandle?
                val title = second as String?
                val subtitle = third as String?
                val onBack = fourth as Callback0?
                val model = fifth as AutoChargePlugRemovalViewModel?
                val composer = o1 as ComposerHandle?
                PlugRemovalScreens.plugRemoval(navigation, title, subtitle, onBack, model, composer, ComposeRuntime.changedFlags(1))
            }
            // Search results: third feeds onSearch and fifth feeds onClose, while fourth stays the
            // back callback.
            10 -> {
                val modifier = first as UiModifier?
                val args = second as SearchNavRoute.SearchResultArgs?
                val onBack = fourth as Callback0?
                val onSearch = third as Callback0?
                val onClose = fifth as Callback0?
                val composer = o1 as ComposerHandle?
                SearchScreens.searchResults(modifier, args, onBack, onSearch, onClose, composer, ComposeRuntime.changedFlags(1))
            }
            // Activation content: fourth and fifth both hold function callbacks here, for select
            // and action, rather than a back callback.
            11 -> {
                val modifier = first as UiModifier?
                val state = second as ActivationState?
                val text = third as String?
                val onSelect = fourth as Function1<*, *>?
                val onAction = fifth as Function1<*, *>?
                val composer = o1 as ComposerHandle?
                CommonScreens.activationContent(modifier, state, text, onSelect, onAction, composer, ComposeRuntime.changedFlags(1))
            }
            // Web page screen: a scaffold whose content is padded down by the status bar height,
            // with a remembered top bar built from the title and back callback and a remembered
            // body built from the page state, web state and client.
            12 -> {
                val title = first as String?
                val onBack = fourth as Callback0?
                val pageState = second as MutableValueState?
                val webState = third as WebViewState?
                val client = fifth as WebViewClient?
                val changed = o2 as Int
                val shouldRun = (changed and 3) != 2
                val composer = o1 as ComposerImpl
                if (composer.shouldExecute(changed and 1, shouldRun)) {
                    val viewInsets: WeakHashMap<*, *> = InsetsCache.views
                    // The top status bar inset is measured through the screen density and
                    // converted to dp, and the result becomes the only non-zero padding on the
                    // scaffold's modifier.
                    val topInsets: Insets = InsetsHolders.current(composer).statusBars
                    val density = composer.consume(UiLocals.density) as ScreenDensity
                    val topPadding: Float = density.toDp(topInsets.top(density))
                    val contentModifier: UiModifier = PaddingModifiers.padding(BaseModifier.instance, 0.0f, topPadding, 0.0f, 0.0f, 13)
                    // The status bar gap comes from the explicit top padding above; the scaffold's
                    // insets argument receives FixedInsets(0).
                    val insets = FixedInsets(0)
                    // Both blocks are remembered under fixed keys through
                    // ComposableBlocks.remember. Each wraps the captured slots: title and onBack
                    // for the bar, and page state, web state and client for the body.
                    ScreenScaffold.scaffold(
                        contentModifier,
                        ComposableBlocks.remember(1084068623, WebTopBar(title, onBack, 5), composer),
                        null,
                        null,
                        null,
                        0,
                        0L,
                        0L,
                        insets,
                        ComposableBlocks.remember(995341604, WebContent(pageState, 10, webState, client), composer),
                        composer,
                        805306416,
                        252
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Tariff page: a vertically scrolling column that shows, in order, an optional notice
            // with a tappable link, an optional hint, the optional tariff details and a footer
            // text button. Each optional part is left out when its field in the state is null.
            13 -> {
                // Non-null cast: first must be a DataHolder whose data is a BriroNoState. A null
                // or a different type fails the cast before anything is emitted.
                val tariffData = first as DataHolder
                val onLinkClick = second as Function1<*, *>?
                val onFooterClick = fourth as Callback0?
                val onSelect = third as Function1<*, *>?
                val onAction = fifth as Function1<*, *>?
                val changed = o2 as Int
                // Same skip test as the other inline branches; for example, a mask of 2 makes
                // shouldRun false.
                val shouldRun = (changed and 3) != 2
                val composer = o1 as ComposerImpl
                if (composer.shouldExecute(changed and 1, shouldRun)) {
                    // Modifier chain: full width first, then a vertical scroll whose state is
                    // remembered through the composer, then padding where only the last value, the
                    // very large default margin, is non-zero.
                    val scrollModifier: UiModifier = PaddingModifiers.padding(
                        Scrolling.verticalScroll(SizeModifiers.fillWidth, Scrolling.rememberScroll(composer)),
                        0.0f,
                        0.0f,
                        0.0f,
                        Dimens.dimen(composer, R.dimen.default_margin_very_large),
                        7
                    )
                    val horizontal: HorizontalAlignment = Alignments.centerHorizontally
                    val columnPolicy: ColumnPolicy = ColumnPolicies.columnPolicy(Arrangements.top, horizontal, composer, 48)
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val locals: LocalsMap = composer.currentLocals()
                    val columnModifier: UiModifier = ModifierMaterializer.materialize(composer, scrollModifier)
                    val factory: NodeFactory = NodeSetters.factory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposeRuntime.updateNode(composer, columnPolicy, NodeSetters.setPolicy)
                    ComposeRuntime.updateNode(composer, locals, NodeSetters.setLocals)
                    ComposeRuntime.updateKeyHash(composer, keyHash, NodeSetters.setKeyHash)
                    ComposeRuntime.initNode(composer, NodeSetters.keyHashInit)
                    ComposeRuntime.updateNode(composer, columnModifier, NodeSetters.setModifier)
                    // The holder's data must be a non-null BriroNoState. This cast runs after the
                    // column node has already been opened.
                    val tariffState = tariffData.data as BriroNoState
                    val notice: TariffNotice? = tariffState.notice
                    // A null notice still opens and closes an empty group, so both outcomes emit a
                    // group, each with its own key.
                    if (notice == null) {
                        composer.startReplaceableGroup(1916650606)
                        composer.endGroup(false)
                    } else {
                        composer.startReplaceableGroup(1916650607)
                        val noticeModifier: UiModifier = PaddingModifiers.paddingAll(baseModifier, Dimens.dimen(composer, R.dimen.margin_medium))
                        val linkText: String? = notice.linkText
                        // The notice becomes linked text with a single link, built with linkText
                        // for both of its first two arguments. When linkText is null, the link is
                        // still built with null in both.
                        val noticeText = LinkedText(notice.text, PreviewScreens.toList(arrayOf(TextLink(linkText, linkText, null))))
                        // The link callback is rebuilt when onLinkClick or the notice has changed,
                        // or when the slot still holds the empty marker; otherwise the remembered
                        // callback is reused. This way the callback captures the notice that is
                        // currently shown.
                        val invalid = composer.changed(onLinkClick) or composer.changed(notice)
                        var linkCallback: Any? = composer.rememberedValue()
                        if (invalid || linkCallback === emptyValue) {
                            linkCallback = NoticeLinkCallback(6, onLinkClick, notice)
                            composer.updateRememberedValue(linkCallback)
                        }
                        TextViews.linkedText(noticeModifier, noticeText, 0L, null, null, linkCallback as Function1<*, *>?, composer, 0, 28)
                        composer.endGroup(false)
                    }
                    // The hint is shown as linked text without links or a click handler, padded by
                    // the same medium margin as the notice.
                    val hint: String? = tariffState.hint
                    if (hint == null) {
                        composer.startReplaceableGroup(1917243853)
                        composer.endGroup(false)
                    } else {
                        composer.startReplaceableGroup(1917243854)
                        TextViews.linkedText(
                            PaddingModifiers.paddingAll(baseModifier, Dimens.dimen(composer, R.dimen.margin_medium)),
                            LinkedText(hint, null),
                            0L,
                            null,
                            null,
                            null,
                            composer,
                            0,
                            60
                        )
                        composer.endGroup(false)
                    }
                    // This group stays open around both the tariff details and the footer button,
                    // and is closed by the endGroup(false) after the button.
                    composer.startReplaceableGroup(200403299)
                    val tariffInfo: TariffInfo? = tariffState.tariff
                    if (tariffInfo == null) {
                        composer.startReplaceableGroup(1627957936)
                        composer.endGroup(false)
                    } else {
                        composer.startReplaceableGroup(1627957937)
                        // The tariff details receive the tariff together with the prices,
                        // conditions and extras from the same state, plus three callbacks: link
                        // clicks, selection and action.
                        TariffScreens.tariffDetails(tariffInfo, tariffState.prices, tariffState.conditions, tariffState.extras, onLinkClick, onSelect, onAction, null, composer, 24576)
                        composer.endGroup(false)
                    }
                    // The footer is padded on one axis only, by the large margin.
                    val footerModifier: UiModifier = PaddingModifiers.paddingAxes(baseModifier, 0.0f, Dimens.dimen(composer, R.dimen.margin_large), 1)
                    // The label comes from a string resource, and the dotted string
                    // profile.my_tariff_footer is passed alongside it as given. Clicks go to
                    // onFooterClick from the fourth slot.
                    TextButtons.textButton(
                        Strings.string(composer, R.string.profile_my_tariff_footer_title),
                        footerModifier,
                        onFooterClick,
                        null,
                        null,
                        null,
                        false,
                        "profile.my_tariff_footer",
                        composer,
                        12582912,
                        120
                    )
                    // Closes the group opened before the tariff details, and then the column node.
                    composer.endGroup(false)
                    composer.endGroup(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // The item content in fourth is itself a Callback2, the same callable shape as this
            // class, and is passed on together with the items list.
            14 -> {
                val modifier = first as UiModifier?
                val listState = second as ListState?
                val items = third as ArrayList<*>?
                val itemContent = fourth as Callback2?
                val onSelect = fifth as Function1<*, *>?
                val composer = o1 as ComposerHandle?
                CommonScreens.selectionList(modifier, listState, items, itemContent, onSelect, composer, ComposeRuntime.changedFlags(7))
            }
            // Switch profile content inside a padded box. The screen state picks one of three
            // branches: loading, the loaded profile list, or an error with a retry action.
            15 -> {
                val screenState = first as ValueHolder
                val selectionState = second as ValueHolder
                val profilesState = third as ValueHolder
                val onBack = fourth as Callback0?
                val model = fifth as SwitchProfileViewModel?
                val changed = o2 as Int
                val shouldRun = (changed and 3) != 2
                val composer = o1 as ComposerImpl
                if (composer.shouldExecute(changed and 1, shouldRun)) {
                    val boxModifier: UiModifier = PaddingModifiers.paddingAxes(baseModifier, 0.0f, Dimens.dimen(composer, R.dimen.margin_medium), 1)
                    val boxPolicy: MeasureRule = BoxPolicies.boxPolicy(Alignments.topStart, false)
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val locals: LocalsMap = composer.currentLocals()
                    val materialized: UiModifier = ModifierMaterializer.materialize(composer, boxModifier)
                    val factory: NodeFactory = NodeSetters.factory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposeRuntime.updateNode(composer, boxPolicy, NodeSetters.setPolicy)
                    ComposeRuntime.updateNode(composer, locals, NodeSetters.setLocals)
                    ComposeRuntime.updateKeyHash(composer, keyHash, NodeSetters.setKeyHash)
                    ComposeRuntime.initNode(composer, NodeSetters.keyHashInit)
                    ComposeRuntime.updateNode(composer, materialized, NodeSetters.setModifier)
                    // Checked first by equality against the two shared constants. Any other value
                    // must be a SwitchProfileError, so a value, including null, that matches
                    // neither constant nor that type throws from ComposeHelpers.branchError after
                    // the box was opened.
                    val value = screenState.getValue() as SwitchProfileState?
                    if (value == SwitchProfileStates.loading) {
                        composer.startReplaceableGroup(-835984922)
                        ProfileScreens.switchProfileLoading(null, composer, 0)
                        composer.endGroup(false)
                    } else if (value == SwitchProfileStates.loaded) {
                        composer.startReplaceableGroup(-835846290)
                        // The selection and profile holders are read only in the loaded branch.
                        val selection = selectionState.getValue() as ProfileSelection?
                        val profiles = profilesState.getValue() as List<*>?
                        val invalid = composer.changedInstance(model)
                        var onProfileSelect: Any? = composer.rememberedValue()
                        if (invalid || onProfileSelect === emptyValue) {
                            onProfileSelect = ProfileSelectCallback(model, 22)
                            composer.updateRememberedValue(onProfileSelect)
                        }
                        ProfileScreens.switchProfileList(null, selection, profiles, onBack, onProfileSelect as Function1<*, *>?, composer, 0)
                        composer.endGroup(false)
                    } else {
                        if (value !is SwitchProfileError) {
                            throw ComposeHelpers.branchError(composer, -442611353, false)
                        }
                        composer.startReplaceableGroup(-835351840)
                        // The error carried by the state may be null and is passed on as is.
                        val error: AuthError? = value.error
                        // The retry callback is keyed on the model instance in the same way as the
                        // select callback in the loaded branch.
                        val invalid = composer.changedInstance(model)
                        var onRetry: Any? = composer.rememberedValue()
                        if (invalid || onRetry === emptyValue) {
                            onRetry = RetryCallback(model, 18)
                            composer.updateRememberedValue(onRetry)
                        }
                        ErrorViews.authError(null, error, onRetry as Callback0?, composer, 0, 1)
                        composer.endGroup(false)
                    }
                    // Closes the box node that was opened before the state check.
                    composer.endGroup(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // The same profile list as the loaded branch of variant 15, but with a modifier and
            // select callback supplied by the caller instead of a remembered one.
            16 -> {
                val modifier = first as UiModifier?
                val selection = second as ProfileSelection?
                val profiles = third as List<*>?
                val onBack = fourth as Callback0?
                val onSelect = fifth as Function1<*, *>?
                val composer = o1 as ComposerHandle?
                ProfileScreens.switchProfileList(modifier, selection, profiles, onBack, onSelect, composer, ComposeRuntime.changedFlags(1))
            }
            // Wraps the content in a box whose position is tracked into positionState, then shows
            // the overlay host with the dismiss callback as a second child of that box.
            17 -> {
                val modifier = second as UiModifier?
                val positionState = third as MutableValueState?
                val content = first as ComposableBlock
                val overlay = fifth as OverlayHost
                val onDismiss = fourth as Callback0?
                val changed = o2 as Int
                val shouldRun = (changed and 3) != 2
                val composer = o1 as ComposerImpl
                if (composer.shouldExecute(changed and 1, shouldRun)) {
                    // The tracker is remembered without keys. It is created only when the slot
                    // holds the empty marker, so later runs keep the tracker built from the first
                    // positionState, even if the slot changes.
                    var tracker: Any? = composer.rememberedValue()
                    if (tracker === emptyValue) {
                        tracker = PositionTracker(positionState, 12)
                        composer.updateRememberedValue(tracker)
                    }
                    // The tracker is attached to the caller's modifier through onPositioned, and
                    // the result becomes this box's modifier.
                    val trackedModifier: UiModifier = PositionModifiers.onPositioned(modifier, tracker as Function1<*, *>?)
                    // This box policy passes true as its second argument, where the other boxes in
                    // this class pass false.
                    val boxPolicy: MeasureRule = BoxPolicies.boxPolicy(Alignments.topStart, true)
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val locals: LocalsMap = composer.currentLocals()
                    val materialized: UiModifier = ModifierMaterializer.materialize(composer, trackedModifier)
                    val factory: NodeFactory = NodeSetters.factory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposeRuntime.updateNode(composer, boxPolicy, NodeSetters.setPolicy)
                    ComposeRuntime.updateNode(composer, locals, NodeSetters.setLocals)
                    ComposeRuntime.updateKeyHash(composer, keyHash, NodeSetters.setKeyHash)
                    ComposeRuntime.initNode(composer, NodeSetters.keyHashInit)
                    ComposeRuntime.updateNode(composer, materialized, NodeSetters.setModifier)
                    // The content is emitted before the overlay, so the overlay becomes the later
                    // child of the box.
                    content.invoke(composer, 0)
                    overlay.show(onDismiss, composer, 6)
                    composer.endGroup(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Charging session content: the session's status and details are passed separately
            // with four callbacks, and the session cast is non-null.
            18 -> {
                val session = first as ChargingSession
                val onStop = fourth as Callback0?
                val onDetails = second as Callback0?
                val onHelp = third as Callback0?
                val onClose = fifth as Callback0?
                val changed = o2 as Int
                val shouldRun = (changed and 3) != 2
                val composer = o1 as ComposerImpl
                if (composer.shouldExecute(changed and 1, shouldRun)) {
                    SessionViews.sessionContent(session.status, session.details, onStop, onDetails, onHelp, onClose, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Order flow: the navigation handle and model come from second and third, and the back
            // and close callbacks from fourth and fifth.
            19 -> {
                val modifier = first as UiModifier?
                val navigation = second as NavHandle?
                val model = third as OrderFlowSharedViewModel?
                val onBack = fourth as Callback0?
                val onClose = fifth as Callback0?
                val composer = o1 as ComposerHandle?
                OrderScreens.orderFlow(modifier, navigation, model, onBack, onClose, composer, ComposeRuntime.changedFlags(1))
            }
            // Subscription entry point: the text comes first, and the modifier is the last
            // argument, taken from fifth.
            20 -> {
                val text = first as String?
                val onClick = fourth as Callback0?
                val onDetails = second as Callback0?
                val onClose = third as Callback0?
                val modifier = fifth as UiModifier?
                val composer = o1 as ComposerHandle?
                SubscriptionViews.entryPoint(text, onClick, onDetails, onClose, modifier, composer, ComposeRuntime.changedFlags(1))
            }
            // Item list with three callbacks: the first from fourth, the second from third and the
            // third from fifth.
            21 -> {
                val modifier = first as UiModifier?
                val items = second as List<*>?
                val onFirst = fourth as Callback0?
                val onSecond = third as Callback0?
                val onThird = fifth as Callback0?
                val composer = o1 as ComposerHandle?
                ItemLists.itemList(modifier, items, onFirst, onSecond, onThird, composer, ComposeRuntime.changedFlags(1))
            }
            // A row of three map buttons, nearby, charge and search, with separators between them.
            // Each button is tagged with its own anchor name in the shared registry.
            22 -> {
                val modifier = first as UiModifier?
                val anchors = second as AnchorRegistry?
                val onNearbyClick = fourth as Callback0?
                val onChargeClick = third as Callback0?
                val onSearchClick = fifth as Callback0?
                val changed = o2 as Int
                val shouldRun = (changed and 3) != 2
                val skipFlag = changed and 1
                val composer = o1 as ComposerImpl
                if (composer.shouldExecute(skipFlag, shouldRun)) {
                    // Row modifier: the caller's modifier sized to its minimum intrinsic height,
                    // wrapped to its content, then padded on one axis by the large default margin.
                    val rowModifier: UiModifier = PaddingModifiers.paddingAxes(
                        SizeModifiers.wrapContent(PaddingModifiers.intrinsicHeight(modifier, IntrinsicMode.Min)),
                        Dimens.dimen(composer, R.dimen.default_margin_large),
                        0.0f,
                        2
                    )
                    val vertical: VerticalAlignment = Alignments.centerVertically
                    // Row measure policy with children placed from the start and centered
                    // vertically.
                    val rowPolicy: RowPolicy = RowPolicies.rowPolicy(Arrangements.start, vertical, composer, 48)
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val locals: LocalsMap = composer.currentLocals()
                    val materialized: UiModifier = ModifierMaterializer.materialize(composer, rowModifier)
                    val factory: NodeFactory = NodeSetters.factory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposeRuntime.updateNode(composer, rowPolicy, NodeSetters.setPolicy)
                    ComposeRuntime.updateNode(composer, locals, NodeSetters.setLocals)
                    ComposeRuntime.updateKeyHash(composer, keyHash, NodeSetters.setKeyHash)
                    ComposeRuntime.initNode(composer, NodeSetters.keyHashInit)
                    ComposeRuntime.updateNode(composer, materialized, NodeSetters.setModifier)
                    val nearbyAnchor: UiModifier = Anchors.anchor(baseModifier, "anchor_nearby_button", anchors)
                    // The two outer buttons get the button corner radius in opposite positions:
                    // the nearby shape uses the first and fourth values, and the search shape uses
                    // the second and third. The middle charge button uses a plain rectangle.
                    val nearbyShape: RoundedShape = RoundedShapes.rounded(
                        Dimens.dimen(composer, R.dimen.button_roundrect_radius),
                        0.0f,
                        0.0f,
                        Dimens.dimen(composer, R.dimen.button_roundrect_radius),
                        6
                    )
                    // Each click forwarder is rebuilt only when its callback has changed or the
                    // slot still holds the empty marker. The three remember blocks run in the same
                    // order on every run.
                    val nearbyChanged = composer.changed(onNearbyClick)
                    var nearbyCallback: Any? = composer.rememberedValue()
                    if (nearbyChanged || nearbyCallback === emptyValue) {
                        nearbyCallback = ClickForwarder(26, onNearbyClick)
                        composer.updateRememberedValue(nearbyCallback)
                    }
                    // The title argument is a dotted string passed as is, together with the
                    // remembered click forwarder and the nearby icon.
                    MapControls.mapButton(nearbyAnchor, nearbyShape, "charge_map.charge_stations_list.nearby.title", nearbyCallback as Callback0?, MapIcons.nearby, composer, 24960)
                    MapControls.buttonSeparator(composer, 0)
                    val chargeAnchor: UiModifier = Anchors.anchor(baseModifier, "anchor_charge_button", anchors)
                    val chargeChanged = composer.changed(onChargeClick)
                    var chargeCallback: Any? = composer.rememberedValue()
                    if (chargeChanged || chargeCallback === emptyValue) {
                        chargeCallback = ClickForwarder(27, onChargeClick)
                        composer.updateRememberedValue(chargeCallback)
                    }
                    val onCharge = chargeCallback as Callback0?
                    val chargeIcon: ComposableBlock = MapIcons.charge
                    MapControls.mapButton(chargeAnchor, Shapes.rectangle, "charge_map.charge_button.title", onCharge, chargeIcon, composer, 25008)
                    MapControls.buttonSeparator(composer, 0)
                    val searchAnchor: UiModifier = Anchors.anchor(baseModifier, "anchor_search_button", anchors)
                    val searchShape: RoundedShape = RoundedShapes.rounded(
                        0.0f,
                        Dimens.dimen(composer, R.dimen.button_roundrect_radius),
                        Dimens.dimen(composer, R.dimen.button_roundrect_radius),
                        0.0f,
                        9
                    )
                    val searchChanged = composer.changed(onSearchClick)
                    var searchCallback: Any? = composer.rememberedValue()
                    if (searchChanged || searchCallback === emptyValue) {
                        searchCallback = ClickForwarder(28, onSearchClick)
                        composer.updateRememberedValue(searchCallback)
                    }
                    MapControls.mapButton(searchAnchor, searchShape, "charge_map.search.title", searchCallback as Callback0?, MapIcons.search, composer, 24960)
                    // Closes the row node after the three buttons and the two separators.
                    composer.endGroup(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Card view: holder, number and expiry strings and the card type are passed in slot
            // order.
            23 -> {
                val modifier = first as UiModifier?
                val holder = second as String?
                val number = third as String?
                val expiry = fourth as String?
                val type = fifth as CreditCardType?
                val composer = o1 as ComposerHandle?
                CardViews.creditCard(modifier, holder, number, expiry, type, composer, ComposeRuntime.changedFlags(1))
            }
            else -> {
                // Card order content for every variant not matched above. The holder's value must
                // be a non-null DataHolder, while its data, cast to CardOrderState, may be null.
                val uiState = first as ValueHolder
                val onBack = fourth as Callback0?
                val onInfo = second as Callback0?
                val model = third as ZalriRelViewModel?
                val dialogState = fifth as MutableValueState?
                val changed = o2 as Int
                val shouldRun = (changed and 3) != 2
                val skipFlag = changed and 1
                val composer = o1 as ComposerImpl
                if (composer.shouldExecute(skipFlag, shouldRun)) {
                    val orderState = (uiState.getValue() as DataHolder).data as CardOrderState?
                    var dismissCallback: Any? = composer.rememberedValue()
                    if (dismissCallback === emptyValue) {
                        dismissCallback = DialogDismiss(dialogState, 11)
                        composer.updateRememberedValue(dismissCallback)
                    }
                    val onDismiss = dismissCallback as Callback0?
                    val orderChanged = composer.changedInstance(model)
                    var orderCallback: Any? = composer.rememberedValue()
                    if (orderChanged || orderCallback === emptyValue) {
                        // The order and voucher callbacks are references to model methods, given
                        // by name and signature. Each is rebuilt when changedInstance reports a
                        // different model, or on first use.
                        orderCallback = ModelFunctionRef(0, model, ZalriRelViewModel::class.java, "onOrderClick", "onOrderClick()V", 0, 18)
                        composer.updateRememberedValue(orderCallback)
                    }
                    val onOrder = (orderCallback as FunctionRef?) as Callback0?
                    val voucherChanged = composer.changedInstance(model)
                    var voucherCallback: Any? = composer.rememberedValue()
                    if (voucherChanged || voucherCallback === emptyValue) {
                        voucherCallback = ModelFunctionRef(0, model, ZalriRelViewModel::class.java, "removeRedeemedVoucher", "removeRedeemedVoucher()V", 0, 19)
                        composer.updateRememberedValue(voucherCallback)
                    }
                    // No node is opened in this branch, so no endGroup follows; the order content
                    // function emits everything.
                    ChargingCardViews.orderContent(orderState, null, onBack, onDismiss, onInfo, onOrder, (voucherCallback as FunctionRef?) as Callback0?, composer, 3072)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        // Every branch that completes falls through to here and returns the shared unit value. A
        // failed cast in any branch, or branchError in variant 15, ends the call with an exception
        // instead.
        return unit
    }

    /**
     * General constructor: the slots are stored in parameter order, and the variant is taken as
     * given.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, fifth: Any?, flags: Int, variant: Int) {
        this.variant = variant
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
    }

    /**
     * Parameters run first, second, fourth, third, fifth: the callback goes into fourth and the
     * FunctionType into third, so callers pass these two in swapped order.
     */
    constructor(first: Any?, second: Any?, fourth: Callback0?, third: FunctionType?, fifth: Any?, variant: Int) {
        this.variant = variant
        this.first = first
        this.second = second
        this.fourth = fourth
        this.third = third
        this.fifth = fifth
    }

    /**
     * Here fourth and third both take callbacks, in that order, and fifth takes a FunctionType;
     * the variant is passed in.
     */
    constructor(first: Any?, second: Any?, fourth: Callback0?, third: Callback0?, fifth: FunctionType?, flags: Int, variant: Int) {
        this.variant = variant
        this.first = first
        this.second = second
        this.fourth = fourth
        this.third = third
        this.fifth = fifth
    }

    /**
     * The callback is the second parameter but is stored in fourth; the remaining parameters keep
     * slot order.
     */
    constructor(first: Any?, fourth: Callback0?, second: Any?, third: Any?, fifth: Any?, variant: Int) {
        this.variant = variant
        this.first = first
        this.fourth = fourth
        this.second = second
        this.third = third
        this.fifth = fifth
    }

    /**
     * Parameters run first, fourth, second, third, fifth: two callbacks fill fourth and second,
     * and third takes a FunctionType.
     */
    constructor(first: Any?, fourth: Callback0?, second: Callback0?, third: FunctionType?, fifth: Any?, flags: Int, variant: Int) {
        this.variant = variant
        this.first = first
        this.fourth = fourth
        this.second = second
        this.third = third
        this.fifth = fifth
    }

    /**
     * Fixes variant 17: the modifier, position state, content, overlay host and dismiss callback
     * arrive in that order and are stored in second, third, first, fifth and fourth.
     */
    constructor(second: UiModifier?, third: MutableValueState?, first: ComposableBlock?, fifth: OverlayHost?, fourth: Callback0?) {
        variant = 17
        this.second = second
        this.third = third
        this.first = first
        this.fifth = fifth
        this.fourth = fourth
    }

    /**
     * Fixes variant 1: the modifier, shape, colors and border fill second to fifth, and the
     * content block, given last, goes into first.
     */
    constructor(second: UiModifier?, third: SurfaceShape?, fourth: ContainerColors?, fifth: ContainerBorder?, first: ComposableBlock?, flags: Int) {
        variant = 1
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
        this.first = first
    }
}
