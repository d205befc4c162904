/*
 * Runs one suspending step chosen by kind against target, which each branch casts to the type it
 * expects, and passes value into that branch's calls. Kinds 0 to 4 each have a branch. Every other
 * kind, including negative ones, falls into the filter branch, which updates a Filter and emits it
 * to a MutableStateFlow.
 */
package app.ui

import addresslookup.LookupTransform
import addresssearchui.SearchResultHandler
import chargingevents.MonitorRequest
import com.bravara.lib.domain.commons.filtering.Filter
import com.bravara.lib.mobile_ui.sellator.search.AddressSearchViewModel
import com.bravara.lib.mobile_ui.gardatra.GardaTraViewModel
import com.bravara.lib.mobile_ui.features.map.stationdetails.ChargingStationDetailsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.update
import powerfilter.PowerOption

// Runs one of several tasks: kind selects the task, target is the object it works on.
class ViewModelCoroutine(
    @JvmField val target: Any?,
    @JvmField val value: Int,
    @JvmField val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    /**
     * This form always uses kind 4, the GardaTraViewModel task.
     */
    constructor(value: Int, viewModel: GardaTraViewModel) : this(viewModel, value, 4)

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                val pager = target as b2.x_2
                // Nothing happens while pager.i.b() is true or when h() already equals value.
                if (!pager.i.b()) {
                    val current = pager.e.b.h()
                    if (current != value) {
                        b2.x_2.j(pager, value)
                    }
                }
            }
            1 -> {
                val viewModel = target as ChargingStationDetailsViewModel
                val uiState = viewModel.uiState
                // The first update copies content unchanged before loading; success then stores
                // the loaded items, and failure stores an empty list.
                uiState.update { it.copy(content = it.content.copy()) }
                viewModel.itemsLoader.load(value).fold(
                    onSuccess = { items ->
                        uiState.update { it.copy(content = it.content.copy(items = items)) }
                    },
                    onFailure = {
                        uiState.update { it.copy(content = it.content.copy(items = emptyList())) }
                    },
                )
            }
            2 -> {
                (target as d2.a1_2).Z.f(value)
            }
            3 -> {
                val viewModel = target as AddressSearchViewModel
                val addressSearch = viewModel.addressSearch
                // collect() suspends until the combined flow finishes; the two SearchResultHandler
                // instances are built with 2 and 3.
                r8.y_2.G(
                    r8.y_2.H(
                        r8.y_2.F(addressSearch, LookupTransform(addressSearch, value, null, 0)),
                        SearchResultHandler(viewModel, 2),
                    ),
                    SearchResultHandler(viewModel, 3),
                ).collect()
            }
            4 -> {
                val viewModel = target as GardaTraViewModel
                // A value above 1 reloads; 1, 0 or a negative value sends a new MonitorRequest to
                // events.
                if (value > 1) {
                    viewModel.reload()
                } else {
                    viewModel.events.send(MonitorRequest())
                }
            }
            else -> {
                // value is both the PowerOption index and the position in holder.f, so an index
                // outside that list makes the ArrayList access throw IndexOutOfBoundsException.
                // Max power is cleared to null, and the same Filter instance is changed before it
                // is emitted.
                val holder = target as androidx.lifecycle.m1_2
                val filter = holder.c as Filter
                val minPower = PowerOption.fromIndex(value).minPower
                filter.setMinPower(minPower)
                filter.setMaxPower(null)
                val plugTypes = ((holder.f as ArrayList<*>)[value] as PowerOption).listOfPlugType
                    .map { it.toString() }
                filter.setPlugTypes(value, d50.o_2.b1(plugTypes))
                filter.setPowerIndex(value)
                (holder.e as MutableStateFlow<Filter>).emit(filter)
            }
        }
    }
}
