/*
 * Holds two untyped slots, primary and secondary, whose meaning is set by the constructor used,
 * and each method casts them to the types it needs. The slots serve many separate jobs: a ticket
 * counter with a turn flow, a lock guarding a list of timed entries, a view group with a stashed
 * layout transition, a context with attribute lookups, text offset mapping for spaced digits, and
 * camera use-case stream resolution. Several suspend methods hold a second adapter in secondary
 * and run their work through its runGuarded, so they share its ticket sequence. A method called on
 * an adapter built by a different constructor fails with ClassCastException or
 * NullPointerException.
 */
package app.bridge2

import android.animation.LayoutTransition
import android.app.Notification
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.text.Spannable
import android.text.SpannableString
import android.util.AttributeSet
import android.util.Pair
import android.util.Range
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.e1_2
import androidx.viewpager.widget.ViewPager

import app.order.ui.i2_2

import com.bravara.lib.data.commons.base.exceptions.DataError
import com.bravara.lib.data.products.remote.api.ProductsApi
import com.bravara.lib.data.products.remote.model.BookOrChangeTariffDataDto
import com.urbanairship.UALog
import com.urbanairship.json.JsonException

import voucher.CreditMapper

import app.session2.SpacedDigitsTransformation

import app.dispatch5.j3_2

import sheet.PagerSwipeState

import java.io.File
import java.io.IOException
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.locks.ReentrantLock

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.onEach

import l7.x_2

import app.misc.TaggedHolder

import retrofit2.Response

import app.checkout2.ProfileSyncManager

/**
 * Each implemented callback reads the slots as the types its own constructor stored, so one
 * instance only serves the interfaces that match how it was built.
 */
class DelegatingAdapter : u60.g0_2, m.a_2, i5.q_2, l7.p_2, OnApplyWindowInsetsListener, cc.m_2, lc.p_2 {
    /**
     * No checks guard the casts on this slot; it is reassigned by e and toggleLayoutTransition and
     * cleared by toggleLayoutTransition when clear is true.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Besides the constructors, setCameraSurfaceManager, toggleLayoutTransition and
     * applyEditCommands' reads depend on this slot, and the first two overwrite it.
     */
    @JvmField
    var secondary: Any? = null

    constructor(first: Any?, second: Any?) {
        primary = first
        secondary = second
    }

    constructor(notification: Notification?, status: i40.g_2) {
        primary   = notification
        // A missing notification is never stored with an OK status. For example, (null, OK) stores
        // CANCEL, while (null, any other status) and (notification, OK) keep the given status.
        secondary = if (notification == null && status == i40.g_2.OK) i40.g_2.CANCEL else status
    }

    constructor(profileProvider: ProfileSyncManager) {
        primary   = profileProvider
        // The current profile is read once here as a snapshot; later changes reach callers only
        // through observeChanges, which reads profileFlow from primary.
        secondary = profileProvider.currentProfile()
    }

    constructor(caller: f.c_2, contract: e1_2) {
        primary   = null
        // The object passed to registerForActivityResult holds this adapter, and what that call
        // returns is kept in secondary, while primary stays null.
        secondary = caller.registerForActivityResult(contract, com.google.gson.internal.d_2(this, 13))
    }

    /**
     * secondary stays null until setCameraSurfaceManager runs; resolveUseCaseConfigs throws
     * IllegalStateException if it is still null when a surface manager is needed.
     */
    constructor(useCaseConfigFactory: j3_2) {
        primary   = useCaseConfigFactory
        secondary = null
    }

    constructor(kind: Int) {
        when (kind) {
            22 -> {
                // Both counters start at 0, so the first ticket handed out by runGuarded equals
                // the initial turn value.
                primary   = AtomicLong(0L)
                secondary = MutableStateFlow(0L)
            }
            else -> {
                primary   = j20.b_2(10)
                secondary = o1.t_2(16)
            }
        }
    }

    /**
     * Both slots stay null; e fills primary lazily on its first span, and getResult returns null
     * until then.
     */
    constructor()

