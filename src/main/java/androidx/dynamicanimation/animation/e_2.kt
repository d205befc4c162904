/*
 * Collects many unrelated helpers in one class whose behaviour depends on an integer kind tag and
 * two untyped slots, first and second, which each constructor fills with the objects that kind
 * needs. Each method casts first and second to the types it expects, so calling a method on an
 * instance built for another kind fails with a ClassCastException. The groups are ConstraintSet
 * layout builders (a context plus a ConstraintSet), an HTTP request loop with retry and backoff,
 * an LRU-ordered grouped map, reference-counted cache locks, cache key hashing, credential
 * retrieval, fetch callbacks, text index scanning and view state forwarding. Instances share no
 * state beyond what is placed in their slots, except the window insets listener, which reads the
 * context and ConstraintSet from another instance held in its first slot.
 */
package androidx.dynamicanimation.animation

import analytics.EventOrigin
import android.content.Context
import android.content.SharedPreferences
import android.graphics.drawable.Drawable
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import android.view.Choreographer
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.view.menu.d_2
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.graphics.Insets
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.m1_2
import appstate.AppLifecycleStore
import appstate.MobCoreSettings
import atomics.AtomicState
import auth.CredentialsCallbackAdapter
import auth.CredentialsRequestCallback
import authapi.AuthenticationClient
import cachekeys.CacheKey
import cachelocks.DigestHolder
import cachelocks.LockHolder
import cachelocks.LockPool
import app.coroutines2.Cancellable
import com.android.volley.AuthFailureError
import com.android.volley.ClientError
import com.android.volley.NetworkError
import com.android.volley.NoConnectionError
import com.android.volley.ServerError
import com.android.volley.TimeoutError
import com.android.volley.VolleyError
import com.auth0.android.authentication.storage.CredentialsManagerException
import com.auth0.android.result.Credentials
import com.bravara.lib.data.commons.base.exceptions.DataError
import com.bravara.lib.data.datasource.profile.remote.api.ProfileApi
import com.bravara.lib.data.datasource.profile.remote.dto.ProfileDto
import com.squareup.picasso.g0_2
import app.coroutines5.ContentSource
import controls.ControlRegistry
import controls.ControlSession
import controls.ControlView
import app.scope.DateConverter
import dimens.Dimensions
import dimens.DrawableStyler
import emitters.EmitBlock
import engine.RescheduleReason
import engine.SourceFetchGenerator
import equality.KeyEquivalence
import errors.AuthHelpers
import factories.PoolFactory
import flowbuilders.Flows
import flows.CollectBlock
import flows.FlowSource
import helpers.Checks
import helpers.HexTable
import http.RequestExecutor
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.lang.ref.WeakReference
import java.net.MalformedURLException
import java.net.SocketTimeoutException
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import app.merge.KeyMapper
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.suspendCancellableCoroutine
import lambdas.BoundAction
import lambdas.ScopeFormatter
import layout.ConstrainedValue
import app.pager.DimensionType
import app.pager.HorizontalAlignment
import app.pager.Margin
import app.pager.ParsedSize
import app.pager.Position
import app.pager.SizeMode
import app.pager.VerticalAlignment
import loaders.LoadRequest
import logging.AppLog
import lookups.SlotLookups
import app.camera3.LruCache2
import netcore.BackoffRetryPolicy
import netcore.NetLog
import netcore.NetRequest
import netcore.NetResponse
import netutil.ResponseReader
import pool.GroupEntry
import pool.PoolKey
import pooling.ObjectPool
import pools.Pools
import processing.ProcessingSource
import app.checkout2.ProfileSyncManager
import providers.ListProvider
import responses.ProfileMapping
import scatter.IntMap
import scatter.MultiValueHolder
import scatter.MutableSetWrapper
import scatter.ObjectMapEntries
import scatter.ValueTable
import segments.SegmentFinder
import sizing.SizeHost
import sizing.SizeSpec
import app.coroutines2.ItemList2
import app.coroutines2.ResultEntry
import slots.SlotSource
import app.telemetry.state.ViewState
import storage.SharedHelper
import styling.ParagraphRange
import styling.StyleTarget
import tasks.CredentialsTask
import tracking.EventKind
import tracking.TrackingEvent
import unnamed.CancelAction
import views.InsetsConstraintLayout
import views.PrimaryControlView
import views.SecondaryControlView
import widgets.BoundedView

/**
 * The kind tag is fixed at construction. first is a var only because rootDirectory fills it
 * lazily, while second never changes. In the view-forwarding methods, kind 16 selects the primary
 * control view and every other kind is treated as the secondary view.
 */
