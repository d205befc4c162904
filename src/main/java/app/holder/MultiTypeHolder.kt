/*
 * A single class plays many roles, picked by a constructor that sets an integer type and fills
 * three untyped slots whose contents each method casts to what it expects. One role records tree
 * edits (up, down, insert, move, remove, clear, apply, reuse) as opcodes in an int buffer plus
 * objects in an object buffer, and applyTo later replays them on a real applier. Other roles build
 * colored spannable text, build HTTP requests with default headers, cache the locale list, lazily
 * compute a value under a lock or mutex, and hand timed report events once to a listener. Calling
 * a method meant for another role fails with a ClassCastException or NullPointerException.
 */
package app.holder

import actions.ActionPayload
import actions.ActionSituation
import adapters.StreamAdapters
import android.content.Context
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.LocaleList
import android.os.Looper
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Surface
import android.view.View
import androidx.concurrent.futures.k_2
import androidx.concurrent.futures.l_2
import androidx.customview.widget.g_2
import androidx.lifecycle.f0_2
import androidx.lifecycle.g0_2
import androidx.lifecycle.k1_2
import androidx.lifecycle.m1_2
import androidx.lifecycle.v_2
import applog.AppLog
import buffers.IndexTable
import buffers.IntBuffer
import buffers.ObjectBuffer
import buffers.ObjectSet
import checks.Checks
import com.auth0.android.request.internal.`GsonAdapter$Companion$forMap$1`
import com.auth0.android.request.internal.a_2
import com.auth0.android.request.internal.b_2
import com.auth0.android.request.internal.d_2
import com.google.common.util.concurrent.ListenableFuture
import com.urbanairship.UALog
import com.urbanairship.push.PushMessage
import common.LocationCache
import composition.AtomicCounter
import composition.ChangeContext
import connection.Exchange
import core.Crypto
import core.Logger
import crash.CrashReporter
import drawing.SettingsHolder
import executors.ExecutorProvider
import futures.FutureHelpers
import futures.ResultCallback
import graphics.DrawSurface
import http.HttpMethod
import keyframes.PathAnimation
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.sync.Mutex
import lazyinit.HolderInitializer
import locales.LocaleItem
import locales.LocaleListHolder
import logging.LogMessages
import masks.MaskSpec
import metrics.ScreenDensity
import metrics.TextDirection
import network.DefaultClient
import network.HttpMethods
import network.RequestClient
import network.ResponseAdapter
import operations.OperationException
import rawio.RawInput
import rawio.RawOutput
import reporting.ReportEvent
import requests.RequestOptions
import runtime.ApplyFailure
import runtime.CompositionOwner
import runtime.Diagnostics
import app.coroutines2.NodeApplier
import runtime.Reusable
import app.coroutines2.TreeApplier
import scheduling.ScheduledTask
import screenevents.ScreenEventFactory
import screens.ScreenInfo
import sessionevents.SessionEventFactory
import streams.BufferedByteInput
import streams.BufferedByteOutput
import streams.ByteDuplex
import streams.ByteInput
import streams.ByteOutput
import sync.LockObject
import tasks.DeferredAction
import telemetry.Telemetry
import app.chargepoint.ColoredTextSegment
import time.TimeSpan
import timing.TimeTracker
import viewsupport.DrawTransform
import viewsupport.ViewWrapper
import java.util.Locale
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException

/**
 * Holder shared by several small types; [type] selects which one an instance stands for
 * and how [first], [second] and [third] are used.
 */
@Suppress("UNCHECKED_CAST")
class MultiTypeHolder : ResultCallback<Surface?>, NodeApplier<Any?>, ByteDuplex, l_2<Any?> {

    /**
     * Set only by constructors; toString checks it to choose a format, and it tells which casts on
     * the slots will hold.
     */
    @JvmField
    val type: Int

    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    @JvmField
    var third: Any? = null

    /**
     * Plain mutable statics with no synchronization; nothing in this class reads or writes them.
     */
    companion object {
        @JvmField
        var firstInstance: MultiTypeHolder? = null

        @JvmField
        var secondInstance: MultiTypeHolder? = null
    }

