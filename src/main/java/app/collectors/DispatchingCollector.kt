/*
 * Routes each value from a flow to one of several targets, chosen by the integer label fixed at
 * construction. Every branch of emit casts the value and the holder to the types that label
 * expects, so a wrong pairing throws ClassCastException. getFunctionDelegate describes the same
 * target as a function reference, and equals and hashCode are built on it, so collectors aimed at
 * the same target compare equal. Label 7 recomputes a pager's branching path from the incoming
 * state, and the fallback branch counts page views and reports pager events.
 */
package app.collectors

import androidx.lifecycle.f1_2

import app.sellator.actions.UpdateMap
import app.velrivio.VelriVioCoroutine
import app.velrivio.VelriVioFragment
import app.profile.model.Profile
import app.ui.fragment2.ChargeAtHomeViewModel
import c40.k0_2
import com.bravara.lib.domain.commons.filtering.Filter
import com.bravara.lib.mobile_ui.sellator.bottomsheet.legend.LegendViewModel
import com.bravara.lib.mobile_ui.sellator.overlay.SellaTorOverlayViewModel
import com.urbanairship.UALog
import com.urbanairship.messagecenter.ui.view.MessageView
import d50.b0_2
import d50.o_2
import d50.p_2
import d50.t_2
import kotlin.jvm.internal.AdaptedFunctionReference
import kotlin.jvm.internal.FunctionAdapter
import la.h_2
import la.j
import outcome.u_2
import outcome.v_2
import app.flow8.m2_2
import app.flow8.q2_2
import app.flow8.z2_2

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Flow collector that forwards each value to one of several targets held in [holder];
 * [label] selects the target, label 5 wraps a plain suspend function.
 */
class DispatchingCollector(@JvmField val holder: Any, @JvmField val label: Int) : FlowCollector<Any?>, FunctionAdapter {

  /**
   * Lets a plain suspend function act as a collector: it becomes the holder and is invoked
   * directly under label 5.
   */
  constructor(function: suspend (Any?) -> Unit) : this(function, 5)

