/*
 * Adapts two untyped slots, `primary` and `secondary`, to many unrelated roles. The roles include
 * Camera2 manager and session calls, capture-result readers, a bitmap memory cache, a subscriber
 * registry, a block/unblock counter, public camera state publishing, database opening under a file
 * lock, and migration of stored automation schedules. The constructor that is used decides what
 * the slots hold, and each method casts them to the types its role expects. A method called on an
 * instance built for another role fails with a ClassCastException. The companion functions are
 * stateless helpers, mostly used by the schedule migration, plus a recursive layout-tree walk.
 */
package app.camera.bridge

import android.content.Context
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.graphics.drawable.Drawable
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.CaptureResult
import android.view.Surface
import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat
import androidx.fragment.app.k1_2
import androidx.lifecycle.q0_2
import coil.request.NullRequestDataException
import com.urbanairship.UALog
import com.urbanairship.automation.storage.AutomationDatabase
import app.dispatch5.a3_2
import app.dispatch5.i0_2
import app.dispatch5.s0_2
import app.dispatch5.t0_2
import app.dispatch5.x_2
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.lang.ref.Reference
import java.lang.ref.ReferenceQueue
import java.nio.channels.FileChannel
import java.util.Collections
import java.util.Objects
import java.util.UUID
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import automation.m1_2
import automation.o1_2
import automation.o2_2
import automation.z1_2
import profile.r0_2

/**
 * Nothing checks the slot types when the object is built, so a wrong pairing only shows up when a
 * method first casts `primary` or `secondary`.
 */