    constructor(type: Int, marker: Char) {
        this.type = type
    }

    /**
     * Does nothing when color is null; when text is null, the whole source string in third is
     * colored. Segments are only queued here, and build applies them.
     */
    fun addColor(text: String?, color: Int?) {
        if (color != null) {
            val target = text ?: third as String
            val segment = ColoredTextSegment(target)
            segment.colorSpan = ForegroundColorSpan(color)
            (second as ArrayList<ColoredTextSegment>).add(segment)
        }
    }

    /**
     * Opcode 7 takes no int operands but two object entries, block then value, which applyTo reads
     * back in that order.
     */
    override fun apply(block: Any?.(Any?) -> Unit, value: Any?) {
        (first as IntBuffer).add(7)
        val objects = second as ObjectBuffer
        objects.add(block)
        objects.add(value)
    }

    /**
     * Each queued segment is located by its first occurrence in the source string, so repeated
     * text is colored only once.
     */
    fun build(): SpannableString {
        val spannable = first as SpannableString
        val segments = second as ArrayList<ColoredTextSegment>
        val size = segments.size
        var i = 0
        while (i < size) {
            val segment = segments[i]
            i++
            val start = (third as String).indexOf(segment.text)
            val end = segment.text.length + start
            if (start < 0) {
                continue
            }
            // A failing setSpan is logged and the loop moves on, so one bad segment does not stop
            // the rest.
            try {
                val span = segment.colorSpan
                if (span != null) {
                    spannable.setSpan(span, start, end, 33)
                }
            } catch (e: Exception) {
                AppLog.e(e, "Could not set spannableString correctly.")
            }
        }
        return spannable
    }

    fun getSurface(): DrawSurface {
        return (third as SettingsHolder).params.surface
    }

    /**
     * Like up and reuse, this records a bare opcode with no operands and no object entry.
     */
    override fun clear() {
        (first as IntBuffer).add(4)
    }

    /**
     * Reads the system list before taking the lock, then compares by identity with the list seen
     * last, so an equal but new instance still causes a rebuild.
     */
    fun localeList(): LocaleListHolder {
        val locales = LocaleList.getDefault()
        synchronized(third as LockObject) {
            val cached = second as LocaleListHolder?
            // Rebuilt only when the system locale list instance has changed.
            if (cached == null || locales !== first as LocaleList?) {
                // Each system Locale is wrapped in order, so index i of the holder matches index i
                // of the system list.
                val size = locales.size()
                val items = ArrayList<LocaleItem>(size)
                for (i in 0 until size) {
                    items.add(LocaleItem(locales.get(i)))
                }
                val holder = LocaleListHolder(items)
                first = locales
                second = holder
                return holder
            }
            return cached
        }
    }

    /**
     * Opcode 1 adds one object entry, the node, which applyTo hands to applier.down.
     */
    override fun down(node: Any?) {
        (first as IntBuffer).add(1)
        (second as ObjectBuffer).add(node)
    }

    fun getSize(): Long {
        return (third as SettingsHolder).params.size
    }

    /**
     * Locks on the plain object made by the initializer constructor, so concurrent callers run the
     * initializer at most once while it returns non-null.
     */
    fun value(): Any? {
        return synchronized(second!!) {
            // A null result is stored as null, so the initializer runs again on the next call.
            val value = third ?: (first as () -> Any?)()
            third = value
            value
        }
    }

    /**
     * The handler-scheduled-task role: registers a callback on the listener executor, stores the
     * completer in the task for later use, and returns a label built from the callable.
     */
    override fun g(completer: k_2<Any?>): Any? {
        completer.a(g_2(this, 7), ExecutorProvider.listenerExecutor())
        (third as ScheduledTask).completerRef.set(completer)
        return "HandlerScheduledFuture-" + (second as Callable<*>).toString()
    }

    override val current: Any?
        get() = third

    override fun getSource(): ByteInput {
        return second as BufferedByteInput
    }

