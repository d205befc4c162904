/*
 * Implements one two-argument callback whose integer kind picks one of thirty bodies, each working
 * on the single captured object. Most kinds are composable content driven through
 * NodeComposerImpl: they read change flags from p2, skip the group when shouldExecute allows it,
 * and otherwise emit layout nodes. Those bodies remember values against the ComposerDefaults.empty
 * sentinel and close the groups and nodes they open with endGroup calls. The other kinds are plain
 * callbacks for clipboard copying, modal launching, drag direction and offset tracking, lock-free
 * change merging, registry lookup and scroll launching. Callers have to pair each kind with the
 * captured type it casts to, because a mismatch only fails when invoke runs.
 */
package app.render

import app.dispatch8.ActivityAction
import activitymonitor.ActivityMonitor
import analytics.AnalyticsContext
import app.analytics.AnalyticsProvider
import android.app.Activity
import android.app.ActivityOptions
import android.app.RemoteAction
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.textclassifier.TextClassification
import androidx.lifecycle.d0_2
import badges.GroupBadgeModel
import callable.CallableFunction
import callback.Action0
import callback.Action2
import app.charging6.ZalriRelScreenKt
import app.charging6.ChargingScreensKt
import ixvavel.ChargingPointGroup
import app.session2.ThemeColors
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.charginghistory.ChargingHistoryActivity
import com.bravara.lib.mobile_ui.ixvavel.IxvaVelOverviewActivity
import com.bravara.lib.mobile_ui.features.vouchersandcredit.presentation.voucheroverview.VoucherOverviewViewModel
import com.bravara.lib.mobile_ui.geolocation.LocationPermissionBoxViewModel
import com.bravara.lib.mobile_ui.settings.presentation.deviceidentifier.SettingsDeviceIdentifierViewModel
import com.google.android.gms.maps.model.LatLng
import com.urbanairship.android.layout.ui.ModalActivity
import composables.ComposableLambdas
import app.drag.PagerDragState
import environment.FactoryExtras
import geometry.PackedOffset
import graphics.IconPainter
import images.ImageWidget
import items.ItemContent
import java.util.Collections
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import layout.Arrangements
import layout.BoxLayout
import layout.BoxScopeImpl
import layout.ColumnLayout
import layout.Paddings
import layout.SizeModifiers
import listcontent.ListContentBuilder
import lists.ListStates
import locals.LifecycleLocals
import app.ui12.AppUiUtils
import logindata.LogoutButtonStyle
import maps.MapMarkers
import modal.ModalArgs
import modal.ModalArgsLoader
import modifier.Alignments
import modifier.EmptyModifier
import modifier.ModifierMaterializer
import navigation.ScreenNavigator
import node.UiNodeCallbacks
import notifications.NotifyAction
import app.zendavo.ui.ZalriRelUiModel
import zendavo.ui.SuccessState
import orderui.ChargingSnackbarHolder
import overview.ChargingPointsOverviewContent
import app.charging2.Plug
import plugui.PlugItems
import poi.PoiScreens
import ranges.FloatSpan
import references.ViewModelFunctionReference
import registry.Registration
import resources.Dimensions
import resources.Painters
import runtime.ComposerDefaults
import runtime.ComposerHelpers
import runtime.Effects
import runtime.FloatHolder
import runtime.NodeComposer
import runtime.NodeComposerImpl
import runtime.RuntimeErrors
import scrolling.ScrollJob
import scrolling.ScrollNode
import shared.ListHelpers
import shared.NavigatorHost
import shortcuts.ComposeShortcuts
import snapshots.ChangeNotifier
import snapshots.SnapshotView
import app.chargingstations.model.PointsOfInterestBySubCategories
import strings.StringJoin
import app.charging.IxvaVelSummary
import summaryui.SummaryCard
import text.TextAppearance
import app.theme.AppThemeKt
import app.theme.AppTypography
import uikit.UiExtensions
import app.uistate.UiState
import unnamed.FloatStateUpdater
import voucherui.AddVoucherButtonContent
import vouchers.VouchersAndCreditUiModel
import widgets.ButtonWidget
import widgets.IconWidget
import widgets.MessageHostState
import widgets.SliderWidget
import app.ui.TextComposables

/**
 * Two-argument callback shared by several screens and listeners; [kind] selects which body runs
 * on the [captured] value.
 */