class e_2(
    @JvmField val kind: Int,
    @JvmField var first: Any?,
    @JvmField val second: Any?,
) : SizeHost,
    ControlView,
    Cancellable,
    ProcessingSource,
    SlotSource,
    OnApplyWindowInsetsListener,
    StyleTarget,
    ListProvider,
    com.bumptech.glide.load.data.d_2,
    SegmentFinder,
    KeyEquivalence {

    /**
     * Same as the primary constructor with second listed first; the Boolean is never read and only
     * tells the overloads apart.
     */
    constructor(second: Any?, kind: Int, first: Any?, swapped: Boolean) : this(kind, first, second)

    constructor(appLifecycleStore: AppLifecycleStore, mobCoreSettings: MobCoreSettings) :
        this(21, appLifecycleStore, mobCoreSettings)

    /**
     * Holds the size bounds in first and only a weak reference to the view in second, so clampSize
     * returns the size unchanged once the view has been collected.
     */
    constructor(view: BoundedView?, size: ConstrainedValue?) : this(23, size, WeakReference(view))

    constructor(api: ProfileApi, mapping: ProfileMapping?) : this(27, api, mapping)

    constructor(profileProvider: ProfileSyncManager, dateConverter: DateConverter) :
        this(22, profileProvider, dateConverter)

    /**
     * The state starts at 0 so that the first cancel call can move it to 1 and run the action.
     */
    constructor(action: CancelAction?) : this(14, action, AtomicState(0))

    /**
     * Kind 7: first is the executor that performRequest sends through, and second is the object
     * handed to ResponseReader.readBytes when a body is read.
     */
    constructor(executor: RequestExecutor?) : this(7, executor, com.android.volley.toolbox.a_2())

    /**
     * Only kind 11 gets a ConstraintSet: first is the context and second a fresh ConstraintSet,
     * which is the shape the layout methods expect. For any other kind first starts null and
     * second holds the context, which is the shape rootDirectory uses to create its cache
     * directory lazily in first.
     */
    constructor(context: Context?, kind: Int) : this(
        kind,
        if (kind == 11) context else null,
        if (kind == 11) ConstraintSet() else context,
    )

    /**
     * Kind 10 pairs the key mapper with an IntMap that removeStale clears and reuses as per-key
     * counters on each call.
     */
    constructor(mapper: KeyMapper?) : this(10, mapper, IntMap())

    /**
     * Builds the slot pair for kinds 13, 26, 28 and 29. Any other kind gets the calling thread's
     * Choreographer and Looper, and Choreographer.getInstance requires that thread to have a
     * Looper.
     */
    constructor(kind: Int) : this(
        kind,
        when (kind) {
            13 -> ValueTable()
            // Kind 26 is the grouped map used by get, put, removeLast and toString. A GroupEntry
            // with a null key acts as the head sentinel of a circular list, and the HashMap
            // indexes groups by key.
            26 -> GroupEntry(null)
            // Kind 28 backs release: a map of lock holders keyed by safe key, plus a pool that
            // recycles freed holders.
            28 -> HashMap<String, LockHolder>()
            // Kind 29 backs getSafeKey: an LruCache2 of computed keys and a thread-safe pool of
            // digest holders.
            29 -> LruCache2(1000L)
            else -> Choreographer.getInstance()
        },
        when (kind) {
            13 -> ValueTable()
            26 -> HashMap<Any?, Any?>()
            28 -> LockPool(0)
            29 -> Pools.threadSafe(10, PoolFactory(20))
            else -> Looper.myLooper()
        },
    )

    /**
     * Kind 1: collect reads the source from second, and first wraps the same source in a
     * BoundAction.
     */
    constructor(source: FlowSource?) : this(1, BoundAction(source, 1), source)

    /**
     * Kind 3: first is the credentials manager that getCredentials reads stored tokens through.
     * second is built around an AuthenticationClient for the same account and storage.
     */
    constructor(context: Context?, auth0: m1_2, storage: SharedHelper?) : this(
        3,
        com.auth0.android.authentication.storage.d_2(context, auth0, storage),
        com.auth0.android.authentication.storage.a_2(AuthenticationClient(auth0), storage),
    )

    companion object {
        // Both credential callbacks log first and then complete the adapter, one with the error
        // and the other with the credentials.
        @JvmStatic
        fun onCredentialsError(callback: CredentialsCallbackAdapter, error: CredentialsManagerException) {
            AppLog.instance.error(error, "CredentialsManager: error getting credentials")
            callback.onFailure(error)
        }

        @JvmStatic
        fun onCredentialsReceived(callback: CredentialsCallbackAdapter, credentials: Credentials) {
            AppLog.instance.info("CredentialsManager: got credentials")
            callback.onSuccess(credentials)
        }

        // A null size returns null. PERCENT defers to the caller's lambda, AUTO returns null so
        // the caller keeps its own default, and ABSOLUTE converts dp to px and truncates toward
        // zero.
        @JvmStatic
        fun resolveSize(context: Context, size: ParsedSize?, percentSize: () -> Int?): Int? {
            if (size == null) return null
            return when (size.mode) {
                SizeMode.PERCENT -> percentSize()
                SizeMode.AUTO -> null
                SizeMode.ABSOLUTE -> Dimensions.dpToPx(context, size.dpValue()).toInt()
            }
        }
    }

    /**
     * Writes the height rules for one view into the shared ConstraintSet; nothing reaches a layout
     * until applyTo runs. Min and max bounds are read only when the spec is a ConstrainedValue. A
     * percent bound multiplies its fraction by Dimensions.screenHeight, so 0.25 on a 2000 px
     * screen stores 500. useFullScreen is only passed on to that call.
     */
    fun applyLayoutHeight(spec: SizeSpec?, useFullScreen: Boolean, viewId: Int) {
        val context = first as Context
        val constraintSet = second as ConstraintSet
        if (spec == null) return
        if (spec is ConstrainedValue) {
            val minHeight = spec.minHeight
            if (minHeight != null) {
                when (minHeight.b as DimensionType) {
                    DimensionType.PERCENT -> {
                        constraintSet.g(viewId).d.c0 =
                            (minHeight.o() * Dimensions.screenHeight(context, useFullScreen)).toInt()
                    }
                    DimensionType.ABSOLUTE -> {
                        constraintSet.g(viewId).d.c0 = Dimensions.dpToPx(context, minHeight.p()).toInt()
                    }
                }
            }
            val maxHeight = spec.maxHeight
            if (maxHeight != null) {
                when (maxHeight.b as DimensionType) {
                    DimensionType.PERCENT -> {
                        constraintSet.g(viewId).d.a0 =
                            (maxHeight.o() * Dimensions.screenHeight(context, useFullScreen)).toInt()
                    }
                    DimensionType.ABSOLUTE -> {
                        constraintSet.g(viewId).d.a0 = Dimensions.dpToPx(context, maxHeight.p()).toInt()
                    }
                }
            }
        }
        // The height is cast unconditionally, so a spec whose height is not a ParsedSize throws
        // here.
        val height = spec.height as ParsedSize
        when (height.mode) {
            // -2 is ConstraintSet's WRAP_CONTENT value.
            SizeMode.AUTO -> {
                constraintSet.g(viewId).d.c = -2
            }
            SizeMode.PERCENT -> {
                // Exactly 1.0 stores 0, ConstraintSet's MATCH_CONSTRAINT value, in the same field
                // the other modes use. Any other fraction, such as 0.5, goes unchanged into a
                // different field.
                if (height.percentValue() == 1.0f) {
                    constraintSet.g(viewId).d.c = 0
                } else {
                    constraintSet.g(viewId).d.e0 = height.percentValue()
                }
            }
            SizeMode.ABSOLUTE -> {
                constraintSet.g(viewId).d.c = Dimensions.dpToPx(context, height.dpValue()).toInt()
            }
        }
    }

    /**
     * The returned flow's emission block captures this instance, so this instance must be of the
     * kind that block expects.
     */
    fun observe(): Flow<*> {
        return Flows.create(this, EmitBlock(this, null, 1))
    }

    /**
     * Sets the TOP (3), BOTTOM (4), START (6) and END (7) margins after converting each dp value
     * to pixels. A null margin leaves the set untouched.
     */
    fun applyMargins(viewId: Int, margin: Margin?) {
        val context = first as Context
        val constraintSet = second as ConstraintSet
        if (margin == null) return
        constraintSet.setMargin(viewId, 3, Dimensions.dpToPx(context, margin.top.toFloat()).toInt())
        constraintSet.setMargin(viewId, 4, Dimensions.dpToPx(context, margin.bottom.toFloat()).toInt())
        constraintSet.setMargin(viewId, 6, Dimensions.dpToPx(context, margin.start.toFloat()).toInt())
        constraintSet.setMargin(viewId, 7, Dimensions.dpToPx(context, margin.end.toFloat()).toInt())
    }

    /**
     * The dismiss event is tracked with the session's elapsed time before the callback is
     * unregistered, and then the job's children are cancelled. The registry is reset last.
     * cancelChildren leaves the job itself active.
     */
    fun shutdown() {
        val session = first as ControlSession
        val tracker = session.tracker
        val duration = session.clock.elapsedMillis().toDuration(DurationUnit.MILLISECONDS)
        tracker.track(TrackingEvent(EventKind.DISMISS, duration, EventOrigin.USER))
        session.callbacks.unregister(session.callback)
        session.job.cancelChildren()
        ControlRegistry.instance.reset()
    }

    /**
     * Loops until the request succeeds, fails for good, or its retry policy is exhausted. A
     * retryable failure only grows the timeout and adds a marker before the loop sends the request
     * again.
     */
    fun performRequest(request: NetRequest<*>): NetResponse {
        val requestStart = SystemClock.elapsedRealtime()
        while (true) {
            var httpResponse: com.android.volley.toolbox.a_2? = null
            var responseContents: ByteArray? = null
            try {
                val entry = request.cacheEntry
                // Conditional headers come from the cached entry: its ETag becomes If-None-Match,
                // and a positive last-modified time becomes an HTTP date in GMT for
                // If-Modified-Since. Without a cache entry no extra headers are sent.
                val additionalHeaders: Map<String, String> = if (entry == null) {
                    Collections.emptyMap()
                } else {
                    val headers = HashMap<String, String>()
                    val etag = entry.etag
                    if (etag != null) {
                        headers["If-None-Match"] = etag
                    }
                    val lastModified = entry.lastModified
                    if (lastModified > 0L) {
                        // SimpleDateFormat instances are not thread-safe, so this one is local to
                        // the call.
                        val format: DateFormat = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US)
                        format.timeZone = TimeZone.getTimeZone("GMT")
                        headers["If-Modified-Since"] = format.format(Date(lastModified))
                    }
                    headers
                }
                httpResponse = (first as RequestExecutor).execute(request, additionalHeaders)
                val statusCode = httpResponse.a
                val responseHeaders = Collections.unmodifiableList(httpResponse.b)
                // A 304 means the cached copy is still valid, so the response is built from the
                // cache headers without reading a body.
                if (statusCode == 304) {
                    SystemClock.elapsedRealtime()
                    return ResponseReader.notModifiedResponse(request, responseHeaders)
                }
                val content = httpResponse.d as InputStream?
                responseContents = if (content != null) {
                    ResponseReader.readBytes(content, httpResponse.c, second as com.android.volley.toolbox.a_2)
                } else {
                    // A missing body becomes an empty array, so responseContents is non-null from
                    // here on whenever a response arrived.
                    ByteArray(0)
                }
                val requestLifetime = SystemClock.elapsedRealtime() - requestStart
                // Slow requests are logged even when debug logging is off
                if (NetLog.debugEnabled || requestLifetime > 3000L) {
                    NetLog.debug(
                        "HTTP response for request=<%s> [lifetime=%d], [size=%s], [rc=%d], [retryCount=%s]",
                        request,
                        requestLifetime,
                        responseContents?.size ?: "null",
                        statusCode,
                        (request.retryPolicy as BackoffRetryPolicy).retryCount,
                    )
                }
                // Non-2xx codes are turned into an IOException so that the single catch block
                // below classifies them together with transport failures. At that point
                // httpResponse and responseContents are both set.
                if (statusCode < 200 || statusCode > 299) {
                    throw IOException()
                }
                SystemClock.elapsedRealtime()
                return NetResponse(statusCode, responseContents, false, responseHeaders)
            } catch (e: IOException) {
                // Each branch either throws a final error or builds a kind-8 instance holding a
                // log prefix in first and the error in second, which the retry step below reads.
                val retry: e_2
                if (e is SocketTimeoutException) {
                    retry = e_2(8, "socket", TimeoutError())
                } else {
                    // A malformed URL is never retried.
                    if (e is MalformedURLException) {
                        throw RuntimeException("Bad URL " + request.url, e)
                    }
                    val response = httpResponse
                    // A response exists, so the server answered, either with a non-2xx code or
                    // before its body could be read.
                    if (response != null) {
                        val statusCode = response.a
                        NetLog.error("Unexpected response code %d for %s", statusCode, request.url)
                        val contents = responseContents
                        if (contents != null) {
                            val responseHeaders = Collections.unmodifiableList(response.b)
                            SystemClock.elapsedRealtime()
                            val networkResponse = NetResponse(statusCode, contents, false, responseHeaders)
                            // 401 and 403 are always retried as auth failures. Other 4xx codes
                            // fail at once with ClientError. 5xx codes are retried only when the
                            // request allows server-error retries, and any other code, such as
                            // 302, becomes a ServerError.
                            if (statusCode != 401 && statusCode != 403) {
                                if (statusCode >= 400 && statusCode <= 499) {
                                    throw ClientError(networkResponse)
                                }
                                if (statusCode < 500 || statusCode > 599 || !request.shouldRetryServerErrors()) {
                                    throw ServerError(networkResponse)
                                }
                                retry = e_2(8, "server", ServerError(networkResponse))
                            } else {
                                retry = e_2(8, "auth", AuthFailureError(networkResponse))
                            }
                        } else {
                            // The response arrived but its body was never read, so this counts as
                            // a retryable network error.
                            retry = e_2(8, "network", NetworkError())
                        }
                    } else {
                        // No response at all means the connection failed, and that is retried only
                        // if the request allows it.
                        if (!request.shouldRetryConnectionErrors()) {
                            throw NoConnectionError(e)
                        }
                        retry = e_2(8, "connection", NoConnectionError())
                    }
                }
                val logPrefix = retry.first as String
                val retryPolicy = request.retryPolicy
                val timeoutMs = request.timeoutMs
                try {
                    val error = retry.second as VolleyError
                    val policy = retryPolicy as BackoffRetryPolicy
                    // The count goes up and the timeout grows by the timeout times the multiplier,
                    // so 2500 ms with a multiplier of 1.0 becomes 5000 ms. Once the count exceeds
                    // maxRetries the stored error is rethrown. With maxRetries 1, the first
                    // failure is retried and the second gives up.
                    val attempt = ++policy.retryCount
                    val currentTimeout = policy.timeoutMs
                    policy.timeoutMs = currentTimeout + (currentTimeout * policy.backoffMultiplier).toInt()
                    if (attempt > policy.maxRetries) {
                        throw error
                    }
                } catch (giveUp: VolleyError) {
                    // Both markers record the timeout as it was read before this backoff step.
                    request.addMarker("$logPrefix-timeout-giveup [timeout=$timeoutMs]")
                    throw giveUp
                }
                request.addMarker("$logPrefix-retry [timeout=$timeoutMs]")
            }
        }
    }

    /**
     * First pins all four sides to the parent with zero margins. It then writes 0 for START or
     * TOP, 0.5 for CENTER and 1 for END or BOTTOM into one field per axis.
     */
    fun applyAlignment(position: Position?, viewId: Int) {
        val constraintSet = second as ConstraintSet
        if (position == null) return
        applyConstraints(viewId, null)
        when (position.horizontal) {
            HorizontalAlignment.START -> constraintSet.g(viewId).d.w = 0.0f
            HorizontalAlignment.END -> constraintSet.g(viewId).d.w = 1.0f
            HorizontalAlignment.CENTER -> constraintSet.g(viewId).d.w = 0.5f
        }
        when (position.vertical) {
            VerticalAlignment.TOP -> constraintSet.g(viewId).d.x = 0.0f
            VerticalAlignment.BOTTOM -> constraintSet.g(viewId).d.x = 1.0f
            VerticalAlignment.CENTER -> constraintSet.g(viewId).d.x = 0.5f
        }
    }

    /**
     * Adds a value to the group for this key. A new group is linked in at the tail, just before
     * the head, so it stays least recently used until get touches it. If the group already exists,
     * the incoming key is surplus and goes back to its pool through offer.
     */
    fun put(key: PoolKey, value: Any?) {
        @Suppress("UNCHECKED_CAST")
        val keyToEntry = second as HashMap<PoolKey, GroupEntry>
        var entry = keyToEntry[key]
        if (entry == null) {
            entry = GroupEntry(key)
            // Link the new entry in as the tail, just before the head sentinel
            entry.prev = entry
            val head = first as GroupEntry
            entry.prev = head.prev
            entry.next = head
            head.prev = entry
            entry.prev.next = entry
            keyToEntry[key] = entry
        } else {
            key.offer()
        }
        // The value list is created on the first put, so a group made by get has no list until a
        // value is added.
        if (entry.values == null) {
            entry.values = ArrayList()
        }
        entry.values.add(value)
    }

    /**
     * Decrements the holder's count of interested threads under this instance's monitor. At zero
     * the holder is removed from the map and offered back to the pool. The actual unlock happens
     * after the monitor is released. A missing key, or a count already below 1, throws.
     */
    fun release(safeKey: String) {
        val lock = synchronized(this) {
            @Suppress("UNCHECKED_CAST")
            val locks = first as HashMap<String, LockHolder>
            val found = locks[safeKey]
            Checks.notNull(found, "Argument must not be null")
            val holder = found as LockHolder
            val interestedThreads = holder.interestedThreads
            if (interestedThreads < 1) {
                throw IllegalStateException(
                    "Cannot release a lock that is not held, safeKey: " + safeKey +
                        ", interestedThreads: " + holder.interestedThreads
                )
            }
            holder.interestedThreads = interestedThreads - 1
            if (holder.interestedThreads == 0) {
                val removed = locks.remove(safeKey)
                if (removed != holder) {
                    throw IllegalStateException(
                        "Removed the wrong lock, expected to remove: " + holder +
                            ", but actually removed: " + removed + ", safeKey: " + safeKey
                    )
                }
                val pool = second as LockPool
                // The pool queue has its own monitor, taken inside this one. A freed holder is
                // kept only while fewer than 10 are queued; otherwise it is dropped.
                synchronized(pool.queue) {
                    if (pool.queue.size < 10) {
                        pool.queue.offer(removed)
                    }
                }
            }
            holder
        }
        lock.lock.unlock()
    }

    /**
     * Evicts from the least recently used end: walks backward from the tail and pops the last
     * value of the first group that has one. Empty groups met on the way are unlinked, removed
     * from the map, and their keys offered back to the pool. Returns null when every group is
     * empty or there are none.
     */
    fun removeLast(): Any? {
        val head = first as GroupEntry
        var last = head.prev
        while (true) {
            if (last == head) {
                return null
            }
            val key = last.key
            var removed: Any? = null
            var size = last.values?.size ?: 0
            if (size > 0) {
                size--
                removed = last.values.removeAt(size)
            }
            if (removed != null) {
                return removed
            }
            val prev = last.prev
            prev.next = last.next
            last.next.prev = prev
            @Suppress("UNCHECKED_CAST")
            (second as HashMap<Any?, Any?>).remove(key)
            (key as PoolKey).offer()
            // The unlinked group's prev still points to the group before it, so the walk continues
            // backward.
            last = last.prev
        }
    }

    /**
     * Returns normally only when the key is absent or maps to an empty MultiValueHolder. Any other
     * value, or a holder with at least one element, throws ClassCastException.
     */
    fun checkMultiValue(key: ResultEntry) {
        val value = (second as ValueTable).lookup(key)
        if (value != null) {
            if (value !is MultiValueHolder) {
                throw ClassCastException()
            }
            val content = value.content
            if (value.size > 0) {
                content[0] as Any
                throw ClassCastException()
            }
        }
    }

    /**
     * Width counterpart of applyLayoutHeight, with the same min/max and mode handling. Percent
     * bounds are scaled by Dimensions.screenWidth, so 0.5 on a 1080 px screen stores 540.
     */
    fun applyLayoutWidth(spec: SizeSpec?, useFullScreen: Boolean, viewId: Int) {
        val context = first as Context
        val constraintSet = second as ConstraintSet
        if (spec == null) return
        if (spec is ConstrainedValue) {
            val minWidth = spec.minWidth
            if (minWidth != null) {
                when (minWidth.b as DimensionType) {
                    DimensionType.PERCENT -> {
                        constraintSet.g(viewId).d.b0 =
                            (minWidth.o() * Dimensions.screenWidth(context, useFullScreen)).toInt()
                    }
                    DimensionType.ABSOLUTE -> {
                        constraintSet.g(viewId).d.b0 = Dimensions.dpToPx(context, minWidth.p()).toInt()
                    }
                }
            }
            val maxWidth = spec.maxWidth
            if (maxWidth != null) {
                when (maxWidth.b as DimensionType) {
                    DimensionType.PERCENT -> {
                        constraintSet.g(viewId).d.Z =
                            (maxWidth.o() * Dimensions.screenWidth(context, useFullScreen)).toInt()
                    }
                    DimensionType.ABSOLUTE -> {
                        constraintSet.g(viewId).d.Z = Dimensions.dpToPx(context, maxWidth.p()).toInt()
                    }
                }
            }
        }
        val width = spec.width as ParsedSize
        when (width.mode) {
            SizeMode.AUTO -> {
                constraintSet.g(viewId).d.b = -2
            }
            SizeMode.PERCENT -> {
                if (width.percentValue() == 1.0f) {
                    constraintSet.g(viewId).d.b = 0
                } else {
                    constraintSet.g(viewId).d.d0 = width.percentValue()
                }
            }
            SizeMode.ABSOLUTE -> {
                constraintSet.g(viewId).d.b = Dimensions.dpToPx(context, width.dpValue()).toInt()
            }
        }
    }

    /**
     * Delegates to the FlowSource in second, wrapping block together with this instance in a
     * CollectBlock.
     */
    override suspend fun collect(source: ContentSource, block: suspend (Any?) -> Unit) {
        (second as FlowSource).collectFrom(source, CollectBlock(this, block, null))
    }

    /**
     * Caps each mapped key at 7 elements. It walks the set's entries in link order, counts
     * elements per key produced by the KeyMapper in first, and removes every element after the
     * seventh. For example, nine elements mapping to the same key keep the first seven and lose
     * the last two. The counters are cleared first so that counts from an earlier call do not
     * carry over.
     */
    override fun removeStale(set: MutableSetWrapper) {
        val counts = second as IntMap
        counts.clear()
        val entries = set.backing as ObjectMapEntries
        val elements = entries.elements
        val links = entries.links
        var index = entries.head
        while (index != Int.MAX_VALUE) {
            // Bits 31 to 61 of the link word hold the index of the next entry, and Int.MAX_VALUE
            // ends the walk. next is read before the current element can be removed.
            val next = ((links[index] shr 31) and 0x7fffffffL).toInt()
            val element = elements[index]
            val mappedKey = (first as KeyMapper).map(element)
            val slot = counts.findKeyIndex(mappedKey)
            var count = if (slot >= 0) counts.values[slot] else 0
            if (count == 7) {
                set.remove(element)
            } else {
                count++
                counts.set(mappedKey, count)
            }
            index = next
        }
    }

    /**
     * Reports a failure only while the generator is still loading this exact request, compared by
     * identity. A late failure from an earlier load is ignored.
     */
    override fun c(e: Exception) {
        val generator = second as SourceFetchGenerator
        val loadData = first as LoadRequest
        val current = generator.loadingData
        if (current != null && current === loadData) {
            val callback = generator.callback
            val cacheKey = generator.originalKey
            val fetcher = loadData.fetcher
            callback.onFetchFailed(cacheKey, e, fetcher, fetcher.d())
        }
    }

    override fun cancel() {
        // compareAndSet(0, 1) moves the state from the initial 0 to 1 and succeeds only once, so
        // the action runs at most once however often cancel is called.
        if ((second as AtomicState).compareAndSet(0, 1)) {
            (first as CancelAction).invoke()
        }
    }

    /**
     * Two keys are equal when their mapped values are equal by equals, so distinct objects that
     * map to the same value match.
     */
    override fun areEqualKeys(left: Any?, right: Any?): Boolean {
        val mapper = first as KeyMapper
        return mapper.map(left) == mapper.map(right)
    }

    /**
     * "input_method" is the input method service name. The window token of the chosen view is
     * passed with flags 0, and nothing happens if the service lookup returns null.
     */
    override fun hideKeyboard() {
        when (kind) {
            16 -> {
                val view: View = first as PrimaryControlView
                val inputMethodManager =
                    view.context.getSystemService("input_method") as InputMethodManager?
                inputMethodManager?.hideSoftInputFromWindow(view.windowToken, 0)
            }
            else -> {
                val view: View = first as SecondaryControlView
                val inputMethodManager =
                    view.context.getSystemService("input_method") as InputMethodManager?
                inputMethodManager?.hideSoftInputFromWindow(view.windowToken, 0)
            }
        }
    }

    /**
     * Steps the index through i of the g0_2 in second until the character at the new index is not
     * whitespace. Reaching -1 or the text length returns -1, so any other result has a non-space
     * character at that index.
     */
    override fun skipSpacesForward(index: Int): Int {
        val text = first as CharSequence
        var current = index
        do {
            current = (second as g0_2).i(current)
            if (current == -1 || current == text.length) {
                return -1
            }
        } while (Character.isWhitespace(text[current]))
        return current
    }

    /**
     * Same loop using j, but it tests the character just before the index. Reaching -1 or 0
     * returns -1, so any other result has a non-space character immediately before it.
     */
    override fun skipSpacesBackward(index: Int): Int {
        var current = index
        do {
            current = (second as g0_2).j(current)
            if (current == -1 || current == 0) {
                return -1
            }
        } while (Character.isWhitespace((first as CharSequence)[current - 1]))
        return current
    }

    /**
     * 0 and 8 are View.VISIBLE and View.GONE, so a hidden view takes no space in layout.
     */
    override fun setVisible(visible: Boolean) {
        when (kind) {
            16 -> (first as PrimaryControlView).visibility = if (visible) 0 else 8
            else -> (first as SecondaryControlView).visibility = if (visible) 0 else 8
        }
    }

    /**
     * Combines the base list from the provider in first with entries collected from the slot list
     * in second. A negative parent returns only the base list; otherwise the collected entries
     * come before the base entries.
     */
    override fun withAdditions(index: Int?): List<Any?> {
        val base = (first as ListProvider).withAdditions(null)
        val slots = second as ItemList2
        val parent = slots.parent
        if (parent < 0) {
            return base
        }
        @Suppress("UNCHECKED_CAST")
        val entries = SlotLookups.collect(slots, index, parent, slots.groupAt(parent, slots.groups)) as Collection<Any?>
        return entries + base
    }

    /**
     * Unlike skipSpacesBackward, this tests the character at the index itself and treats only -1
     * as the end, not 0.
     */
    override fun previousIndexNotSpace(index: Int): Int {
        var current = index
        do {
            current = (second as g0_2).j(current)
            if (current == -1) {
                return -1
            }
        } while (Character.isWhitespace((first as CharSequence)[current]))
        return current
    }

    /**
     * Tests the character just before each index, as skipSpacesBackward does, but treats only -1
     * as the end, not the text length.
     */
    override fun nextIndexNotSpace(index: Int): Int {
        var current = index
        do {
            current = (second as g0_2).i(current)
            if (current == -1) {
                return -1
            }
        } while (Character.isWhitespace((first as CharSequence)[current - 1]))
        return current
    }

    /**
     * Success counterpart of c, ignored unless this request is still the generator's current load.
     * Non-null data that the cache strategy lets the fetcher's data source cache is stored, and
     * the work is rescheduled to the source service. Anything else, null data included, goes
     * straight to the callback with the request's source key.
     */
    override fun l(data: Any?) {
        val generator = second as SourceFetchGenerator
        val loadData = first as LoadRequest
        val current = generator.loadingData
        if (current != null && current === loadData) {
            val cacheStrategy = generator.helper.cacheStrategy
            if (data != null && cacheStrategy.isDataCacheable(loadData.fetcher.d())) {
                generator.dataToCache = data
                generator.callback.reschedule(RescheduleReason.SWITCH_TO_SOURCE_SERVICE)
                return
            }
            val callback = generator.callback
            val fetcher = loadData.fetcher
            callback.onFetchReady(loadData.sourceKey, data, fetcher, fetcher.d(), generator.originalKey)
        }
    }

    override fun setState(state: ViewState) {
        when (kind) {
            16 -> (first as PrimaryControlView).render(state)
            else -> SecondaryControlView.applyState(first as SecondaryControlView, state)
        }
    }

    /**
     * second holds the drawable that is applied between start and end for whichever view the kind
     * selects.
     */
    override fun applyDrawableRange(start: ParagraphRange?, end: ParagraphRange?) {
        when (kind) {
            16 -> DrawableStyler.applyBackground(first as PrimaryControlView, second as Drawable, start, end)
            else -> DrawableStyler.applyBackground(first as SecondaryControlView, second as Drawable, start, end)
        }
    }

    /**
     * first is another instance that supplies the context and the ConstraintSet. second is the
     * layout whose children get insets. Children marked inset-aware receive the full insets; every
     * other child receives reduced insets, and the system insets are added to its margins instead.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val owner = first as e_2
        val constraintSet = owner.second as ConstraintSet
        val layout = second as InsetsConstraintLayout
        val applied = ViewCompat.onApplyWindowInsets(view, insets)
        val systemInsets = applied.getInsets(519)
        val bottom = systemInsets.bottom
        val right = systemInsets.right
        val top = systemInsets.top
        val left = systemInsets.left
        // If the insets are already consumed or empty, no child is touched and the listener
        // reports them as consumed.
        if (!applied.isConsumed && systemInsets != Insets.NONE) {
            val childCount = layout.childCount
            var changed = false
            for (index in 0 until childCount) {
                // Every child is cast to ViewGroup, so a plain View child throws here.
                val child = layout.getChildAt(index) as ViewGroup
                if (layout.insetAwareChildren.get(child.id, false)) {
                    ViewCompat.dispatchApplyWindowInsets(child, applied)
                } else {
                    // Children that ignore insets get them added to their margins instead
                    ViewCompat.dispatchApplyWindowInsets(child, applied.inset(left, top, right, bottom))
                    var margin = layout.childMargins.get(child.id) as Margin?
                    val id = child.id
                    val context = owner.first as Context
                    if (margin == null) {
                        margin = Margin(0, 0, 0, 0)
                    }
                    // A child with no stored margin starts from zero. For example, an 8 dp top
                    // margin at density 2.0 is 16 px, and a 48 px top inset makes it 64 px.
                    constraintSet.setMargin(id, 3, Dimensions.dpToPx(context, margin.top.toFloat()).toInt() + top)
                    constraintSet.setMargin(id, 4, Dimensions.dpToPx(context, margin.bottom.toFloat()).toInt() + bottom)
                    constraintSet.setMargin(id, 6, Dimensions.dpToPx(context, margin.start.toFloat()).toInt() + left)
                    constraintSet.setMargin(id, 7, Dimensions.dpToPx(context, margin.end.toFloat()).toInt() + right)
                    changed = true
                }
            }
            // applyTo runs once after the loop, and only if some child's margins were set.
            if (changed) {
                constraintSet.applyTo(layout)
            }
            // Returns the insets minus the system insets this layout has taken, for the rest of
            // the hierarchy.
            return applied.inset(left, top, right, bottom)
        }
        return WindowInsetsCompat.CONSUMED
    }

    /**
     * Anchors 1 and 2 are ConstraintSet LEFT and RIGHT, and id 0 is the parent. A zero startId
     * links the view's left to the parent's left; otherwise it links to the start view's right
     * side, and the end side mirrors this. Non-zero neighbours get a back-link to this view with
     * zero margin, which forms a two-way chain.
     */
    fun connectHorizontal(viewId: Int, startId: Int, endId: Int, startMargin: Int, endMargin: Int) {
        val context = first as Context
        (second as ConstraintSet).connect(
            viewId, 1, startId, if (startId == 0) 1 else 2,
            Dimensions.dpToPx(context, startMargin.toFloat()).toInt()
        )
        (second as ConstraintSet).connect(
            viewId, 2, endId, if (endId == 0) 2 else 1,
            Dimensions.dpToPx(context, endMargin.toFloat()).toInt()
        )
        if (startId != 0) {
            (second as ConstraintSet).connect(startId, 2, viewId, 1, 0)
        }
        if (endId != 0) {
            (second as ConstraintSet).connect(endId, 1, viewId, 2, 0)
        }
    }

    /**
     * Pins top and bottom (anchors 3 and 4) to the parent's top and bottom, with the dp margins
     * converted to px.
     */
    fun connectVertical(viewId: Int, topMargin: Int, bottomMargin: Int) {
        val context = first as Context
        (second as ConstraintSet).connect(viewId, 3, 0, 3, Dimensions.dpToPx(context, topMargin.toFloat()).toInt())
        (second as ConstraintSet).connect(viewId, 4, 0, 4, Dimensions.dpToPx(context, bottomMargin.toFloat()).toInt())
    }

    /**
     * For the secondary view, the inner control and the alpha change only when the state differs.
     * Disabled views fade to 0.38 alpha and enabled ones return to 1.
     */
    override fun setEnabled(enabled: Boolean) {
        when (kind) {
            16 -> (first as PrimaryControlView).isEnabled = enabled
            else -> {
                val view = first as SecondaryControlView
                if (SecondaryControlView.innerControl(view).isEnabled != enabled) {
                    SecondaryControlView.innerControl(view).isEnabled = enabled
                    view.alpha = if (enabled) 1.0f else 0.38f
                }
            }
        }
    }

    /**
     * Clamps size between optional bounds resolved against available or against dp. For example,
     * with available 1000, a 0.2 min and a 0.5 max, 150 becomes 200 and 700 becomes 500.
     */
    fun clampSize(minBound: d_2?, maxBound: d_2?, available: Int, size: Int): Int {
        val view = (second as WeakReference<*>).get() as View? ?: return size
        var result = size
        if (minBound != null) {
            val min = when (minBound.b as DimensionType) {
                // Percent bounds need a known available size; otherwise they don't constrain
                DimensionType.PERCENT -> if (available > 0) (minBound.o() * available).toInt() else Int.MIN_VALUE
                DimensionType.ABSOLUTE -> Dimensions.dpToPx(view.context, minBound.p()).toInt()
            }
            if (result < min) {
                result = min
            }
        }
        // The max check runs after the min, so when bounds conflict the max wins: a min of 600 and
        // a max of 500 return 500.
        if (maxBound != null) {
            val max = when (maxBound.b as DimensionType) {
                DimensionType.PERCENT -> if (available > 0) (maxBound.o() * available).toInt() else Int.MAX_VALUE
                DimensionType.ABSOLUTE -> Dimensions.dpToPx(view.context, maxBound.p()).toInt()
            }
            if (result > max) {
                return max
            }
        }
        return result
    }

    /**
     * Only kind 26 gets the custom form, which lists each group's key and value count from most to
     * least recently used, such as "GroupedLinkedMap( {a:2}, {b:0} )".
     */
    override fun toString(): String {
        return when (kind) {
            26 -> {
                val builder = StringBuilder("GroupedLinkedMap( ")
                val head = first as GroupEntry
                var current = head.next
                var hasEntries = false
                while (current != head) {
                    builder.append('{')
                    builder.append(current.key)
                    builder.append(':')
                    builder.append(current.values?.size ?: 0)
                    builder.append("}, ")
                    current = current.next
                    hasEntries = true
                }
                if (hasEntries) {
                    // Removes the trailing ", " left after the last group.
                    builder.delete(builder.length - 2, builder.length)
                }
                builder.append(" )").toString()
            }
            else -> super.toString()
        }
    }

    /**
     * A null margin pins all four sides to the parent with no margin. Otherwise the horizontal and
     * vertical helpers connect to the parent with the margin converted from dp.
     */
    fun applyConstraints(viewId: Int, margin: Margin?) {
        val constraintSet = second as ConstraintSet
        if (margin == null) {
            constraintSet.connect(viewId, 1, 0, 1, 0)
            constraintSet.connect(viewId, 2, 0, 2, 0)
            constraintSet.connect(viewId, 3, 0, 3, 0)
            constraintSet.connect(viewId, 4, 0, 4, 0)
            return
        }
        connectHorizontal(viewId, 0, 0, margin.start, margin.end)
        connectVertical(viewId, margin.top, margin.bottom)
    }

    /**
     * Returns null when the mapping yields no list; otherwise each DTO is converted in order. Only
     * DataError.AuthException is rewrapped, and every other error propagates unchanged.
     */
    suspend fun fetchProfiles(): List<Any?>? {
        try {
            val mapping = second as ProfileMapping
            val response = (first as ProfileApi).fetchProfiles()
            @Suppress("UNCHECKED_CAST")
            val dtos = mapping.handle(response, false) as List<ProfileDto>?
            if (dtos != null) {
                val profiles = ArrayList<Any?>(dtos.size)
                for (dto in dtos) {
                    profiles.add(dto.toEntity())
                }
                return profiles
            }
            return null
        } catch (e: DataError.AuthException) {
            throw AuthHelpers.wrap(e)
        }
    }

    /**
     * Lazily creates the "volley" directory path under the app cache directory and caches it in
     * first. Later calls return the same File.
     */
    fun rootDirectory(): File {
        if (first as File? == null) {
            first = File((second as Context).cacheDir, "volley")
        }
        return first as File
    }

    /**
     * Marks the key's group as most recently used and pops its last value. An unseen key gets an
     * empty group that is mapped and linked at the front, so a miss returns null but still records
     * the key.
     */
    fun get(key: PoolKey): Any? {
        @Suppress("UNCHECKED_CAST")
        val keyToEntry = second as HashMap<PoolKey, GroupEntry>
        var entry = keyToEntry[key]
        if (entry == null) {
            entry = GroupEntry(key)
            keyToEntry[key] = entry
        } else {
            key.offer()
        }
        // Move the entry right after the head sentinel
        val prev = entry.prev
        prev.next = entry.next
        entry.next.prev = prev
        val head = first as GroupEntry
        entry.prev = head
        entry.next = head.next
        entry.next.prev = entry
        entry.prev.next = entry
        // Values are popped from the end, so the value put most recently comes out first.
        var size = entry.values?.size ?: 0
        if (size > 0) {
            size--
            return entry.values.removeAt(size)
        }
        return null
    }

    /**
     * Suspends until the manager's task or the immediate failure completes the adapter.
     */
    suspend fun getCredentials(forceRefresh: Boolean, scopes: List<*>): Credentials =
        suspendCancellableCoroutine { continuation ->
            val callback = CredentialsCallbackAdapter(continuation, 3)
            // Each scope is formatted and joined with single spaces, and the result is sent as the
            // custom_scope parameter.
            val scope = scopes.joinToString(" ", transform = ScopeFormatter(18))
            val parameters = mutableMapOf("custom_scope" to scope)
            AppLog.instance.debug(
                "CredentialsManager: start getting credentials for custom bsr scopes <" + parameters +
                    "> and forceRefresh: " + forceRefresh
            )
            val manager = first as com.auth0.android.authentication.storage.d_2
            val requestCallback = CredentialsRequestCallback(this, parameters, forceRefresh, callback)
            // Only fetch when stored credentials exist and are still valid or can be refreshed
            val minTtl = 0L
            val storage = manager.b as SharedHelper
            val preferences = storage.prefs as SharedPreferences
            val accessToken = storage.readString("com.auth0.credentials")
            // A missing expiry is treated as 0, and a missing can-refresh flag counts as false.
            var expiresAt: Long? = if (!preferences.contains("com.auth0.credentials_access_token_expires_at")) {
                null
            } else {
                preferences.getLong("com.auth0.credentials_access_token_expires_at", 0L)
            }
            if (expiresAt == null) {
                expiresAt = 0L
            }
            var canRefresh: Boolean? = null
            if (preferences.contains("com.auth0.credentials_can_refresh")) {
                canRefresh = preferences.getBoolean("com.auth0.credentials_can_refresh", false)
            }
            // The task runs on the manager's executor only when a non-empty token is stored and
            // either G returns false for the expiry with a minimum TTL of 0 or the stored
            // can-refresh flag is true. Otherwise the callback fails at once with
            // CredentialsManagerException.c.
            if (!TextUtils.isEmpty(accessToken) && (!manager.G(expiresAt, minTtl) || canRefresh != null && canRefresh)) {
                manager.d.execute(
                    CredentialsTask(0, manager, null, parameters, emptyMap<String, String>(), requestCallback, forceRefresh)
                )
            } else {
                requestCallback.onFailure(CredentialsManagerException.c)
            }
        }

    /**
     * Maps a cache key to a hex string of its digest, with results cached in the LruCache2. On a
     * miss, a pooled digest holder computes the digest and is always returned to the pool in the
     * finally block.
     */
    fun getSafeKey(key: CacheKey): String {
        var safeKey: String?
        synchronized(first as LruCache2) {
            safeKey = (first as LruCache2).get(key) as String?
        }
        if (safeKey == null) {
            val holder = (second as ObjectPool).acquire() as DigestHolder
            try {
                key.updateDiskCacheKey(holder.digest)
                val bytes = holder.digest.digest()
                val chars = HexTable.BUFFER
                // The hex buffer is shared, so it is filled and copied into a String while its
                // monitor is held.
                synchronized(chars) {
                    for (index in bytes.indices) {
                        val value = bytes[index].toInt()
                        val charIndex = index * 2
                        val digits = HexTable.DIGITS
                        // Each byte gives two characters, high nibble first. A byte of -85 gives
                        // 171 after masking, so it uses digit indices 10 and 11.
                        chars[charIndex] = digits[(value and 0xff) ushr 4]
                        chars[charIndex + 1] = digits[value and 0xf]
                    }
                    safeKey = String(chars)
                }
            } finally {
                (second as ObjectPool).release(holder)
            }
        }
        // The computed key is stored even if another thread stored the same key meanwhile, and it
        // is returned either way.
        synchronized(first as LruCache2) {
            (first as LruCache2).put(key, safeKey)
            return safeKey!!
        }
    }
}