    /**
     * The suspending variant of value(); kotlinx Mutex is not reentrant, so the block must not
     * call getOrLoad on this same holder or it suspends forever.
     */
    suspend fun getOrLoad(): Any? {
        val mutex = second as Mutex
        mutex.lock()
        try {
            val value = third ?: (first as suspend () -> Any?).invoke()
            third = value
            return value
        } finally {
            mutex.unlock()
        }
    }

    /**
     * Both sendInfo and send go through dispatch, so only the first of them after a listener is
     * set reaches it.
     */
    fun sendInfo(info: ScreenInfo) {
        dispatch(ScreenEventFactory(8, this, info))
    }

    /**
     * Opcode 5 takes one int operand, the index, followed by one object entry; insertTopDown uses
     * the same layout under opcode 6.
     */
    override fun insertBottomUp(index: Int, instance: Any?) {
        val ops = first as IntBuffer
        ops.add(5)
        ops.add(index)
        (second as ObjectBuffer).add(instance)
    }

    override fun insertTopDown(index: Int, instance: Any?) {
        val ops = first as IntBuffer
        ops.add(6)
        ops.add(index)
        (second as ObjectBuffer).add(instance)
    }

    fun send() {
        dispatch(SessionEventFactory(this, 0))
    }

    override fun getSink(): ByteOutput {
        return third as BufferedByteOutput
    }

    /** Replays the recorded operations on [applier] and clears them afterwards. */
    fun applyTo(applier: TreeApplier<Any?>, context: ChangeContext) {
        // Both buffers are read in step: cursor walks ints, objectIndex walks objects, and each
        // opcode consumes a fixed number of each.
        val ops = first as IntBuffer
        val opCount = ops.size
        val objects = second as ObjectBuffer
        // Collects the nodes seen at each opcode 8 so that ApplyFailure can report them if replay
        // fails.
        val reused = ObjectBuffer()
        applier.onBeginChanges()
        try {
            var cursor = 0
            var objectIndex = 0
            try {
                while (cursor < opCount) {
                    when (ops.get(cursor++)) {
                        0 -> applier.up()
                        1 -> applier.down(objects.get(objectIndex++))
                        // Kotlin evaluates arguments left to right, so for remove the first int
                        // read is the index and the second the count, matching the recording
                        // order.
                        2 -> applier.remove(ops.get(cursor++), ops.get(cursor++))
                        3 -> applier.move(ops.get(cursor++), ops.get(cursor++), ops.get(cursor++))
                        4 -> applier.clear()
                        5 -> applier.insertBottomUp(ops.get(cursor++), objects.get(objectIndex++))
                        6 -> applier.insertTopDown(ops.get(cursor++), objects.get(objectIndex++))
                        // Example: a recorded apply gives ints [7] and objects [block, value];
                        // this branch reads both objects and advances objectIndex by two.
                        7 -> {
                            val block = objects.get(objectIndex) as Any?.(Any?) -> Unit
                            val value = objects.get(objectIndex + 1)
                            objectIndex += 2
                            applier.apply(block, value)
                        }
                        // Opcode 8 consumes nothing from either buffer; a Reusable current node is
                        // released only when the context's releasedNodes gives it up.
                        8 -> {
                            val current = applier.current
                            if (current is Reusable) {
                                if (context.releasedNodes.consume(current)) {
                                    current.release()
                                }
                            }
                            reused.add(current)
                            applier.reuse()
                        }
                    }
                }
                // Any objects left over mean the int and object streams fell out of step; the
                // mismatch is reported but the buffers are still cleared.
                if (objectIndex != objects.size) {
                    Diagnostics.error("Applier operation size mismatch")
                }
                // Clearing happens only on success, so on an exception ApplyFailure gets the
                // buffers whole, while onEndChanges still runs through finally.
                objects.clear()
                ops.size = 0
            } catch (e: Exception) {
                // The reported position is the last one read from the operation stream.
                throw ApplyFailure(objects, reused, ops, cursor - 1, e)
            }
        } finally {
            applier.onEndChanges()
        }
    }