  override suspend fun emit(value: Any?) {
    when (label) {
      0 -> {
        (holder as MessageView).d(value as k0_2)
      }
      1 -> {
        // Any Number is accepted; it is widened to Double, then narrowed to Float for both the
        // stored bearing and the map update.
        val heading = (value as Number).toDouble()
        val viewModel = holder as SellaTorOverlayViewModel
        viewModel.stateHolder.state.update { it.copy(bearing = heading.toFloat()) }
        val controller = viewModel.mapController
        controller.emit(
          UpdateMap(
            heading = heading.toFloat()
          )
        )
      }
      2 -> {
        val profile = value as Profile?
        val fragment = holder as VelriVioFragment
        // A null profile is ignored. Each non-null value launches a new VelriVioCoroutine.
        if (profile != null) {
          f1_2.h(fragment).launch(block = VelriVioCoroutine(fragment, null, 0))
        }
      }
      3 -> {
        (holder as j).b(value as h_2)
      }
      4 -> {
        val viewModel = holder as ChargeAtHomeViewModel
        viewModel.refresh()
      }
      5 -> {
        val callback = holder as suspend (Any?) -> Unit
        callback(value)
      }
      6 -> {
        val filter = value as Filter
        val legendViewModel = holder as LegendViewModel
        // A true showOpenOnly turns the unavailable-station switch off; false or null turns it on.
        val showUnavailable = when (filter.showOpenOnly) {
          true -> false
          false, null -> true
        }
        legendViewModel.mapTypeState.update { it.copy(unavailableChargeStationSwitchState = showUnavailable) }
      }
      7 -> {
        val viewState = value as t10.f1_2
        val controller = holder as m2_2
        val branching = controller.b
        val reported = controller.h
        val pageOrder = controller.a
        val visitedPages = controller.g
        // The history is seeded only when it is empty and pages exist; with no pages it stays
        // empty.
        if (visitedPages.isEmpty() && !pageOrder.isEmpty()) {
          visitedPages.add(o_2.n0(pageOrder))
        }
        UALog.v {
          "Updating pager state for $controller"
        }
        val shouldReport: Boolean
        // The branching conditions are checked only while the reported flag is false. The flag
        // takes the result, so once any entry matches (a null condition counts as a match), later
        // emissions skip the check and shouldReport stays false.
        if (!reported.value) {
          shouldReport = branching.a.any {
            val condition = it.a
            condition == null || condition.a(viewState)
          }
          reported.update { shouldReport }
        } else {
          shouldReport = false
        }
        val exitedList = o_2.j0(visitedPages)
        // If the value taken from the history is not in pageOrder, indexOf gives -1 and the path
        // walk below is skipped.
        var currentPageIndex = pageOrder.indexOf(o_2.w0(visitedPages))
        // Follow the first matching branch of each page until no branch applies or a page repeats
        val enteredList = if (currentPageIndex >= 0) {
          val path = ArrayList<z2_2>()
          // Example: with pages A, B and C, if A's first matching branch names B, the index moves
          // to 1. If B then names A, A is already in the path, so the loop breaks with a warning.
          // A child name that matches no page makes indexOfFirst return -1, which also ends the
          // loop.
          while (currentPageIndex >= 0 && currentPageIndex < pageOrder.size) {
            val page = pageOrder[currentPageIndex]
            if (path.contains(page)) {
              UALog.w {
                "Branching loop detected at $page"
              }
              break
            }
            path.add(page)
            // A page without branch data, or with no matching branch, ends the path at that page.
            val childWrapper = page.g ?: break
            val childPageName = childWrapper.a?.firstOrNull {
              val condition = it.a
              condition == null || condition.a(viewState)
            }?.b ?: break
            currentPageIndex = pageOrder.indexOfFirst { it.b == childPageName }
          }
          o_2.W0(path)
        } else {
          t_2.a
        }
        // The entered names decide which history pages count as exited. A page in both lists is
        // kept once, on the entered side.
        val enteredNames = enteredList.mapTo(LinkedHashSet()) { it.b }
        val exitedPages = exitedList.filter { it.b !in enteredNames }
        val resolvedEntered = o_2.F0(exitedPages, enteredList)
        UALog.v {
          "History $exitedList, path $enteredList, result $resolvedEntered"
        }
        // The callback receives the merged page list together with the reported flag, which the
        // check above may just have set.
        controller.d.invoke(resolvedEntered, reported.value)
        if (shouldReport) {
          val matching = branching.a.filter {
            val condition = it.a
            condition == null || condition.a(viewState)
          }
          // Matching entries without an action are dropped before the actions are handed on.
          val actions = matching.mapNotNull { it.b }
          controller.e.invoke(p_2.V(actions))
        }
      }
      else -> {
        val pagerData = value as z10.f_2
        val reporter = holder as q2_2
        val layoutState = reporter.k
        val environment = reporter.b
        val pagerId = pagerData.a
        val pageId = pagerData.c
        val pageIndex = pagerData.b
        val counts = reporter.n
        // A page not seen before starts from 0, so its first view gets count 1 and the next view
        // gets 2.
        val newCount = (counts.value[pageId] ?: 0) + 1
        counts.update { b0_2.M(it).apply { put(pageId, newCount) } }
        val event = u10.t_2(pageIndex, newCount, pagerData.d, pagerId, pageId, pagerData.f)
        val tracker = environment.i as r20.e_2
        // The timestamp comes from the environment's clock and is expressed in milliseconds.
        val now = b60.k_2.p((environment.d as z10.c_2).a(), b60.e_2.MILLISECONDS)
        val pagerStates = tracker.a_3
        // Per-pager state is created on first use and stored under the pager id, so later pages of
        // the same pager reuse it.
        val pagerState = pagerStates.value[pagerId] ?: t10.r_2().also { created ->
          pagerStates.update { b0_2.M(it).apply { put(pagerId, created) } }
        }
        val pageView = t10.s_2(event.b, event.c)
        // A new page restarts the timing of the current page view
        if (pagerState.a?.a != event.b) {
          pagerState.a(now)
          pagerState.a = pageView
          pagerState.c = now
        }
        // The latest event is stored under the pager id for every view, whether or not the page
        // changed.
        tracker.b.update { b0_2.M(it).apply { put(pagerId, event) } }
        val reportingContext = t10.o_2.a(layoutState, null, pagerData, null, 5)
        (environment.b as r00.o_2).A(u10.s_2(event, reportingContext))
        // getAndUpdate returns the previous flag. The completion summary is therefore sent only
        // the first time a value with f set arrives, and never again while the flag stays true.
        if (pagerData.f) {
          val wasCompleted = reporter.o.getAndUpdate { true }
          if (!wasCompleted) {
            val summary = v_2(pagerData.a, pagerData.b, pagerData.d, pagerData.c)
            val summaryContext = t10.o_2.a(layoutState, null, pagerData, null, 5)
            (environment.b as r00.o_2).A(u_2(summary, summaryContext))
          }
        }
      }
    }
  }

