/*
 * Packs many unrelated one-argument callbacks into one Function1 type: caseIndex picks the branch
 * that invoke runs, and the two captured values plus the call argument are that branch's inputs.
 * The branches set navigation options and handle the back stack, queue view-model messages, place
 * layout content, add lazy-list items, insert or update single rows on a database connection,
 * resolve fonts through a two-level cache, update a typeface cache, announce push-SDK readiness
 * and filter text-field changes. No state is shared between branches; each instance holds only its
 * three constructor values, and these must match the types its branch casts them to. Case 25 is
 * the largest: it narrows a font list by style and weight, loads the pick through a locked cache,
 * and falls back to platform typefaces when the family is not a font list.
 */
package app.dispatch3

import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Typeface

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner

import com.bravara.ev.R
import com.bravara.lib.mobile_ui.sellator.search.AddressSearchViewModel
import com.bravara.lib.mobile_ui.features.tariff.TariffViewModel
import com.bravara.lib.mobile_ui.filter.FilterViewModel
import com.urbanairship.Airship
import com.urbanairship.AirshipConfigOptions

import app.coroutines2.MutableValueHolder
import app.coroutines2.ValueHolder

import java.io.File
import java.util.ArrayList

import kotlin.jvm.functions.Function1
import kotlin.math.roundToInt

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import places.SearchHistoryItem

import app.layout.CoordinatesUtils
import app.layout.NodeCoordinates
import app.layout.Placeable
import app.layout.RouteUpdater

import app.actions.ActionDispatcher
import app.airship.AirshipRecord
import app.airship.AirshipRecordDao
import app.airship.AirshipState
import app.automation.model.AutomationStep
import app.automation.model.DismissBehavior
import app.bridge2.DelegatingAdapter
import app.cache2.TooltipStateHolder
import app.callback.Callback
import app.car.detail.CarDetailUiModel
import app.charging.SuspendLambda
import app.charging6.ChargingResult
import app.sellator.route.RouteEndpoint
import app.collections.BoundedCache
import app.collections.KeyValueStore
import app.converters.WorkTypeConverters
import app.dispatch2.LazyListScope
import app.coroutines3.ScreenComposables
import app.db.Connection
import app.dbutil.ConnectionUtils
import app.diskcache.CacheStore
import app.dispatch4.SwitchFunction
import app.editing.TextFieldValue
import app.effects.DisposeEffectLambda
import app.font.AsyncFontLoader
import app.font.CachedTypeface
import app.font.DefaultFamilySpec
import app.font.FontCacheKey
import app.font.FontEntry
import app.font.FontListSpec
import app.font.FontLoadTask
import app.font.FontResolver
import app.font.GenericFamilySpec
import app.font.LoadingTypeface
import app.font.ReadyTypeface
import app.font.ResolvedTypeface
import app.font.TypefaceQuery
import app.font.WeightValue
import app.font.platform.PlatformTypefaces
import app.font.synthesis.FontSynthesizer
import app.geometry2.Offset
import app.gesture.ZoomController
import app.holder.MultiTypeHolder
import app.invoice.InvoiceStateContent
import app.itemactions.ItemCallback
import app.lazy.ItemKeyLambda
import app.locks.CacheLock
import app.coroutines4.NeutralMessage
import app.misc.TaggedHolder
import app.navigation.compose.ComposeNavigator
import app.navigation.compose.NavigatorSnapshot
import app.placement.SetterLambda
import app.requests.ActionDescription
import app.requests.ActionRequest
import app.routes.FilterRoute
import app.compose.screens.ScreenLambda
import app.serialization.DataSerializer
import app.cache.EditSession
import app.storage.StoredEntry
import app.storage.StoredEntryDao
import app.time.Clock
import app.ui.compose3.ComposableLambda
import app.ui.composables.IndexedItemGetter
import app.ui.composables.ItemTypeGetter
import app.units.DurationValue
import app.util.CommonFunctions
import app.work.Dependency
import app.work.DependencyDao
import app.work.Preference
import app.work.PreferenceDao
import app.work.SystemIdInfo
import app.work.SystemIdInfoDao
import app.work.TagPair
import app.work.TagPairDao
import app.work.WorkName
import app.work.WorkNameDao
import app.work.WorkSpec
import app.work.WorkSpecDao
import app.ui.compose5.Data
import app.workinfo.WorkInfo