    /**
     * Uses the error adapter stored in second at construction together with
     * HttpMethods.DEFAULT_METHOD.
     */
    fun createDefaultRequest(url: String, adapter: ResponseAdapter?, options: RequestOptions?): a_2 {
        return createRequest(HttpMethods.DEFAULT_METHOD, url, adapter, second as ErrorResponseAdapter?, options)
    }

    /**
     * Opcode 3 takes three int operands in the order from, to, count and no object entry.
     */
    override fun move(from: Int, to: Int, count: Int) {
        val ops = first as IntBuffer
        ops.add(3)
        ops.add(from)
        ops.add(to)
        ops.add(count)
    }

    /**
     * The pending task is run at once on the calling thread before it is replaced, so the previous
     * event is never dropped; the new one is posted ahead of anything already queued on the
     * main-looper handler.
     */
    fun postEvent(event: v_2) {
        val previous = third as k1_2?
        previous?.run()
        val task = k1_2(first as f0_2, event)
        third = task
        (second as Handler).postAtFrontOfQueue(task)
    }

    fun setSurface(surface: DrawSurface) {
        (third as SettingsHolder).params.surface = surface
    }

    /**
     * A cancellation is turned into an OperationException whose message names third, and
     * Checks.verify must accept the result of d; any other failure calls b with null.
     */
    override fun onFailure(t: Throwable) {
        val completer = second as k_2<Any?>
        if (t is CancellationException) {
            val message = "${third as String?} cancelled."
            Checks.verify(completer.d(OperationException(message, t)), null)
            return
        }
        completer.b(null)
    }

    override fun onSuccess(result: Surface?) {
        FutureHelpers.forward(first as ListenableFuture<Any?>, second as k_2<Any?>)
    }

    fun setDensity(density: ScreenDensity) {
        (third as SettingsHolder).params.density = density
    }

    /**
     * Writes one row of three parallel arrays; index must be below the size given to the
     * constructor, or the first write throws ArrayIndexOutOfBoundsException.
     */
    fun put(index: Int, names: Array<String>?, primary: IntArray?, secondary: IntArray?) {
        (first as Array<Array<String>?>)[index] = names
        (second as Array<IntArray?>)[index] = primary
        (third as Array<IntArray?>)[index] = secondary
    }

    fun setDirection(direction: TextDirection) {
        (third as SettingsHolder).params.direction = direction
    }

    /**
     * Opcode 2 takes two int operands, index then count.
     */
    override fun remove(index: Int, count: Int) {
        val ops = first as IntBuffer
        ops.add(2)
        ops.add(index)
        ops.add(count)
    }

    override fun reuse() {
        (first as IntBuffer).add(8)
    }

    fun setSize(size: Long) {
        (third as SettingsHolder).params.size = size
    }

    /**
     * The switcher comes from b_2.b.q() on each call, and every entry of the header map is added
     * to the request in insertion order.
     */
    fun createRequest(
        method: HttpMethod,
        url: String,
        adapter: ResponseAdapter?,
        errorAdapter: ErrorResponseAdapter?,
        options: RequestOptions?
    ): a_2 {
        val client = first as RequestClient
        val switcher = b_2.b.q()
        val request = a_2(method, url, client, adapter, errorAdapter, switcher, options)
        // The map built by the type-6 constructor, so it always holds Accept-Language and, if
        // built through an account holder, also Auth0-Client.
        val headers = third as LinkedHashMap<String, String>
        val added = ArrayList<a_2>(headers.size)
        for ((name, value) in headers) {
            request.f(name, value)
            added.add(request)
        }
        return request
    }

