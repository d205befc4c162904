/*
 * Wraps one untyped target object and delegates to it: each method casts target to the type it
 * needs and forwards the call. So a method only works on an adapter whose constructor or factory
 * stored a matching target; any other target fails the cast. The constructors build the target
 * themselves in several cases: a fling-decay helper from a density, a table of arc segments, or an
 * owner's lifecycle. The image memory-cache path runs in order: buildMemoryCacheKey derives a key,
 * readCachedBitmap looks it up and checks that the hit fits, and newSuccessResult turns a hit into
 * a result.
 */
package app.image2

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.params.DynamicRangeProfiles
import android.os.Build
import android.view.View
import android.view.autofill.AutofillManager
import androidx.car.app.y_2
import androidx.core.view.i_2
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.d0_2
import androidx.lifecycle.x_2
import d50.b0_2
import d50.n_2
import d50.u_2
import app.dispatch5.v0_2
import java.util.concurrent.CancellationException
import kotlin.math.abs
import kotlin.math.exp
import kotlin.math.sign
import kotlinx.coroutines.flow.StateFlow
import org.chromium.support_lib_boundary.WebSettingsBoundaryInterface
import q1.g1_2
import q1.p1_2
import app.support2.a0_2
import app.support2.b2_2
import app.support2.p_2
import app.support2.q_2
import app.support2.t_2
import app.support2.z_2
import app.ui13.i0_2
import app.ui13.m2_2
import app.camera3.t0_2
import ua.l_2
import ua.o_2
import app.support3.l2_2
import dimension.g_2
import w1.k_2

/**
 * The implementations of all these interfaces share the single target field, so each interface is
 * only usable when target holds the type its methods cast to.
 */