/**
 * A [Function1] whose behaviour is selected by [caseIndex]; [capture1] and [capture2] are the values it works on.
 */
class DispatchLambda(
    val caseIndex: Int,
    val capture1: Any?,
    val capture2: Any?,
) : Function1<Any?, Any?> {

    /**
     * Takes the NavController first and the case index last, and only reorders them into the
     * primary constructor, so capture2 holds the controller that cases 0, 1 and 3 cast it to.
     */
    constructor(
        capture2: NavController,
        capture1: Any?,
        caseIndex: Int,
    ) : this(caseIndex, capture1, capture2)

    /**
     * Each branch casts capture1, capture2 and p1 to the types it needs, so an instance built with
     * values that don't fit its caseIndex fails with ClassCastException when called, not when
     * built. Most branches return Unit; cases 3, 4, 8, 20 and 25 return a computed value.
     */
    override fun invoke(p1: Any?): Any? = when (caseIndex) {
        0 -> {
            val self = capture1 as NavDestinationEntry
            val navImpl = (capture2 as NavController).impl
            val options = p1 as NavOptionsBuilder
            val builder = options.builder
            // Both animations are zeroed before any pop rule is applied, so a navigation built
            // here has no enter or exit transition.
            builder.enterAnim = 0
            builder.exitAnim = 0

            // Only NavRoute destinations get a pop rule; for any other destination the builder
            // keeps just the zeroed animations.
            if (self is NavRoute) {
                var inCurrentHierarchy = false
                for (entry in CommonFunctions.hierarchy(self)) {
                    // The loop stops at the first hierarchy entry equal to the current
                    // destination's parent; with no current destination the compared value is
                    // null.
                    if (entry == navImpl.currentDestination()?.parent) {
                        inCurrentHierarchy = true
                        break
                    }
                }
                // Pops up to the graph's start destination when no entry of the hierarchy is the current parent
                if (!inCurrentHierarchy) {
                    // The pop target comes from lastEntry of the current graph, and the inclusive
                    // flag is set along with it.
                    options.popUpToId = ScreenComposables.lastEntry(navImpl.graph()).impl.id
                    options.popUpToInclusive = true
                }
            }
            Unit
        }
        1 -> {
            val navController = capture2 as NavController
            val vm = capture1 as FilterViewModel
            // The filter route is popped first, with true as the third argument, and only then is
            // the confirmation message queued and the filter saved.
            NavController.popBackStack(navController, FilterRoute, true)

            val messages = vm.messages
            val message = vm.resources.getString(R.string.car_selector_details_notification_selected)
            // The result of tryEmit is ignored, so a message that is not accepted is not reported
            // here.
            messages.events.tryEmit(NeutralMessage(message))
            vm.onSaveFilter(true)
            Unit
        }
        2 -> {
            val holder = capture1 as MutableValueHolder
            val items = capture2 as ArrayList<*>
            val scope = p1 as RouteUpdater
            val stepCallback = SetterLambda(0, items)
            // placing is raised only while the step callback runs over items and is lowered
            // straight after, so placement calls made inside the callback see it set.
            scope.placing = true
            stepCallback.invoke(scope)
            scope.placing = false
            holder.value
            Unit
        }
        3 -> {
            val navController = capture2 as NavController
            val lifecycleOwner = capture1 as LifecycleOwner
            val navImpl = navController.impl
            val observer = navImpl.lifecycleObserver
            // The observer moves only when the owner changes: it is removed from the previous
            // owner's lifecycle, if there is one, before it is added to the new one, so it is
            // never registered on both. Passing the same owner again changes nothing.
            if (lifecycleOwner != navImpl.lifecycleOwner) {
                navImpl.lifecycleOwner?.lifecycle?.removeObserver(observer)
                navImpl.lifecycleOwner = lifecycleOwner
                lifecycleOwner.lifecycle.addObserver(observer)
            }
            // A new NavigatorSnapshot is returned whether or not the owner changed.
            NavigatorSnapshot()
        }

        4 -> {
            val instrum = capture1 as ValueHolder
            val renderer = capture2 as ComposeNavigator
            // Builds and returns a DisposeEffectLambda over the two captures without running it.
            DisposeEffectLambda(4, instrum, renderer)
        }

        5 -> {
            val viewModel = capture1 as TariffViewModel
            val activity: Context = capture2 as FragmentActivity
            val tariffName = p1 as String
            val messages = viewModel.messages
            // The tariff name from p1 fills the banner's format string, and the resolved text is
            // shown through the view model's messages.
            val text = activity.getString(R.string.order_flow_order_success_banner, tariffName)
            messages.showMessage(text)
            Unit
        }

        6 -> {
            val placeable = capture1 as Placeable
            val zoom = capture2 as ZoomController
            val scope = p1 as RouteUpdater
            val x = zoom.x().roundToInt()
            val offset = zoom.positionOffset
            // positionOffset packs two 32-bit ints into one Long: the high half is subtracted from
            // x and the low half from y. For packedValue = (5 shl 32) or 3 and zoom.x() = 100.4,
            // placeX = 100 - 5 = 95.
            val placeX = x - ((offset.value as DurationValue).packedValue shr 32).toInt()
            // Masking with 0xFFFFFFFF and then toInt restores a negative low half from its
            // two's-complement bits; for example, a low half of 0xFFFFFFFE gives -2.
            val placeY = zoom.y().roundToInt() - ((offset.value as DurationValue).packedValue and 0xFFFFFFFFL).toInt()
            // The rounded yShift is added on top of the rounded y minus the packed shift; with y()
            // = 40.6, low half 3 and yShift 2.2 the placement y is 41 - 3 + 2 = 40.
            scope.placeWithLayer(placeable, placeX, (zoom.yShift.value as Number).toFloat().roundToInt() + placeY)
            Unit
        }
        7 -> {
            val state = capture1 as CoroutineScope
            val zoom = capture2 as ZoomController
            val offset = p1 as Offset
            // The coroutine is only launched here; invoke returns Unit at once, and the work on
            // zoom with this offset runs later in the scope.
            state.launch(block = SuspendLambda(zoom, offset, null, 9))
            Unit
        }
        8 -> {
            val emitter = capture1 as MultiTypeHolder
            val triggered = capture2 as AutomationStep
            val clock = p1 as Clock
            // Only the second slot of the holder is used, and it must hold an ActionDispatcher.
            val dispatcher = emitter.second as ActionDispatcher
            val title = triggered.title
            val description = triggered.details.description
            val timestamp = clock.timestamp
            // The request carries the step's title and its details' description, with the clock's
            // timestamp at the time of the call; the third argument is null.
            val request = ActionRequest(ActionDescription(title, description), timestamp, null)
            dispatcher.dispatch(TaggedHolder(request), null)

            // Only DismissBehavior.CANCEL maps to CANCEL; every other behaviour yields FINISHED.
            if (triggered.dismissBehavior == DismissBehavior.CANCEL)
                ChargingResult.CANCEL
            else
                ChargingResult.FINISHED
        }
        9 -> {
            val dao = capture1 as StoredEntryDao
            val entry = capture2 as StoredEntry
            val connection = p1 as Connection
            // Inserts the one captured entry through the DAO's insertAdapter on the connection
            // passed as p1; this branch does not open, commit or close the connection, so the
            // caller owns any transaction around it.
            dao.insertAdapter.insert(connection, entry)
            Unit
        }
        10 -> {
            val store = capture1 as CacheStore
            val editSession = capture2 as EditSession
            // markError runs while holding the store's monitor, so it is serialized with any other
            // code that synchronizes on the same store.
            synchronized(store) {
                editSession.markError()
            }
            Unit
        }
        11 -> {
            val localFile = capture1 as File
            val producer = capture2 as ProducerScope<Unit>
            // Only a name equal to localFile's name triggers a send; a null name never matches
            // because File.name is never null.
            val fileName = p1 as String?
            if (fileName == localFile.name) {
                // trySendBlocking may block the calling thread until the channel accepts the
                // value; its result is ignored, so a closed channel is not reported.
                producer.trySendBlocking(Unit)
            }
            Unit
        }
        12 -> {
            val carDetail = capture1 as CarDetailUiModel
            val onFilterType = capture2 as Function1<Any?, Any?>
            val lazyList = p1 as LazyListScope
            // The car detail and the filter-type callback are wrapped into one composable and
            // added as a single list item with no key or content type.
            val content = ScreenLambda(10, carDetail, onFilterType)
            lazyList.item(content = ComposableLambda(893294895, content, true))
            Unit
        }

        13 -> {
            val locationSearchViewModel = capture1 as AddressSearchViewModel
            val routeEndpoint = capture2 as RouteEndpoint
            val historyItem = p1 as SearchHistoryItem
            locationSearchViewModel.onHistoryDestinationSelected(historyItem, routeEndpoint)
            Unit
        }
        14 -> {
            val locations = capture1 as List<*>
            val states = capture2 as ItemCallback
            val lazyList = p1 as LazyListScope
            val keySelector = SwitchFunction(20)
            // The item count is read from locations.size at this call, and the key, content-type
            // and content lambdas all capture that same list.
            val count = locations.size
            val key = ItemKeyLambda(4, keySelector, locations)
            val contentType = ItemTypeGetter(locations, 2)
            val content = IndexedItemGetter(locations, states, 1)
            lazyList.items(count, key, contentType, ComposableLambda(802480018, content, true))
            Unit
        }
        15 -> {
            val activeInvoicesUiModel = capture1 as ArrayList<*>
            val cancelledInvoicesUiModel = capture2 as ArrayList<*>
            val lazyList = p1 as LazyListScope
            // Active invoices are added before cancelled ones, so they come first in the list;
            // each group is one item that holds its whole list.
            val activeContent = InvoiceStateContent(3, activeInvoicesUiModel)
            lazyList.item(content = ComposableLambda(1210625511, activeContent, true))
            val cancelledContent = InvoiceStateContent(2, cancelledInvoicesUiModel)
            lazyList.item(content = ComposableLambda(-1357769122, cancelledContent, true))
            Unit
        }
        16 -> {
            val dao = capture1 as DependencyDao
            val entity = capture2 as Dependency
            val connection = p1 as Connection
            // Same single-row insert on the caller's connection as the stored-entry case, here for
            // a Dependency.
            dao.insertAdapter.insert(connection, entity)
            Unit
        }
        17 -> {
            val dao = capture1 as PreferenceDao
            val entity = capture2 as Preference
            val connection = p1 as Connection
            // Inserts one Preference row on the connection given in p1.
            dao.insertAdapter.insert(connection, entity)
            Unit
        }
        18 -> {
            val dao = capture1 as SystemIdInfoDao
            val entity = capture2 as SystemIdInfo
            val connection = p1 as Connection
            // Inserts one SystemIdInfo row on the connection given in p1.
            dao.insertAdapter.insert(connection, entity)
            Unit
        }
        19 -> {
            val dao = capture1 as WorkNameDao
            val entity = capture2 as WorkName
            val connection = p1 as Connection
            // Inserts one WorkName row on the connection given in p1.
            dao.insertAdapter.insert(connection, entity)
            Unit
        }
        20 -> {
            val state = capture1 as WorkInfo.State
            val workSpecId = capture2 as String
            val connection = p1 as Connection
            // Parameters are bound by 1-based position: 1 is the state as its integer code from
            // WorkTypeConverters, and 2 is the work spec id. An id that matches no row changes
            // nothing and raises no error.
            val statement = connection.prepare("UPDATE workspec SET state=? WHERE id=?")
            try {
                statement.bindLong(1, WorkTypeConverters.stateToInt(state).toLong())
                statement.bindText(2, workSpecId)
                statement.step()
                // The changed-row result is the value of this case, so a caller can see whether
                // any row matched the id.
                ConnectionUtils.changedRows(connection)
            } finally {
                // Closing in finally releases the statement even when binding or stepping throws;
                // the exception still propagates to the caller.
                statement.close()
            }
        }

        21 -> {
            val data = capture1 as Data
            val id = capture2 as String
            val connection = p1 as Connection
            val statement = connection.prepare("UPDATE workspec SET output=? WHERE id=?")
            try {
                // The output Data is stored as a serialized byte blob; unlike the state update,
                // this case returns Unit and reports no changed-row count.
                statement.bindBlob(1, DataSerializer.toByteArray(data))
                statement.bindText(2, id)
                statement.step()
            } finally {
                statement.close()
            }
            Unit
        }
        22 -> {
            val dao = capture1 as WorkSpecDao
            val workSpec = capture2 as WorkSpec
            val connection = p1 as Connection
            // Inserts one WorkSpec through the DAO's adapter on the caller's connection.
            dao.insertAdapter.insert(connection, workSpec)
            Unit
        }
        23 -> {
            val dao = capture1 as TagPairDao
            val tagPair = capture2 as TagPair
            val connection = p1 as Connection
            // Inserts one TagPair through the DAO's adapter on the caller's connection.
            dao.insertAdapter.insert(connection, tagPair)
            Unit
        }
        24 -> {
            val holder = capture1 as TooltipStateHolder
            val key = capture2 as String
            val coordinates = p1 as NodeCoordinates
            // Bounds are measured relative to the root found from these coordinates, then stored
            // in the tooltip state under key.
            val bounds = CoordinatesUtils.findRoot(coordinates).boundsOf(coordinates, true)
            holder.state.put(key, bounds)
            Unit
        }
        25 -> {
            val resolver = capture1 as FontResolver
            val fontRequest = capture2 as TypefaceQuery
            val onAsyncCompletion = p1 as Function1<Any?, Any?>
            val listAdapter = resolver.listAdapter
            val fontLoader = resolver.loader
            val fallback = resolver.fallback
            // Only a FontListSpec family is resolved from its font list; any other family leaves
            // result null and goes to the platform path further down.
            val d = fontRequest.family
            var result: Any?
            if (d !is FontListSpec) {
                result = null
            } else {
                val fonts: List<*> = d.fonts
                val fontWeight = fontRequest.weight
                val l = fontRequest.style

                // Fonts matching both the requested weight and style
                var chosen = ArrayList<Any?>(fonts.size)
                for (i in 0 until fonts.size) {
                    val font = fonts[i]
                    if ((font as FontEntry).weight == fontWeight && font.style == l) {
                        chosen.add(font)
                    }
                }

                // When no font matches both weight and style, the search narrows to fonts of the
                // requested style, or to all fonts if none has it, and then picks by weight. For
                // example, an italic request with no italic fonts searches the whole list.
                if (chosen.isEmpty()) {
                    val sameStyle = ArrayList<Any?>(fonts.size)
                    for (i in 0 until fonts.size) {
                        val font = fonts[i]
                        if ((font as FontEntry).style == l) {
                            sameStyle.add(font)
                        }
                    }
                    val candidates: List<*> = if (sameStyle.isNotEmpty()) sameStyle else fonts
                    // The request is classed as light, heavy or medium against
                    // WeightValue.lowerBound and upperBound. Each class scans the candidates for
                    // the closest weight below and above the target, but they differ in which side
                    // wins when both exist.
                    val belowLowerBound = fontWeight.compareTo(WeightValue.lowerBound)
                    val target = fontWeight.value
                    if (belowLowerBound < 0) {
                        // Light request: prefer the closest lighter weight, else the closest heavier one
                        var lighter: WeightValue? = null
                        var heavier: WeightValue? = null
                        for (i in 0 until candidates.size) {
                            val candidate = (candidates[i] as FontEntry).weight
                            val value = candidate.value
                            if (value < target) {
                                if (lighter == null || value > lighter.value) {
                                    lighter = candidate
                                }
                            } else {
                                // Reached only when value >= target, so value <= target means an
                                // exact weight match: both sides are set to it and the scan stops.
                                if (value <= target) {
                                    lighter = candidate
                                    heavier = lighter
                                    break
                                }
                                if (heavier == null || value < heavier.value) {
                                    heavier = candidate
                                }
                            }
                        }
                        // Example: target 300 with weights 100, 200 and 500 gives lighter 200 and
                        // heavier 500, so 200 wins; with only 500 present, lighter stays null and
                        // 500 is used.
                        if (lighter == null) {
                            lighter = heavier
                        }
                        // Every candidate with the picked weight is kept, so several fonts of that
                        // weight can land in chosen; only the first is loaded later.
                        chosen = ArrayList(candidates.size)
                        for (i in 0 until candidates.size) {
                            val font = candidates[i]
                            if ((font as FontEntry).weight == lighter) {
                                chosen.add(font)
                            }
                        }
                    } else {
                        val upperBound = WeightValue.upperBound
                        if (fontWeight.compareTo(upperBound) > 0) {
                            // Heavy request: prefer the closest heavier weight, else the closest lighter one
                            var lighter: WeightValue? = null
                            var heavier: WeightValue? = null
                            for (i in 0 until candidates.size) {
                                val candidate = (candidates[i] as FontEntry).weight
                                val value = candidate.value
                                if (value < target) {
                                    if (lighter == null || value > lighter.value) {
                                        lighter = candidate
                                    }
                                } else {
                                    if (value <= target) {
                                        lighter = candidate
                                        heavier = lighter
                                        break
                                    }
                                    if (heavier == null || value < heavier.value) {
                                        heavier = candidate
                                    }
                                }
                            }
                            // Here the heavier side wins when present. Example: target 800 with
                            // weights 600 and 900 picks 900; with only 600 present, heavier stays
                            // null and 600 is used.
                            if (heavier != null) {
                                lighter = heavier
                            }
                            chosen = ArrayList(candidates.size)
                            for (i in 0 until candidates.size) {
                                val font = candidates[i]
                                if ((font as FontEntry).weight == lighter) {
                                    chosen.add(font)
                                }
                            }
                        } else {
                            // Medium request: look up to the upper bound first, then above it
                            var lighter: WeightValue? = null
                            var heavier: WeightValue? = null
                            for (i in 0 until candidates.size) {
                                val candidate = (candidates[i] as FontEntry).weight
                                // Candidates heavier than upperBound are skipped in this first
                                // pass.
                                if (candidate.value <= upperBound.value) {
                                    val value = candidate.value
                                    if (value < target) {
                                        if (lighter == null || value > lighter.value) {
                                            lighter = candidate
                                        }
                                    } else {
                                        if (value <= target) {
                                            lighter = candidate
                                            heavier = lighter
                                            break
                                        }
                                        if (heavier == null || value < heavier.value) {
                                            heavier = candidate
                                        }
                                    }
                                }
                            }
                            // As in the heavy case, the closest weight at or above the target
                            // wins, and otherwise the closest one below it.
                            if (heavier != null) {
                                lighter = heavier
                            }
                            chosen = ArrayList(candidates.size)
                            for (i in 0 until candidates.size) {
                                val font = candidates[i]
                                if ((font as FontEntry).weight == lighter) {
                                    chosen.add(font)
                                }
                            }
                            // Runs only when the first pass found nothing at or below upperBound;
                            // this pass considers only weights at or above upperBound and again
                            // prefers the side above the target.
                            if (chosen.isEmpty()) {
                                val limit = WeightValue.upperBound
                                var lighterAbove: WeightValue? = null
                                var heavierAbove: WeightValue? = null
                                for (i in 0 until candidates.size) {
                                    val candidate = (candidates[i] as FontEntry).weight
                                    if (limit == null || candidate.value >= limit.value) {
                                        val value = candidate.value
                                        if (value < target) {
                                            if (lighterAbove == null || value > lighterAbove.value) {
                                                lighterAbove = candidate
                                            }
                                        } else {
                                            if (value <= target) {
                                                lighterAbove = candidate
                                                heavierAbove = lighterAbove
                                                break
                                            }
                                            if (heavierAbove == null || value < heavierAbove.value) {
                                                heavierAbove = candidate
                                            }
                                        }
                                    }
                                }
                                if (heavierAbove != null) {
                                    lighterAbove = heavierAbove
                                }
                                chosen = ArrayList(candidates.size)
                                for (i in 0 until candidates.size) {
                                    val font = candidates[i]
                                    if ((font as FontEntry).weight == lighterAbove) {
                                        chosen.add(font)
                                    }
                                }
                            }
                        }
                    }
                }

                val cache = listAdapter.cache
                val loaded: Pair<List<*>?, Any?>
                if (chosen.size > 0) {
                    val font = chosen[0] as FontEntry
                    var typeface: Any?
                    val cached = synchronized(cache.fourth as CacheLock) {
                        // The lookup and the later store both hold the lock taken from
                        // cache.fourth, while loadBlocking itself runs outside it.
                        val key = FontCacheKey(font)
                        // The BoundedCache is checked first and the KeyValueStore only on a miss
                        // there. A hit in either returns the CachedTypeface wrapper, whose value
                        // may itself be null.
                        var entry = (cache.second as BoundedCache).get(key) as CachedTypeface?
                        if (entry == null) {
                            entry = (cache.third as KeyValueStore).find(key) as CachedTypeface?
                        }
                        entry
                    }
                    if (cached != null) {
                        typeface = cached.value
                    } else {
                        // Loading blocks the calling thread. Any Exception is replaced by the
                        // fallback, and that fallback result is not cached under this font's key.
                        var loadFailed = false
                        typeface = try {
                            fontLoader.loadBlocking(font)
                        } catch (e: Exception) {
                            loadFailed = true
                            fallback.invoke(fontRequest)
                        }
                        val key = FontCacheKey(font)
                        if (!loadFailed) synchronized(cache.fourth as CacheLock) {
                            // A load that yields null is cached as CachedTypeface(null) in the
                            // KeyValueStore. Later lookups then find a non-null entry with a null
                            // value and skip loadBlocking, going straight to the fallback.
                            if (typeface == null) {
                                (cache.third as KeyValueStore).store(key, CachedTypeface(null))
                            } else {
                                (cache.second as BoundedCache).put(key, CachedTypeface(typeface))
                            }
                        }
                    }
                    // A null typeface, whether from a cached null or a null load, is replaced by
                    // the fallback for this request before synthesis.
                    val resolved = typeface ?: fallback.invoke(fontRequest)
                    // Synthesis is applied to whichever typeface was resolved, a fallback
                    // included, using the chosen font entry and the request's synthesis setting,
                    // weight and style.
                    val synthesized = FontSynthesizer.synthesize(
                        fontRequest.synthesis,
                        resolved,
                        font,
                        fontRequest.weight,
                        fontRequest.style
                    )
                    loaded = Pair(null, synthesized)
                } else {
                    // With nothing chosen, as with an empty font list, the fallback is used
                    // directly and no synthesis runs.
                    loaded = Pair(null, fallback.invoke(fontRequest))
                }
                val pendingFonts = loaded.first
                val initial = loaded.second
                if (pendingFonts == null) {
                    result = ReadyTypeface(initial, true)
                } else {
                    val asyncLoader = AsyncFontLoader(
                        pendingFonts,
                        initial,
                        fontRequest,
                        listAdapter.cache,
                        onAsyncCompletion,
                        fontLoader
                    )
                    listAdapter.scope.launch(
                        start = CoroutineStart.UNDISPATCHED,
                        block = FontLoadTask(asyncLoader, null, 0)
                    )
                    result = LoadingTypeface(asyncLoader)
                }
            }
            // result is still null only when the family was not a FontListSpec; the platform path
            // below either produces a ReadyTypeface or throws.
            if (result == null) {
                val platform = resolver.platformHolder.delegate as PlatformTypefaces
                val family = fontRequest.family
                val style = fontRequest.style
                val weight = fontRequest.weight
                // A null or DefaultFamilySpec family uses the platform default, a
                // GenericFamilySpec is looked up by its name, and any other family type leaves
                // immediate null and ends in the exception below.
                val immediate: ReadyTypeface?
                if (family != null && family !is DefaultFamilySpec) {
                    if (family !is GenericFamilySpec) {
                        immediate = null
                    } else {
                        val typeface: Typeface? = when (platform.kind) {
                            // When platform.kind is 23, the family name, weight and style go
                            // straight to createWithWeight, and no suffixed name is tried.
                            23 -> PlatformTypefaces.createWithWeight(family.familyName, weight, style)
                            else -> {
                                // Appends the weight suffix of the named family variant
                                var name = family.familyName
                                // Integer division cuts the weight to whole hundreds. Example: 150
                                // gives bucket 1 and "-thin", 250 gives "-light", 500 gives
                                // "-medium", and 800 to 1099 give "-black"; 400, 600 and 700 add
                                // no suffix.
                                val bucket = weight.value / 100
                                if (bucket >= 0 && bucket < 2) {
                                    name = name + "-thin"
                                } else if (2 <= bucket && bucket < 4) {
                                    name = name + "-light"
                                } else if (bucket != 4) {
                                    if (bucket == 5) {
                                        name = name + "-medium"
                                    } else if ((6 > bucket || bucket >= 8) && (8 <= bucket && bucket < 11)) {
                                        name = name + "-black"
                                    }
                                }
                                var named: Typeface? = null
                                // The name can be empty only when the family name is empty and no
                                // suffix was added; then the suffixed lookup is skipped.
                                if (name.length != 0) {
                                    named = PlatformTypefaces.createNamed(name, weight, style)
                                    // A suffixed lookup that returns the same typeface as the
                                    // default for this style and weight, or the same as an unnamed
                                    // lookup, counts as not found, so the plain family name is
                                    // tried next.
                                    if (named == Typeface.create(Typeface.DEFAULT, CommonFunctions.typefaceStyle(style, weight))
                                        || named == PlatformTypefaces.createNamed(null, weight, style)
                                    ) {
                                        named = null
                                    }
                                }
                                if (named == null) {
                                    named = PlatformTypefaces.createNamed(family.familyName, weight, style)
                                }
                                named
                            }
                        }
                        immediate = ReadyTypeface(typeface, true)
                    }
                } else {
                    val typeface: Typeface? = when (platform.kind) {
                        23 -> PlatformTypefaces.createWithWeight(null, weight, style)
                        else -> PlatformTypefaces.createNamed(null, weight, style)
                    }
                    immediate = ReadyTypeface(typeface, true)
                }
                if (immediate == null) {
                    // Thrown only for a family that is not null and not a FontListSpec,
                    // GenericFamilySpec or DefaultFamilySpec.
                    throw IllegalStateException("Could not load font")
                }
                result = immediate
            }
            result
        }
        26 -> {
            val adapter = capture1 as DelegatingAdapter
            val request = capture2 as TypefaceQuery
            val resolved = p1 as ResolvedTypeface
            synchronized(adapter.primary as CacheLock) {
                // Cacheable results are stored under the request, and other results remove any
                // entry already held for it; both run under the lock taken from adapter.primary.
                if (resolved.isCacheable()) {
                    (adapter.secondary as BoundedCache).put(request, resolved)
                } else {
                    (adapter.secondary as BoundedCache).remove(request)
                }
            }
            Unit
        }
        27 -> {
            val context: Context = capture1 as Application
            val onReady = capture2 as Callback
            val options = p1 as AirshipConfigOptions
            val airship = Airship.a_3
            // The state is set to IS_FLYING before the ready callback runs.
            Airship.c.update { AirshipState.IS_FLYING }
            val lock = Airship.e
            // The callback runs between lock and unlock, and the finally releases the lock even if
            // the callback throws.
            lock.lock()
            try {
                Airship.f = true
                onReady.invoke(airship)
                Airship.f = false
            } finally {
                lock.unlock()
            }
            Airship.b.update { true }
            val extendedBroadcasts = options.w
            // The ready broadcast is limited to this app's package and carries the package name as
            // its category.
            val intent = Intent("com.urbanairship.AIRSHIP_READY")
                .setPackage(context.packageName)
                .addCategory(context.packageName)
            // The extra fields are added only when the flag read from the options is true;
            // payload_version is fixed at 1.
            if (extendedBroadcasts) {
                val extras = intent.putExtra("channel_id", Airship.b().h.r())
                extras.putExtra("app_key", Airship.k().f().a().a).putExtra("payload_version", 1)
            }
            // The broadcast is sent only after onReady has returned and the lock has been
            // released.
            context.sendBroadcast(intent)
            Unit
        }

        28 -> {
            val dao = capture1 as AirshipRecordDao
            val record = capture2 as AirshipRecord
            val connection = p1 as Connection
            dao.insertAdapter.insert(connection, record)
            Unit
        }

        else -> {
            // Any caseIndex not matched above, negative values included, ends up here.
            val textFieldValueState = capture1 as TextFieldValue
            val onValueChange = capture2 as Function1<Any?, Any?>
            val newValue = p1 as TextFieldValue
            // onValueChange runs only when the new TextFieldValue differs by equals from the
            // captured one, so an identical value triggers no callback.
            if (textFieldValueState != newValue) {
                onValueChange.invoke(newValue)
            }
            Unit
        }
    }
}
