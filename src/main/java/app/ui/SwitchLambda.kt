/*
 * Packs many unrelated one-argument callbacks into a single Function1 and picks the behaviour by
 * an integer case number. Two untyped slots hold the captured values, and each case casts them
 * back to the types it needs. The cases cover coroutine launches, drawing and layer updates, lazy
 * list content, navigation graph setup, permission callbacks, atomic state-flow updates, starting
 * a gallery activity and completing a deferred. Callers must pair the case number with first,
 * second and argument values of exactly the types that case casts to, or invoke throws
 * ClassCastException. Case 10 builds a case 11 instance that later does the actual drawing.
 */
package app.ui

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import callbacks.CallbackEvent
import com.bravara.lib.mobile_ui.sellator.overlay.SellaTorOverlayViewModel
import com.bravara.lib.mobile_ui.features.map.stationdetails.ChargingLocationDetailViewModel
import com.bravara.lib.mobile_ui.features.map.stationdetails.ChargingStationDetailsViewModel
import com.bravara.lib.mobile_ui.features.map.stationimagegallery.ChargingStationGalleryActivity
import com.bravara.lib.mobile_ui.orderflow.navigation.orderFlowNavGraph
import com.google.accompanist.permissions.MutableMultiplePermissionsState
import com.google.accompanist.permissions.MutablePermissionState
import com.google.accompanist.permissions.MutableMultiplePermissionsStateKt
import com.google.accompanist.permissions.MutablePermissionStateKt
import gallery.StationImages
import itemlist.ItemListRow
import itemlist.ItemListState
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.SerializationStrategy
import listscreen.ListHeaderContent
import listscreen.ListRowContent
import listscreen.ListScreenSingletons
import locationdetail.LocationImageClick
import orderflowhost.OrderFlowHostFragment
import orderflowoptions.OrderFlowOptions
import orderflowstate.OrderFlowOriginHolder
import orderflowsupport.OrderFlowOrigin
import orderflowsupport.onOrderFlowSuccess
import overlay.OverlaySuspendLambda
import overlay.OverlayUiState
import reminder.Reminder
import stationdetails.StationDetails
import app.uistate.UiState
import java.io.Serializable
import java.util.Locale
import java.util.concurrent.CancellationException