    fun updateViewPagerState(enabled: Boolean) {
        val pager   = secondary as ViewPager
        val state   = primary as PagerSwipeState
        (state.data as LinkedHashMap<Int, Boolean>)[0] = enabled
        // Only while state.state is 0 is the change applied at once and a follow-up task posted to
        // the pager's message queue.
        if (state.state != 0) return
        PagerSwipeState.update(pager, 0, enabled)
        pager.post(hw.b_2(state, 1))
    }

    // Accounts for one separator after every group of four characters.
    override fun C(offset: Int): Int {
        // Maps an original offset to a transformed one. With stopCount 16, offset 5 gives 5 + 5/4
        // = 6, and offset 3 gives 3 + 0 = 3.
        if (offset <= 0) return 0
        val stopCount = (primary as SpacedDigitsTransformation).stopCount
        var clamped = if (offset > stopCount) stopCount else offset
        val separators: Int
        // At the stop position one is subtracted first, so no separator is counted after the last
        // group: offset 16 with stopCount 16 gives 15/4 = 3 separators and returns 19, not 20.
        if (clamped == stopCount) {
            clamped--
            separators = clamped / 4
        } else {
            separators = clamped / 4
        }
        return offset + separators
    }

    // Hands out a ticket and advances the turn counter once the block has finished, also on failure.
    suspend fun runGuarded(
        block: Function1<*, *>?,
    ): Any? {
        val turn  = secondary as MutableStateFlow<Long>
        // getAndIncrement gives each caller a distinct ticket in call order, such as 0, 1, 2 for
        // three calls.
        val ticket = (primary as AtomicLong).getAndIncrement()
        try {
            return coroutineScope(l40.c0_2(this, block, ticket, null) as suspend CoroutineScope.() -> Any?)
        } finally {
            // compareAndSet moves the turn only from this ticket to the next, so a run whose
            // ticket is not the current turn leaves it unchanged; running in finally means a
            // thrown or cancelled block still advances it.
            turn.compareAndSet(ticket, ticket + 1L)
        }
    }

    fun setCameraSurfaceManager(cameraDeviceSurfaceManager: h0.g0_2) {
        // This must run before resolveUseCaseConfigs, whose two lookups of the surface manager
        // read this slot.
        secondary = cameraDeviceSurfaceManager
    }

    /**
     * secondary must be an adapter built with kind 22, so this call takes a ticket from that
     * adapter's sequence, as do the other methods that call runGuarded on secondary.
     */
    suspend fun updateByKey(
        key: String?,
        function: Function1<*, *>?,
    ): Any? =
        (secondary as DelegatingAdapter)
                     .runGuarded(a3.ae_2(this, key, function, null, 15))

    suspend fun updateAll(list: List<*>?, operation: r50.d_2?): Any? =
        (secondary as DelegatingAdapter)
                     .runGuarded(a3.ae_2(this, list, operation, null, 16))

    suspend fun submitItems(list: ArrayList<*>?) {
        (secondary as DelegatingAdapter)
                     .runGuarded(m20.l2_2(this, list, null, 1))
    }

    override fun a(options: cc.j): cc.c_2 =
        cc.c_2.TRANSFORMED

    override fun c(mode: m.b_2) {
        (primary as m.a_2).c(mode)
        val host = secondary as i.e0_2
        // A pending callback is removed from the decor view only when p0 is set, so it cannot run
        // after the mode has ended.
        if (host.p0 != null)
            host.t.decorView.removeCallbacks(host.q0)
        if (host.o0 != null) {
            // Any running animation is cancelled before the new fade is stored in r0, so two fades
            // never hold the same view at once.
            host.r0?.cancel()
            val animation = ViewCompat.animate(host.o0)
            animation.alpha(0.0f)
            host.r0 = animation
            animation.setListener(i.w_2(this, 2))
        }
        val callback = host.X
        // The listener receives n0 before it is cleared on the next line, so it is told which mode
        // finished.
        callback?.onSupportActionModeFinished(host.n0)
        host.n0 = null
        androidx.core.view.r0_2.c(host.t0)
        host.K()
    }

