package app.flow

import android.view.MotionEvent
import app.ui.screens2.AppUtils
import checkout.CheckoutFallback
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import compose.ComposeScreens
import connection.ConnectionState
import destinations.DestinationEntry
import imagetouch.ImageTouchUtils
import kotlinx.coroutines.flow.FlowCollector
import charging.map.SellaTorCameraUpdate
import sellator.tooltip.SellaTorTooltipItems
import menu2.MenuItemType
import menu2.NavDestination
import operations.OperationResult
import operatorfilter.OperatorFilterV2
import usecase.OperatorListState
import optionalitems.OptionalItem
import optionalitems.TextItem
import app.stream.VelvoVexRepository
import app.payment2.PaymentNoticeRepository
import app.profile.model.Profile
import requests.RequestMarker
import results.Result
import results.ResultFailure
import search.SearchHistoryItemEntity
import selection.SelectionEntry
import selection.SelectionItem
import app.telemetry.state.ContractEvent
import telemetry.ScheduleState
import partner.PrineNo
import app.cache2.TooltipDefinition

/**
 * Collector that filters or maps each value according to [caseIndex] and forwards the result to [downstream].
 */
class OperatorFlowCollector(val downstream: FlowCollector<Any?>, val caseIndex: Int) : FlowCollector<Any?> {
    /**
     * Each incoming value is handled by the branch chosen by caseIndex, which is fixed at
     * construction; most branches cast the value unchecked, so a value of the wrong type throws
     * ClassCastException instead of being skipped.
     */
    override suspend fun emit(value: Any?) {
        when (caseIndex) {
            0 -> {
                // Forwards the whole pair unchanged, but only when its first element is false.
                if (!((value as Pair<*, *>).first as Boolean)) {
                    downstream.emit(value)
                }
            }

            1 -> {
                val prefs = (value as j7.g_2)
                // A missing entry gives null, which is emitted as is instead of being parsed.
                val json = prefs.b(VelvoVexRepository.prineNoKey) as String?
                val theme = if (json != null) Gson().fromJson<PrineNo>(
                        json,
                        object : TypeToken<PrineNo>() {}.type
                    )
                else null
                // The anonymous TypeToken subclass gives Gson the full PrineNo type to parse into.
                downstream.emit(theme)
            }

            // Updates are forwarded only while the camera is not idle.
            2 -> if (!(value as SellaTorCameraUpdate).isCameraIdle) downstream.emit(value)
            3 -> if (value is ContractEvent) downstream.emit(value)
            4 -> if (value is ScheduleState) downstream.emit(value)
            5 -> if (value is ContractEvent) downstream.emit(value)
            6 -> if (value is ScheduleState) downstream.emit(value)
            7 -> {
                // A null filter is emitted as null; otherwise a copy is emitted with its items
                // sorted by the comparator, and null items stay null.
                val filter = value as OperatorFilterV2?
                downstream.emit(
                    filter?.let {
                        OperatorFilterV2(
                            it.operatorFilterType,
                            it.items?.sortedWith(androidx.coordinatorlayout.widget.i_2(4))
                        )
                    })
            }

            8 -> {
                val prefs = (value as j7.g_2)
                // Comparing with true maps both a missing entry and a stored false to false.
                downstream.emit(prefs.b(PaymentNoticeRepository.PAYMENT_NOTICE_SHOWN_KEY) as Boolean? == true)
            }

            9 -> {
                val result = value as Result
                downstream.emit(
                    if (result.payload is ResultFailure) {
                        // Failures are replaced by CheckoutFallback; any other payload, null
                        // included, passes through.
                        CheckoutFallback
                    } else result.payload
                )
            }

            10 -> {
                val result = value as Result
                downstream.emit(
                    if (result.payload is ResultFailure) false else result.payload
                )
            }

            // All connection states except RETRYING are dropped.
            11 -> if (value == ConnectionState.RETRYING) downstream.emit(value)
            12 -> if (ImageTouchUtils.isTapEvent(value as MotionEvent)) downstream.emit(value)
            13 -> {
                val event = value as MotionEvent
                // The event is not inspected; every event becomes a bare Unit signal.
                downstream.emit(Unit)
            }

            14 -> if (ImageTouchUtils.isTapEvent(value as MotionEvent)) downstream.emit(value)
            15 -> {
                val event = value as MotionEvent
                downstream.emit(Unit)
            }

            // Only the c_2 subtype produces a value; t0_2 rethrows the throwable it holds, and the
            // three listed subtypes end the flow with IllegalStateException.
            16 -> when (val result = value as f7.d1_2) {
                is f7.t0_2 -> throw result.b
                is f7.c_2 -> {
                    downstream.emit(result.b)
                }

                is f7.h0_2, is f7.f1_2, is f7.s0_2 -> error(
                    "This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542"
                )

                else -> throw NoWhenBranchMatchedException()
            }

            // A null selection is dropped instead of being emitted.
            17 -> {
                (value as SelectionItem?)?.let {
                    downstream.emit(it)
                }
            }

            18 -> {
                (value as SelectionEntry?)?.let {
                    downstream.emit(it)
                }
            }

            // Emits null when findFirstActive yields no profile.
            19 -> downstream.emit(
                AppUtils.findFirstActive(value as List<Profile>)?.vehicleIdentifier
            )

            20 -> downstream.emit(AppUtils.findFirstActive(value as List<Profile>))
            // A null list is turned into an empty list, so collectors never receive null here.
            21 ->
                downstream.emit((value as OperatorListState).list ?: emptyList<Any?>())

            22 -> {
                // Only a TextItem with non-null text emits, and it emits the text alone; other
                // item types emit nothing.
                when (val item = value as OptionalItem) {
                    is TextItem -> item.text?.let { downstream.emit(it) }
                    else -> Unit
                }
            }

            23 -> {
                // Only true values pass.
                if (value as Boolean) downstream.emit(value)
            }

            24 -> {
                val entry = value as DestinationEntry
                // The first MenuItemType whose value equals the key's code is paired with the
                // bundle; when no type matches, nothing is emitted.
                MenuItemType.entries.firstOrNull { it.value == entry.key.code }
                    ?.let { NavDestination(it, entry.bundle) }
                    ?.let { downstream.emit(it) }
            }

            25 -> {
                ((value as OperationResult?)?.message)?.let { downstream.emit(it) }
            }

            26 -> {
                // The pair is forwarded whole when its second element is a RequestMarker.
                if ((value as Pair<*, *>).second is RequestMarker) downstream.emit(value)
            }

            27 ->
                downstream.emit((value as List<SearchHistoryItemEntity>).map {
                    ComposeScreens.toCommonModel(
                        it
                    )
                })

            28 -> {
                downstream.emit(
                    SellaTorTooltipItems.tooltips.getOrNull((value as Number).toInt())
                )
            }

            else -> downstream.emit((value as TooltipDefinition?) != null)
        }
    }
}