open class CompositeAdapter : o30.c_2, z_2, p_2, b2_2, m2_2,
    y_2, k0.c_2, i_2, vc.d_2, w1.b_2 {
    @JvmField
    var target: Any? = null

    constructor(target: Any?) {
        this.target = target
    }

    /**
     * Stores a fling helper whose a is the friction from p1_2.a and whose b scales density by
     * fixed factors. For example, density 2 gives b = 2 × 386.0878 × 160 × 0.84 ≈ 103,780. The k,
     * m, o and r methods cast target back to this helper.
     */
    constructor(density: q5.c_2) {
        val friction = p1_2.a
        val fling = androidx.dynamicanimation.animation.i_2()
        fling.a = friction
        val densityValue = density.a()
        g1_2.a
        fling.b = densityValue * 386.0878f * 160.0f * 0.84f
        target = fling
    }

    /**
     * Builds one array of q_2 segments for each interval between consecutive times, so times.size
     * - 1 intervals. points needs one more row than there are intervals, and each row holds x, y
     * pairs, with segment i reading offsets 2i and 2i+1.
     */
    constructor(modes: IntArray, times: FloatArray, points: Array<FloatArray>) {
        val count = times.size - 1
        val arcs = arrayOfNulls<Array<q_2?>>(count)
        // lastMode remembers the last 1 or 2 so that mode 3 can flip it. Because it starts at 1,
        // modes [3, 3, 1, 3] give 2, 1, 1, 2.
        var lastMode = 1
        var mode = 1
        for (index in 0 until count) {
            // Mode 3 alternates between modes 1 and 2; unknown codes keep the previous mode.
            when (modes[index]) {
                // Code 0 passes mode 3 itself to q_2 and leaves lastMode unchanged, so the next
                // code 3 still flips from the earlier value.
                0 -> mode = 3
                1 -> {
                    lastMode = 1
                    mode = lastMode
                }
                2 -> {
                    lastMode = 2
                    mode = lastMode
                }
                3 -> {
                    lastMode = if (lastMode != 1) 1 else 2
                    mode = lastMode
                }
                4 -> mode = 4
                5 -> mode = 5
            }
            val start = points[index]
            val end = points[index + 1]
            val startTime = times[index]
            val endTime = times[index + 1]
            // Rounds half the row length up, so a row of 4 floats gives 2 segments and a row of 5
            // gives 3.
            val segmentCount = start.size / 2 + start.size % 2
            val segments = arrayOfNulls<q_2>(segmentCount)
            for (segment in 0 until segmentCount) {
                val offset = segment * 2
                segments[segment] = q_2(
                    mode,
                    startTime,
                    endTime,
                    start[offset],
                    start[offset + 1],
                    end[offset],
                    end[offset + 1],
                )
            }
            arcs[index] = segments
        }
        target = arcs
    }

    /**
     * Keeps the owner's lifecycle, not the owner itself.
     */
    constructor(owner: d0_2) {
        val lifecycle = owner.lifecycle
        target = lifecycle
    }

    constructor()

    /**
     * Does nothing below API 27, even when target is not an AutofillManager.
     */
    fun notifyVisibilityChanged(
        view: View,
        childId: Int,
        isVisible: Boolean,
    ) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            (target as AutofillManager).notifyViewVisibilityChanged(
                view,
                childId,
                isVisible,
            )
        }
    }

    fun enableAlgorithmicDarkening() {
        (target as WebSettingsBoundaryInterface).setAlgorithmicDarkeningAllowed(true)
    }

    fun setForceDarkMode(value: Int) {
        (target as WebSettingsBoundaryInterface).setForceDark(value)
    }

    /**
     * The cast only checks the type of target; the result is always false.
     */
    override fun a(): Boolean {
        target as a20.d_2
        return false
    }

    override fun b(
        initialValue: r1.o_2,
        targetValue: r1.o_2,
        initialVelocity: r1.o_2,
    ): Long = (target as a20.d_2).b(initialValue, targetValue, initialVelocity)

    override fun c(value: t4.a_2): r50.a_2 = i0_2.c(value, target as x_2)

    override fun d(source: d30.f_2) {
    }

    /**
     * MEMORY_CACHE sources share the vc.b_2.a instance. Any other source creates one vc.a_2 on
     * first use and stores it in target, so later calls return that same object.
     */
    override fun e(dataSource: cc.a_2): vc.c_2 {
        val memoryImages: vc.c_2 = if (dataSource == cc.a_2.MEMORY_CACHE) {
            vc.b_2.a
        } else {
            if (target as vc.a_2? == null) {
                target = vc.a_2()
            }
            target as vc.a_2
        }
        return memoryImages
    }

    override fun f(
        playTime: Long,
        initialValue: r1.o_2,
        targetValue: r1.o_2,
        initialVelocity: r1.o_2,
    ): r1.o_2 = (target as a20.d_2).f(playTime, initialValue, targetValue, initialVelocity)

    /**
     * Always zero, whatever target holds.
     */
    override fun g(): Float = 0f

    /**
     * Ignores position and returns the same target for every index.
     */
    override fun get(position: Int): r1.y_2 = target as a0_2

    override fun h(source: d30.f_2) {
    }

    override fun i(
        initialValue: r1.o_2,
        targetValue: r1.o_2,
        initialVelocity: r1.o_2,
    ): r1.o_2 = (target as a20.d_2).i(initialValue, targetValue, initialVelocity)

    @Suppress("UNCHECKED_CAST")
    override fun isReady(): StateFlow<Any?> {
        return target as StateFlow<Any?>
    }

    /**
     * The result is ignored; each call passes the same fixed string to c on the object returned by
     * d.
     */
    override fun j(result: Any?) {
        (target as te.f_2).d().c("PointOfInterestsScreen")
    }

    /**
     * t is in nanoseconds and is cut to whole milliseconds. The helper's a(currentVel) gives a
     * signed value a, a distance b and a duration c in milliseconds. The spline's position
     * fraction for the elapsed fraction scales the distance. For example, t = 150,000,000 with c =
     * 300 gives fraction 0.5. A zero duration counts as finished, so the full distance is added.
     */
    override fun k(
        currentPos: Float,
        currentVel: Float,
        t: Long,
    ): Float {
        val tMillis = t / 1_000_000L
        val distance = (target as androidx.dynamicanimation.animation.i_2).a(currentVel)
        val asFinished =
            if (distance.c > 0L) tMillis.toFloat() / distance.c else 1f
        return sign(distance.a) * distance.b * q1.b_2.a(asFinished).a + currentPos
    }

    /**
     * Computes the duration in milliseconds as 1000·exp(b(v)/(g−1)), truncates it to a Long, then
     * converts it to nanoseconds, so any sub-millisecond part is dropped.
     */
    override fun m(velocity: Float): Long {
        return (1000 * exp(
            (target as androidx.dynamicanimation.animation.i_2).b(velocity) / (g1_2.a - 1.0),
        )).toLong() * 1_000_000L
    }

    /**
     * A zero velocity leaves any running animation alone. A nonzero one first stops the current
     * scroll through u and then flings.
     */
    override fun n(velocity: Float): Boolean {
        if (velocity == 0f) {
            return false
        }
        u()
        (target as NestedScrollView).e(velocity.toInt())
        return true
    }

    /**
     * The total travel depends only on the velocity, through exp(g/(g−1)·time) scaled by friction
     * times b. The direction comes from the sign of currentVel.
     */
    override fun o(
        currentPos: Float,
        currentVel: Float,
    ): Float {
        val fling = target as androidx.dynamicanimation.animation.i_2
        val time = fling.b(currentVel)
        val g = g1_2.a.toDouble()
        val scale = (fling.a * fling.b).toDouble()
        val distance = (exp(g / (g - 1.0) * time) * scale).toFloat()
        return sign(currentVel) * distance + currentPos
    }

    /**
     * Runs under the session lock and always calls d.p(). The error is logged and e() called only
     * when the state ordinal is 4, 5 or 6 and the error is not a cancellation.
     */
    override fun onFailure(error: Throwable) {
        synchronized((target as t0_2).a) {
            (target as t0_2).d.p()
            val ordinal = (target as t0_2).j_2.ordinal
            if ((ordinal == 4 || ordinal == 5 || ordinal == 6) && error !is CancellationException) {
                yb.b_2.h0(
                    "CaptureSession",
                    "Opening session with fail ${(target as t0_2).j_2}",
                    error,
                )
                (target as t0_2).e()
            }
        }
    }

    override fun onSuccess(result: Any?) {
    }

    /**
     * initialValue and initialVelocity must be non-null, or the !! throws. The suspension marker
     * is returned unchanged so that the caller suspends; any other result is cast to the animation
     * result type.
     */
    override fun p(
        scope: l2_2,
        initialValue: Float?,
        initialVelocity: Float?,
        onStep: Function1<*, *>,
        continuation: w1.f_2,
    ): Any? {
        val result = k_2.a(
            scope,
            initialValue!!,
            r1.c_2.b(0f, initialVelocity!!, 28),
            target as t_2,
            onStep,
            continuation,
        )
        if (result === i50.a_2.COROUTINE_SUSPENDED) {
            return result
        }
        return result as w1.a_2?
    }

    /**
     * Turns the spline's velocity fraction into units per second: fraction × distance ÷ duration
     * in ms × 1000, with the sign taken from info.a.
     */
    override fun r(playTimeNanos: Long, velocity: Float): Float {
        val msTime = playTimeNanos / 1_000_000L
        val info = (target as androidx.dynamicanimation.animation.i_2).a(velocity)
        val duration = info.c
        val splineVelocity = q1.b_2.a(if (duration > 0L) msTime.toFloat() / duration else 1f).b
        return sign(info.a) * splineVelocity * info.b / duration * 1000f
    }

    /**
     * The scroll factor is returned negated.
     */
    override fun s(): Float = -(target as NestedScrollView).getVerticalScrollFactorCompat()

    override fun t(
        playTime: Long,
        initialValue: r1.o_2,
        targetValue: r1.o_2,
        initialVelocity: r1.o_2,
    ): r1.o_2 =
        (target as a20.d_2).t(playTime, initialValue, targetValue, initialVelocity)

    override fun u() {
        (target as NestedScrollView).d.abortAnimation()
    }

    /**
     * d(true) and the lookup run under the store's lock, so they happen together relative to other
     * users of the same store. Returns null when no entry exists for the key.
     */
    fun takeNextJob(): kb.a_2? {
        val obj = target as ac.c_2
        val store = obj.e as EntryStore
        val entry = synchronized(store) {
            obj.d(true)
            store.find((obj.c as KeyHolder).key)
        }
        return if (entry != null) {
            kb.a_2(entry, 1)
        } else {
            null
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun readCachedBitmap(
        request: ua.i_2,
        key: sa.a_2,
        size: g_2,
        scale: va.f_2,
    ): sa.b_2? {
        // When reading is disabled for the request, the method skips both caches and returns null.
        if (request.p.readEnabled) {
            val memoryCache = (target as ka.i_2).c.value as sa.c_2?
            var cacheValue: sa.b_2? = null
            if (memoryCache != null) {
                cacheValue = memoryCache.a.i(key)
                if (cacheValue == null) {
                    // Fall back to the weakly held bitmaps stored under this key.
                    val weakCache = memoryCache.b
                    cacheValue = synchronized(weakCache) {
                        var found: sa.b_2? = null
                        val entries = (weakCache.c as LinkedHashMap<Any?, Any?>)[key] as ArrayList<*>?
                        if (entries != null) {
                            val count = entries.size
                            for (index in 0 until count) {
                                val entry = entries[index] as sa.f_2
                                // Entries whose bitmaps have been collected are skipped; the first
                                // live bitmap wins.
                                val bitmap = entry.b.get() as Bitmap?
                                val candidate = if (bitmap != null) {
                                    sa.b_2(bitmap, entry.c)
                                } else {
                                    null
                                }
                                if (candidate != null) {
                                    found = candidate
                                    break
                                }
                            }
                            // Only lookups that find a list for the key count. c() runs whenever
                            // the counter's value before the increment is at least 10.
                            if (weakCache.b++ >= 10) {
                                weakCache.c()
                            }
                        }
                        found
                    }
                }
            }
            val cached = cacheValue
            if (cached != null) {
                val bitmap = cached.a
                val config = bitmap.config
                // A cached bitmap is reused only if its config and size still fit the request.
                val isValid: Boolean
                // A null config is treated as ARGB_8888, so only an explicit HARDWARE bitmap with
                // request.m false is rejected here.
                if ((config ?: Bitmap.Config.ARGB_8888) == Bitmap.Config.HARDWARE && !request.m) {
                    isValid = false
                } else {
                    val isSampled = cached.b["coil#is_sampled"] as? Boolean ?: false
                    // For the size g_2.c, only a bitmap that was not sampled is accepted.
                    if (size == g_2.c) {
                        isValid = !isSampled
                    } else {
                        // A key built with transformations stores the size as a string, so a hit
                        // must match the requested size's toString exactly.
                        val transformationSize = key.b["coil#transformation_size"] as String?
                        if (transformationSize != null) {
                            isValid = transformationSize == size.toString()
                        } else {
                            val width = bitmap.width
                            val height = bitmap.height
                            val widthDimension = size.a
                            // A dimension that is not a_2 becomes Int.MAX_VALUE, which the exact
                            // check below treats as unbounded.
                            val requestedWidth = if (widthDimension is va.a_2) {
                                widthDimension.f
                            } else {
                                Int.MAX_VALUE
                            }
                            val heightDimension = size.b
                            val requestedHeight = if (heightDimension is va.a_2) {
                                heightDimension.f
                            } else {
                                Int.MAX_VALUE
                            }
                            val multiplier = n_2.P(width, height, requestedWidth, requestedHeight, scale)
                            val allowInexactSize = ya.d_2.a(request)
                            // In inexact mode the multiplier is capped at 1, and a match on either
                            // side is enough. For example, with a 400×800 bitmap, a 100×200
                            // request and a multiplier of 0.25, 400 × 0.25 = 100 matches.
                            val sizeMatches = if (allowInexactSize) {
                                val clamped = if (multiplier > 1.0) 1.0 else multiplier
                                abs(requestedWidth - width * clamped) <= 1.0 ||
                                    abs(requestedHeight - clamped * height) <= 1.0
                            } else {
                                (requestedWidth == Int.MIN_VALUE || requestedWidth == Int.MAX_VALUE ||
                                    abs(requestedWidth - width) <= 1) &&
                                    (requestedHeight == Int.MIN_VALUE || requestedHeight == Int.MAX_VALUE ||
                                        abs(requestedHeight - height) <= 1)
                            }
                            // A size mismatch is still accepted when the multiplier is exactly 1
                            // or inexact sizing is allowed, unless a sampled bitmap would need
                            // scaling up.
                            isValid = sizeMatches ||
                                ((multiplier == 1.0 || allowInexactSize) && (!(multiplier > 1.0) || !isSampled))
                        }
                    }
                }
                if (isValid) {
                    return cached
                }
            }
        }
        return null
    }

    @Suppress("UNCHECKED_CAST")
    fun buildMemoryCacheKey(
        request: ua.i_2,
        data: Any?,
        options: l_2,
        listener: ka.c_2,
    ): sa.a_2? {
        val explicitKey = request.d
        val transformations = request.h
        // An explicit key on the request is used as is, with no transformation-size extra added.
        if (explicitKey != null) {
            return explicitKey
        }
        val keyers = (target as ka.i_2).g.c
        val count = keyers.size
        var baseCacheKey: String? = null
        // Keyers are tried in list order; the first one whose class accepts the data and returns a
        // non-null string decides the key. data must be non-null whenever any keyer exists.
        for (index in 0 until count) {
            val pair = keyers[index] as c50.l_2
            val keyer = pair.a as qa.b_2<Any>?
            if ((pair.b as Class<*>).isAssignableFrom(data!!.javaClass)) {
                baseCacheKey = (keyer as qa.b_2<Any>).a(data, options)
                if (baseCacheKey != null) {
                    break
                }
            }
        }
        // Without a base key the method returns null, so the request is not looked up in the
        // memory cache.
        if (baseCacheKey == null) {
            return null
        }
        val parameters = request.z.a
        val extraKeys: Map<Any?, Any?>
        if (parameters.isEmpty()) {
            extraKeys = u_2.a
        } else {
            extraKeys = LinkedHashMap()
            val iterator = parameters.entries.iterator()
            // Any parameter entry fails the conversion, so only an empty set continues.
            if (iterator.hasNext()) {
                iterator.next().value!!.javaClass
                throw ClassCastException()
            }
        }
        // With no transformations and no extras, the key carries only the base string.
        if (transformations.isEmpty() && extraKeys.isEmpty()) {
            return sa.a_2(baseCacheKey)
        }
        // Copies the extras into a mutable map so the size entry can be added.
        val extras = b0_2.M(extraKeys)
        if (!transformations.isEmpty()) {
            if (transformations.size > 0) {
                transformations[0]!!.javaClass
                throw ClassCastException()
            }
            // Records the resolved size as a string, which readCachedBitmap compares against the
            // requested size.
            extras.put("coil#transformation_size", options.d.toString())
        }
        return sa.a_2(baseCacheKey, extras)
    }

    companion object {
        @JvmStatic
        fun fromCameraCharacteristics(characteristics: v.i_2): CompositeAdapter {
            val sdkInt = Build.VERSION.SDK_INT
            var adapter: CompositeAdapter? = null
            if (sdkInt >= 33) {
                val profiles = characteristics.a(
                    CameraCharacteristics.REQUEST_AVAILABLE_DYNAMIC_RANGE_PROFILES,
                ) as DynamicRangeProfiles?
                if (profiles != null) {
                    // This check always passes here, because the call sits inside the API 33
                    // branch.
                    q6.f_2.g(
                        sdkInt >= 33,
                        "DynamicRangeProfiles can only be converted to DynamicRangesCompat on API 33 or higher.",
                    )
                    adapter = CompositeAdapter(w.c_2(profiles))
                }
            }
            if (adapter == null) {
                return w.d_2.a
            }
            return adapter
        }

        @JvmStatic
        fun newSuccessResult(state: v0_2?, request: ua.i_2, key: sa.a_2, cacheValue: sa.b_2): o_2 {
            val bitmap = cacheValue.a
            val resources = request.a.resources
            val drawable = BitmapDrawable(resources, bitmap)
            val dataSource = ma.f_2.MEMORY_CACHE
            val extras = cacheValue.b
            val diskCacheKey = extras["coil#disk_cache_key"] as? String
            val isSampled = extras["coil#is_sampled"] as? Boolean ?: false
            ya.f_2.a
            val isPlaceholderCached = state != null && state.a_3
            return o_2(drawable, request, dataSource, key, diskCacheKey, isSampled, isPlaceholderCached)
        }
    }
}