    override fun d(mode: m.b_2, menu: Menu): Boolean {
        val subDecor = (secondary as i.e0_2).t0
        androidx.core.view.r0_2.c(subDecor)
        // The result comes only from the wrapped callback; the sub-decor step before it does not
        // change the return value.
        return (primary as m.a_2).d(mode, menu)
    }

    override fun e(
        sequence: CharSequence,
        start: Int,
        end: Int,
        rasterizer: x_2,
    ): Boolean {
        // When bit 4 of the flags is set, no span is added, yet true is still returned as on every
        // path.
        if ((rasterizer.c and 4) > 0) return true
        if ((primary as l7.a0_2?) == null) {
            // The wrapper is created on the first span only: a Spannable is used as is, any other
            // text is copied into a SpannableString, and later calls add to that same object.
            primary = l7.a0_2(if (sequence is Spannable) sequence else SpannableString(sequence))
        }
        val span = l7.y_2(rasterizer)
        (primary as l7.a0_2)
            .setSpan(span, start, end, 33)
        return true
    }

    override fun f(data: Any, file: File, options: cc.j): Boolean {
        val resource = data as ec.e0_2
        return (secondary as lc.b_2)
            .f(lc.d_2((resource.get() as BitmapDrawable).bitmap, primary as fc.a_2), file, options)
    }

    override fun g(bitmap: Bitmap?, pool: fc.a_2) {
        (secondary as xc.d_2).b?.let { error ->
            bitmap?.let(pool::e)
            throw error
        }
    }

    override fun getResult(): Any? =
        primary as l7.a0_2?

    override fun getSource(): u60.h0_2? =
        secondary as h60.f_2?

    override fun h() {
        val stream = primary as lc.y_2
        // Locking the stream object makes reading the size of a and writing c one step relative to
        // other code that locks the same object.
        synchronized(stream) { stream.c = stream.a.size }
    }

    fun addEntryWithExpiry(item: h20.j) {
        val list  = secondary as ArrayList<Any?>
        // The expiry is ten minutes after the time taken here, before the lock; for example, a
        // call at 1,000,000 ms stores 1,600,000.
        val entry = l40.g_2(item, System.currentTimeMillis() + 600_000L)
        val lock  = primary as ReentrantLock
        lock.lock()
        try {
            val now = System.currentTimeMillis()
            // Before appending, the list goes through the same H0 step with a fresh timestamp that
            // snapshotActiveEntries uses, and both run under the same lock.
            d50.o_2.H0(list, cs.a_2(now, 6))
            list.add(entry)
        } finally {
            lock.unlock()
        }
    }

    override fun j(mode: m.b_2, menu: Menu): Boolean =
        (primary as m.a_2).j(mode, menu)

    override fun k(): u60.f0_2? =
        primary as h60.e_2?

    fun applyEditCommands(commands: List<*>): i5.x_2 {
        // failedCommand always holds the command being applied, so after an exception it names the
        // one that threw.
        var failedCommand: i5.g_2? = null
        try {
            val size = commands.size
            failedCommand = null
            for (index in 0 until size) {
                failedCommand = commands[index] as i5.g_2
                // Commands change the buffer in list order; if one throws, the ones before it stay
                // applied.
                failedCommand.a(secondary as i5.h_2)
            }
        } catch (error: Exception) {
            val builder     = StringBuilder()
            val length      = (secondary as i5.h_2).a.b()
            val composition = (secondary as i5.h_2).c().toString()
            val buffer      = secondary as i5.h_2
            builder.append(
                "Error while applying EditCommand batch to buffer (length=$length, composition=$composition, selection=${d5.p0_2.h(d5.h0_2.b(buffer.b, buffer.c))}):")
            builder.append('\n')
            d50.o_2.u0(commands, builder, i2.n1_2(failedCommand, this), 60)
            // The original exception is kept as the cause, so its stack trace survives.
            throw RuntimeException(builder.toString(), error)
        }
        val buffer    = secondary as i5.h_2
        val text      = d5.h_2(buffer.a.toString())
        val selection = d5.h0_2.b(buffer.b, buffer.c)
        val selectionRange = d5.p0_2(selection)
        val keptRange: d5.p0_2? =
            if (!d5.p0_2.g((primary as i5.x_2).b)) selectionRange else null
        val newSelection = keptRange?.a
            ?: d5.h0_2.b(d5.p0_2.e(selection), d5.p0_2.f(selection))
        val value = i5.x_2(text, newSelection, buffer.c())
        // Storing the new value lets the next batch's check read this result as the previous
        // value.
        primary = value
        return value
    }

