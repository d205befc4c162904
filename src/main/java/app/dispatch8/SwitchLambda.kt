/*
 * Runs one of many small behaviours, picked by caseIndex, each built from the two captured values
 * primary and secondary and the call argument p1. Every branch casts these three values to the
 * types it expects, so pairing an index with the wrong objects fails with a ClassCastException
 * only when the function is invoked. The branches cover writes and a cache lookup on a passed
 * connection, place-autocomplete results, legal and feedback links, task and entry map updates,
 * drag and fling velocity handling, and permissions fragment navigation. No state is shared
 * between branches except the captured objects, which some branches change directly. Each call
 * returns Unit, a new state, a query result, or another object built from the captured values.
 */
package app.dispatch8

import app.ui.lb_2
import app.ui.x7_2
import analytics.AnalyticsLog
import app.analytics.AnalyticsProvider
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import autocharge.AutochargeFragment
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.faq.FaqViewModel
import com.bravara.lib.mobile_ui.feedback.FeedbackActivity
import com.bravara.lib.mobile_ui.user.permissions.PermissionsFragmentViewModel
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import common.TaskState
import app.coroutines2.z0_2
import d50.b0_2
import filters.FilterAction
import filters.FilterReducer
import filters.FilterState
import app.ui4.c_2
import app.ui4.s_2
import jobs.ContinuousMode
import jobs.DefaultMode
import jobs.IdleTask
import jobs.RunningTask
import jobs.TaskRequest
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import links.LinkOpener
import places.PlaceType
import model.LegalLinkType
import model.LoadStatus
import navigation.TransitionAnimation
import places.PlaceSearch
import places.PlaceSuggestion
import app.support2.d0_2
import app.support2.n1_2
import app.support2.q1_2
import app.support2.r1_2
import records.RecordDao
import records.RecordEntity
import services.TaskContext
import tasks.EntryMapState
import tasks.EntryValue
import tasks.TaskEntry
import tasks.TaskListState
import app.support3.d3_2
import app.support3.f2_2
import app.support3.f3_2
import app.support3.h1_2
import app.support3.i1_2
import app.support3.v_2
import app.support3.z3_2
import app.model2.i_2
import app.model2.j
import x3.l_2
import x3.o_2

/**
 * caseIndex is never checked against a range, so any value other than 0 to 28 runs the final
 * permissions fragment branch.
 */
