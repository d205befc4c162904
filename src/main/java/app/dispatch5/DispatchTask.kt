/*
 * Runs one action chosen by kind, casting the two untyped constructor arguments to whatever that
 * action needs. Most kinds hand both arguments to a static helper on another class. The rest do
 * their work inline: draining sequential queues, registering a live-data source, adjusting views,
 * filtering a search, navigating from login, pruning capture checks, releasing surfaces and
 * deactivating a camera use case. Callers must pair each kind with arguments of the matching
 * types, because a mismatch fails with ClassCastException inside run().
 */
package app.dispatch5

import android.graphics.SurfaceTexture
import android.hardware.camera2.TotalCaptureResult
import android.view.Surface
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.concurrent.futures.k_2
import androidx.lifecycle.m0_2
import androidx.lifecycle.o0_2
import app.accessmanagement.AccessManagementUtils
import app.accessmanagement.ProfileCheckFragment
import app.base.LoadState
import app.camera.state.CameraStateHelper
import app.camera.state.CameraStateLiveData
import app.camera3.ActionRunnable
import app.camera3.CameraImpl
import app.camera3.CaptureCallbackSet
import app.camera3.CaptureResultCheck
import app.camera3.CaptureSession
import app.collections.OrderedMapEntry
import app.concurrent.TaskQueue
import app.emit.EmitEvent
import app.emit.EmitListener
import app.fragment.TransitionType
import app.image.DispatchFunction
import app.login.LoginFragment
import app.navigation.NavigationTarget
import app.order.ui.CameraSessionCallback
import app.order.ui.FrameRequest
import app.order.ui.RenderTargetResult
import app.pool.ResultConsumer
import app.processing.SurfaceProcessor
import app.reference.SearchViewModel
import app.snapshot.StateSnapshot
import app.ui.shared.RenderTarget
import app.ui.shared.SurfaceRenderer
import app.util.FragmentArgs
import app.work.SequentialExecutor
import app.work.WorkIdTask
import app.workmanager.WorkContext
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.onboarding.OnboardingActivity
import com.bravara.lib.mobile_ui.views.BlankView
import com.bravara.lib.mobile_ui.views.HinterView
import com.bravara.lib.mobile_ui.views.RetryView
import com.urbanairship.webkit.AirshipWebView
import java.util.Locale
import java.util.UUID
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.android.HandlerContext