    override fun m(mode: m.b_2, item: MenuItem): Boolean =
        (primary as m.a_2).m(mode, item)

    suspend fun bookTariffChange(
        dto: BookOrChangeTariffDataDto,
    ): Any? {
        try {
            val source = secondary as TaggedHolder
            val response = (primary as ProductsApi)
                            .bookTariff(dto)
            // The response is passed to handleResponse with false; other failures pass through
            // unchanged.
            return source.handleResponse(response as Response<*>, false)
        } catch (error: DataError.AuthException) {
            // Only auth failures are caught here, and they are rethrown in the form CreditMapper
            // returns.
            throw CreditMapper.mapAuthError(error)
        }
    }

    /**
     * Maps a transformed offset back to an original one by walking the original text: each
     * character adds 1 to the transformed count, or 2 after every fourth character that is not at
     * stopCount.
     */
    override fun o(offset: Int): Int {
        val text = secondary as String
        if (offset <= 0) return 0
        var transformed = 0
        var original    = 0
        while (transformed < offset && original < text.length) {
            original++
            val next  = transformed + 1
            val atEnd = original == (primary as SpacedDigitsTransformation).stopCount
            // For text "12345678" with stopCount 8 and offset 5: characters 1 to 3 reach 3,
            // character 4 adds 2 to reach 5, the loop stops and 4 is returned; offset 4 also gives
            // 4.
            if (original % 4 == 0 && !atEnd) {
                transformed += 2
                continue
            }
            transformed = next
        }
        val length = text.length
        // The result is capped at the text length, so offsets past the end map to the last
        // position.
        return if (original > length) length else original
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val pager: ViewGroup = secondary as ViewPager
        val applied = ViewCompat.onApplyWindowInsets(view, insets)
        // Insets the pager itself consumes are returned untouched, and its children are not
        // visited.
        if (applied.isConsumed) return applied
        // The reused Rect is fully overwritten here before the loop, so values from an earlier
        // call never leak in.
        val rect  = primary as Rect
        rect.left           = applied.systemWindowInsetLeft
        rect.top            = applied.systemWindowInsetTop
        rect.right          = applied.systemWindowInsetRight
        rect.bottom         = applied.systemWindowInsetBottom
        val childCount      = pager.childCount
        for (index in 0 until childCount) {
            // Every child gets the same full insets, not what earlier children left, so one
            // child's consumption cannot affect another.
            val childInsets = ViewCompat.dispatchApplyWindowInsets(
                pager.getChildAt(index), applied)
            // Each side keeps the smallest value any child left. For example, a top inset of 50
            // where one child returns 0 and another returns 50 ends as 0.
            rect.left   = Math.min(childInsets.systemWindowInsetLeft,   rect.left)
            rect.top    = Math.min(childInsets.systemWindowInsetTop,    rect.top)
            rect.right  = Math.min(childInsets.systemWindowInsetRight,  rect.right)
            rect.bottom = Math.min(childInsets.systemWindowInsetBottom, rect.bottom)
        }
        return applied.replaceSystemWindowInsets(rect.left, rect.top, rect.right, rect.bottom)
    }