class SwitchLambda(val caseIndex: Int, val primary: Any?, val secondary: Any?) : Function1<Any?, Any?> {
   override operator fun invoke(p1: Any?): Any? {
      when (this.caseIndex) {
         0 -> {
            val dao = this.primary as EntryDao
            val entity = this.secondary as EntryEntity
            val connection = p1 as b9.a_2
            // The connection comes from the call argument; this branch opens no connection and
            // drops whatever adapter.x returns.
            dao.adapter.x(connection, entity)
            return Unit
         }
         1 -> {
            val search = this.primary as PlaceSearch
            val query = this.secondary as String
            val response = p1 as FindAutocompletePredictionsResponse
            val callback = search.resultsCallback
            // Validity is checked against the input's current text, not the captured query, so a
            // response that arrives after the field became invalid reports a null query with an
            // empty list.
            if (!TaskState.isValidQuery(search.input.text)) {
               callback.onResults(null, emptyList())
               search.setStatus(LoadStatus.COMPLETED)
            } else {
               val suggestions = ArrayList<PlaceSuggestion>()
               for (prediction in response.autocompletePredictions) {
                  val fullText = prediction.getFullText(null)
                  // Predictions for which a60.p_2.r0 returns true on the full text are skipped
                  // entirely, not reported with blank fields.
                  val suggestion: PlaceSuggestion? = if (a60.p_2.r0(fullText)) {
                     null
                  } else {
                     // Each kept prediction copies its id and texts; for example, distanceMeters
                     // 2500 becomes 2.5, and a missing distance stays null.
                     val placeId = prediction.placeId
                     val primaryText = prediction.getPrimaryText(null).toString()
                     val secondaryText = prediction.getSecondaryText(null).toString()
                     // Distance is reported in meters and shown in kilometers.
                     val distance = prediction.distanceMeters?.let { it / 1000.0 }
                     val placeType = PlaceType.fromTypes(prediction.types)
                     PlaceSuggestion(placeId, primaryText, secondaryText, distance, null, placeType, 16)
                  }

                  if (suggestion != null) {
                     suggestions.add(suggestion)
                  }
               }
               // The captured query is reported, not the live input text, so each result list is
               // tagged with the query that produced it; status is set to COMPLETED on both paths.
               callback.onResults(query, suggestions)
               search.setStatus(LoadStatus.COMPLETED)
            }

            return Unit
         }
         2 -> {
            @Suppress("UNCHECKED_CAST")
            val termsVisible = this.primary as z0_2<Boolean>
            val context = this.secondary as Context
            val type = p1 as LegalLinkType
            // Only AGB changes the in-app terms flag; every other link type is passed to
            // LinkOpener with the captured context.
            when (type) {
               LegalLinkType.AGB -> termsVisible.value = true
               else -> LinkOpener.open(context, type)
            }

            return Unit
         }
         3 -> {
            val state = this.primary as r1.f0_2
            val item = this.secondary as d0_2
            state.a.b(item)
            state.b.value = true
            return c.e_2(9, state, item)
         }
         4 -> {
            val scope = this.primary as CoroutineScope
            val transition = this.secondary as r1_2
            // With UNDISPATCHED start the coroutine body runs on the calling thread until its
            // first suspension, before launch returns.
            @Suppress("UNCHECKED_CAST")
            scope.launch(
               start = CoroutineStart.UNDISPATCHED,
               block = e8.r_2(transition, null) as suspend CoroutineScope.() -> Unit
            )
            return s_2(4)
         }
         5 -> {
            val transition = this.primary as r1_2
            val child = this.secondary as r1_2
            transition.j.add(child)
            return c.e_2(10, transition, child)
         }
         6 -> {
            return c.e_2(11, this.primary as r1_2, this.secondary as n1_2)
         }
         7 -> {
            val transition = this.primary as r1_2
            val animation = this.secondary as q1_2
            transition.i.add(animation)
            return c.e_2(12, transition, animation)
         }
         8 -> {
            val dao = this.primary as RecordDao
            val record = this.secondary as RecordEntity
            val connection = p1 as b9.a_2
            // As in branch 0, the connection comes from the argument, and the branch returns Unit
            // whatever the adapter call does.
            dao.adapter.t(connection, record)
            return Unit
         }
         9 -> {
            val owner = this.primary as LifecycleOwner
            val ref = this.secondary as kotlin.jvm.internal.f0_2
            val observer = g8.d_2(ref, 1)
            // The observer is added as soon as this branch runs, and the captured ref is held
            // inside the observer.
            owner.lifecycle.addObserver(observer)
            return c.e_2(13, owner, observer)
         }
         10 -> {
            val focusManager = this.primary as l_2
            val action = this.secondary as r50.a_2
            (focusManager as o_2).b(true)
            // primary must be an o_2 as well as an l_2, otherwise the cast throws before action is
            // invoked.
            action.invoke()
            return Unit
         }
         11 -> {
            (this.primary as c_2).c(this.secondary as j)
            return Unit
         }
         12 -> {
            val shape = this.primary as z3.h_2
            val outline = this.secondary as z3.o_2
            val drawScope = p1 as s4.i0_2
            drawScope.b()
            // drawScope.b() runs before the outline is drawn; branch 13 does the same but takes
            // the shape from holder.f.
            b4.d_2.z0(drawScope, shape, outline, 0.0F, null, 60)
            return Unit
         }
         13 -> {
            val holder = this.primary as z3.f0_2
            val outline = this.secondary as z3.o_2
            val drawScope = p1 as s4.i0_2
            drawScope.b()
            b4.d_2.z0(drawScope, holder.f, outline, 0.0F, null, 60)
            return Unit
         }
         14 -> {
            (this.primary as c_2).c(this.secondary as i_2)
            return Unit
         }
         15 -> {
            val key = this.primary as String
            val value = this.secondary as EntryValue
            val current = p1 as EntryMapState
            // The put goes into the map returned by b0_2.M, and withEntries builds the result from
            // current and that map; as with any map put, an existing key gets the new value.
            val entries = b0_2.M(current.entries)
            entries.put(key, value)
            return EntryMapState.withEntries(current, entries)
         }
         16 -> {
            val request = this.primary as TaskRequest
            val context = this.secondary as TaskContext
            val state = p1 as TaskListState
            val entries = state.entries
            // Entries are keyed by request.key(), so requests with the same key compete for one
            // slot.
            val existing = entries[request.key()] as TaskEntry?
            // A still running task for the same key is cancelled before it is replaced.
            when (val taskState = existing?.request?.state()) {
               is RunningTask -> taskState.handle.deferred?.cancel()
               is IdleTask, null -> Unit
            }

            // Any cancellation above acts on the old entry before the map that receives the new
            // entry is built.
            val updated = b0_2.M(entries)
            val current = updated[request.key()] as TaskEntry?
            if (current == null || current.mode !is ContinuousMode || request.mode() !is ContinuousMode) {
               val key = request.key()
               request.mode()
               val mode = DefaultMode()
               updated.put(key, TaskEntry(request, context, mode))
            }
            // The new state gets the updated map together with a summary computed from that same
            // map, so the two agree.
            return TaskListState.copyWith(state, TaskListState.summarize(updated, false), null, false, updated, 1519)
         }
         17 -> {
            val dao = this.primary as t20.d_2
            val item = this.secondary as t20.e_2
            val connection = p1 as b9.a_2
            dao.b.x(connection, item)
            return Unit
         }
         18 -> {
            val key = this.primary as String
            val dao = this.secondary as t20.d_2
            val connection = p1 as b9.a_2
            // The captured key is bound at parameter 1; only the first returned row is read, so
            // any further rows with that key are ignored.
            val statement = connection.d0("select * from cacheItems where `key` = ?")

            try {
               statement.v(1, key)
               val keyIndex = ps.e_2.F(statement, "key")
               val appVersionIndex = ps.e_2.F(statement, "appVersion")
               val sdkVersionIndex = ps.e_2.F(statement, "sdkVersion")
               val expireOnIndex = ps.e_2.F(statement, "expireOn")
               val dataIndex = ps.e_2.F(statement, "data")
               var result: t20.e_2? = null
               // If statement.Y() returns false, result stays null and the lookup returns null.
               if (statement.Y()) {
                  val itemKey = statement.N(keyIndex)
                  val appVersion = statement.N(appVersionIndex)
                  val sdkVersion = statement.N(sdkVersionIndex)
                  val expireOn = statement.getLong(expireOnIndex)
                  // Only the data column is null-checked; the other columns are read directly.
                  val data: String? = if (statement.isNull(dataIndex)) {
                     null
                  } else {
                     statement.N(dataIndex)
                  }

                  dao.c
                  // If v30.k_2.a yields null for data, the lookup throws IllegalStateException
                  // instead of returning an item.
                  val json = v30.k_2.a(data) ?: throw IllegalStateException("Expected NON-NULL 'com.urbanairship.json.JsonValue', but it was NULL.")
                  result = t20.e_2(itemKey, appVersion, sdkVersion, expireOn, json)
               }

               return result
            } finally {
               statement.close()
            }
         }
         19 -> {
            val viewModel = this.primary as FaqViewModel
            val message = this.secondary as String
            val result = p1 as f.a_2
            // The captured message is posted only when result.a equals -1; any other value leaves
            // messages unchanged.
            if (result.a == -1) {
               viewModel.messages.post(message)
            }
            return Unit
         }
         20 -> {
            val context = this.primary as Context
            @Suppress("UNCHECKED_CAST")
            val launcher = this.secondary as c.m_2<Intent>
            val showMessages = p1 as Boolean
            val intent = Intent(context, FeedbackActivity::class.java)
            // The boolean argument travels as this intent extra, so the launched screen receives
            // it.
            intent.putExtra("extra_key_show_messages", showMessages)
            launcher.a(intent)
            return Unit
         }
         21 -> {
            val context = this.primary as Context
            val fragment: Fragment = this.secondary as AutochargeFragment
            val labelRes = p1 as Int
            // The external page is opened first; the event that follows logs the string for the
            // argument's resource id, resolved by the fragment.
            context.startActivity(Intent("android.intent.action.VIEW", Uri.parse("https://www.energy-provider.example/faq-autocharge")), null)
            val bundle = Bundle()
            bundle.putString("exit_link", fragment.getString(labelRes))
            // The array has a single element, so index 0 always selects that provider; the same
            // bundle goes to its service and to AnalyticsLog.
            val provider = arrayOf(AnalyticsProvider.FIREBASE)[0]
            provider.service.logEvent(bundle, "user_interaction")
            AnalyticsLog.record("user_interaction", provider, bundle)
            return Unit
         }
         22 -> {
            val dragState = this.primary as lb_2
            val previous = this.secondary as Ref.FloatRef
            val animation = p1 as r1.b_2<*, *>
            // Only the change since the last call is passed on. For example, previous 10 and a new
            // value of 14 pass 4, then previous becomes 14, so the passed deltas add up to the
            // animation's total travel.
            dragState.a((animation.f() as Number).toFloat() - previous.element)
            previous.element = (animation.f() as Number).toFloat()
            return Unit
         }
         23 -> {
            val node = this.primary as v1.m_2
            val scope = this.secondary as v1.p_2
            val velocity = (p1 as v1.m0_2).a
            // node.l1() picks a factor of -1 over 1 for the velocity before one component is
            // extracted.
            val scaled = if (node.l1()) {
               y3.a_2.h(velocity, -1.0F)
            } else {
               y3.a_2.h(velocity, 1.0F)
            }

            // Both components are packed into one long; take the one along the drag axis.
            val axisValue = Float.fromBits((if (node.C0 == f2_2.Vertical) 0xffffffffL and scaled else scaled shr 32).toInt())
            // Vertical keeps the low 32 bits and every other orientation keeps the high 32, each
            // reinterpreted as a Float; a long with high bits 0x3F800000 and low bits 0x40000000
            // gives 1.0 horizontally and 2.0 vertically.
            v1.p_2.b(scope, node.B0.h(axisValue))
            return Unit
         }
         24 -> {
            val owner = this.primary as d2.l_2
            val item = this.secondary as v_2
            owner.a.j(item)
            return Unit
         }
         25 -> {
            val dragState = this.primary as lb_2
            val node = this.secondary as i1_2
            val velocity = (p1 as v1.m0_2).a
            // Same sign choice and bit selection as branch 23, but node.G0 picks the factor and
            // the float goes straight to dragState.a.
            val scaled = if (node.G0) {
               y3.a_2.h(velocity, -1.0F)
            } else {
               y3.a_2.h(velocity, 1.0F)
            }

            val orientation = node.C0
            h1_2.a
            dragState.a(Float.fromBits((if (orientation == f2_2.Vertical) 0xffffffffL and scaled else scaled shr 32).toInt()))
            return Unit
         }
         26 -> {
            val dispatcher = this.primary as d3_2
            val config = this.secondary as f3_2
            val velocity = p1 as v1.m0_2
            // velocity.b picks -1 over 1. Horizontal passes 1 to y3.a_2.a and every other
            // orientation passes 2, both with 0.0.
            val sign = if (velocity.b) -1.0F else 1.0F
            val packed = velocity.a
            dispatcher.a(1, y3.a_2.h(if (config.d == f2_2.Horizontal) y3.a_2.a(1, packed, 0.0F) else y3.a_2.a(2, packed, 0.0F), sign))
            return Unit
         }
         27 -> {
            val animator = this.primary as z3_2
            @Suppress("UNCHECKED_CAST")
            val onDelta = this.secondary as (Float) -> Any?
            val pending = animator.e
            animator.e = 0.0F
            onDelta(pending)
            return Unit
         }
         28 -> {
            val reducer = this.primary as FilterReducer
            val action = this.secondary as FilterAction
            // The reducer gets the state argument and the captured action, and its result is
            // returned unchanged as the new state.
            return reducer.reduce(p1 as FilterState, action)
         }
         else -> {
            val fragmentManager = this.primary as FragmentManager
            val viewModel = this.secondary as PermissionsFragmentViewModel
            // An existing fragment with the tag goes into the container through transaction.f and
            // transaction.k(). Only when no fragment exists does the navigator show one, with the
            // settings flag set in its arguments.
            val fragment = fragmentManager.findFragmentByTag("PermissionsFragment")
            if (fragment != null) {
               val transaction = androidx.fragment.app.a_2(fragmentManager)
               transaction.f(R.id.permissions_fragment_container, fragment, "PermissionsFragment")
               transaction.k()
            } else {
               val bundle = Bundle()
               bundle.putBoolean("PermissionsFragment_should_navigate_to_settings", true)
               viewModel.navigator.showFragment(bundle, fragmentManager, R.id.permissions_fragment_container, TransitionAnimation.NONE)
            }
            return x7_2(fragmentManager, 15)
         }
      }
   }

}
