/*
 * Dispatches on the kind number to one of sixteen suspend actions, casting the captured object to
 * the type that kind expects. The actions are collecting a request flow, parking on a stored
 * continuation, running a task or job, removing preference keys, applying a text edit, or reading
 * the first accepted UI snapshot. Kinds 1, 2 and 4 collect their flows to completion, so the call
 * returns only when the flow ends. Kind 2 builds a second instance of kind 10 to supply the
 * repository's flow, so those two kinds work as a pair.
 */
package a3

import accounts.AccountSource
import android.content.Context
import android.content.SharedPreferences
import apiflows.ApiFlowBlock
import automation.AutomationStoreHolder
import com.bravara.lib.data.commons.base.exceptions.DataError.AuthException
import com.bravara.lib.mobile_ui.autocharge.screen.plugin.AutoChargePlugInViewModel
import com.bravara.lib.mobile_ui.features.map.stationdetails.ChargingLocationDetailViewModel
import com.urbanairship.automation.engine.AutomationStore
import errors.ErrorMapper
import filteredflows.FilteredFlow
import flowrequests.RequestBlock
import flowrequests.observeAlsoWith
import flowrequests.observeWith
import flowrequests.requestFlow
import java.io.IOException
import jobs.JobRunner
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import loaders.LoaderRegistry
import locationdetails.LocationDetailCollector
import app.stream.MappedFlow
import repositories.ChargeRepository
import screens.ScreenViewModel
import screens.UiSnapshot
import services.ServiceHolder
import stations.StationOverviewViewModel
import stations.StationStatusCollector
import stations.StationStatusViewModel
import storage.StoreHolder
import tasks.TaskRunner

/**
 * Suspend block whose body is selected by [a_3]; [c] is the object the selected body works on.
 */
class be_2(
    @JvmField val c: Any?,
    @JvmField val a_3: Int,
) : suspend () -> Any? {

    /**
     * Kinds 0 to 14 each have their own branch; every other value, negative ones included, runs
     * the else branch.
     */
    override suspend fun invoke(): Any? =
        when (a_3) {
            0 -> {
                val state = c as ce_2
                // The continuation is stored in state.c after state.b.A(true) and is not resumed
                // here, so the coroutine stays suspended until other code resumes that stored
                // continuation or the coroutine is cancelled.
                suspendCancellableCoroutine<Unit> { continuation ->
                    state.b.A(true)
                    state.c = continuation
                }
                Unit
            }

            1 -> {
                val viewModel = c as StationStatusViewModel
                // Reads the station list once, so ids of stations added later are not part of this
                // request.
                val ids = viewModel.stations.value.map { it.id }
                // With no stations, no request is made and the block returns at once.
                if (ids.isNotEmpty()) {
                    val repository = viewModel.statusRepository
                    val flow = observeWith(
                        requestFlow(repository, b3.p_2(repository, ids, null, 11)),
                        StationStatusCollector(viewModel, 0),
                    )
                    // collect() with no action runs the flow only for the work done in
                    // StationStatusCollector and suspends until the flow completes.
                    flow.collect()
                }
                Unit
            }

            2 -> {
                val repository = (c as StationOverviewViewModel).chargeRepository
                // The flow body comes from kind 10, which builds it from the repository's data
                // source API.
                val flow = requestFlow(repository, be_2(repository, 10))
                flow.collect()
                Unit
            }

            3 -> {
                val source = (c as ServiceHolder).service as AccountSource
                // Only an AuthException thrown while building the channel flow is mapped and
                // rethrown; exceptions raised later, during collection, do not pass through this
                // catch.
                val flow: Flow<*> = try {
                    channelFlow(RequestBlock(source, null))
                } catch (e: AuthException) {
                    throw ErrorMapper.fromAuthException(e)
                }
                // Returned without collecting; the caller decides when the flow runs.
                MappedFlow(flow, 3)
            }

            4 -> {
                val viewModel = c as ChargingLocationDetailViewModel
                val repository = viewModel.locationRepository
                val locationId = viewModel.locationId
                // debounce(20L) drops a value when a newer one follows within 20 ms, so a burst of
                // updates reaches the collectors only as its last value; LocationDetailCollector
                // kind 0 is attached first, then kind 1.
                val flow = observeAlsoWith(
                    observeWith(
                        requestFlow(repository, b3.p_2(repository, locationId, null, 5)).debounce(20L),
                        LocationDetailCollector(viewModel, 0),
                    ),
                    LocationDetailCollector(viewModel, 1),
                )
                flow.collect()
                Unit
            }

            5 -> {
                val migration = c as h7.b_2
                // A null key set clears the whole preferences file; otherwise only the listed keys
                // are removed.
                val editor = (migration.e.value as SharedPreferences).edit()
                val keys = migration.f
                if (keys == null) {
                    editor.clear()
                } else {
                    for (key in keys) {
                        editor.remove(key)
                    }
                }
                // commit() writes synchronously and returns false on failure; that failure becomes
                // an IOException before any file is deleted or any key set cleared.
                if (!editor.commit()) {
                    throw IOException("Unable to delete migrated keys from SharedPreferences.")
                }
                // Once nothing remains, the backing file is deleted by name; with a null name the
                // empty file stays.
                if ((migration.e.value as SharedPreferences).all.isEmpty()) {
                    val context = migration.c
                    val name = migration.d
                    if (name != null) {
                        context.deleteSharedPreferences(name)
                    }
                }
                // Runs only after a successful commit, so a failed commit leaves the key set
                // intact.
                keys?.clear()
                Unit
            }

            6 -> (c as f7.u_2).invoke()

            7 -> {
                val loader = LoaderRegistry.contextLoader
                loader.load(c as Context)
            }

            8 -> {
                AutoChargePlugInViewModel.checkPlugIn(c as AutoChargePlugInViewModel)
                Unit
            }

            9 -> AutomationStore.v((c as AutomationStoreHolder).store as AutomationStore)

            // Returns a cold flow; nothing runs until it is collected, as kind 2 does.
            10 -> flow(ApiFlowBlock((c as ChargeRepository).dataSource.api, null, 11))

            11 -> {
                TaskRunner.runTask(c as TaskRunner)
                Unit
            }

            12 -> {
                val store = (c as StoreHolder).store
                store.update(b3.p_2(store, null, 4))
            }

            13 -> {
                val manager = c as t2.s0_2
                // manager.s() runs before the selection is read, and manager.A is set to true at
                // the end whether or not an edit was applied.
                manager.s()
                val selection = t2.s0_2.a(manager)
                if (selection != null) {
                    val text = selection.first as String
                    // The second element of the selection carries the range in its field a.
                    val range = (selection.second as d5.p0_2).a
                    val behaviors = manager.i
                    if (behaviors != null) {
                        val impl = behaviors as t2.q_2
                        // Nothing to do for empty text or a collapsed range.
                        if (!(text.length == 0 || d5.p0_2.c(range))) {
                            val block = ep.i_2(range, null, text, impl)
                            // Runs the edit block on the context held in impl.a_3 and suspends
                            // until it finishes.
                            withContext(impl.a_3, RequestBlock(impl, block, null))
                        }
                    }
                }
                manager.A = true
                Unit
            }

            14 -> JobRunner.runJob(c as JobRunner)

            else -> {
                val viewModel = c as ScreenViewModel
                val state = viewModel.uiState
                // Suspends until FilteredFlow kind 15 accepts a state value, then returns that
                // snapshot's value.
                val snapshot = FilteredFlow(state, 15).first(v1.w2(0L, null, 1))
                (snapshot as UiSnapshot).value
            }
        }
}