    fun resolveUseCaseConfigs(
        cameraMode: Int,
        cameraInfoInternal: h0.h0_2,
        newUseCases: ArrayList<*>,
        attachedUseCases: ArrayList<*>,
        cameraConfig: h0.z_2,
        targetFrameRate: Range<*>,
        forceCombination: Boolean,
    ): l0.i_2 {
        // The first loop describes every attached use case as a surface, and the second part asks
        // for stream specs for the new use cases; both results are merged at the end.
        val surfaceInfos = ArrayList<Any?>()
        val cameraId = cameraInfoInternal.d()
        val useCaseToStreamSpec  = LinkedHashMap<Any?, Any?>()
        val surfaceInfoToUseCase = LinkedHashMap<Any?, Any?>()
        for (item in attachedUseCases) {
            val useCase = item as i2_2
            // Attached use cases must already carry a stream spec and resolution; either one
            // missing throws IllegalArgumentException.
            val streamSpec = useCase.h
                ?: throw IllegalArgumentException(
                    "Attached stream spec cannot be null for already attached use cases.")
            // The surface manager comes from setCameraSurfaceManager; without it the first
            // attached use case throws IllegalStateException.
            val surfaceManager = secondary as h0.g0_2?
                ?: throw IllegalStateException("Required value was null.")
            val imageFormat = useCase.g.m()
            val resolution = (useCase.h as h0.n_2?)?.b
                ?: throw IllegalArgumentException(
                    "Attached surface resolution cannot be null for already attached use cases.")
            val useCaseType = useCase.g.r()
            val supported = (surfaceManager as u.f0_2).b.get(cameraId) as u.g1_2?
            q6.f_2.c(supported != null, "No such camera id in supported combination list: " + cameraId)
            val sizeDefinition = supported!!.l(imageFormat)
            val surfaceConfig = b0.z_2.T(
                imageFormat, resolution, sizeDefinition, cameraMode, h0.v2.CAPTURE_SESSION_TABLES, useCaseType)
            val format = useCase.g.m()
            val surfaceResolution = (useCase.h as h0.n_2?)?.b!!
            val spec = streamSpec as h0.n_2
            val dynamicRange = spec.d
            val captureTypes = t0.d_2.I(useCase)
            val implementationOptions = spec.g
            val sessionType = useCase.g.d(h0.g3_2.R, 0) as Int
            // A missing frame-rate option falls back to h0.r2_2.a; a null stored value throws.
            val frameRateRange = useCase.g.d(h0.g3_2.S, h0.r2_2.a) as Range<*>?
                ?: throw IllegalArgumentException("Required value was null.")
            val strictFrameRate = useCase.g.d(h0.g3_2.T, false) as Boolean
            val surfaceInfo = h0.f_2(surfaceConfig, format, surfaceResolution, dynamicRange, captureTypes,
                implementationOptions, sessionType, frameRateRange, strictFrameRate)
            surfaceInfos.add(surfaceInfo)
            surfaceInfoToUseCase[surfaceInfo] = useCase
            useCaseToStreamSpec[useCase]      = streamSpec
        }
        // first maps each attached use case to its current spec, and second maps each surface back
        // to its use case; the keys of second become the attached surfaces for the combination
        // query.
        val pair = Pair(useCaseToStreamSpec, surfaceInfoToUseCase)
        val existingSurfaces = pair.second as Map<*, *>
        // The configs for new use cases use two factories: the camera config's factory, with
        // default j3_2.a, and the one in primary.
        val useCaseConfigs = l0.f_2.y(
            newUseCases,
            cameraConfig.d(h0.z_2.s, j3_2.a) as j3_2,
            primary as j3_2?,
            targetFrameRate) as Map<*, *>
        val cameraIdForNew = cameraInfoInternal.d()
        val suggestedSpecs = LinkedHashMap<Any?, Any?>()
        val limit: Int
        if (!newUseCases.isEmpty()) {
            val configToUseCase = LinkedHashMap<Any?, Any?>()
            val configToSizes   = LinkedHashMap<Any?, Any?>()
            var sensorRect: Rect? = null
            try {
                // A NullPointerException while reading the sensor rectangle is ignored, so the
                // sizes resolver is built with a null sensor size.
                sensorRect = cameraInfoInternal.g()
            } catch (ignored: NullPointerException) {
            }
            val sensorSize = if (sensorRect != null) i0.g_2.f(sensorRect) else null
            val sizesResolver = ka.f_2(cameraInfoInternal, sensorSize)
            var hasConfigTypeTwo = false
            for (item in newUseCases) {
                val useCase = item as i2_2
                val entry = useCaseConfigs[useCase]
                    ?: throw IllegalArgumentException("Required value was null.")
                val configPair = entry as l0.e_2
                val merged = useCase.n(cameraInfoInternal, configPair.a, configPair.b)
                configToUseCase[merged] = useCase
                configToSizes[merged]   = sizesResolver.s(merged)
                // The flag turns true if any merged config reports 2 from z().
                if (merged.z() == 2) hasConfigTypeTwo = true
            }
            val surfaceManager = secondary as h0.g0_2?
                ?: throw IllegalStateException("Required value was null.")
            val attachedSurfaces = ArrayList<Any?>(existingSurfaces.keys)
            var hasFlaggedUseCase = false
            for (item in newUseCases) {
                // The search stops at the first use case that satisfies the check, since one is
                // enough to set the flag.
                if (l0.f_2.C(item as i2_2)) {
                    hasFlaggedUseCase = true
                    break
                }
            }
            val cameraSurfaceManager = surfaceManager as u.f0_2
            q6.f_2.c(!configToSizes.isEmpty(), "No new use cases to be bound.")
            val supported = cameraSurfaceManager.b.get(cameraIdForNew) as u.g1_2?
            q6.f_2.c(supported != null, "No such camera id in supported combination list: " + cameraIdForNew)
            val result = supported!!.j(cameraMode, attachedSurfaces, configToSizes, hasConfigTypeTwo,
                hasFlaggedUseCase, forceCombination)
            val configSpecs   = result.a as Map<*, *>
            val attachedSpecs = result.b as Map<*, *>
            // The limit comes from the combination query; when there are no new use cases no query
            // runs and Int.MAX_VALUE is used.
            limit = result.c
            for ((key, value) in configToUseCase) {
                // Every merged config must get a spec back; a missing one throws rather than
                // leaving its use case without a spec.
                val spec = configSpecs[key]
                    ?: throw IllegalArgumentException("Required value was null.")
                suggestedSpecs[value] = spec
            }
            for ((key, value) in attachedSpecs) {
                // Specs suggested for attached surfaces are kept only for surfaces built in the
                // first loop, and they are stored under their use case.
                if (existingSurfaces.containsKey(key)) {
                    val useCase = existingSurfaces[key]
                        ?: throw IllegalArgumentException("Required value was null.")
                    suggestedSpecs[useCase] = value
                }
            }
        } else {
            limit = Int.MAX_VALUE
        }
        // The current specs of attached use cases and the suggested specs are combined by H into
        // the returned map.
        val merged = d50.b0_2.H(pair.first as Map<*, *>, suggestedSpecs)
        return l0.i_2(merged, limit)
    }