// Runnable that performs one of several actions on arg0 and arg1, selected by kind.
class DispatchTask(
    // Selects the action performed in run().
    val kind: Int,

    // First functional parameter.
    val arg0: Any?,

    // Second functional parameter.
    val arg1: Any?
) : Runnable {
    /**
     * Nothing is returned. Each branch either completes or throws, and a thrown exception
     * propagates out of run() to the thread or executor that called it.
     */
    public override fun run() {
        when (kind) {
            0 -> StateNotifier.notifyState(arg0 as StateNotifier?, arg1 as OpeningTimes?)
            1 -> FlowCollector2.emit(arg0 as FlowCollector2?, arg1 as String?)
            2 -> StateMonitor.onSnapshot(arg0 as StateMonitor?, arg1 as StateSnapshot?)
            3 -> StateMonitor.dispatchToEntry(arg0 as Map.Entry<*, *>?, arg1 as MonitorState?)
            // The UUID is turned into its string form before being handed on. A null arg1 fails at
            // this cast.
            4 -> WorkIdTask.execute(arg0 as WorkContext?, (arg1 as UUID).toString())
            5 -> {
                val executor = arg0 as SequentialExecutor
                val runnable = arg1 as Runnable
                // The finally block makes scheduleNext run even when the task throws, so one
                // failing task cannot stall the executor's later tasks. Kinds 14 and 24 do the
                // same, but they take the task from arg0 and the executor or queue from arg1.
                try {
                    runnable.run()
                } finally {
                    executor.scheduleNext()
                }
            }
            // Adds the source to the live data's sources, observing it right away while observers are active.
            6 -> {
                val liveData = arg0 as CameraStateLiveData
                val source = arg1 as m0_2<Any?>?
                val callback = DispatchFunction(liveData, 27)
                val observer = ObserverDispatcher(callback, 1)
                // The null check comes after the wrappers are built but before the map is touched,
                // so a null source leaves sources unchanged.
                if (source == null) {
                    throw NullPointerException("source cannot be null")
                }
                val newSource = o0_2(source, observer)
                val sources = liveData.sources
                var existingSource: Any? = null
                // A known source reuses its stored wrapper and newSource is dropped. An unknown
                // source is appended as a new tail entry: in an empty map it becomes both start
                // and end, otherwise it is linked after the old end and size grows by one.
                val existing = sources.getEntry(source)
                if (existing != null) {
                    existingSource = existing.value
                } else {
                    val entry = OrderedMapEntry(source, newSource)
                    sources.size++
                    val end = sources.end
                    if (end == null) {
                        sources.start = entry
                        sources.end = entry
                    } else {
                        end.next = entry
                        entry.previous = end
                        sources.end = entry
                    }
                }
                val previous = existingSource as o0_2<*>?
                if (previous != null && previous.b !== observer) {
                    throw IllegalArgumentException("This source was already added with the different observer")
                }
                // Only a first-time add made while activeCount is above zero calls f on the
                // source. With no active observers, nothing more happens here.
                if (previous == null && liveData.activeCount > 0) {
                    source.f(newSource)
                }
            }
            7 -> CameraStateHelper.executeAndSignal(arg0 as ActionRunnable?, arg1 as CountDownLatch?)
            8 -> {
                val emitListener = arg0 as EmitListener?
                val event = arg1 as EmitEvent?
                emitListener?.onEmit(event!!.first, event.second)
            }
            9 -> {
                val text = arg0 as String?
                val blankView = arg1 as BlankView?
                if (text != null) {
                    blankView!!.findViewById<TextView>(R.id.blankText).text = text
                }
            }
            // Sets the container's top margin, adding the status bar height when requested.
            10 -> {
                val hinterView = arg0 as HinterView?
                val hasAction = arg1 as Ref.BooleanRef
                val layoutContainer = hinterView!!.container
                val params = layoutContainer.layoutParams as RelativeLayout.LayoutParams
                if (hasAction.element) {
                    val resources = hinterView!!.resources
                    // getIdentifier returns 0 when the resource is missing, and any exception
                    // leaves the id at -1. Both cases fall through to the app's default status bar
                    // height.
                    var statusBarResourceId: Int = -1
                    try {
                        statusBarResourceId =
                            resources.getIdentifier("status_bar_height", "dimen", "android")
                    } catch (e: Exception) {
                    }
                    var statusBarHeight = 0

                    if (statusBarResourceId > 0) {
                        statusBarHeight = resources.getDimensionPixelSize(statusBarResourceId)
                    } else {
                        statusBarHeight =
                            resources.getDimensionPixelSize(R.dimen.default_status_bar_height)
                    }

                    // Example: with a 63 px status bar and a 24 px default margin, topMargin
                    // becomes 87 px. Without the flag it is just 24 px.
                    params.topMargin =
                        hinterView!!.resources.getDimensionPixelSize(R.dimen.hinterMarginTopDefault) + statusBarHeight
                } else {
                    params.topMargin =
                        hinterView!!.resources.getDimensionPixelSize(R.dimen.hinterMarginTopDefault)
                }
                // The edited params are assigned back so the container picks up the new margin
                // before it is hidden.
                hinterView!!.container.layoutParams = params
                hinterView!!.hideContainer()
            }
            11 -> {
                val text = arg0 as String?
                val retryView = arg1 as RetryView?
                RetryView.setRetryMessage(text, retryView)
            }
            12 -> {
                val clickListener = arg0 as View.OnClickListener?
                val retryView = arg1 as RetryView?
                RetryView.setRetryClickListener(clickListener, retryView)
            }
            13 -> HandlerContext.o(arg0 as CancellableContinuation<*>?, arg1 as HandlerContext?)
            14 -> {
                val runnable = arg0 as Runnable
                val queue = arg1 as TaskQueue?
                try {
                    runnable.run()
                } finally {
                    queue!!.scheduleNext()
                }
            }
            15 -> {
                val activity = arg0 as OnboardingActivity?
                val exception = arg1 as Throwable?
                Toast.makeText(activity, exception!!.message, Toast.LENGTH_SHORT).show()
            }
            16 -> AirshipWebView.a(arg0 as AirshipWebView?, arg1 as String?)
            17 -> SurfaceRenderer.onFrameRequest(arg0 as SurfaceRenderer?, arg1 as FrameRequest?)
            18 -> SurfaceRenderer.onSessionCallback(arg0 as SurfaceRenderer?, arg1 as CameraSessionCallback?)
            19 -> {
                // Both the reference and the consumer it holds must be non-null, or this throws
                // NullPointerException before anything is delivered.
                val host = arg0 as RenderTarget?
                val atomicRef = arg1 as AtomicReference<ResultConsumer?>?
                atomicRef!!.get()!!.accept(RenderTargetResult(host))
            }
            20 -> {
                val newText = arg0 as String
                val viewModel = arg1 as SearchViewModel

                val adapter = viewModel.resultsAdapter
                // Example: after "cafe", typing "cafe " gives trimmed text equal to lastQuery, so
                // no filter or search runs. Clearing the field empties the adapter and marks
                // loading COMPLETED. lastQuery is updated to the trimmed text in every case.
                if (newText.isBlank()) {
                    adapter.updateItems(null, emptyList())
                    viewModel.updateState(LoadState.COMPLETED)
                } else if (newText.trim().toString() != viewModel.lastQuery) {
                    // The filter uses the lowercased untrimmed text, while searchPlaces receives
                    // the raw text.
                    adapter.applyFilter(newText.lowercase(Locale.getDefault()))
                    viewModel.searchPlaces(newText)
                }
                viewModel.lastQuery = newText.trim()
            }
            21 -> SurfaceProcessor.onSessionCallback(arg0 as SurfaceProcessor?, arg1 as CameraSessionCallback?)
            22 -> SurfaceProcessor.onFrameRequest(arg0 as SurfaceProcessor?, arg1 as FrameRequest?)
            // Navigate to ProfileCheckFragment and update backstack
            23 -> {
                val pendingNavigationDestination = arg0 as NavigationTarget?
                val host = arg1 as LoginFragment?
                val fragment = ProfileCheckFragment()
                // A null destination passes null arguments to the new fragment.
                FragmentArgs.applyArguments(fragment, pendingNavigationDestination?.toBundle())
                // When an activity with a navigator is found and it holds fragments, it first pops
                // back to the class of the topmost fragment and then pushes the new
                // ProfileCheckFragment. With no activity or navigator, neither step happens.
                AccessManagementUtils.findAccessManagementActivity(host)
                    ?.fragmentNavigator
                    ?.run {
                        val transitionType: TransitionType = TransitionType.SLIDE_HORIZONTAL
                        fragments.lastOrNull()?.let {
                            popTo(it::class, true, transitionType, false)
                        }
                        fragments.size
                    }
                AccessManagementUtils.findAccessManagementActivity(host)
                    ?.fragmentNavigator
                    ?.navigateTo(fragment, TransitionType.SLIDE_HORIZONTAL)
            }
            24 -> {
                val runnable = arg0 as Runnable
                val executor = arg1 as SequentialExecutor?
                try {
                    runnable.run()
                } finally {
                    executor!!.scheduleNext()
                }
            }
            25 -> CaptureSession.applyConfig(arg0 as CaptureSession?, arg1 as SessionConfig?)
            26 -> CaptureSession.completeRequest(arg0 as CaptureSession?, arg1 as k_2?)
            27 -> {
                val holder = arg0 as CaptureCallbackSet?
                val result = arg1 as TotalCaptureResult?
                val completed = HashSet<CaptureResultCheck>()
                // pending must actually be a HashSet, or this cast fails.
                val pending = holder!!.pending as HashSet<CaptureResultCheck>
                // Matches are gathered in a separate set and removed after the loop, because
                // removing from a HashSet while iterating over it throws
                // ConcurrentModificationException. Checks that return false stay pending for later
                // results.
                for (action in pending) {
                    if (action.check(result)) {
                        completed.add(action)
                    }
                }
                if(!completed.isEmpty()){
                    pending.removeAll(completed)
                }
            }
            28 -> {
                val inputSurface = arg0 as Surface?
                val surface = arg1 as SurfaceTexture?
                inputSurface!!.release()
                surface!!.release()
            }
            // Marks the use case inactive and drops it unless it is still attached.
            else -> {
                val useCaseMgr = arg0 as CameraImpl?
                val key = arg1 as String?

                useCaseMgr!!.debugLog("Use case $key INACTIVE", null)
                // A key that is still attached keeps its map entry with active set to false. An
                // unknown key changes nothing in the map, yet refreshUseCases runs in every case.
                val useCases = useCaseMgr!!.useCaseRegistry.attachInfoMap
                if (useCases.containsKey(key)) {
                    val useCase = useCases[key] as UseCaseAttachState?

                    useCase!!.active = false
                    if (!useCase.attached) {
                        useCases.remove(key)
                    }
                }
                useCaseMgr!!.refreshUseCases()
            }
        }
    }
}
