/*
 * Defines one Function1 class that runs one of thirteen unrelated callbacks, chosen by an integer
 * case index. The callbacks cover scroll and animation frame steps, measuring lazy-layout cells,
 * back and click handling in an order flow, and registering navigation destinations. They also
 * wire a query observation and emit lazy-list rows, either flat or grouped. Each case casts the
 * four stored values and the single argument to the types it needs. A mismatched combination fails
 * with a ClassCastException only when invoke runs, not when the object is built.
 */
package app.functions

import handlers.EntryHeader
import handlers.IndexedHandler
import handlers.OffsetPredicate

import android.content.Context
import android.os.Bundle

import androidx.fragment.app.n0_2
import androidx.lifecycle.x_2

import animation.AnimatedValue
import animation.AnimationRun
import animation.AnimationStateHolder
import animation.LoopingAnimation
import animation.LoopingTransition
import animation.durationScale
import animation.syncState

import backevents.BackRequested

import callbacks.Callback

import clicks.ClickAction

import com.bravara.lib.mobile_ui.orderflow.OrderFlowSharedViewModel
import com.bravara.lib.mobile_ui.orderflow.navigation.OrderFlowConfig
import com.bravara.lib.mobile_ui.orderflow.navigation.OrderFlowRoute
import com.bravara.lib.mobile_ui.orderflow.navigation.OrderFlowScreen
import com.bravara.lib.mobile_ui.orderflow.navigation.registerOrderFlowGraph
import com.google.android.gms.maps.StreetViewPanoramaView
import com.google.maps.android.compose.streetview.StreetViewKt

import composition.ComposableBlock

import defaults.NoArguments

import destinations.addDialogDestination

import flowevents.NavigationEvents

import flows.FlowKey
import flows.FlowOptions
import flows.FlowRegistry
import flows.RegisteredFlow

import gestures.ScrollAxis
import gestures.ScrollTarget
import gestures.isNearZero

import graphs.addOrderGraph

import grouping.GroupedItem

import headermodels.HeaderModel
import headerviews.HeaderContent

import layout.MeasuredLayout

import lazylist.ItemListScope

import navhost.NavigationHandler

import observation.DisposalResult
import observation.ObservationState

import orderroutes.InputRoute
import orderroutes.SelectionRoute
import orderroutes.StartRoute

import orderscreens.OrderFlowContent

import routing.RouteController
import routing.RouteDestination
import routing.RouteEntry
import routing.RouteGraphBuilder

import rows.RowContent
import rows.RowContentType

import runtime.EffectScope
import app.coroutines2.MutableValueHolder
import app.coroutines2.ValueHolder

import screens.ScreenContent

import scrolling.ScrollConsumer

import sections.SectionContent

import tariff.DefaultTariffContext
import tariff.PartnerTariffContext
import tariff.TariffContext

import transitions.DialogTransition
import transitions.SlideTransition
import transitions.TransitionSpec

import java.util.ArrayList
import java.util.LinkedHashMap

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope

/**
 * Holds four untyped captured values plus a case index, and invoke dispatches on that index. Any
 * index other than 0 to 12 falls into the grouped-list branch at the end.
 */
class SwitchLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val caseIndex: Int,
) : Function1<Any?, Any> {

    /**
     * Reorders its arguments for case 0, so the item list becomes second, the counter third and
     * the state fourth; index is not stored.
     */
    constructor(sizes: ArrayList<*>?, counter: Ref.IntRef, items: List<*>, index: Int, state: OrientedState) :
        this(sizes, items, counter, state, 0)

    /**
     * Reorders its arguments for case 8, so the item list becomes first, the header second, the
     * click callback third and the item callback fourth.
     */
    constructor(header: HeaderModel, onClick: Callback, items: List<*>, onItemClick: Function1<*, *>) :
        this(items, header, onClick, onItemClick, 8)

    /**
     * Every branch returns Unit except case 2, which returns whatever its delegate call returns,
     * and case 6, which returns a new DisposalResult.
     */
    override fun invoke(p1: Any?): Any {
        return when (caseIndex) {
            12 -> {
                first as Ref.FloatRef
                second as ScrollConsumer
                third as ScrollTarget
                fourth as OffsetPredicate
                p1 as AnimationRun

                // The delta is the animated value minus the amount already applied. For example,
                // if 10 was applied and the animation is now at 25, the delta is 15.
                val rawOffset = ((p1.currentValue.value as Number).toFloat()) - first.element
                if (!isNearZero(rawOffset)) {
                    // Offers the whole delta to the consumer; if the unconsumed remainder is not
                    // near zero, the run is cancelled and the applied total is left unchanged.
                    val consumed = second.consume(third, rawOffset)
                    if (!isNearZero(rawOffset - consumed)) {
                        p1.cancel()
                        return Unit
                    } else {
                        // Only reached when the consumer took the full delta; in the example above
                        // the applied total becomes 25.
                        first.element += rawOffset
                    }
                }

                // The predicate sees the running applied total after every frame, including frames
                // whose delta was near zero, and a true result stops the animation.
                if (fourth.invoke(first.element) as Boolean) {
                    p1.cancel()
                }

                return Unit
            }

            11 -> {
                first as MutableValueHolder
                second as LoopingTransition
                third as Ref.FloatRef
                fourth as CoroutineScope
                p1 as Long

                // A non-null holder in first replaces the frame time argument for computing
                // elapsed time.
                val frameOverride = first.value as ValueHolder?
                val currentTime = if (frameOverride != null) (frameOverride.value as Number).toLong() else p1

                val buffer = second.animations
                // restart timing on the first frame or when the duration scale changed
                if (second.startTime == Long.MIN_VALUE || third.element != durationScale(fourth.coroutineContext)) {
                    // The start time is taken from the raw frame argument even when an override
                    // supplies currentTime.
                    second.startTime = p1

                    val values = buffer.elements
                    var i = 0
                    val size = buffer.count
                    while (i < size) {
                        val animation = values[i] as LoopingAnimation
                        // Flagging each animation makes the playback loop below re-anchor its
                        // offset at the new scaled time, so it restarts from play time zero.
                        animation.needsReset = true
                        i++
                    }

                    third.element = durationScale(fourth.coroutineContext)
                }

                val currentTime2 = third.element
                // A zero scale snaps every animation straight to its target and returns early.
                // That avoids dividing by zero below and leaves runningState untouched for this
                // frame.
                if (currentTime2 == 0.0f) {
                    val values2 = buffer.elements
                    var i2 = 0
                    val size2 = buffer.count
                    while (i2 < size2) {
                        val animation = values2[i2] as LoopingAnimation
                        val targetValue = animation.spec.target
                        animation.valueState.value = targetValue
                        animation.needsReset = true
                        i2++
                    }

                    return Unit
                }

                // Elapsed time is divided by the scale and truncated. For example, 1000 elapsed at
                // scale 2.0 gives 500, and at scale 0.5 gives 2000.
                val scaledTime = ((currentTime - second.startTime) / currentTime2).toLong()
                var allFinished = true

                val values3 = buffer.elements
                var i3 = 0
                val size3 = buffer.count
                while (i3 < size3) {
                    val animation = values3[i3] as LoopingAnimation
                    // Finished animations are skipped but still counted in allFinished, so one
                    // unfinished animation keeps the transition running.
                    if (!animation.finished) {
                        animation.owner.pending.value = false

                        if (animation.needsReset) {
                            animation.needsReset = false
                            // Setting offset to the current scaled time makes playTime zero on
                            // this frame.
                            animation.offset = scaledTime
                        }

                        val playTime = scaledTime - animation.offset
                        val frameValue = animation.spec.valueAt(playTime)
                        animation.valueState.value = frameValue
                        // finished is computed from the same play time as the value just written,
                        // so the frame that reaches the end both writes the final value and marks
                        // the animation finished.
                        animation.finished = animation.spec.isFinishedAt(playTime)
                    }

                    if (!animation.finished) {
                        allFinished = false
                    }

                    i3++
                }

                // runningState is true while at least one animation is still unfinished.
                second.runningState.value = !allFinished

                return Unit
            }

            10 -> {
                first as AnimatedValue
                second as AnimationStateHolder
                third as ((Any?) -> Unit)?
                fourth as Ref.BooleanRef
                p1 as AnimationRun

                val initialIndex = first.state
                syncState(p1, initialIndex)

                val current = p1.currentValue
                val targetIndex = first.clamp(current.value)
                // If clamping leaves the current value unchanged, the callback runs and the
                // animation continues. The holders are not written and the flag stays false.
                if (targetIndex == current.value) {
                    third?.invoke(first)
                    return Unit
                }

                // The clamped value is written to both the animated value's own holder and the
                // external holder before the run is cancelled.
                initialIndex.heldValue.value = targetIndex
                second.heldValue.value = targetIndex
                third?.invoke(first)
                p1.cancel()
                // The flag reports to the caller that this run was stopped because its value had
                // to be clamped.
                fourth.element = true
                return Unit
            }

            0 -> {
                first as MutableList<Int>?
                second as List<*>
                third as Ref.IntRef
                fourth as OrientedState
                p1 as MeasuredLayout

                val cellSizes = p1.cellSizes
                var totalContentPaddingAndSpacing: Int = 0
                if (cellSizes != null) {
                    val cellCount = cellSizes.count()
                    var i: Int = 0
                    while (i < cellCount) {
                        // Each entry packs two 32-bit extents into one Long, and only the one
                        // matching the state's orientation is added to the sum.
                        val cellSizeAndSpaceAxisSize = cellSizes.packedSizeAt(i)
                        // the low 32 bits hold the vertical extent, the high 32 bits the horizontal one
                        totalContentPaddingAndSpacing += if (fourth.orientation === ScrollAxis.Vertical) {
                            (cellSizeAndSpaceAxisSize and 4294967295L).toInt()
                        } else {
                            (cellSizeAndSpaceAxisSize shr 32).toInt()
                        }
                        i++
                    }
                }

                // The sum is appended even when cellSizes is null, in which case it is 0; a null
                // list simply drops it.
                first?.add(totalContentPaddingAndSpacing)
                // The counter increases by one per call but stops once it equals the item count; a
                // counter already above that count keeps growing.
                if (third.element != second.size) {
                    third.element += 1
                }

                return Unit
            }

            1 -> {
                first as ClickAction?
                second as RouteController
                third as OrderFlowSharedViewModel
                fourth as NavigationEvents
                p1 as Boolean

                // A true argument only runs the optional click action; the back logic below runs
                // only for false.
                if (p1) {
                    first?.trigger()
                } else {
                    // When the route controller can go back, nothing is emitted and theme changes
                    // are tried instead. When the view model refuses a theme switch, the call ends
                    // with no effect.
                    val canSwitchTheme = second.canGoBack()

                    if (canSwitchTheme) {
                        if (!third.canSwitchTheme()) return Unit

                        val currentTariffContext = third.mutableState.value.tariffManagementContext

                        // A partner tariff context gets the view model's default theme; any other
                        // context gets its prineNo value.
                        if (currentTariffContext is PartnerTariffContext) third.applyPrineNo(
                            third.defaultTheme
                        ) else third.applyPrineNo(
                            third.prineNo,
                        )
                    } else {
                        // tryEmit does not suspend, so the BackRequested event is delivered only
                        // if the secondary flow can accept it right away.
                        fourth.secondary.tryEmit(BackRequested)
                    }
                }

                return Unit
            }

            2 -> {
                // Passes all five values straight to the delegate and returns its result.
                return StreetViewKt.d(
                    first as StreetViewPanoramaView,
                    second as MutableValueHolder,
                    third as x_2,
                    fourth as Context,
                    p1 as EffectScope)
            }

            3 -> {
                first as NavigationEvents
                second as String
                third as String
                fourth as Callback
                p1 as RouteGraphBuilder

                val dialogAnimation = DialogTransition
                // The start destination uses the dialog transition in all four transition slots,
                // numbered 0 to 3.
                addDialogDestination(
                    p1,
                    StartRoute::class,
                    TransitionSpec(dialogAnimation, 0),
                    TransitionSpec(dialogAnimation, 1),
                    TransitionSpec(dialogAnimation, 2),
                    TransitionSpec(dialogAnimation, 3),
                    ComposableBlock(580399667, ScreenContent(first, 3), true))

                // The selection and input destinations share one slide transition instance.
                val slideAnimation = SlideTransition
                addDialogDestination(
                    p1,
                    SelectionRoute::class,
                    TransitionSpec(slideAnimation, 0),
                    TransitionSpec(slideAnimation, 1),
                    TransitionSpec(slideAnimation, 2),
                    TransitionSpec(slideAnimation, 3),
                    ComposableBlock(1481797404, ScreenContent(first, 4), true))

                // Only the input screen receives all four captured values; the other two screens
                // receive just the navigation events.
                addDialogDestination(
                    p1,
                    InputRoute::class,
                    TransitionSpec(slideAnimation, 0),
                    TransitionSpec(slideAnimation, 1),
                    TransitionSpec(slideAnimation, 2),
                    TransitionSpec(slideAnimation, 3),
                    ComposableBlock(-1518751045, OrderFlowScreen(first, second, third, fourth, 2), true)
                )

                return Unit
            }

            4 -> {
                first as Ref.BooleanRef
                second as NavigationHandler
                third as RouteDestination
                fourth as Bundle?
                p1 as RouteEntry

                // The flag is set before navigate is called, so it already reads true while
                // navigation runs.
                first.element = true
                second.navigate(third, fourth, p1, NoArguments)

                return Unit
            }

            5 -> {
                first as List<*>
                second as String
                third as (Any?) -> Unit
                fourth as (Any?) -> Unit
                p1 as ItemListScope

                val size = first.size
                // Emits one lazy row per list element with no keys; an empty list emits no rows.
                p1.items(
                    size,
                    null,
                    RowContentType(first, 4),
                    ComposableBlock(802480018, RowContent(first, second, third, fourth), true),
                )

                return Unit
            }

            6 -> {
                first as ObservationState
                second as FlowRegistry
                third as FlowKey
                fourth as FlowOptions

                // An inactive state skips the whole setup, but a DisposalResult is still returned.
                if (first.isActive()) {
                    val invalidationTracker = first.tracker

                    var lastResultId = first.lastResult
                    var tableObserver = first.observer
                    val ref = Ref.ObjectRef<RegisteredFlow>()

                    // The handler gets an object reference that stays empty until the flow is
                    // created below, so it can only reach the flow after registration has
                    // finished.
                    val newInvalidatedTracker = IndexedHandler(
                        invalidationTracker,
                        19,
                        lastResultId,
                        ref,
                    )

                    val rawQuery = second.query
                    // Observation starts before the flow object exists, which is why the handler
                    // needs the reference rather than the flow itself.
                    rawQuery.observe(third, fourth, newInvalidatedTracker, tableObserver)

                    val flow =
                        RegisteredFlow(second, rawQuery)

                    // The same flow instance is published to the registry, the handler's reference
                    // and the observation state, so all three share it.
                    second.flowReference.set(flow)
                    ref.element = flow
                    first.currentFlow = flow
                }

                return DisposalResult()
            }

            7 -> {
                first as n0_2
                second as RouteController
                third as NavigationEvents
                fourth as (Any?) -> Unit
                p1 as RouteGraphBuilder

                val tariffAnimation = DialogTransition
                // Registers the order flow entry destination with the dialog transition before the
                // rest of the graph is added.
                addDialogDestination(
                    p1,
                    OrderFlowRoute::class,
                    TransitionSpec(tariffAnimation, 0),
                    TransitionSpec(tariffAnimation, 1),
                    TransitionSpec(tariffAnimation, 2),
                    TransitionSpec(tariffAnimation, 3),
                    ComposableBlock(-832650205, OrderFlowContent(third, second), true)
                )

                // The same default tariff context supplies both the config's initial route and the
                // tariffContext argument, so the two stay consistent.
                val tariffContext: TariffContext = DefaultTariffContext

                p1.registerOrderFlowGraph(
                    first,
                    second,
                    third,
                    config = OrderFlowConfig(
                        true,
                        tariffContext.initialRoute(),
                        null,
                        false,
                        false,
                    ),
                    enabled = true,
                    tariffContext = tariffContext,
                    onEvent = fourth,
                )

                return Unit
            }

            8 -> {
                second as HeaderModel
                third as Callback
                first as List<*>
                fourth as (Any?) -> Unit
                p1 as ItemListScope

                // The header item is added before the section item, so it is always drawn above
                // it.
                p1.item(content = ComposableBlock(
                    -392307231,
                    HeaderContent(28, second, third),
                    true))

                p1.item(content = ComposableBlock(
                    -261076278,
                    SectionContent(first, 17, third, fourth),
                    true))

                return Unit
            }

            9 -> {
                first as RouteController
                third as Callback
                fourth as (Any?) -> Unit
                p1 as RouteGraphBuilder

                // The second value is passed through without a cast, so its type is checked only
                // by addOrderGraph.
                addOrderGraph(
                    p1, first, second, third, fourth
                )

                return Unit
            }

            else -> {
                first as List<*>?
                second as (Any?) -> Unit
                third as Callback
                fourth as GroupedItem
                p1 as ItemListScope

                // A null list emits nothing. Every element must be a GroupedItem, or the cast
                // below throws.
                if (first != null) {
                    // group the items by their group id, keeping the order of first appearance
                    val groups = LinkedHashMap<Int?, MutableList<Any?>>()
                    for (element in first) {
                        // A null group id forms its own group like any other key.
                        val groupId = (element as GroupedItem).groupId
                        groups.getOrPut(groupId) { ArrayList<Any?>() }.add(element)
                    }

                    for (entry in groups.entries) {
                        // For group ids 2, 1, 2 on items a, b, c, the output is header 2, rows a
                        // and c, then header 1, row b.
                        p1.item(content = ComposableBlock(
                            -147709829,
                            EntryHeader(entry, 28),
                            true))

                        val values = entry.value
                        val size = values.size

                        // The rows of each group come right after its header, so groups never
                        // interleave in the list.
                        p1.items(
                            size,
                            null,
                            RowContentType(values, 8),
                            ComposableBlock(802480018, RowContent(values, second, third, fourth, 3), true),
                        )
                    }
                }

                return Unit
            }
        }
    }
}