    suspend fun bindUseCases(list: List<*>?) {
        (secondary as DelegatingAdapter)
                     .runGuarded(m20.j2_2(this, list, null, 0))
    }

    fun toggleLayoutTransition(restore: Boolean, clear: Boolean) {
        // Passing false stashes the group's transition in secondary and removes it; passing true
        // puts a stashed transition back, or does nothing if none is stashed.
        if (restore) {
            (secondary as LayoutTransition?)?.let {
                (primary as ViewGroup?)
                    ?.layoutTransition   = it }
        } else {
            secondary = (primary as ViewGroup?)?.layoutTransition
            (primary as ViewGroup?)?.layoutTransition = null
        }
        // clear drops both references after either branch, so a later restore finds nothing.
        if (clear) {
            secondary = null
            primary = null
        }
    }

    fun getBooleanAttribute(name: String?, defaultValue: Boolean): Boolean {
        val attrs   = secondary as AttributeSet
        val resId   = attrs.getAttributeResourceValue(null, name, 0)
        // A resource reference takes priority over a literal value; resource id 0 means the
        // attribute is not a reference.
        return if (resId != 0)
            (primary as Context).resources.getBoolean(resId)
        else
            attrs.getAttributeBooleanValue(null, name, defaultValue)
    }

    fun getIntAttribute(name: String?, defaultValue: Int): Int {
        val stringAttribute = getStringAttribute(name)
        // A missing or empty value gives the default; other text is parsed, and non-numeric text
        // throws NumberFormatException.
        return if (stringAttribute == null || stringAttribute.isEmpty())
            (defaultValue)
        else
            Integer.parseInt(stringAttribute)
    }