    /**
     * Only types 12 and 27 get a custom format; null slots are left out for type 12 but printed as
     * null for type 27.
     */
    override fun toString(): String {
        when (type) {
            12 -> {
                val mimeType = third as String?
                val action = second as String?
                val builder = StringBuilder("NavDeepLinkRequest{")
                val uri = first as Uri?
                if (uri != null) {
                    builder.append(" uri=")
                    builder.append(uri.toString())
                }
                if (action != null) {
                    builder.append(" action=")
                    builder.append(action)
                }
                if (mimeType != null) {
                    builder.append(" mimetype=")
                    builder.append(mimeType)
                }
                return builder.append(" }").toString()
            }
            27 -> {
                val situation = first as ActionSituation?
                val value = second as ActionPayload?
                val metadata = third as Bundle?
                return "ActionArguments { situation: $situation, value: $value, metadata: $metadata }"
            }
            else -> return super.toString()
        }
    }

    /** Builds an event with the elapsed time and hands it once to the pending listener. */
    fun dispatch(factory: (TimeSpan) -> ReportEvent) {
        // The tracker is refreshed before the interval is measured, so the span runs from
        // startTime to the current time.
        val tracker = second as TimeTracker
        val listener = third as ((ReportEvent) -> Any?)?
        if (listener == null) {
            // With no listener the event is never built; this is also the path for every dispatch
            // after the first, since the listener is cleared below.
            UALog.e(null, LogMessages(27))
            return
        }
        tracker.refresh()
        val elapsed = TimeSpan.between(tracker.startTime, tracker.currentTime())
        listener(factory(TimeSpan(elapsed)))
        // Clearing third makes each listener receive one event at most.
        third = null
    }

    override fun up() {
        (first as IntBuffer).add(0)
    }