  /**
   * Under label 5, the stored function is compared with the other collector's delegate. Every
   * other label compares the references built by getFunctionDelegate, which carry the receiver and
   * the method name and signature.
   */
  override fun equals(other: Any?): Boolean =
    if (label == 5) {
      other is FlowCollector<*> && other is FunctionAdapter &&
        (holder as Function2<*, *, *>) == other.getFunctionDelegate()
    } else {
      other is FlowCollector<*> && other is FunctionAdapter &&
        getFunctionDelegate() == other.getFunctionDelegate()
    }

  /**
   * Each reference names the receiver's method that matches the branch in emit. Equality and
   * hashing depend on these references.
   */
  override fun getFunctionDelegate(): Function<*> =
    when (label) {
      0 -> AdaptedFunctionReference(
        2, holder as MessageView, MessageView::class.java, "render",
        "render(Lcom/urbanairship/messagecenter/ui/view/MessageViewState;)V", 4
      )
      1 -> AdaptedFunctionReference(
        2, holder as SellaTorOverlayViewModel, SellaTorOverlayViewModel::class.java,
        "showBearingOnMap", "showBearingOnMap(D)V", 4
      )
      2 -> AdaptedFunctionReference(
        2, holder as VelriVioFragment, VelriVioFragment::class.java, "onActiveProfileChanged",
        "onActiveProfileChanged(Lcom/bravara/lib/domain/profiles/model/Profile;)V", 4
      )
      3 -> AdaptedFunctionReference(
        2, holder as j, j::class.java, "updateState",
        "updateState(Lcoil/compose/AsyncImagePainter\$State;)V", 4
      )
      4 -> AdaptedFunctionReference(
        2, holder as ChargeAtHomeViewModel, ChargeAtHomeViewModel::class.java, "onActiveProfileChanged",
        "onActiveProfileChanged(Lcom/bravara/lib/domain/profiles/model/Profile;)V", 4
      )
      // Label 5 has no adapted reference; the wrapped function itself serves as the delegate,
      // which keeps it consistent with equals.
      5 -> holder as Function2<*, *, *>
      6 -> AdaptedFunctionReference(
        2, holder as LegendViewModel, LegendViewModel::class.java, "onFilterChanged",
        "onFilterChanged(Lcom/bravara/lib/domain/commons/filtering/Filter;)V", 4
      )
      7 -> AdaptedFunctionReference(
        2, holder as m2_2, m2_2::class.java, "updateState",
        "updateState(Lcom/urbanairship/android/layout/environment/ThomasState;)V", 4
      )
      else -> AdaptedFunctionReference(
        2, holder as q2_2, q2_2::class.java, "reportPageView",
        "reportPageView(Lcom/urbanairship/android/layout/reporting/PagerData;)V", 4
      )
    }

  /**
   * The hash is taken from the same object that equals compares, so equal collectors hash alike.
   */
  override fun hashCode(): Int =
    if (label == 5) {
      (holder as Function2<*, *, *>).hashCode()
    } else {
      getFunctionDelegate().hashCode()
    }
}