    suspend fun fetchValue(key: String?): Any? =
        (secondary as DelegatingAdapter).runGuarded(m20.k2_2(this, key, null, 1))

    suspend fun refreshState(): Any? =
        (secondary as DelegatingAdapter).runGuarded(a3.be_2(this, null, 9))

    fun getStringAttribute(name: String?): String? {
        val attrs   = secondary as AttributeSet
        val resId   = attrs.getAttributeResourceValue(null, name, 0)
        // The same precedence as getBooleanAttribute: a referenced string resource wins over the
        // literal attribute value.
        return if (resId != 0)
            (primary as Context).getString(resId)
        else
            attrs.getAttributeValue(null, name)
    }

    fun snapshotActiveEntries(): ArrayList<Any?> {
        val entries = secondary as ArrayList<Any?>
        val lock    = primary as ReentrantLock
        lock.lock()
        val result: ArrayList<Any?>
        try {
            val now = System.currentTimeMillis()
            // The same H0 step as in addEntryWithExpiry runs first, so both methods work on the
            // list after it, under the same lock.
            d50.o_2.H0(entries, cs.a_2(now, 6))
            result = ArrayList(d50.p_2.U(entries, 10))
            // The a field of each entry is copied into a new list while the lock is held, so the
            // caller gets a list separate from the shared one.
            for (entry in entries)
                result.add((entry as l40.g_2).a)
        } finally {
            lock.unlock()
        }
        return result
    }

    fun observeChanges(): Flow<*> {
        val profiles = (primary as ProfileSyncManager).profileFlow
        val mapped   = bj.d_2(profiles, 14)
        // The returned flow runs the mapping and the onEach action only when it is collected, once
        // per emitted profile.
        return (a9.b_2(mapped, this, 2) as Flow<Any?>)
            .onEach(a3.oc(this, null, 15) as suspend (Any?) -> Unit)
    }

    suspend fun sendMessage(
        message: d30.f_2, trigger: m20.z1_2,
    ): Any {
        // Which actions are used depends only on message.b.b(), and the item loaded for trigger.a
        // goes into the result together with them.
        val actions: y9.c0_2 = if (message.b.b()) l30.b_2(l30.a_2.a) else l30.c_2.e
        val resolver = primary as ka.f_2
        val source   = secondary as TaggedHolder
        val loaded   = source.loadItem(trigger.a)
        return l30.e_2(trigger, message, resolver, source, actions, loaded as p10.u_2)
    }