    /**
     * Generic form: stores the three slots as given with no type-specific setup, so the caller
     * must match slot contents to the methods used.
     */
    constructor(first: Any?, type: Int, second: Any?, third: Any?) {
        this.type = type
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Type 27 argument bundle; toString prints these three slots.
     */
    constructor(situation: ActionSituation, value: ActionPayload?, metadata: Bundle?) {
        type = 27
        first = situation
        second = value
        third = metadata
    }

    /**
     * Type 6 request factory; third becomes a LinkedHashMap, which createRequest iterates in
     * insertion order.
     */
    constructor(client: DefaultClient, errorAdapter: ErrorResponseAdapter?) {
        type = 6
        first = client
        second = errorAdapter
        // Example: a default Locale of fr_FR gives "fr_FR"; an empty locale string falls back to
        // "en_US".
        val defaultLanguage = Locale.getDefault().toString().ifEmpty { "en_US" }
        third = mutableMapOf("Accept-Language" to defaultLanguage)
    }

    /**
     * Type 5 keeps one path animation in first and one opacity animation in second per mask,
     * index-aligned with the mask list in third.
     */
    constructor(masks: List<MaskSpec>) {
        type = 5
        third = masks
        first = ArrayList<PathAnimation>(masks.size)
        second = ArrayList<Any?>(masks.size)
        for (i in masks.indices) {
            val shapes = first as ArrayList<PathAnimation>
            val shape = masks[i].shape
            shapes.add(PathAnimation(shape.keyframes as List<Any?>))
            val opacity = masks[i].opacity
            (second as ArrayList<Any?>).add(opacity.toAnimation())
        }
    }

    /**
     * Type 24 keeps the application context, not the given one, and leaves third null.
     */
    constructor(context: Context, message: PushMessage?) {
        type = 24
        first = message
        second = context.applicationContext
    }

    /**
     * Type 8 setup for addColor and build: third is a plain copy of the text, used to find segment
     * positions.
     */
    constructor(text: SpannableString) {
        type = 8
        first = text
        second = ArrayList<ColoredTextSegment>()
        third = text.toString()
    }

    /**
     * Type 10 starts the counter at zero and gives the deferred action a reference to this holder.
     */
    constructor(owner: CompositionOwner) {
        type = 10
        first = AtomicCounter(0)
        second = m1_2(16)
        third = DeferredAction(18, this, owner)
    }

    /**
     * Type 1 posts to a handler on the main looper, so postEvent queues tasks on the main thread
     * whatever thread calls it.
     */
    constructor(owner: g0_2) {
        type = 1
        first = f0_2(owner)
        second = Handler(Looper.getMainLooper())
    }

    /**
     * Type 22 wraps the exchange's raw streams once here; getSource and getSink return these same
     * buffered wrappers every time.
     */
    constructor(exchange: Exchange) {
        type = 22
        first = exchange
        second = StreamAdapters.bufferInput(exchange.rawInput as RawInput)
        third = StreamAdapters.bufferOutput(exchange.rawOutput as RawOutput)
    }

    /**
     * Type 25 uses a lazy with no synchronization, so its value must be read from one thread only.
     */
    constructor(view: View) {
        type = 25
        first = view
        second = lazy(LazyThreadSafetyMode.NONE, HolderInitializer(this, 10))
        third = ViewWrapper(view)
    }

    /**
     * Type 3: all getters and setters of size, surface, density and direction act on the params of
     * the holder in third.
     */
    constructor(holder: SettingsHolder) {
        type = 3
        third = holder
        first = DrawTransform(this, 10)
    }

    /**
     * Type 23 starts with an empty location cache in third.
     */
    constructor(context: Context?, manager: LocationManager?) {
        type = 23
        third = LocationCache()
        first = context
        second = manager
    }

    /**
     * Type 0 builds a nested type-6 request factory for the account's client, keeps it in second,
     * and adds a client-info header to it.
     */
    constructor(account: m1_2) {
        type = 0
        val client = account.e as DefaultClient
        val gson = d_2.a
        val adapter = b_2(gson, `GsonAdapter$Companion$forMap$1`())
        // The nested factory's error adapter reads responses through a Gson map adapter built from
        // d_2.a.
        val factory = MultiTypeHolder(client, ErrorResponseAdapter(adapter))
        first = account
        second = factory
        third = gson
        // Overwrites any Auth0-Client value, but Accept-Language stays first because LinkedHashMap
        // keeps the original insertion order.
        val clientInfo = (account.d as Telemetry).clientInfo as String
        (factory.third as LinkedHashMap<String, String>)["Auth0-Client"] = clientInfo
    }

    /**
     * Type 19 for value(); second is a fresh object used only as that method's lock.
     */
    constructor(initializer: () -> Any?) {
        type = 19
        first = initializer
        second = Any()
    }

    /**
     * Type 26 for method g; handler and callable may be null, but g casts second to Callable and
     * calls toString on it.
     */
    constructor(task: ScheduledTask, handler: Handler?, callable: Callable<*>?) {
        type = 26
        third = task
        first = handler
        second = callable
    }

    /**
     * Type 20 for getOrLoad, with a new unlocked mutex per holder.
     */
    constructor(block: suspend () -> Any?) {
        type = 20
        first = block
        second = Mutex()
    }

    /**
     * The Byte parameter only tells this overload apart from the Char one; the type alone picks
     * the slot setup.
     */
    constructor(type: Int, marker: Byte) {
        this.type = type
        // Type 17 pairs a channel with a flow that receives from it; any type other than 17, 21 or
        // 29 gets just an empty set in first.
        when (type) {
            17 -> {
                val channel = Channel<Any?>()
                first = channel
                second = channel.receiveAsFlow()
            }
            21 -> {
                first = IndexTable(16)
                second = ObjectSet()
                third = LockObject(10)
            }
            29 -> third = LockObject(10)
            else -> first = ObjectSet()
        }
    }

    /**
     * Type 11 recorder: first holds opcodes and int operands, second holds objects, and third is
     * returned as current.
     */
    constructor(root: Any?) {
        type = 11
        first = IntBuffer()
        second = ObjectBuffer()
        third = root
    }

    /**
     * Type 15 stores logger, reporter and crypto in first, second and third, all possibly null.
     */
    constructor(crypto: Crypto?, reporter: CrashReporter?, logger: Logger?) {
        type = 15
        third = crypto
        second = reporter
        first = logger
    }

    /**
     * Type 4: three arrays of the same length, filled row by row through put.
     */
    constructor(size: Int) {
        type = 4
        first = arrayOfNulls<Array<String>>(size)
        second = arrayOfNulls<IntArray>(size)
        third = arrayOfNulls<IntArray>(size)
    }
}