// Runs one of several merged callbacks, chosen by caseIndex.
class SwitchLambda(
    val caseIndex: Int,
    val first: Any?,
    val second: Any?,
) : Function1<Any?, Any?> {

    /**
     * Swaps the argument order so the animated value lands in first and the sheet state in second,
     * which is how case 3 reads them.
     */
    constructor(
        sheetState: a3.ka_2,
        animatedValue: r1.b_2
    ) : this(3, animatedValue, sheetState)

    /**
     * The first argument is ignored, and only the scale and offset states are stored, for case 9.
     */
    constructor(
        unused: a3.id_2,
        scaleState: r1.q1_2,
        offsetState: d3.z0_2
    ) : this(9, scaleState, offsetState)

    override fun invoke(p1: Any?): Any? {
        return when (caseIndex) {
            // Launches a block built from the second value and the Float argument on the scope
            // held in first, then returns Unit without waiting for it.
            0 -> {
                (first as CoroutineScope).launch(
                    block = a3.y0_2((second as a3.ka_2), (p1 as Float).toFloat(), null, 0)
                            as suspend CoroutineScope.() -> Unit
                )
                Unit
            }

            1 -> {
                // Expects at least five entries: two nullable Longs, two Ints passed to x50.h_2
                // with 1, and one more Int. A shorter list throws IndexOutOfBoundsException.
                val values = p1 as List<*>
                val startMillis = values[0] as Long?
                val endMillis = values[1] as Long?
                val locale = second as Locale
                // Unlike most cases, this one returns the a3.t4_2 result instead of Unit.
                a3.t4_2(
                    startMillis,
                    endMillis,
                    x50.h_2((values[2] as Int).toInt(), (values[3] as Int).toInt(), 1),
                    (values[4] as Int).toInt(),
                    first as a3.z9_2,
                    locale
                )
            }

            2 -> {
                val drawScope = p1 as s4.i0_2
                drawScope.b()
                val shape = first as z3.h_2
                // The color comes from the second value's r0, which must be non-null or the
                // non-null assertion throws NullPointerException.
                b4.d_2.z0(
                    drawScope,
                    shape,
                    z3.q0_2(((second as a3.f6_2).r0!!.f() as z3.s_2).a),
                    0.0f, null, 60
                )
                Unit
            }

            3 -> {
                val sheetState = second as a3.ka_2
                val animatedValue = first as r1.b_2
                val layer = p1 as z3.l0_2
                val offset = sheetState.e.g.h()
                // Reinterprets the raw bits stored in layer.Y as a float instead of converting the
                // number.
                val intBitsToFloat = Float.fromBits(layer.Y.toInt())
                // Skips the update when either value is NaN, and also when the layer value is
                // zero, so the division below never divides by zero.
                if (!(offset.isNaN() || intBitsToFloat.isNaN())) {
                    if (intBitsToFloat != 0.0f) {
                        val floatValue = (animatedValue.f() as Number).toFloat()
                        layer.h(a3.t7_2.d(layer, floatValue))
                        layer.j(a3.t7_2.e(layer, floatValue))
                        // The ratio equals 1 + offset / v. For example, offset 20 with v 100 gives
                        // 1.2, which is passed to z3.z_2.i together with 0.5f.
                        layer.p(z3.z_2.i(0.5f, (offset + intBitsToFloat) / intBitsToFloat))
                    }
                }
                Unit
            }

            4 -> {
                val colorState = first as d3.z2_2
                val widthState = second as d3.z2_2
                val drawScope = p1 as b4.d_2
                // Both draw calls get a value reduced by half the stroke width. If a0(dp / 2)
                // gives 12 and strokeWidth is 2, the first call receives 11.
                val strokeWidth = drawScope.a0(a3.k9_2.c)
                val color = (colorState.value as z3.s_2).a
                val dp = c3.g0_2.c
                val halfStroke = strokeWidth / 2.0f
                b4.d_2.i(drawScope, color, drawScope.a0(dp / 2.0f) - halfStroke, 0L, b4.h_2(strokeWidth, 0, 0.0f, 0, 30), 108)
                // The second draw runs only when q5.f_2.a returns a positive result when it
                // compares the width value with 0.
                if (q5.f_2.a((widthState.value as q5.f_2).a, 0.0f) > 0) {
                    val innerColor = (colorState.value as z3.s_2).a
                    val radius = drawScope.a0((widthState.value as q5.f_2).a)
                    b4.d_2.i(drawScope, innerColor, radius - halfStroke, 0L, b4.g_2.a, 108)
                }
                Unit
            }

            5 -> {
                val holder = first as b3.d1_2
                val previous = second as z1.v2
                val current = p1 as z1.v2
                // Replaces holder.a.value with a z1.i0_2 built from the captured previous value
                // and the incoming one.
                holder.a.value = z1.i0_2(previous, current)
                Unit
            }

            6 -> {
                val listState = first as ItemListState
                val selection = second as d3.f1_2
                val scope = p1 as b2.i_2
                val itemCount = listState.itemCount
                // Registers itemCount entries on the scope, all backed by one ItemListRow wrapped
                // by l3.d_2 under a constant key.
                val row = ItemListRow(0, listState, selection)
                b2.i_2.r(
                    scope,
                    itemCount,
                    l3.d_2(-1344098505, row, true)
                )
                Unit
            }

            7 -> {
                val fragment = first as OrderFlowHostFragment
                val navController = second as d8.b0_2
                val graphBuilder = p1 as d8.z_2

                // Requires an attached fragment, because activity is null otherwise and the
                // non-null cast throws. requireArguments also throws when no arguments bundle is
                // set, and arg_is_from_profile defaults to false.
                val fragmentActivity = fragment.activity as FragmentActivity

                graphBuilder.orderFlowNavGraph(
                    activity = fragmentActivity,
                    navController = navController,
                    navigator = fragment.lifecycleOwnerNavigator,
                    viewModel = fragment.orderFlowViewModel,
                    isFromProfile = fragment.requireArguments().getBoolean("arg_is_from_profile", false),
                    options = OrderFlowOptions(false),
                    onSuccess = fragment::onOrderFlowSuccess,
                )
                Unit
            }

            8 -> {
                val event = p1 as x3.y_2
                val target = second as a3.zd_2

                (first as CoroutineScope).launch(
                    block = a3.tb_2(event, target, null, 11) as suspend CoroutineScope.() -> Unit
                )
                Unit
            }

            9 -> {
                val scaleState = first as d3.z2_2
                val offsetState = second as d3.z0_2
                val offset = p1 as y3.d_2

                val scale = (scaleState.value as Number).toFloat()
                // The Long packs two floats, with x in the high 32 bits and y in the low. For
                // example, 2.0f and 3.0f at scale 1.5 give x 3.0 and y 4.5.
                val x = Float.fromBits((offset.a shr 32).toInt()) * scale
                val y = Float.fromBits((offset.a and 0xffffffffL).toInt()) * scale

                // Writes back only when a scaled component differs from the stored one, so an
                // unchanged offset causes no state write.
                if (Float.fromBits(((offsetState.value as y3.d_2).a shr 32).toInt()) != x ||
                    Float.fromBits(((offsetState.value as y3.d_2).a and 0xffffffffL).toInt()) != y
                ) {
                    // x goes into the high 32 bits, y into the low 32 bits
                    val high = x.toRawBits().toLong()
                    // Masking y keeps the sign-extended upper half of a negative y's bits from
                    // overwriting x's bits.
                    val packed = (y.toRawBits().toLong() and 0xffffffffL) or (high shl 32)
                    offsetState.value = y3.d_2(packed)
                }
                Unit
            }

            10 -> {
                val outlineProvider = first as z3.o0_2
                val target = second as a3.zc
                val cacheScope = p1 as w3.d_2
                // Computes the outline from cacheScope.a.d() and the layout direction, then hands
                // a case 11 instance holding that outline and the target to cacheScope.b, whose
                // result is returned.
                val outline = outlineProvider.a(cacheScope.a.d(), cacheScope.a.layoutDirection, cacheScope)
                SwitchLambda(
                    11,
                    outline,
                    target
                ).let {
                    cacheScope.b(w3.c_2(it, 0))
                }
            }

            11 -> {
                // Draws with the outline computed in case 10 and the current value of target.a().
                z3.z_2.m(
                    p1 as b4.d_2,
                    first as z3.z_2,
                    (second as a3.zc).a()
                )
                Unit
            }

            12 -> {
                val items = first as ArrayList<*>
                val callback = second as Function2<*, *, *>
                val scope = p1 as b2.i_2
                // Adds two single entries before the rows, in this order: a header built from the
                // items, then ListScreenSingletons.staticItem.
                val header = ListHeaderContent(0, items)

                b2.i_2.p(scope, null, l3.d_2(-237334575, header, true), 3)
                b2.i_2.p(scope, null, ListScreenSingletons.staticItem, 3)

                val size = items.size
                val row = ListRowContent(items, callback, 0)
                // Adds one row per item, so an empty list leaves only the two entries above.
                b2.i_2.r(scope, size, l3.d_2(-1910606936, row, true))
                Unit
            }

            13 -> {
                val holder = first as d.b_2
                val listener = second as c.g_2
                p1 as d3.i0_2
                // The d3.i0_2 argument is only cast and never used. The result is a c.e_2 with
                // selector 0 that holds the same holder and listener.
                holder.a(listener)
                c.e_2(0, holder, listener)
            }

            14 -> {
                val holder = first as d.b_2
                val listener = second as c.i_2
                p1 as d3.i0_2
                // Same as case 13, but with a c.i_2 listener and selector 1.
                holder.a(listener)
                c.e_2(1, holder, listener)
            }

            15 -> {
                val spanProvider = first as c2.w_2
                val measuredProvider = second as c2.n_2
                // Pairs each running item index with the measurement for its start offset and span
                // width. For example, a line starting at index 4 with spans 2 and 1 gives index 4
                // at offset 0 with span 2, then index 5 at offset 2 with span 1.
                val line = spanProvider.c(p1 as Int)
                var index = line.a
                val spans = line.b
                val size = spans.size
                val result = ArrayList<Any>(size)
                var offset = 0
                for (i in 0..<size) {
                    val span = (spans[i] as c2.b_2).a.toInt()
                    result.add(Pair(index, q5.a_2(measuredProvider.a(offset, span))))
                    index++
                    offset += span
                }
                result
            }

            16 -> {
                val measuredProvider = first as c2.n_2
                val itemProvider = second as c2.m_2
                val index = p1 as Int
                val spanProvider = measuredProvider.f as c2.w_2
                val span = spanProvider.g(index)
                // Measures with offset 0 and the index's span, then returns the result of
                // itemProvider.A.
                val constraints = measuredProvider.a(0, span)
                itemProvider.A(index, 0, span, itemProvider.e, constraints)
            }

            17 -> {
                val job = first as Job
                val channel: SendChannel<Any?> = second as ProducerScope<Any?>
                val event = p1 as CallbackEvent

                // The job is cancelled first and the event is still forwarded. trySend does not
                // suspend, and its result is discarded.
                job.cancel()

                channel.trySend(event)
                Unit
            }

            18 -> {
                val action = first as Function0<*>
                val callback = second as Function1<String, *>
                val value = p1 as String
                // Creates the shared holder with the fixed arguments 17 and 0 when none exists
                // yet.
                if (OrderFlowOriginHolder.instance == null) {
                    OrderFlowOriginHolder.instance = OrderFlowOriginHolder(17, 0.toByte())
                }
                val holder = OrderFlowOriginHolder.instance!!
                // The extra action runs only for the TARIFF_DETAILS origin, and always before the
                // callback receives the string.
                if (holder.origin as OrderFlowOrigin == OrderFlowOrigin.TARIFF_DETAILS) {
                    action.invoke()
                }
                callback.invoke(value)
                Unit
            }

            19 -> {
                // Cases 19 to 21 only cast their inputs, forward them to permission-state helpers
                // and return whatever those helpers return.
                MutableMultiplePermissionsStateKt.b(
                    first as MutableMultiplePermissionsState,
                    second as Function1<*, *>,
                    p1 as Map<*, *>
                )
            }

            20 -> {
                MutableMultiplePermissionsStateKt.e(
                    first as MutableMultiplePermissionsState,
                    second as c.m_2,
                    p1 as d3.i0_2
                )
            }

            21 -> {
                MutablePermissionStateKt.a(
                    first as MutablePermissionState,
                    second as Function1<*, *>,
                    p1 as Boolean
                )
            }

            22 -> {
                val viewModel = first as SellaTorOverlayViewModel
                val reminderShown = second as d3.z0_2
                val reminder = p1 as Reminder

                // The OverlaySuspendLambda block with selector 6 is launched without waiting, so
                // it may run after the state update below.
                viewModel.viewModelScope.launch(
                    block = OverlaySuspendLambda(viewModel, null, 6) as suspend CoroutineScope.() -> Unit
                )
                val stateFlow = viewModel.uiStateStore.stateFlow as MutableStateFlow<Any?>
                // Retries until compareAndSet succeeds, so a concurrent change between the read
                // and the write is not overwritten. Only the reminder field is replaced.
                do {
                    val current = stateFlow.value
                    val state = current as OverlayUiState
                } while (!stateFlow.compareAndSet(current, state.copy(reminder = reminder)))
                reminderShown.value = true
                Unit
            }

            23 -> {
                val viewModel = first as ChargingLocationDetailViewModel
                val locationId = second as String
                // Emits a LocationImageClick carrying the captured location id and the clicked
                // index.
                viewModel.navigator.events.l(
                    LocationImageClick(locationId, p1 as Int)
                )
                Unit
            }

            24 -> {
                val viewModel = first as ChargingStationDetailsViewModel
                val context = second as Context
                val index = p1 as Int
                val station = viewModel.station

                // Throws when dataState is null or holds anything other than StationDetails.
                val images = ((viewModel.uiState.value as UiState<*>).dataState as StationDetails).images
                val stationImages = StationImages(images)
                val stationId = station?.id
                val intent = Intent(
                    context,
                    ChargingStationGalleryActivity::class.java
                )

                // The gallery gets the clicked index, the station id (null when there is no
                // station) and the images as a JSON string encoded with StationImages.json.
                intent.putExtra("slider_image_clicked_index", index)
                intent.putExtra("station_id", stationId as Serializable?)
                intent.putExtra(
                    "station_images",
                    StationImages.json.encodeToString(
                        StationImages.serializer as SerializationStrategy<StationImages>,
                        stationImages
                    )
                )
                context.startActivity(intent)

                Unit
            }

            25 -> {
                val node = first as d2.d_2
                val requester = second as d2.e_2
                p1 as b5.c_2
                val result = Unit
                // Releases and clears node.Y, then completes the requester's deferred with Unit
                // and clears it, so a repeated call finds both null and does nothing.
                node.Y?.b()
                node.Y = null
                val deferred = requester.b as CompletableDeferred<Any?>?
                deferred?.complete(result)
                requester.b = null
                result
            }

            26 -> {
                val registry = first as d2.b1_2
                val key = second
                p1 as d3.i0_2
                // Passes the key to registry.c.i and returns a c.e_2 with selector 2, following
                // the pattern of cases 13 and 14.
                registry.c.i(key)
                c.e_2(2, registry, key)
            }

            27 -> {
                // Returns a new d2.b1_2 built from the captured values and the possibly null map.
                d2.b1_2(first as p3.g_2, p1 as Map<*, *>?, second as p3.d_2)
            }

            28 -> {
                val state = first as d3.z_2
                val listener = second as o1.k0_2?
                state.z(p1)
                listener?.a(p1)
                Unit
            }

            else -> {
                // Under the owner.c lock, when both the cause and the completion error exist and
                // the error is not a java.util.concurrent.CancellationException, z9.u_2.v is
                // called first. Then the cause is stored and the state is set to ShutDown.
                val owner = first as d3.z1_2
                val cause = second as Throwable?
                val completionCause = p1 as Throwable?
                synchronized(owner.c) {
                    // a completion error other than cancellation is kept as suppressed on the cause
                    if (cause != null && completionCause != null && completionCause !is CancellationException) {
                        z9.u_2.v(cause, completionCause)
                    }
                    owner.e = cause
                    owner.u.value = d3.w1_2.ShutDown
                }
                Unit
            }
        }
    }
}