class ComposeLambda(
    @JvmField val captured: Any,
    @JvmField val kind: Int,
) : Action2<Any?, Any?, Any?> {

    /**
     * The second argument is discarded, so ComposeLambda(x, 7, 3) behaves exactly like
     * ComposeLambda(x, 3); only the last integer selects the body.
     */
    constructor(captured: Any, ignored: Int, kind: Int) : this(captured, kind)

    /**
     * Each branch casts captured, p1 and p2 to the types its kind expects, so pairing a kind with
     * the wrong object or arguments throws a ClassCastException here rather than at construction.
     * Composable kinds take a NodeComposer and an Int of change flags and return Unit. Kinds 0, 1
     * and 14 return a String, kind 21 returns true, and kind 10 returns the looked-up registration
     * value.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val unit = Unit
        // Sentinel that rememberedValue yields while the current slot holds nothing yet. Every
        // remember step below compares against it by identity, creating and storing a value on the
        // first pass and reusing the stored one afterwards.
        val empty = ComposerDefaults.empty
        // Shared starting modifier; branches wrap it in padding, size or alignment instead of
        // starting from their own.
        val nothing = EmptyModifier
        return when (kind) {
            0 -> {
                val classification = captured as TextClassification
                val composer = p1 as NodeComposer
                p2 as Int
                val or2 = composer as NodeComposerImpl
                // The group is opened and closed around reading the label, so this branch leaves
                // the composer balanced; a null label would come out as the text "null" through
                // the string template.
                or2.startGroup(950061013)
                val label = "${classification.label}"
                or2.endGroup(false)
                label
            }
            1 -> {
                val action = captured as RemoteAction
                val composer = p1 as NodeComposer
                p2 as Int
                val or2 = composer as NodeComposerImpl
                // Same balanced-group pattern as kind 0, returning the action's title converted to
                // a plain String.
                or2.startGroup(-1376593684)
                val title = action.title.toString()
                or2.endGroup(false)
                title
            }
            2 -> {
                val activity = captured as ChargingHistoryActivity
                val composer = p1 as NodeComposer
                val flags = p2 as Int
                // key is false only when the two lowest flag bits equal 2: flags 6 (binary 110)
                // give false, while 3 or 0 give true. Together with the lowest bit it lets
                // shouldExecute decide whether this pass may be skipped.
                val key = (flags and 3) != 2
                val or = flags and 1
                val or2 = composer as NodeComposerImpl
                val shouldCompute = or2.shouldExecute(or, key)
                // When shouldExecute returns false the else branch calls skipToGroupEnd, leaving
                // this group's previous output in place instead of emitting it again.
                if (shouldCompute) {
                    val `new`: Any? = or2.rememberedValue()
                    // The message host state is created only on the first composition and then
                    // kept, so the same instance is handed to the event observer and to the
                    // message host on every pass.
                    val state = if (`new` === empty) {
                        val obj = MessageHostState()
                        or2.updateRememberedValue(obj)
                        obj
                    } else {
                        `new`
                    }
                    val composeState = state as MessageHostState
                    val modifier = Paddings.screenPadding(nothing)
                    val policy = BoxLayout.boxPolicy(Alignments.contentAlignment, false)
                    val keyHash = or2.compoundKeyHash.hashCode()
                    val locals = or2.currentLocalMap()
                    val materialized = ModifierMaterializer.materialize(or2, modifier)
                    // Node emission follows a fixed order. startNode comes first, then createNode
                    // when the composer is inserting new content or useNode when revisiting
                    // existing content. The measure policy, locals, key hash, init callback and
                    // modifier updates follow. The node stays open until the endGroup(true) near
                    // the end of this branch.
                    or2.startNode()
                    val inserting = or2.inserting
                    if (inserting) {
                        or2.createNode(UiNodeCallbacks.nodeFactory)
                    } else {
                        or2.useNode()
                    }
                    ComposerHelpers.update(or2, policy, UiNodeCallbacks.setMeasurePolicy)
                    ComposerHelpers.update(or2, locals, UiNodeCallbacks.setLocals)
                    ComposerHelpers.updateKeyHash(or2, keyHash, UiNodeCallbacks.setKeyHash)
                    ComposerHelpers.initNode(or2, UiNodeCallbacks.nodeInit)
                    ComposerHelpers.update(or2, materialized, UiNodeCallbacks.setModifier)
                    // This inner group wraps the navigation setup and is closed with
                    // endGroup(false) before the event observer runs, so the two calls have to
                    // stay paired.
                    or2.startGroup(-1059839777)
                    val navController = ComposeShortcuts.rememberController(emptyArray<ScreenNavigator>(), or2)
                    val navigator = activity.lifecycleOwnerNavigator
                    com.bumptech.glide.d_2.j(
                        navigator,
                        navController,
                        activity,
                        null,
                        or2,
                        0,
                        8,
                    )
                    val navigator2 = activity.lifecycleOwnerNavigator
                    val isChanged = or2.changedInstance(activity)
                    val remembered = or2.rememberedValue()
                    // The ActivityAction is rebuilt when a different activity instance is captured
                    // or nothing is remembered yet. Otherwise the stored callback goes to
                    // NavigatorHost.bind again, so the same Action0 is kept across passes.
                    val function0 = if (isChanged || remembered === empty) {
                        val activityAction =
                            ActivityAction(activity, 24)
                        or2.updateRememberedValue(activityAction)
                        activityAction
                    } else {
                        remembered
                    }
                    NavigatorHost.bind(navController, navigator2, function0 as Action0, or2, 0)
                    or2.endGroup(false)
                    val queue = activity.hinterEventQueue
                    // Events from the activity's queue are fed into the remembered state that the
                    // message host below displays, using the lifecycle owner read from the
                    // composition locals.
                    ZalriRelScreenKt.observeEvents(
                        composeState,
                        queue,
                        or2.consume(LifecycleLocals.localOwner) as d0_2,
                        or2,
                        6,
                    )
                    // The message host is placed in the box with the host alignment and stretched
                    // to the full width through the 1f fraction.
                    val f = SizeModifiers.fillWidth(BoxScopeImpl.align(nothing, Alignments.hostAlignment), 1f)
                    ChargingScreensKt.messageHost(f, composeState, or2, 48)
                    or2.endGroup(true)
                } else {
                    or2.skipToGroupEnd()
                }
                return unit
            }
            3 -> {
                val activity = captured as IxvaVelOverviewActivity
                val composer = p1 as NodeComposer
                val flags = p2 as Int
                val key = (flags and 3) != 2
                val or = flags and 1
                val or2 = composer as NodeComposerImpl
                val shouldCompute = or2.shouldExecute(or, key)
                // The null check sits inside the shouldCompute branch, so a skipped pass never
                // reads chargingStation.
                return if (shouldCompute) {
                    val chargingStation = activity.chargingStation
                        ?: run {
                            or2.startGroup(-680746252)
                            or2.endGroup(false)
                            return unit
                        }
                    or2.startGroup(-680746251)
                    // The overview content is wrapped in the app theme, and the inner lambda
                    // captures both the activity and the non-null station.
                    AppThemeKt.appTheme(
                        null,
                        ComposableLambdas.create(
                            1167676639,
                            ChargingPointsOverviewContent(
                                18,
                                activity,
                                chargingStation
                            ),
                            or2,
                        ),
                        or2,
                        48,
                    )
                    or2.endGroup(false)
                    unit
                } else {
                    or2.skipToGroupEnd()
                    unit
                }
            }
            4 -> {
                val chargingPointGroup = captured as ChargingPointGroup
                val composer = p1 as NodeComposer
                val flags = p2 as Int
                val key = (flags and 3) != 2
                val or = flags and 1
                val or2 = composer as NodeComposerImpl
                val shouldCompute = or2.shouldExecute(or, key)
                if (shouldCompute) {
                    val groupNumber = chargingPointGroup.groupNumber
                    // A missing group number produces only an empty keyed group, so no text is
                    // drawn for that group.
                    if (groupNumber == null) {
                        or2.startGroup(276070517)
                        or2.endGroup(false)
                        return unit
                    }
                    or2.startGroup(276070518)
                    // The number is shown as the decimal form of its Int value.
                    val groupNumber2 = groupNumber.toInt()
                    val f = Paddings.padding(
                        nothing,
                        Dimensions.dimen(or2, R.dimen.margin_small),
                        Dimensions.dimen(or2, R.dimen.default_margin_very_tiny),
                    )
                    val string = groupNumber2.toString()
                    // Theme colors may be absent; in that case textColor is null and colorOf
                    // receives null.
                    val local = or2.consume(AppThemeKt.localColors) as ThemeColors?
                    val textColor = local?.palette()?.textColor()
                    val color = UiExtensions.colorOf(textColor)
                    val consumeAsState = (or2.consume(AppThemeKt.localTypography) as AppTypography).labelStyle
                    TextComposables.text(string, f, color, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, consumeAsState, or2, 0, 0, 131064)
                    or2.endGroup(false)
                } else {
                    or2.skipToGroupEnd()
                }
                unit
            }
            5 -> {
                val monitor = captured as ActivityMonitor
                val context2 = p1 as Context
                val args = p2 as ModalArgs
                val intent2 = Intent(context2, ModalActivity::class.java).setFlags(268435456)
                val key = com.google.android.gms.internal.icing.a_2.j("toString(...)")
                // The display args are parked in the shared pending map under the generated key.
                // The intent carries only a ModalArgsLoader holding that key, not the args
                // themselves.
                ModalArgsLoader.pending[key] = args
                val put = intent2.putExtra(
                    "com.urbanairship.android.layout.ui.EXTRA_DISPLAY_ARGS_LOADER",
                    ModalArgsLoader(key),
                )
                // The monitor's activity list is wrapped in an unmodifiable view before an
                // activity is picked from it.
                val immutableList = Collections.unmodifiableList(monitor.activities)
                val next = ListHelpers.pickOrNull(immutableList) as Activity?
                if (next != null) {
                    val makeSceneTransitionAnimation = ActivityOptions.makeSceneTransitionAnimation(next)
                    next.startActivity(put, makeSceneTransitionAnimation.toBundle())
                } else {
                    context2.startActivity(put)
                }
                return unit
            }
            6 -> {
                val direction = captured as Ref.IntRef
                val pointerInputChange = p1 as PointerChange
                val offset = p2 as PackedOffset
                // The pointer change is marked consumed before the direction is worked out.
                pointerInputChange.consume()
                // x is stored in the high 32 bits, y in the low 32 bits
                val f = Float.fromBits((offset.packed shr 32).toInt())
                val y = Float.fromBits((offset.packed and 0xffffffffL).toInt())
                // The larger component decides the axis, and ties go to the vertical test. Offset
                // (5, -3) sets 0, (-4, 1) sets 1, (2, -2) sets 3 and (0, 7) sets 2. A zero offset
                // leaves the previous direction untouched.
                if (Math.abs(f) > Math.abs(y)) {
                    if (f > 0.0f) {
                        direction.element = 0
                    } else if (f < 0.0f) {
                        direction.element = 1
                    }
                } else if (y > 0.0f) {
                    direction.element = 2
                } else if (y < 0.0f) {
                    direction.element = 3
                }
                return unit
            }
            7 -> {
                val viewModel = captured as SettingsDeviceIdentifierViewModel
                val label = p1 as String
                val textToCopy = p2 as String
                val bVar = viewModel.clipBoard
                // The as? cast yields null when the service is missing or of another type;
                // setPrimaryClip is then skipped, so nothing is copied and no error is raised.
                val clipboardManager = bVar.context.getSystemService("clipboard") as? ClipboardManager

                // label becomes the clip's description label; textToCopy is the text that is
                // actually copied.
                val newPlainText = ClipData.newPlainText(label, textToCopy)
                clipboardManager?.setPrimaryClip(newPlainText)
                unit
            }
            8 -> {
                val state = captured as ChangeNotifier
                val changes = p1 as Set<*>
                val any = p2 as SnapshotView?
                val b = state.pendingChanges
                // Merge the new change set into the pending changes without locking
                while (true) {
                    val local = b.get()
                    // The merged value depends on what is already pending. With nothing pending,
                    // the new set itself is stored; a pending Set is combined with the new set,
                    // and a pending List gets the new changes appended. Any other kind of pending
                    // value fails with "Unexpected notification".
                    val ar: Collection<*> = when {
                        local === null -> changes
                        local is Set<*> -> com.bumptech.glide.d_2.F(arrayOf<Set<*>>(local, changes)) as Collection<*>
                        local is List<*> -> ListHelpers.concat(local, com.bumptech.glide.d_2.E(changes) as Iterable<*>)
                        else -> RuntimeErrors.fail("Unexpected notification")
                    }
                    do {
                        // Only the caller whose compareAndSet succeeds goes on to processPending.
                        // When that reports true, a NotifyAction is handed to onChangedExecutor,
                        // and the branch then returns Unit.
                        if (b.compareAndSet(local, ar)) {
                            if (state.processPending()) {
                                state.onChangedExecutor.invoke(NotifyAction(state, 5))
                            }
                            return unit
                        }
                    } while (b.get() === local)
                }
            }
            9 -> {
                val composable = captured as ItemContent
                val composer = p1 as NodeComposer
                p2 as Int
                // The incoming flags are cast but not used; the item is rendered again with the
                // flag value from updateChangedFlags(1).
                composable.render(composer, ComposerHelpers.updateChangedFlags(1))
                return unit
            }
            10 -> {
                val viewModel = captured as LinkedHashMap<String, Registration>
                val key = p1 as String
                val newInstance = p2 as FactoryExtras?
                viewModel.get(key)?.value
                    ?: throw IllegalArgumentException("Required value was null.")
            }
            11 -> {
                val item = captured as FloatHolder
                val composer = p1 as NodeComposer
                val flags = p2 as Int
                val key = (flags and 3) != 2
                val or = flags and 1
                val or2 = composer as NodeComposerImpl
                val shouldCompute = or2.shouldExecute(or, key)
                if (shouldCompute) {
                    val fullWidth = SizeModifiers.fillWidth(nothing, 1f)
                    val f = Paddings.edgePadding(fullWidth, 0f, 8f, 0f, 0f, 13)
                    val policy = ColumnLayout.columnPolicy(
                        Arrangements.columnArrangement,
                        Alignments.columnAlignment,
                        or2,
                        0,
                    )
                    val keyHash = or2.compoundKeyHash.hashCode()
                    val locals = or2.currentLocalMap()
                    val f2 = ModifierMaterializer.materialize(or2, f)
                    or2.startNode()
                    val inserting = or2.inserting
                    if (inserting) {
                        or2.createNode(UiNodeCallbacks.nodeFactory)
                    } else {
                        or2.useNode()
                    }
                    ComposerHelpers.update(or2, policy, UiNodeCallbacks.setMeasurePolicy)
                    ComposerHelpers.update(or2, locals, UiNodeCallbacks.setLocals)
                    ComposerHelpers.updateKeyHash(or2, keyHash, UiNodeCallbacks.setKeyHash)
                    ComposerHelpers.initNode(or2, UiNodeCallbacks.nodeInit)
                    ComposerHelpers.update(or2, f2, UiNodeCallbacks.setModifier)
                    TextComposables.text("Some limit", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, or2, 6, 0, 262142)
                    val h = item.floatValue()
                    // The slider is limited to 100f through 2000f, and its change callback writes
                    // back into the captured FloatHolder.
                    val span = FloatSpan(100f, 2000f)
                    val f3 = Paddings.edgePadding(nothing, 0f, 16f, 0f, 0f, 13)
                    val `new` = or2.rememberedValue()
                    // The updater is created only when nothing is remembered yet and is not
                    // rebuilt on later passes, so it stays bound to the holder seen on the first
                    // composition.
                    val function1 = if (`new` === empty) {
                        val updater = FloatStateUpdater(item, 2)
                        or2.updateRememberedValue(updater)
                        updater
                    } else {
                        `new`
                    }
                    SliderWidget.slider(h, function1 as Function1<Float, Unit>, f3, false, span, 37, null, null, or2, 197040)
                    // The label reads the holder again and truncates it to an Int, so a value of
                    // 734.6 appears as 734.
                    val text = StringJoin.withPrefix(item.floatValue().toInt(), "Selected: ")
                    TextComposables.text(text, Paddings.edgePadding(nothing, 0f, 8f, 0f, 0f, 13), 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, or2, 48, 0, 262140)
                    or2.endGroup(true)
                    unit
                } else {
                    or2.skipToGroupEnd()
                    unit
                }
            }
            12 -> {
                val state = captured as SuccessState
                val composer = p1 as NodeComposer
                val flags = p2 as Int
                val key = (flags and 3) != 2
                val or = flags and 1
                val or2 = composer as NodeComposerImpl
                val shouldCompute = or2.shouldExecute(or, key)
                if (shouldCompute) {
                    val policy = ColumnLayout.columnPolicy(
                        Arrangements.columnArrangement,
                        Alignments.columnAlignment,
                        or2,
                        0,
                    )
                    val keyHash = or2.compoundKeyHash.hashCode()
                    val locals = or2.currentLocalMap()
                    val materialized = ModifierMaterializer.materialize(or2, nothing)
                    or2.startNode()
                    val inserting = or2.inserting
                    if (inserting) {
                        or2.createNode(UiNodeCallbacks.nodeFactory)
                    } else {
                        or2.useNode()
                    }
                    ComposerHelpers.update(or2, policy, UiNodeCallbacks.setMeasurePolicy)
                    ComposerHelpers.update(or2, locals, UiNodeCallbacks.setLocals)
                    ComposerHelpers.updateKeyHash(or2, keyHash, UiNodeCallbacks.setKeyHash)
                    ComposerHelpers.initNode(or2, UiNodeCallbacks.nodeInit)
                    ComposerHelpers.update(or2, materialized, UiNodeCallbacks.setModifier)
                    or2.startGroup(467834959)
                    // One order row is emitted per entry of state.orders, in list order; an empty
                    // list leaves the column with no children.
                    val iterator = (state.orders as List<ZalriRelUiModel>).iterator()
                    while (iterator.hasNext()) {
                        val order = iterator.next()
                        ChargingSnackbarHolder.orderRow(order, or2, 0)
                    }
                    // The inner group around the loop is closed first, then endGroup(true) closes
                    // the column node opened by startNode.
                    or2.endGroup(false)
                    or2.endGroup(true)
                    unit
                } else {
                    or2.skipToGroupEnd()
                    unit
                }
            }
            13 -> {
                val order = captured as ZalriRelUiModel
                val composer = p1 as NodeComposer
                p2 as Int
                // Same re-render pattern as kind 9, for a single order row.
                ChargingSnackbarHolder.orderRow(order, composer, ComposerHelpers.updateChangedFlags(1))
                return unit
            }
            14 -> {
                val provider = captured as AnalyticsProvider
                val index = p1 as Int
                p2 as AnalyticsContext
                // Builds an identifier from the provider name and the index: a provider named home
                // at index 2 gives "home_2". The AnalyticsContext argument is only type-checked.
                val result = "${provider.name}_$index"
                result
            }
            15 -> {
                val badgeModel = captured as GroupBadgeModel
                val composer = p1 as NodeComposer
                val flags = p2 as Int
                val key = (flags and 3) != 2
                val or = flags and 1
                val or2 = composer as NodeComposerImpl
                val shouldCompute = or2.shouldExecute(or, key)
                if (shouldCompute) {
                    val badgeNumber = badgeModel.badgeNumber
                    // Same null handling as kind 4: no badge number means an empty keyed group and
                    // no text.
                    if (badgeNumber == null) {
                        or2.startGroup(-1153547998)
                        or2.endGroup(false)
                        unit
                    } else {
                        or2.startGroup(-1153547997)
                        val badgeNumber2 = badgeNumber.toInt()
                        val f = Paddings.padding(
                            nothing,
                            Dimensions.dimen(or2, R.dimen.margin_small),
                            Dimensions.dimen(or2, R.dimen.default_margin_very_tiny),
                        )
                        val string = badgeNumber2.toString()
                        val local = or2.consume(AppThemeKt.localColors) as ThemeColors?
                        val textColor = local?.palette()?.textColor()
                        val color = UiExtensions.colorOf(textColor)
                        val consumeAsState = (or2.consume(AppThemeKt.localTypography) as AppTypography).labelStyle
                        TextComposables.text(string, f, color, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, consumeAsState, or2, 0, 0, 131064)
                        or2.endGroup(false)
                        unit
                    }
                } else {
                    or2.skipToGroupEnd()
                    unit
                }
            }
            16 -> {
                val uiState = captured as UiState
                val composer = p1 as NodeComposer
                val flags = p2 as Int
                val key = (flags and 3) != 2
                val or = flags and 1
                val or2 = composer as NodeComposerImpl
                val shouldCompute = or2.shouldExecute(or, key)
                if (shouldCompute) {
                    val remember = ListStates.rememberListState(0, or2, 3)
                    // The effect is rebuilt when either the list state or the uiState
                    // instance changes. Otherwise the remembered block is passed to the effect
                    // again.
                    val chargingColors = or2.changed(remember) or or2.changedInstance(uiState)
                    val state = or2.rememberedValue()
                    val effect = if (chargingColors || state === empty) {
                        val suspendBlock = ScrollToItemEffect(
                            remember,
                            (uiState.dataState as tq.e_2).a,
                        )
                        or2.updateRememberedValue(suspendBlock)
                        suspendBlock
                    } else {
                        state
                    }
                    // The remembered effect holds the list state and the data taken from uiState,
                    // so a reused effect keeps the values from the pass that created it.
                    Effects.launchedEffect(or2, true, effect as Action2<Any?, Any?, Any?>)
                    val modifier = Paddings.paddingWithDefaults(nothing, 0f, Dimensions.dimen(or2, R.dimen.margin_small), 1)
                    val defaultArrangement = Arrangements.defaultArrangement
                    val arrangement = Arrangements.spaced(Dimensions.dimen(or2, R.dimen.margin_small))
                    val chargingColors3 = or2.changedInstance(uiState)
                    val state2 = or2.rememberedValue()
                    // The item builder is keyed only on the uiState instance, so a change to the
                    // list state alone reuses the previous builder.
                    val content = if (chargingColors3 || state2 === empty) {
                        val builder = ListContentBuilder(uiState, 1)
                        or2.updateRememberedValue(builder)
                        builder
                    } else {
                        state2
                    }
                    // Items come from the remembered builder and scroll through the remembered
                    // list state, with margin_small spacing passed as the arrangement.
                    ComposeShortcuts.lazyColumn(modifier, remember, null, arrangement, null, null, false, null, content as Function1<Any?, Unit>, or2, 0, 492)
                } else {
                    or2.skipToGroupEnd()
                }
                unit
            }
            17 -> {
                val entry = captured as PointsOfInterestBySubCategories
                val composer = p1 as NodeComposer
                p2 as Int
                // Same re-render pattern, for one point-of-interest sub-category entry.
                PoiScreens.subCategoryEntry(entry, composer, ComposerHelpers.updateChangedFlags(1))
                return unit
            }
            18 -> {
                val floatRef = captured as Ref.FloatRef
                val pointerInputChange = p1 as PointerChange
                val f = p2 as Float
                pointerInputChange.consume()
                val f2 = f
                // The latest value overwrites the stored one rather than adding to it, so only the
                // last callback's value remains.
                floatRef.element = f2
                return unit
            }
            19 -> {
                val button = captured as LogoutButtonStyle
                val composer = p1 as NodeComposer
                val flags = p2 as Int
                val key = (flags and 3) != 2
                val or = flags and 1
                val or2 = composer as NodeComposerImpl
                val shouldCompute = or2.shouldExecute(or, key)
                if (shouldCompute) {
                    val policy = BoxLayout.boxPolicy(Alignments.iconAlignment, false)
                    val keyHash = or2.compoundKeyHash.hashCode()
                    val locals = or2.currentLocalMap()
                    val materialized = ModifierMaterializer.materialize(or2, nothing)
                    or2.startNode()
                    val inserting = or2.inserting
                    if (inserting) {
                        or2.createNode(UiNodeCallbacks.nodeFactory)
                    } else {
                        or2.useNode()
                    }
                    ComposerHelpers.update(or2, policy, UiNodeCallbacks.setMeasurePolicy)
                    ComposerHelpers.update(or2, locals, UiNodeCallbacks.setLocals)
                    ComposerHelpers.updateKeyHash(or2, keyHash, UiNodeCallbacks.setKeyHash)
                    ComposerHelpers.initNode(or2, UiNodeCallbacks.nodeInit)
                    ComposerHelpers.update(or2, materialized, UiNodeCallbacks.setModifier)
                    // The icon sits in a box using iconAlignment. It is tinted with the style's
                    // iconTint and sized by the login_data_logout_button_margin_bottom dimension.
                    val painter = Painters.painter(R.drawable.ic24_login_data_colored, or2, 0)
                    val colorFilter = button.iconTint
                    val f3 = SizeModifiers.size(nothing, Dimensions.dimen(or2, R.dimen.login_data_logout_button_margin_bottom))
                    IconWidget.icon(painter, null, f3, colorFilter, or2, IconPainter.`$stable` or 0x30, 0)
                    or2.endGroup(true)
                    unit
                } else {
                    or2.skipToGroupEnd()
                    unit
                }
            }
            20 -> {
                val viewModel = captured as VoucherOverviewViewModel
                val composer = p1 as NodeComposer
                val flags = p2 as Int
                val key = (flags and 3) != 2
                val or = flags and 1
                val or2 = composer as NodeComposerImpl
                val shouldCompute = or2.shouldExecute(or, key)
                if (shouldCompute) {
                    val m2 = UiExtensions.withTestId(nothing, "voucher.overview.navigation_bar.add_voucher_button", or2)
                    val isChanged = or2.changedInstance(viewModel)
                    val `new` = or2.rememberedValue()
                    // The click handler is a reference to onRedeemClick on the captured view
                    // model. It is rebuilt only when the view model instance changes, so otherwise
                    // the button keeps receiving the same callback object.
                    val function0 = if (isChanged || `new` === empty) {
                        val reference = ViewModelFunctionReference(
                            0,
                            viewModel,
                            VoucherOverviewViewModel::class.java,
                            "onRedeemClick",
                            "onRedeemClick()V",
                            0,
                            5,
                        )
                        or2.updateRememberedValue(reference)
                        reference
                    } else {
                        `new`
                    }
                    ButtonWidget.button((function0 as CallableFunction) as Action0, m2, false, null, null, null, AddVoucherButtonContent.content, or2, 1572864, 60)
                    unit
                } else {
                    or2.skipToGroupEnd()
                    unit
                }
            }
            21 -> {
                val viewModel = captured as ScrollNode
                val f = p1 as Float
                val f2 = p2 as Float
                // The scroll runs in a coroutine launched on the node's scope; launch returns
                // without waiting for the scroll job, so true is returned right away.
                viewModel.scope().launch(
                    block = ScrollJob(viewModel, f, f2, null),
                )
                true
            }
            22 -> {
                val permissions = captured as Array<String>
                val composer = p1 as NodeComposer
                p2 as Int
                // Same re-render pattern, passing the captured permission strings.
                ChargingScreensKt.stringsContent(permissions, composer, ComposerHelpers.updateChangedFlags(1))
                return unit
            }
            23 -> {
                val model = captured as LocationPermissionBoxViewModel
                val composer = p1 as NodeComposer
                p2 as Int
                // Re-renders the permission box, passing updateChangedFlags(49) where the other
                // re-render kinds pass updateChangedFlags(1).
                AppUiUtils.permissionBox(model, composer, ComposerHelpers.updateChangedFlags(49))
                return unit
            }
            24 -> {
                val model = captured as VouchersAndCreditUiModel
                val composer = p1 as NodeComposer
                val flags = p2 as Int
                val key = (flags and 3) != 2
                val or = flags and 1
                val or2 = composer as NodeComposerImpl
                val shouldCompute = or2.shouldExecute(or, key)
                if (shouldCompute) {
                    // The inner call adds default_margin_small padding and the outer call adds
                    // default_margin_tiny on top of it.
                    val modifier = Paddings.paddingWithDefaults(
                        Paddings.paddingWithDefaults(nothing, Dimensions.dimen(or2, R.dimen.default_margin_small), 0f, 2),
                        0f,
                        Dimensions.dimen(or2, R.dimen.default_margin_tiny),
                        1,
                    )
                    val credit = model.credit
                    val baseStyle = (or2.consume(AppThemeKt.localTypography) as AppTypography).labelStyle
                    val local = or2.consume(AppThemeKt.localColors) as ThemeColors?
                    val textColor = local?.palette()?.textColor()
                    // The label style is copied with the theme text color applied, and the credit
                    // text is drawn with the copied style.
                    val textStyle = TextAppearance.copyWith(baseStyle, UiExtensions.colorOf(textColor), 0L, null, null, 0L, null, null, 0, 0L, null, null, 0, 16777214)
                    TextComposables.text(credit, modifier, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, textStyle, or2, 0, 0, 131068)
                    unit
                } else {
                    or2.skipToGroupEnd()
                    unit
                }
            }
            25 -> {
                val state = captured as IconPainter
                val composer = p1 as NodeComposer
                val flags = p2 as Int
                val key = (flags and 3) != 2
                val or = flags and 1
                val or2 = composer as NodeComposerImpl
                val shouldCompute = or2.shouldExecute(or, key)
                if (shouldCompute) {
                    ImageWidget.image(state, "", null, null, null, 0f, null, or2, IconPainter.`$stable`, 124)
                    unit
                } else {
                    or2.skipToGroupEnd()
                    unit
                }
            }
            26 -> {
                val latLng = captured as LatLng
                val composer = p1 as NodeComposer
                p2 as Int
                // Same re-render pattern, for a single map marker at the captured position.
                MapMarkers.marker(latLng, composer, ComposerHelpers.updateChangedFlags(1))
                return unit
            }
            27 -> {
                val pagerState = captured as PagerDragState
                val pointerInputChange = p1 as Float
                val y = p2 as Float
                // Only the first float becomes the new drag offset; the second is cast and then
                // left unused.
                pagerState.dragOffset.setValue(pointerInputChange)
                return unit
            }
            28 -> {
                val summary = captured as IxvaVelSummary
                val composer = p1 as NodeComposer
                p2 as Int
                // Same re-render pattern, for the captured summary card.
                SummaryCard.card(summary, composer, ComposerHelpers.updateChangedFlags(1))
                return unit
            }
            else -> {
                // Every kind outside 0 through 28, negative values included, falls through to the
                // Plug item, so a captured object of another type fails here with a
                // ClassCastException.
                val plug = captured as Plug
                val composer = p1 as NodeComposer
                p2 as Int
                PlugItems.plugItem(plug, composer, ComposerHelpers.updateChangedFlags(1))
                return unit
            }
        }
    }
}