open class CameraBridge(@JvmField var primary: Any?, @JvmField var secondary: Any?) :
    b9.b_2, sa.g_2, x_2, k0.c_2<Void?> {

    /**
     * The value of kind picks the slot pair. Kinds 12 and 14 store two values built from different
     * arguments, 13 stores two state flows, 15 stores a 16-slot reference array and a
     * ReferenceQueue, 17 stores an AtomicReference and `o1.e_2(0)`, and 18 stores the list/map
     * pair used by registerKey and findSubscribers. Any other kind, 16 included, sets only
     * `primary` and leaves `secondary` null.
     */
    constructor(kind: Int) : this(null, null) {
        when (kind) {
            12 -> {
                val first = s20.a_2(6)
                val second = s20.a_2(7)
                primary = first
                secondary = second
            }
            13 -> {
                val empty = d50.u_2.a
                // Both flows start from the same empty value, but they are separate objects, so a
                // value set on one never appears in the other.
                primary = MutableStateFlow(empty)
                secondary = MutableStateFlow(empty)
            }
            14 -> {
                val first = sv.a_2(5)
                val second = sv.a_2(6)
                primary = first
                secondary = second
            }
            15 -> {
                primary = f3.e_2(arrayOfNulls<Reference<*>>(16))
                secondary = ReferenceQueue<Any>()
            }
            17 -> {
                primary = AtomicReference<Any?>()
                secondary = o1.e_2(0)
            }
            18 -> {
                primary = ArrayList<Any?>()
                secondary = HashMap<Any?, Any?>()
            }
            else -> {
                primary = f3.e_2(arrayOfNulls<s4.g0_2>(16))
            }
        }
    }

    /**
     * Session form: `primary` is the capture session and `secondary` holds the handler whose `a`
     * field setRepeatingBurst2, setRepeatingRequest2 and captureBurst2 pass to the session.
     */
    constructor(session: CameraCaptureSession, handlers: v.g_2) : this(session as Any, handlers as Any)

    /**
     * Manager form: the camera system service goes into `primary` and the handlers into
     * `secondary`. openCamera2, the availability-callback methods and getCameraCharacteristics2
     * rely on this layout.
     */
    constructor(context: Context, handlers: v.t_2) :
        this(context.getSystemService("camera") as CameraManager as Any, handlers as Any)

    /**
     * The argument order is swapped on purpose: the wrapped `actual` becomes `primary` and
     * `manager` becomes `secondary`, which is the layout D() and w() read.
     */
    constructor(manager: r8.r_2, actual: b9.b_2) : this(actual as Any, manager as Any)

    /**
     * Both slots stay null, so they must be assigned before any method that casts them is called.
     */
    constructor() : this(null, null)

    /**
     * Walks keys in the order registerKey first saw them and collects each entry's `b` where `c1`
     * is a subtype of `entry.a` and `entry.b` is a subtype of `c2`, skipping repeats. For example,
     * an entry (a = Object, b = String) queried with c1 = Integer and c2 = CharSequence matches,
     * so String is added once. It shares the instance monitor with registerKey.
     */
    @Synchronized
    fun findSubscribers(c1: Class<*>, c2: Class<*>): ArrayList<Any?> {
        val list = ArrayList<Any?>()
        val names = primary as ArrayList<*>
        for (name in names) {
            val s1 = name as String
            // A key in the list with no map entry contributes nothing and is skipped.
            val subs = (secondary as HashMap<*, *>)[s1] as List<*>? ?: continue
            for (item in subs) {
                val entry = item as tc.c_2
                if (entry.a.isAssignableFrom(c1) && c2.isAssignableFrom(entry.b) && !list.contains(entry.b)) {
                    list.add(entry.b)
                }
            }
        }
        return list
    }

    /**
     * Delegates directly to the wrapped object in `primary`, as set by the manager constructor.
     */
    override fun D(): Boolean {
        return (primary as b9.b_2).D()
    }

    /**
     * Builds the flow from the `b` property of `primary`: an onStart step, two wrapping stages,
     * then an onEach step. Both step objects capture this instance.
     */
    fun observeState(): Flow<*> {
        val flow = (primary as rl.b_2).b.onStart(p10.n_2(this, null, 28))
        val r0 = r0_2(flow, 9)
        return a9.b_2(r0, this, 8).onEach(kw.q_2(this, null, 19))
    }

    /**
     * Holds an exclusive lock on the file whose path is in `primary` and keeps the open channel in
     * `secondary`. A non-null `secondary` means the lock is already held, so a repeat call does
     * nothing. FileChannel.lock() blocks until the lock is granted. w() releases it by closing the
     * channel and clearing `secondary`.
     */
    @Throws(IOException::class)
    fun lockFile() {
        val path = primary as String
        if (secondary == null) {
            try {
                val file = File(path)
                file.parentFile?.mkdirs()
                val channel = FileOutputStream(file).channel
                secondary = channel
                channel?.lock()
            } catch (e1: Throwable) {
                // On any failure the partly opened channel is closed and `secondary` is reset so a
                // later call can retry. The cause is wrapped with the path in the message.
                val b1 = secondary as FileChannel?
                b1?.close()
                secondary = null
                throw IllegalStateException(h0.y_2.s("Unable to lock file: '", path, "'."), e1)
            }
        }
    }

    /**
     * Converts the schedules stored in [AutomationDatabase] and hands them to the store held in
     * [secondary]; every stored entry is then passed to a write transaction on the database.
     */
    suspend fun loadExecutableSchedules() {
        val store = secondary as ge.k_2
        val dao = (primary as AutomationDatabase).t()
        val entries = pp.c_2.z(dao.a, true, true, o2.i_2(dao, 8)) as List<*>
        // With no stored entries the method returns before conversion, so neither the store nor
        // the database is touched.
        if (entries.isEmpty()) {
            return
        }
        val converted = ArrayList<r20.b_2>()
        for (item in entries) {
            val entry = item as r20.f_2
            // Each entry is converted on its own. Any exception is logged and yields null, so only
            // that entry is left out of `converted` and the loop goes on.
            val migrated: r20.b_2? = try {
                val data = buildScheduleEntity(entry.a)
                val scheduleId = entry.a.b
                val triggers = collectExecutionTriggers(entry, n20.m_2.EXECUTION)
                val entity = entry.a
                val startValue = entity.h
                // Negative stored values mean "not set": start, end and limit become null. For
                // example, h = -1 gives no start, while h = 0 is wrapped as a real value.
                val start = if (startValue >= 0L) c50.z_2(startValue) else null
                val endValue = entity.i
                val end = if (endValue >= 0L) c50.z_2(endValue) else null
                val created = entity.B
                val group = entity.c
                val priority = entity.f
                val limitValue = entity.e
                val limit = if (limitValue >= 0) c50.w_2(limitValue) else null
                val gracePeriod = entity.k
                val delay = buildDelay(entry)
                val metadataMap = entry.a.d
                val jsonValues = v30.m_2.b
                val metadata = if (metadataMap != null) jsonValues.k(metadataMap) else null
                val campaigns = entry.a.w
                // The interval is stored in milliseconds and converted to whole days, truncating.
                // For example, 129600000 ms (1.5 days) becomes 1.
                val intervalDays = TimeUnit.MILLISECONDS.toDays(entry.a.j)
                val productId = entry.a.C
                // An empty constraint list is treated the same as a missing one.
                val constraintIds = entry.a.y?.takeIf { it.isNotEmpty() }
                val messageType = entry.a.z
                val audienceJson = entry.a.v
                // The audience JSON is parsed into a selector. "miss_behavior" is optional and
                // becomes null when that key is absent.
                val audience = if (audienceJson != null) {
                    val audienceValue = jsonValues.c(audienceJson)
                    val selector = fz.c_2.D(audienceValue)
                    val missBehaviorValue = audienceValue.n().b("miss_behavior")
                    val missBehavior = if (missBehaviorValue != null) i20.f_2.a(missBehaviorValue) else null
                    i20.i_2(selector, missBehavior)
                } else {
                    null
                }
                val bypass = entry.a.A
                val reportingContext = entry.a.x
                val schedule = i20.t_2(
                    scheduleId, triggers, group, priority, limit, start, end, audience, delay,
                    c50.z_2(gracePeriod), data, bypass, c50.z_2(intervalDays), metadata, constraintIds,
                    messageType, campaigns, reportingContext, productId, created, 13631744
                )
                val state = toScheduleState(entry.a.o)
                val stored = entry.a
                val stateChanged = stored.p
                val executionCount = stored.n
                val triggerInfo = o2_2(null, stored.g)
                val preparedInfo = buildPreparedInfo(this, stored)
                // A new random execution id is generated on every migration, so it is not stable
                // between runs.
                val executionId = UUID.randomUUID().toString()
                val scheduleData = m1_2(schedule, state, stateChanged, executionCount, triggerInfo, preparedInfo, null, executionId)
                // Pairs the new schedule data with trigger data built from the entry's stored
                // triggers in `entry.b`.
                r20.b_2(scheduleData, toTriggerData(entry.b))
            } catch (e: Exception) {
                UALog.e(e, p3.i_2(17))
                null
            }
            if (migrated != null) {
                converted.add(migrated)
            }
        }
        if (converted.isNotEmpty()) {
            // Converted schedules are keyed by schedule id; if two share an id, associateBy keeps
            // the later one. The store first gets the ids with a value built from that map, then
            // every trigger record flattened into one list.
            val byScheduleId = converted.associateBy { it.a.b.a }
            store.G(byScheduleId.keys.toList(), n2.l_2(byScheduleId, 10))
            store.H(converted.flatMap { it.b })
        }
        // This pass covers every entry first read, including any whose conversion threw above.
        // Each entry gets its own write call on the DAO's database.
        for (item in entries) {
            val entry = item as r20.f_2
            val entity = entry.a
            pp.c_2.z(dao.a, false, true, p20.b_2(8, dao, entity))
        }
    }

    /**
     * Wraps the caller's executor and callback together, opens the camera through the manager with
     * the shared handler `handlers.b`, and rethrows CameraAccessException as its compat form.
     */
    @Throws(CameraAccessExceptionCompat::class)
    fun openCamera2(s1: String, executor: Executor, callback: CameraDevice.StateCallback) {
        val cameraExecutor = u.s_2(executor, callback)
        val handlers = secondary as v.t_2
        try {
            (primary as CameraManager).openCamera(s1, cameraExecutor, handlers.b)
        } catch (e: CameraAccessException) {
            throw CameraAccessExceptionCompat(e)
        }
    }

    /**
     * Chooses the bitmap config and other options for a request. When `request.h` is non-empty and
     * the check against `ya.f_2.a` fails, the config becomes ARGB_8888. Otherwise HARDWARE
     * survives only if `request.m` is set and `secondary` accepts the size. For example, HARDWARE
     * with empty `h` and `m` false becomes ARGB_8888.
     */
    fun buildRequestOptions(request: ua.i_2, size: va.g_2): ua.l_2 {
        var config = request.f
        if (request.h.isEmpty() || d50.n_2.R(ya.f_2.a, config)) {
            if (config == Bitmap.Config.HARDWARE && (!request.m || !(secondary as ya.h_2).c(size))) {
                config = Bitmap.Config.ARGB_8888
            }
        } else {
            config = Bitmap.Config.ARGB_8888
        }
        val width = size.a
        val undefined = va.b_2.f
        // If either dimension equals the undefined marker, FIT is used instead of the request's
        // own value `request.y`.
        val smallest = if (width.equals(undefined) || size.b.equals(undefined)) va.f_2.FIT else request.y
        // This flag is true only when `request.n` is set, `request.h` is empty and the config is
        // not ALPHA_8.
        val action = request.n && request.h.isEmpty() && config != Bitmap.Config.ALPHA_8
        val color = request.a
        val cachePolicy = request.p
        val networkCachePolicy = request.q
        val diskCachePolicy = request.r
        return ua.l_2(color, config, null, size, smallest, ya.d_2.a(request), action, request.o, request.e, request.j, request.k, request.z, cachePolicy, networkCachePolicy, diskCachePolicy)
    }

    /**
     * A null executor is rejected before any state changes. One wrapper per callback is kept in
     * `handlers.a` under that map's lock, so registering the same callback twice reuses the first
     * wrapper. unregisterAvailabilityCallback2 finds the wrapper by the same key.
     */
    fun registerAvailabilityCallback2(executor: Executor?, callback: CameraManager.AvailabilityCallback) {
        if (executor == null) {
            throw IllegalArgumentException("executor was null")
        }
        val handlers = secondary as v.t_2
        val availabilityCallbackExecutorCompat = synchronized(handlers.a) {
            var taskRef = handlers.a.get(callback) as v.o_2?
            if (taskRef == null) {
                taskRef = v.o_2(executor, callback)
                handlers.a.put(callback, taskRef)
            }
            taskRef
        }
        (primary as CameraManager).registerAvailabilityCallback(availabilityCallbackExecutorCompat, handlers.b)
    }

    /**
     * Clearing `secondary` before calling W0(true) means only the first call after `secondary` was
     * set reaches `primary`; later calls do nothing.
     */
    fun release2() {
        if (secondary != null) {
            secondary = null
            (primary as t1.g_2).W0(true)
        }
    }

    /**
     * Returns the sequence id from the session. The executor and callback are wrapped together,
     * and the session's shared handler `handlers.a` is passed along, as in setRepeatingRequest2
     * and captureBurst2.
     */
    @Throws(CameraAccessException::class)
    fun setRepeatingBurst2(list: List<*>, executor: j0.g_2, callback: CameraCaptureSession.CaptureCallback): Int {
        val cameraExecutor = u.h_2(executor, callback)
        val handlers = secondary as v.g_2
        return (primary as CameraCaptureSession).setRepeatingBurst(list as List<CaptureRequest>, cameraExecutor, handlers.a)
    }

    @Throws(CameraAccessException::class)
    fun setRepeatingRequest2(request: CaptureRequest, executor: j0.g_2, callback: CameraCaptureSession.CaptureCallback): Int {
        val cameraExecutor = u.h_2(executor, callback)
        val handlers = secondary as v.g_2
        return (primary as CameraCaptureSession).setRepeatingRequest(request, cameraExecutor, handlers.a)
    }

    /**
     * Must be balanced with a block() that returned true. The counter is decremented first and
     * then checked, so a call that takes it below zero throws.
     */
    fun unblock2() {
        synchronized(this) {
            (primary as AtomicInteger).decrementAndGet()
            if ((primary as AtomicInteger).get() < 0) {
                throw IllegalStateException("Unbalanced call to unblock() detected.")
            }
        }
    }

    /**
     * The wrapper is removed from the shared map under the same lock registerAvailabilityCallback2
     * uses, so a later register creates a new one. Flag `d` is set on the removed wrapper under
     * its own lock `c` before the manager is asked to unregister it.
     */
    fun unregisterAvailabilityCallback2(callback: CameraManager.AvailabilityCallback?) {
        var compat: v.o_2? = null
        if (callback != null) {
            val handlers = secondary as v.t_2
            compat = synchronized(handlers.a) {
                handlers.a.remove(callback) as v.o_2?
            }
        }
        if (compat != null) {
            synchronized(compat.c) {
                compat.d = true
            }
        }
        (primary as CameraManager).unregisterAvailabilityCallback(compat)
    }

    /**
     * Falls back from hardware bitmaps when [ya.h_2.d] disallows them, and disables the policy in
     * [ua.l_2.o] for reads while the state in [ya.k_2.e] is false.
     */
    fun fallbackFromHardware(l: ua.l_2): ua.l_2 {
        var config = l.b
        var s = l.o
        var changed = false
        if (config == Bitmap.Config.HARDWARE && !(secondary as ya.h_2).d()) {
            changed = true
            config = Bitmap.Config.ARGB_8888
        }
        if (l.o.getReadEnabled()) {
            val monitor = primary as ya.k_2
            // `monitor.a()` runs under the monitor's lock before `e` is read, so the value read
            // reflects that call.
            val enabled = synchronized(monitor) {
                monitor.a()
                monitor.e
            }
            if (!enabled) {
                s = ua.b_2.DISABLED
                changed = true
            }
        }
        // When nothing changed, the same instance is returned rather than a copy.
        return if (changed) {
            ua.l_2(l.a, config, l.c, l.d, l.e, l.f, l.g, l.h, l.i, l.j, l.k, l.l, l.m, l.n, s)
        } else {
            l
        }
    }

    /**
     * Maps an internal camera state and an optional error to a public state and publishes it
     * through `secondary`. An error with code 8 forces CLOSED whatever the internal state is. Each
     * other internal state maps to one public state, except PENDING_OPEN, which depends on the
     * registry in `primary`.
     */
    fun updatePublicState(internalState: i0_2, error: b0.e_2?) {
        val newState = if (error != null && error.a == 8) {
            b0.d_2(b0.s_2.CLOSED, error)
        } else {
            when (internalState) {
                i0_2.PENDING_OPEN -> {
                    val registry = primary as t0_2
                    // A camera that is still closing means the pending one is about to open.
                    val anyClosing = synchronized(registry.b) {
                        // The registry map is read under the registry's lock `b`. A single CLOSING
                        // entry turns PENDING_OPEN into OPENING.
                        registry.e.entries.any { (it.value as s0_2).a == i0_2.CLOSING }
                    }
                    if (anyClosing) {
                        b0.d_2(b0.s_2.OPENING, null)
                    } else {
                        b0.d_2(b0.s_2.PENDING_OPEN, null)
                    }
                }
                i0_2.OPENING -> b0.d_2(b0.s_2.OPENING, error)
                i0_2.OPEN, i0_2.CONFIGURED -> b0.d_2(b0.s_2.OPEN, error)
                i0_2.CLOSING, i0_2.RELEASING -> b0.d_2(b0.s_2.CLOSING, error)
                i0_2.CLOSED, i0_2.RELEASED -> b0.d_2(b0.s_2.CLOSED, error)
                else -> throw IllegalStateException("Unknown internal camera state: $internalState")
            }
        }
        yb.b_2.y("CameraStateMachine", "New public camera state $newState from $internalState and $error")
        // Publishes only when the new state differs from the current value, so repeating a state
        // emits nothing. Objects.equals also covers a null current value.
        if (!Objects.equals((secondary as q0_2).d() as b0.d_2?, newState)) {
            yb.b_2.y("CameraStateMachine", "Publishing new public camera state $newState")
            (secondary as q0_2).k(newState)
        }
    }

    override fun a(): a3_2 {
        return primary as a3_2
    }

    /**
     * Maps the camera2 flash state to the public enum. A missing key gives UNKNOWN, UNAVAILABLE
     * and CHARGING both become NONE, and an unlisted value is logged and gives UNKNOWN.
     */
    override fun b(): h0.w_2 {
        val flashState = (secondary as CaptureResult).get(CaptureResult.FLASH_STATE) ?: return h0.w_2.UNKNOWN
        return when (flashState) {
            CaptureResult.FLASH_STATE_UNAVAILABLE, CaptureResult.FLASH_STATE_CHARGING -> h0.w_2.NONE
            CaptureResult.FLASH_STATE_READY -> h0.w_2.READY
            CaptureResult.FLASH_STATE_FIRED, CaptureResult.FLASH_STATE_PARTIAL -> h0.w_2.FIRED
            else -> {
                yb.b_2.C("C2CameraCaptureResult", "Undefined flash state: $flashState")
                h0.w_2.UNKNOWN
            }
        }
    }

    /**
     * Trims the memory cache by level: 40 or above empties it, 10 to 19 halves it, and any other
     * level leaves it alone. For example, a cache of size 1000 at level 15 is trimmed to 500.
     */
    override fun c(level: Int) {
        val memoryCache = secondary as sa.e_2
        if (level >= 40) {
            memoryCache.evictAll()
        } else if (10 <= level && level < 20) {
            memoryCache.trimToSize(memoryCache.size() / 2)
        }
    }

    override fun d(): Long {
        // Returns the sensor timestamp, or -1 when the result has no such key.
        return (secondary as CaptureResult).get(CaptureResult.SENSOR_TIMESTAMP) ?: -1L
    }

    /**
     * A bitmap that fits within the cache's max size is stored together with its extras and
     * computed size. A larger one is never cached: any older entry under the key is removed and
     * the bitmap goes to `primary` instead. For example, with max 100 and size 150, the bitmap is
     * removed from the cache and forwarded.
     */
    override fun e(key: sa.a_2, bitmap: Bitmap, map: Map<String, Any>) {
        val bitmapSize = p2.d_2.p(bitmap)
        val memoryCache = secondary as sa.e_2
        if (bitmapSize <= memoryCache.maxSize()) {
            memoryCache.put(key, sa.d_2(bitmap, map, bitmapSize))
        } else {
            memoryCache.remove(key)
            (primary as androidx.car.app.v_2).p(key, bitmap, map, bitmapSize)
        }
    }

    override fun f(): h0.v_2 {
        // Maps the auto-white-balance state; SEARCHING is reported as METERING. A missing key or
        // an unlisted value gives UNKNOWN, and an unlisted value is also logged.
        val awbState = (secondary as CaptureResult).get(CaptureResult.CONTROL_AWB_STATE) ?: return h0.v_2.UNKNOWN
        return when (awbState) {
            CaptureResult.CONTROL_AWB_STATE_INACTIVE -> h0.v_2.INACTIVE
            CaptureResult.CONTROL_AWB_STATE_SEARCHING -> h0.v_2.METERING
            CaptureResult.CONTROL_AWB_STATE_CONVERGED -> h0.v_2.CONVERGED
            CaptureResult.CONTROL_AWB_STATE_LOCKED -> h0.v_2.LOCKED
            else -> {
                yb.b_2.C("C2CameraCaptureResult", "Undefined awb state: $awbState")
                h0.v_2.UNKNOWN
            }
        }
    }

    override fun g(): h0.t_2 {
        // Maps the auto-exposure state; SEARCHING and PRECAPTURE both become SEARCHING. A missing
        // key or an unlisted value gives UNKNOWN, and an unlisted value is also logged.
        val aeState = (secondary as CaptureResult).get(CaptureResult.CONTROL_AE_STATE) ?: return h0.t_2.UNKNOWN
        return when (aeState) {
            CaptureResult.CONTROL_AE_STATE_INACTIVE -> h0.t_2.INACTIVE
            CaptureResult.CONTROL_AE_STATE_SEARCHING, CaptureResult.CONTROL_AE_STATE_PRECAPTURE -> h0.t_2.SEARCHING
            CaptureResult.CONTROL_AE_STATE_CONVERGED -> h0.t_2.CONVERGED
            CaptureResult.CONTROL_AE_STATE_LOCKED -> h0.t_2.LOCKED
            CaptureResult.CONTROL_AE_STATE_FLASH_REQUIRED -> h0.t_2.FLASH_REQUIRED
            else -> {
                yb.b_2.C("C2CameraCaptureResult", "Undefined ae state: $aeState")
                h0.t_2.UNKNOWN
            }
        }
    }

    override fun h(): CaptureResult {
        return secondary as CaptureResult
    }

    override fun i(key: sa.a_2): sa.b_2? {
        // A cache miss returns null. A hit copies the bitmap and extras into a new result object,
        // leaving the cache entry as it is.
        val wrapper = (secondary as sa.e_2).get(key) as sa.d_2? ?: return null
        return sa.b_2(wrapper.a, wrapper.b)
    }

    override fun j(): h0.u_2 {
        // Maps the autofocus state; both scan states become SCANNING. A missing key or an unlisted
        // value gives UNKNOWN, and an unlisted value is also logged.
        val afState = (secondary as CaptureResult).get(CaptureResult.CONTROL_AF_STATE) ?: return h0.u_2.UNKNOWN
        return when (afState) {
            CaptureResult.CONTROL_AF_STATE_INACTIVE -> h0.u_2.INACTIVE
            CaptureResult.CONTROL_AF_STATE_PASSIVE_SCAN, CaptureResult.CONTROL_AF_STATE_ACTIVE_SCAN -> h0.u_2.SCANNING
            CaptureResult.CONTROL_AF_STATE_PASSIVE_FOCUSED -> h0.u_2.PASSIVE_FOCUSED
            CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED -> h0.u_2.LOCKED_FOCUSED
            CaptureResult.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED -> h0.u_2.LOCKED_NOT_FOCUSED
            CaptureResult.CONTROL_AF_STATE_PASSIVE_UNFOCUSED -> h0.u_2.PASSIVE_NOT_FOCUSED
            else -> {
                yb.b_2.C("C2CameraCaptureResult", "Undefined af state: $afState")
                h0.u_2.UNKNOWN
            }
        }
    }

    /**
     * Returns false without touching the counter once the flag in `secondary` is set. Otherwise it
     * increments the counter in `primary` and returns true; for example, a count of 0 becomes 1.
     * It shares the instance monitor with unblock2.
     */
    fun block(): Boolean {
        synchronized(this) {
            return !(secondary as AtomicBoolean).get().also { cancelled ->
                if (!cancelled) {
                    (primary as AtomicInteger).incrementAndGet()
                }
            }
        }
    }

    /**
     * Sets the registration's flag and cancels its future with interruption. Clearing `primary`
     * afterwards makes a second call do nothing.
     */
    fun cancel2() {
        val registration = primary as ka.f_2?
        if (registration != null) {
            (registration.c as AtomicBoolean).set(true)
            (registration.b as ScheduledFuture<*>).cancel(true)
        }
        primary = null
    }

    @Throws(CameraAccessException::class)
    fun captureBurst2(list: List<*>, executor: j0.g_2, callback: CameraCaptureSession.CaptureCallback): Int {
        val cameraExecutor = u.h_2(executor, callback)
        val handlers = secondary as v.g_2
        return (primary as CameraCaptureSession).captureBurst(list as List<CaptureRequest>, cameraExecutor, handlers.a)
    }

    /**
     * A failure of the watched future is treated as impossible and rethrown unchecked, with the
     * cause kept.
     */
    override fun onFailure(e: Throwable) {
        throw IllegalStateException("Future should never fail. Did it get completed by GC?", e)
    }

    /**
     * When the future completes, the Surface is released first, then the SurfaceTexture it was
     * made from.
     */
    override fun onSuccess(result: Void?) {
        (primary as Surface).release()
        (secondary as SurfaceTexture).release()
    }

    @Throws(CameraAccessExceptionCompat::class)
    fun getCameraCharacteristics2(s1: String): CameraCharacteristics {
        try {
            return (primary as CameraManager).getCameraCharacteristics(s1)
        } catch (e: CameraAccessException) {
            throw CameraAccessExceptionCompat(e)
        }
    }

    @Throws(CameraAccessExceptionCompat::class)
    fun getPhysicalCameraIds(): Set<*> {
        return Collections.EMPTY_SET
    }

    fun getCurrentState(): q4.r0_2 {
        return (secondary as d3.j1).value as q4.r0_2
    }

    /**
     * Opens a connection for fileName. ":memory:" is kept as is, and any other name is resolved to
     * an absolute database path. The in-process lock is taken first and then, if requested, the
     * file lock. Both are held until the connection is configured and are released in reverse
     * order, even when opening fails.
     */
    override fun w(fileName: String): b9.a_2 {
        val manager = secondary as r8.r_2
        val path = if (fileName != ":memory:") {
            (manager.d as r8.b_2).a.getDatabasePath(fileName).absolutePath
        } else {
            fileName
        }
        // The file lock is requested only when flags `b` and `c` are both false and the path is
        // not ":memory:". For example, "app.db" with both flags false gets a file lock, while
        // ":memory:" never does.
        val processLock = s8.a_2(path, !manager.b && !manager.c && path != ":memory:")
        val lock = processLock.a
        lock.lock()
        try {
            val fileLock = processLock.b
            if (fileLock != null) {
                try {
                    fileLock.lockFile()
                } catch (e: Throwable) {
                    throw IllegalStateException(
                        "Unable to open database '" + path +
                            "'. Was a proper path / name used in Room's database builder?",
                        e
                    )
                }
            }
            try {
                // Flag `c` is true only while `r8.r_2.a` runs below, so reaching this point with
                // it set means w() was re-entered from inside that call.
                if (manager.c) {
                    throw IllegalStateException("Recursive database initialization detected. Did you try to use the database instance during initialization? Maybe in one of the callbacks?")
                }
                val connection = (primary as b9.b_2).w(path)
                if (!manager.b) {
                    try {
                        // Flag `c` is set just around the call and cleared in finally, so a
                        // failure there does not leave later opens blocked by the recursion check.
                        manager.c = true
                        r8.r_2.a(manager, connection)
                    } finally {
                        manager.c = false
                    }
                } else {
                    r8.r_2.f(connection)
                    // Write-ahead-logging mode gets synchronous = NORMAL; any other journal mode
                    // gets FULL.
                    if ((manager.d as r8.b_2).g == r8.t_2.WRITE_AHEAD_LOGGING) {
                        gu.b_2.J(connection, "PRAGMA synchronous = NORMAL")
                    } else {
                        gu.b_2.J(connection, "PRAGMA synchronous = FULL")
                    }
                    (manager.e as hw.d_2).m(connection)
                }
                return connection
            } finally {
                // Release the file lock taken above, whether opening succeeded or not.
                if (fileLock != null) {
                    // Releasing the file lock means closing the channel lockFile kept and clearing
                    // `secondary`, so the same holder can lock again.
                    val channel = fileLock.secondary as FileChannel?
                    if (channel != null) {
                        try {
                            channel.close()
                        } finally {
                            fileLock.secondary = null
                        }
                    }
                }
            }
        } finally {
            lock.unlock()
        }
    }

    /**
     * Adds the key to the ordered list once and returns its entry list, creating an empty one on
     * first use. The returned list is the one stored in the map, so entries the caller adds are
     * later seen by findSubscribers.
     */
    @Synchronized
    fun registerKey(key: String): MutableList<Any?> {
        val primaryList = primary as ArrayList<String>
        if (!primaryList.contains(key)) {
            primaryList.add(key)
        }
        var list = (secondary as HashMap<String, MutableList<Any?>>)[key]
        if (list == null) {
            list = ArrayList()
            (secondary as HashMap<String, MutableList<Any?>>)[key] = list
        }
        return list
    }

    /**
     * Keeps one request manager per lifecycle in the map held by `primary`. A new manager is
     * stored before the listener is attached to its lifecycle node, and onStart is called only for
     * a new manager when start is true. An existing manager is returned unchanged.
     */
    fun getOrCreateRequestManager(
        context: Context,
        glide: com.bumptech.glide.b_2,
        lifecycle: androidx.lifecycle.x_2,
        fragmentManager: k1_2,
        start: Boolean,
    ): com.bumptech.glide.n_2 {
        xc.l_2.a()
        xc.l_2.a()
        val managers = primary as HashMap<Any?, com.bumptech.glide.n_2>
        val existing = managers[lifecycle]
        if (existing == null) {
            val requestManagerTreeNode = rc.h_2(lifecycle)
            val factory = secondary as p8.g_2
            val fragmentNode = p8.g_2(this, fragmentManager)
            val requestManager = com.bumptech.glide.n_2(glide, requestManagerTreeNode, fragmentNode, context)
            managers[lifecycle] = requestManager
            requestManagerTreeNode.g(rc.j(this, lifecycle))
            if (start) {
                requestManager.onStart()
            }
            return requestManager
        }
        return existing
    }

    companion object {
        @JvmField
        var instance: CameraBridge? = null

        @JvmStatic
        @Throws(Exception::class)
        fun buildScheduleEntity(entity: r20.g_2): i20.q_2 {
            val data = entity.m.i()
            if (data == null) {
                UALog.e("Failed to parse scheduleEntity, map is null")
                throw Exception()
            }
            val builder = v30.c_2(0)
            builder.f(data)
            val type = entity.l
            val jsonValues = v30.m_2.b
            builder.d("type", jsonValues.k(type))
            if (entity.l == i20.s_2.IN_APP_MESSAGE.`getJson$urbanairship_automation`()) {
                builder.d("message", data)
            }
            if (entity.l == i20.s_2.DEFERRED.`getJson$urbanairship_automation`()) {
                builder.d("deferred", data)
            }
            if (entity.l == i20.s_2.ACTIONS.`getJson$urbanairship_automation`()) {
                builder.d("actions", data)
            }
            return a.b_2.w(jsonValues.k(builder.a()))
        }

        @JvmStatic
        fun collectExecutionTriggers(schedule: r20.f_2, executionType: n20.m_2): ArrayList<Any?> {
            val filtered = ArrayList<Any?>()
            for (item in schedule.b as Iterable<*>) {
                val trigger = item as r20.j
                val matches = when (executionType) {
                    n20.m_2.EXECUTION -> !trigger.e
                    n20.m_2.DELAY_CANCELLATION -> trigger.e
                }
                if (matches) {
                    filtered.add(item)
                }
            }
            val list = ArrayList<Any?>()
            for (item in filtered) {
                val trigger = item as r20.j
                val triggerType = toTriggerType(trigger.b)
                val wrapped = if (triggerType == null) {
                    null
                } else {
                    val parts = com.bumptech.glide.d_2.G(
                        arrayOf(
                            triggerType.`getValue$urbanairship_automation`(),
                            trigger.c.toString(),
                            executionType.`getValue$urbanairship_automation`()
                        )
                    )
                    val predicate = trigger.d
                    if (predicate != null) {
                        parts.add(predicate.toJsonValue().t(true))
                    }
                    // The id is the SHA-256 of the type value, `c` and the execution value joined
                    // by colons, with the predicate JSON appended when present. toTriggerData
                    // builds the same text from the same trigger, so both give it the same id.
                    val triggerId = b0.z_2.R(parts.joinToString(":"))
                        ?: throw RuntimeException("failed to generate sha256 hash")
                    i20.v_2(i20.z_2(triggerId, triggerType, trigger.c, trigger.d))
                }
                if (wrapped != null) {
                    list.add(wrapped)
                }
            }
            return list
        }

        @JvmStatic
        fun toTriggerType(value: Int): i20.f0_2? {
            return when (value) {
                1 -> i20.f0_2.FOREGROUND
                2 -> i20.f0_2.BACKGROUND
                3 -> i20.f0_2.REGION_ENTER
                4 -> i20.f0_2.REGION_EXIT
                5 -> i20.f0_2.CUSTOM_EVENT_COUNT
                6 -> i20.f0_2.CUSTOM_EVENT_VALUE
                7 -> i20.f0_2.SCREEN
                8 -> i20.f0_2.APP_INIT
                9 -> i20.f0_2.ACTIVE_SESSION
                10 -> i20.f0_2.VERSION
                11 -> i20.f0_2.FEATURE_FLAG_INTERACTION
                else -> null
            }
        }

        @JvmStatic
        fun toScheduleState(value: Int): o1_2 {
            val legacyState = r20.i_2.getEntries().firstOrNull { it.value == value }
            return when (legacyState) {
                null -> o1_2.FINISHED
                r20.i_2.PREPARING_SCHEDULE -> o1_2.PREPARED
                r20.i_2.EXECUTING -> o1_2.EXECUTING
                r20.i_2.IDLE -> o1_2.IDLE
                r20.i_2.WAITING_SCHEDULE_CONDITIONS -> o1_2.PREPARED
                r20.i_2.TIME_DELAYED -> o1_2.PREPARED
                r20.i_2.PAUSED -> o1_2.PAUSED
                r20.i_2.FINISHED -> o1_2.FINISHED
            }
        }

        @JvmStatic
        fun toTriggerData(triggers: List<*>): ArrayList<Any?> {
            val list = ArrayList<Any?>()
            for (item in triggers) {
                val trigger = item as r20.j
                val triggerType = toTriggerType(trigger.b)
                val data = if (triggerType == null) {
                    null
                } else {
                    val executionType = if (trigger.e) {
                        n20.m_2.DELAY_CANCELLATION
                    } else {
                        n20.m_2.EXECUTION
                    }
                    val parentScheduleId = trigger.g
                    val parts = com.bumptech.glide.d_2.G(
                        arrayOf(
                            triggerType.`getValue$urbanairship_automation`(),
                            trigger.c.toString(),
                            executionType.`getValue$urbanairship_automation`()
                        )
                    )
                    val predicate = trigger.d
                    if (predicate != null) {
                        parts.add(predicate.toJsonValue().t(true))
                    }
                    val triggerId = b0.z_2.R(parts.joinToString(":"))
                        ?: throw RuntimeException("failed to generate sha256 hash")
                    n20.k_2(parentScheduleId, triggerId, trigger.f, d50.u_2.a, null)
                }
                if (data != null) {
                    list.add(data)
                }
            }
            return list
        }

        /** Walks the layout tree and notifies modifier nodes of kind 0x100 with their coordinator. */
        @JvmStatic
        fun dispatchOnPositioned(node: s4.g0_2) {
            // Only nodes with J0 above zero are visited; otherwise neither the node nor its
            // subtree is walked.
            if (node.J0 > 0) {
                // The node itself is notified only when idle and all the flag checks pass. Its
                // children are still walked either way.
                if (node.A0.d == s4.c0_2.Idle && !node.r() && !node.s() && !node.K0 && node.J()) {
                    var child: s3.q_2? = node.z0.g as s3.q_2
                    // Field `d` carries the 0x100 bit for the chain from this node onward, so a
                    // missing bit skips the whole chain. The outer loop stops as soon as a node's
                    // `d` loses the bit.
                    if ((child!!.d and 0x100) != 0) {
                        while (child != null) {
                            if ((child.c and 0x100) != 0) {
                                var current: s3.q_2? = child
                                var stack: f3.e_2? = null
                                while (current != null) {
                                    if (current is s4.p_2) {
                                        current.C0(s4.l_2.t(current, 256))
                                    } else if ((current.c and 0x100) != 0 && current is s4.k_2) {
                                        var delegate: s3.q_2? = current.Z
                                        var count = 0
                                        while (delegate != null) {
                                            if ((delegate.c and 0x100) != 0) {
                                                count++
                                                if (count == 1) {
                                                    current = delegate
                                                } else {
                                                    if (stack == null) {
                                                        stack = f3.e_2(arrayOfNulls<s3.q_2>(16))
                                                    }
                                                    if (current != null) {
                                                        stack.b(current)
                                                        current = null
                                                    }
                                                    stack.b(delegate)
                                                }
                                            }
                                            delegate = delegate.f
                                        }
                                        // With exactly one matching delegate, current already
                                        // points at it, so the loop repeats without using the
                                        // stack. With two or more, current and all the matches
                                        // were pushed and current is null, so the next node comes
                                        // from the stack.
                                        if (count == 1) {
                                            continue
                                        }
                                    }
                                    current = s4.l_2.e(stack)
                                }
                            }
                            if ((child.d and 0x100) == 0) {
                                break
                            }
                            child = child.f
                        }
                    }
                }
                // `I0` is cleared on every visited node before its children are walked in order.
                node.I0 = false
                val children = node.A()
                val content = children.a
                val size = children.c
                for (index in 0 until size) {
                    dispatchOnPositioned(content[index] as s4.g0_2)
                }
            }
        }

        @JvmStatic
        fun createErrorResult(request: ua.i_2, throwable: Throwable): ua.e_2 {
            val drawable: Drawable? = if (throwable is NullRequestDataException) {
                ya.d_2.b(request, request.B)
            } else {
                ya.d_2.b(request, request.B)
            }
            return ua.e_2(drawable, request, throwable)
        }

        @JvmStatic
        fun buildDelay(schedule: r20.f_2): i20.k_2 {
            val entity = schedule.a
            val seconds = entity.t
            val screens = entity.s?.takeIf { it.isNotEmpty() }
            val regionId = entity.u
            val appStateValue = entity.r
            val appState = when (appStateValue) {
                1 -> null
                2 -> i20.e_2.FOREGROUND
                3 -> i20.e_2.BACKGROUND
                else -> {
                    UALog.e(null, b2.y_2(appStateValue, 3))
                    null
                }
            }
            val cancellationTriggers = collectExecutionTriggers(schedule, n20.m_2.DELAY_CANCELLATION)
            val cancellation = if (cancellationTriggers.isEmpty()) null else cancellationTriggers
            return i20.k_2(seconds, screens, null, regionId, appState, cancellation)
        }

        @JvmStatic
        fun buildPreparedInfo(bridge: CameraBridge, entity: r20.g_2): z1_2? {
            val state = r20.i_2.getEntries().firstOrNull { it.value == entity.o }
            return when (state) {
                r20.i_2.PREPARING_SCHEDULE, r20.i_2.EXECUTING -> z1_2(
                    entity.b,
                    entity.C,
                    entity.w,
                    null,
                    null,
                    entity.x,
                    com.google.android.gms.internal.icing.a_2.j("toString(...)"),
                    true,
                    entity.f
                )
                else -> null
            }
        }
    }
}