    companion object {
        // Builds the quoted, escaped byte form of every name.
        @JvmStatic
        fun quoteStrings(vararg strings: String): DelegatingAdapter {
            try {
                val byteStrings = arrayOfNulls<u60.h_2>(strings.size)
                val buffer      = u60.e_2()
                for (index in strings.indices) {
                    val text         = strings[index]
                    val replacements = mb.b_2.e
                    // Each name is wrapped in a double quote, code 34, on both sides.
                    buffer.r0(34)
                    val length = text.length
                    var written = 0
                    for (position in 0 until length) {
                        val charAt = text[position]
                        val replacement: String
                        // ASCII characters are replaced only when the table has an entry for them;
                        // the line and paragraph separators U+2028 and U+2029 are always escaped,
                        // and any other character is copied unchanged.
                        if (charAt < '\u0080') {
                            replacement = replacements[charAt.code] ?: continue
                        } else if (charAt == '\u2028') {
                            replacement = "\\u2028"
                        } else if (charAt == '\u2029') {
                            replacement = "\\u2029"
                        } else {
                            continue
                        }
                        if (written < position) buffer.x0(written, position, text)
                        buffer.y0(replacement)
                        written = position + 1
                    }
                    if (written < length) buffer.x0(written, length, text)
                    buffer.r0(34)
                    buffer.readByte()
                    byteStrings[index] = buffer.k(buffer.b)
                }
                // The array is cloned so later changes to the caller's array do not alter primary.
                return DelegatingAdapter(strings.clone(), p10.i_2.A(byteStrings))
            } catch (error: IOException) {
                // IOException is turned into AssertionError, so callers do not have to handle it.
                throw AssertionError(error)
            }
        }

        @JvmStatic
        @Throws(JsonException::class)
        suspend fun resolveAudienceResult(
            adapter: DelegatingAdapter,
            selector: h20.g_2,
            contactId: String,
            channelId: String,
        ): h20.b_2 {
            // A result cached under the sticky key is returned at once; otherwise the bucket is
            // computed from the selected id.
            val sticky = selector.c
            val cached = if (sticky == null) {
                null
            } else {
                // The key is the pieces returned by F for "StickyHash", the contact id, the
                // channel id and the sticky id, joined with ':'.
                val key = (com.bumptech.glide.d_2.F(arrayOf("StickyHash", contactId, channelId, sticky.a)) as Iterable<*>)
                    .joinToString(":")
                (adapter.primary as t20.b_2).a(
                    key,
                    d40.r_2(1, h20.b_2.c, h20.a_2::class.java,
                        "fromJson",
                        "fromJson(Lcom/urbanairship/json/JsonValue;)Lcom/urbanairship/audience/AirshipDeviceAudienceResult;",
                        0, 26))
            } as h20.b_2?
            if (cached != null) return cached
            val ids = mapOf(
                s0_2.CONTACT.jsonValue to contactId,
                s0_2.CHANNEL.jsonValue to channelId,
            )
            val hashSelector   = selector.a
            val hashIdentifier = hashSelector.b
            // An identifier outside contact and channel is only logged; its id is null, so the
            // bucket is null and the result is out of range.
            if (!ids.containsKey(hashIdentifier.jsonValue)) {
                UALog.e(null, dq.g_2(hashSelector, 17) as () -> String)
            }
            var id = ids[hashIdentifier.jsonValue]
            val bucket: Long? = if (id == null) {
                null
            } else {
                val overrides = hashSelector.f
                if (overrides != null) {
                    // An override found for the id replaces it before hashing; without one the
                    // original id is kept.
                    val overrideId = overrides.b(id)?.k()
                    if (overrideId != null) id = overrideId
                }
                when (hashSelector.c) {
                    h20.p0_2.FARM -> {
                        val fingerprint = (d40.r_2(1, l40.o_2.a, l40.o_2::class.java,
                            "fingerprint", "fingerprint(Ljava/lang/String;)J", 0, 25)
                            .invoke(hashSelector.a + id) as Number).toLong()
                        // Masking treats the count e as an unsigned 32-bit value, so -1 becomes
                        // 4294967295; the bucket is the unsigned remainder, so with e = 100 it
                        // falls in 0 to 99.
                        java.lang.Long.remainderUnsigned(fingerprint, hashSelector.e.toLong() and 0xffffffffL)
                    }
                }
            }
            // Unsigned comparison of the bucket against the selector's range.
            val inRange = if (bucket != null) {
                val range   = selector.b
                val min     = range.a
                val max     = range.b
                // XOR with Long.MIN_VALUE flips the sign bit so signed comparison orders values as
                // unsigned. For bucket 5, min 0 and max 9, the check passes because both ends are
                // inclusive.
                val flipped = bucket xor Long.MIN_VALUE
                !(flipped.compareTo(max xor Long.MIN_VALUE) > 0 || flipped.compareTo(min xor Long.MIN_VALUE) < 0)
            } else {
                false
            }
            val reporting = selector.c?.b?.let { com.bumptech.glide.d_2.E(it) }
            // The reporting value is null when there is no sticky part or its b is null.
            return h20.b_2(inRange, reporting)
        }
    }

}
