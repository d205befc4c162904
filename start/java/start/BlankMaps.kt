/*
 * Emulates the map renderer that the maps client library loads from Play services: every interface
 * it asks for is a dynamic proxy that answers known method names and gives empty answers to the
 * rest. The creator hands out a fresh BlankMap per fragment delegate. That map keeps the camera,
 * padding, markers and listeners, and converts between LatLng and screen pixels with Web Mercator
 * at 256 × density × 2^zoom pixels per world. Camera updates travel as wrapped CameraChange
 * objects from the update factory to BlankMap.move, which changes the camera at once. Move, idle
 * and ready callbacks are posted to the main looper, so they run only after the calling code
 * returns.
 */
package start

import android.graphics.Point
import android.os.Binder
import android.os.Handler
import android.os.IInterface
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.internal.maps.zzah
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.internal.IMapFragmentDelegate
import com.google.android.gms.maps.internal.IProjectionDelegate
import com.google.android.gms.maps.internal.zzan
import com.google.android.gms.maps.internal.zzap
import com.google.android.gms.maps.internal.zzat
import com.google.android.gms.maps.internal.zzav
import com.google.android.gms.maps.internal.zzd
import com.google.android.gms.maps.internal.zzf
import com.google.android.gms.maps.internal.zzp
import com.google.android.gms.maps.internal.zzt
import com.google.android.gms.maps.internal.zzv
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.VisibleRegion
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.ln
import kotlin.math.log2
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sinh

/**
 * The blank map renderer of the simulated device (the renderer half of Google Maps lives in the Play
 * services package, see PlayServicesDevice). It draws nothing; it keeps what a renderer keeps: the camera
 * (Web Mercator projection over the map view's size), the markers added, the listeners set, and it reports
 * camera moves (started, move, idle) and map-ready on the main looper as a device does. Tests read
 * [maps] and tap markers or the map through [BlankMap.clickMarker] / [BlankMap.clickMap].
 */
object BlankMaps {

    /** Every map created on this device, the newest last. */
    val maps = mutableListOf<BlankMap>()

    /**
     * Callbacks go through this handler so that they arrive on a later turn of the main looper,
     * never inside the call that caused them.
     */
    private val main = Handler(Looper.getMainLooper())

    /**
     * Used for map-ready, map-loaded and camera callbacks; tests see them only once the main
     * looper is idled.
     */
    internal fun post(block: () -> Unit) {
        main.post(block)
    }

    /** The answer of a handler that leaves a method to the empty answer of its return type. */
    object Unhandled

    /** A proxy of an IInterface: [handle] answers the methods it knows, the rest get empty answers. */
    internal fun <T : IInterface> blank(type: Class<T>, handle: (String, Array<Any?>) -> Any? = { _, _ -> Unhandled }): T {
        // Created on the first asBinder call and kept, so every later asBinder on the same proxy
        // returns the same Binder.
        var binder: Binder? = null
        val handler = InvocationHandler { proxy, method, args ->
            val arguments = args ?: emptyArray()
            // Object methods are answered by proxy identity, so equals and hashCode stay
            // consistent; toString gives "blank <interface name>".
            when {
                method.declaringClass == Any::class.java -> when (method.name) {
                    "equals" -> proxy === arguments[0]
                    "hashCode" -> System.identityHashCode(proxy)
                    else -> "blank ${type.simpleName}"
                }
                method.name == "asBinder" -> binder ?: Binder().also { binder = it }
                else -> handle(method.name, arguments).let { if (it === Unhandled) emptyAnswer(method) else it }
            }
        }
        @Suppress("UNCHECKED_CAST")
        return Proxy.newProxyInstance(type.classLoader, arrayOf(type), handler) as T
    }

    /** ObjectWrapper.wrap for a value that may be null (the wrapper allows it; its Kotlin signature doesn't). */
    internal fun wrapNullable(value: Any?): IObjectWrapper =
        ObjectWrapper::class.java.getMethod("wrap", Any::class.java).invoke(null, value) as IObjectWrapper

    /**
     * Picks a default from the method's return type: zero or false for the listed primitives, a
     * wrapped null for IObjectWrapper, a further blank proxy for any IInterface, and null
     * otherwise (void methods, strings, models).
     */
    private fun emptyAnswer(method: Method): Any? {
        val type = method.returnType
        return when {
            type == Boolean::class.javaPrimitiveType -> false
            type == Int::class.javaPrimitiveType -> 0
            type == Float::class.javaPrimitiveType -> 0f
            type == Double::class.javaPrimitiveType -> 0.0
            type == Long::class.javaPrimitiveType -> 0L
            type == IObjectWrapper::class.java -> wrapNullable(null)
            // A nested blank lets the caller chain further calls on the result instead of
            // receiving null.
            IInterface::class.java.isAssignableFrom(type) -> {
                @Suppress("UNCHECKED_CAST")
                blank(type as Class<IInterface>)
            }
            else -> null
        }
    }

    /** The creator the maps library asks for (ICreator). */
    fun creator(): zzf = blank(zzf::class.java) { name, args ->
        when (name) {
            "zzd" -> 1
            "zze" -> cameraUpdates
            "zzf" -> BlankMap().fragmentDelegate
            "zzj" -> blank(com.google.android.gms.internal.maps.zzi::class.java) { _, a ->
                ObjectWrapper.wrap(a.firstOrNull() ?: "default marker")
            }
            else -> Unhandled
        }
    }

    /** A camera update: from the position before and the map, the position after. */
    fun interface CameraChange {
        /**
         * Gets the camera as it stands at the time move applies the update, not when the update
         * was created.
         */
        fun apply(before: CameraPosition, map: BlankMap): CameraPosition
    }

    /**
     * The wrapped object is unwrapped again in BlankMap.move, so updates from this factory only
     * take effect on a BlankMap.
     */
    private fun change(block: (CameraPosition, BlankMap) -> CameraPosition): IObjectWrapper =
        ObjectWrapper.wrap(CameraChange { before, map -> block(before, map) })

    /**
     * Keeps tilt and bearing and clamps zoom to MIN_ZOOM..MAX_ZOOM; for example, zoomIn at 21
     * stays at 21 and zoomOut at 2 stays at 2.
     */
    private fun at(before: CameraPosition, target: LatLng = before.target, zoom: Float = before.zoom) =
        CameraPosition(target, zoom.coerceIn(BlankMap.MIN_ZOOM, BlankMap.MAX_ZOOM), before.tilt, before.bearing)

    /**
     * For scrollBy, the pixel offset is added to the padded centre and turned back into a LatLng;
     * scrollBy(100, 0) makes the point 100 px right of centre the new target, at the same zoom.
     */
    private val cameraUpdates: ICameraUpdateFactoryDelegate = blank(ICameraUpdateFactoryDelegate::class.java) { name, a ->
        when (name) {
            "newCameraPosition" -> change { _, _ -> a[0] as CameraPosition }
            "newLatLng" -> change { p, _ -> at(p, a[0] as LatLng) }
            "newLatLngZoom" -> change { p, _ -> at(p, a[0] as LatLng, a[1] as Float) }
            "newLatLngBounds" -> change { p, m -> m.fit(p, a[0] as LatLngBounds, m.width, m.height, a[1] as Int) }
            "newLatLngBoundsWithSize" ->
                change { p, m -> m.fit(p, a[0] as LatLngBounds, a[1] as Int, a[2] as Int, a[3] as Int) }
            "scrollBy" -> change { p, m -> at(p, m.fromScreen(m.centerX + a[0] as Float, m.centerY + a[1] as Float)) }
            "zoomBy", "zoomByWithFocus" -> change { p, _ -> at(p, zoom = p.zoom + a[0] as Float) }
            "zoomIn" -> change { p, _ -> at(p, zoom = p.zoom + 1) }
            "zoomOut" -> change { p, _ -> at(p, zoom = p.zoom - 1) }
            "zoomTo" -> change { p, _ -> at(p, zoom = a[0] as Float) }
            else -> Unhandled
        }
    }
}

/** One map of the blank renderer (a SupportMapFragment's). */
class BlankMap {

    companion object {
        const val MIN_ZOOM = 2f
        const val MAX_ZOOM = 21f
    }

    /**
     * Every BlankMap registers itself here, including one for each fragment delegate the creator
     * hands out.
     */
    init {
        BlankMaps.maps += this
    }

    /**
     * Starts at (0, 0) at MIN_ZOOM. Only move changes it, so getCameraPosition reflects an update
     * as soon as moveCamera returns.
     */
    var camera = CameraPosition(LatLng(0.0, 0.0), MIN_ZOOM, 0f, 0f)
        private set
    var mapType = 1
    var myLocationEnabled = false
    /**
     * Left, top, right, bottom, in the order setPadding receives them; centerX and centerY read
     * them in that order.
     */
    val padding = IntArray(4)
    /**
     * Set by onCreateView; until then, size and density use the fallbacks below.
     */
    var view: View? = null
    val markers = mutableListOf<BlankMarker>()
    /**
     * Only ever increases, so marker ids stay unique after remove or clear.
     */
    internal var markersAdded = 0
    /**
     * Keyed by the setter's method name; setting a null listener stores null, which the casts
     * below read as no listener.
     */
    val listeners = HashMap<String, Any?>()

    /**
     * 1 without a view, which makes worldSize at zoom 2 equal to 1024.
     */
    private val density: Float get() = view?.resources?.displayMetrics?.density ?: 1f
    /**
     * Before layout the view reports 0, so the display size is used, and 1080×1920 when there is
     * no view at all.
     */
    val width: Int get() = view?.width?.takeIf { it > 0 } ?: view?.resources?.displayMetrics?.widthPixels ?: 1080
    val height: Int get() = view?.height?.takeIf { it > 0 } ?: view?.resources?.displayMetrics?.heightPixels ?: 1920
    /**
     * The centre of the padded area; with width 1080 and left padding 100, right 0: 100 + 980 / 2
     * = 590.
     */
    val centerX: Float get() = padding[0] + (width - padding[0] - padding[2]) / 2f
    val centerY: Float get() = padding[1] + (height - padding[1] - padding[3]) / 2f

    val delegate: IGoogleMapDelegate = BlankMaps.blank(IGoogleMapDelegate::class.java) { name, a -> mapCall(name, a) }

    val fragmentDelegate: IMapFragmentDelegate = BlankMaps.blank(IMapFragmentDelegate::class.java) { name, a ->
        when (name) {
            "onCreateView" -> {
                // The library passes the inflater wrapped; its context builds the empty
                // FrameLayout that becomes the map's view.
                val inflater = ObjectWrapper.unwrap<LayoutInflater>(a[0] as IObjectWrapper)
                ObjectWrapper.wrap(FrameLayout(inflater.context).also { view = it })
            }
            "getMap" -> delegate
            "isReady" -> true
            "getMapAsync" -> BlankMaps.post { (a[0] as zzat).zzb(delegate) }
            else -> BlankMaps.Unhandled
        }
    }

    /**
     * Setters return null for the void result; anything unnamed and not a listener setter falls
     * through to an empty answer.
     */
    private fun mapCall(name: String, a: Array<Any?>): Any? = when (name) {
        "getCameraPosition" -> camera
        "getMaxZoomLevel" -> MAX_ZOOM
        "getMinZoomLevel" -> MIN_ZOOM
        "getMapType" -> mapType
        "setMapType" -> { mapType = a[0] as Int; null }
        "isMyLocationEnabled" -> myLocationEnabled
        "setMyLocationEnabled" -> { myLocationEnabled = a[0] as Boolean; null }
        "setPadding" -> { for (i in 0..3) padding[i] = a[i] as Int; null }
        "setMapStyle" -> true
        "getProjection" -> projection()
        "moveCamera", "animateCamera" -> { move(a[0] as IObjectWrapper, null); null }
        "animateCameraWithCallback" -> { move(a[0] as IObjectWrapper, a[1] as zzd?); null }
        "animateCameraWithDurationAndCallback" -> { move(a[0] as IObjectWrapper, a[2] as zzd?); null }
        "addMarker" -> BlankMarker(this, a[0] as MarkerOptions).delegate
        "clear" -> { markers.clear(); null }
        "setOnMapLoadedCallback" -> { (a[0] as zzap?)?.let { BlankMaps.post { it.zzb() } }; null }
        else -> if (name.startsWith("setOn") && name.endsWith("Listener")) {
            // Any setOn…Listener is kept under its own name, even ones that nothing here reads.
            listeners[name] = a[0]
            null
        } else BlankMaps.Unhandled
    }

    /**
     * The camera changes synchronously. The posted block then calls move-started (with 3), move,
     * the given callback's zzb, and idle, in that order, and only once the looper runs.
     */
    private fun move(update: IObjectWrapper, callback: zzd?) {
        val change = ObjectWrapper.unwrap<BlankMaps.CameraChange>(update)
        camera = change.apply(camera, this)
        BlankMaps.post {
            (listeners["setOnCameraMoveStartedListener"] as zzv?)?.zzb(3)
            (listeners["setOnCameraMoveListener"] as zzt?)?.zzb()
            callback?.zzb()
            (listeners["setOnCameraIdleListener"] as zzp?)?.zzb()
        }
    }

    /** A tap on [marker], as the user makes it. */
    fun clickMarker(marker: BlankMarker) {
        // The listener's answer decides it: true means the app handled the tap, while false or no
        // listener shows the info window.
        val handled = (listeners["setOnMarkerClickListener"] as zzav?)?.zzb(marker.delegate) ?: false
        if (!handled) marker.infoWindowShown = true
    }

    /** A tap on the map at [point]. */
    fun clickMap(point: LatLng) {
        (listeners["setOnMapClickListener"] as zzan?)?.zzb(point)
    }

    /**
     * Pixels across the whole world at this zoom; at density 2 and zoom 3 that is 256 × 2 × 8 =
     * 4096.
     */
    private fun worldSize(zoom: Float) = 256.0 * density * 2.0.pow(zoom.toDouble())

    /**
     * Web Mercator; clamping the sine keeps the logarithm finite at the poles. LatLng(0, 0) at
     * size 1024 maps to (512, 512).
     */
    private fun world(point: LatLng, size: Double): DoubleArray {
        val sinLatitude = sin(Math.toRadians(point.latitude)).coerceIn(-0.9999, 0.9999)
        return doubleArrayOf(
            (point.longitude + 180.0) / 360.0 * size,
            (0.5 - ln((1 + sinLatitude) / (1 - sinLatitude)) / (4 * PI)) * size,
        )
    }

    /**
     * Inverse of world, so a round trip returns the same point apart from rounding.
     */
    private fun fromWorld(x: Double, y: Double, size: Double): LatLng =
        LatLng(Math.toDegrees(atan(sinh(PI - 2 * PI * y / size))), x / size * 360.0 - 180.0)

    /**
     * Screen position is the offset from the camera target in world pixels plus the padded centre.
     * With target (0, 0), zoom 2, density 1, 1080 wide and no padding, longitude 90 gives 768 −
     * 512 + 540 = 796.
     */
    fun toScreen(point: LatLng): Point {
        val size = worldSize(camera.zoom)
        val p = world(point, size)
        val c = world(camera.target, size)
        return Point((p[0] - c[0] + centerX).toInt(), (p[1] - c[1] + centerY).toInt())
    }

    /**
     * Inverse of toScreen for the current camera; screen (centerX, centerY) gives the camera
     * target.
     */
    fun fromScreen(x: Float, y: Float): LatLng {
        val size = worldSize(camera.zoom)
        val c = world(camera.target, size)
        return fromWorld(c[0] + x - centerX, c[1] + y - centerY, size)
    }

    /** The camera that shows [bounds] whole in a [w] x [h] view with [pad] pixels on each side. */
    fun fit(before: CameraPosition, bounds: LatLngBounds, w: Int, h: Int, pad: Int): CameraPosition {
        // Measured at zoom 0, where each zoom step doubles the span, so log2(view / span) is the
        // zoom that fits. With density 1, a 90° wide box spans 64 px; in a 1080 px width with no
        // padding, that gives log2(16.875) ≈ 4.08 if width is the tighter side.
        val size = worldSize(0f)
        val sw = world(bounds.southwest, size)
        val ne = world(bounds.northeast, size)
        // A box crossing the antimeridian has its northeast x left of its southwest x, so a full
        // world width is added. The tiny minimum avoids dividing by zero for a single point, whose
        // zoom then clamps to MAX_ZOOM.
        val dx = (ne[0] - sw[0]).let { if (it < 0) it + size else it }.coerceAtLeast(1e-9)
        // World y grows southward, so the south corner has the larger y.
        val dy = (sw[1] - ne[1]).coerceAtLeast(1e-9)
        // Padding larger than the view still leaves 1 px, so the log stays defined.
        val zoom = log2(min((w - 2 * pad).coerceAtLeast(1) / dx, (h - 2 * pad).coerceAtLeast(1) / dy)).toFloat()
        // Centre of the box; for a wrapped box its x can pass the world edge, and LatLng brings
        // the longitude back into range.
        val target = fromWorld(sw[0] + dx / 2, ne[1] + dy / 2, size)
        return CameraPosition(target, zoom.coerceIn(MIN_ZOOM, MAX_ZOOM), before.tilt, before.bearing)
    }

    /**
     * Built on each getProjection call and reads the camera and size at call time, so it follows
     * later moves.
     */
    private fun projection(): IProjectionDelegate = BlankMaps.blank(IProjectionDelegate::class.java) { name, a ->
        when (name) {
            "toScreenLocation", "toScreenLocationWithAltitude" -> ObjectWrapper.wrap(toScreen(a[0] as LatLng))
            "fromScreenLocation" -> ObjectWrapper.unwrap<Point>(a[0] as IObjectWrapper).let { fromScreen(it.x.toFloat(), it.y.toFloat()) }
            "getVisibleRegion" -> {
                // Corners of the whole view (padding ignored); near is the bottom edge, and the
                // bounds run from bottom left to top right.
                val nearLeft = fromScreen(0f, height.toFloat())
                val nearRight = fromScreen(width.toFloat(), height.toFloat())
                val farLeft = fromScreen(0f, 0f)
                val farRight = fromScreen(width.toFloat(), 0f)
                VisibleRegion(nearLeft, nearRight, farLeft, farRight, LatLngBounds(nearLeft, farRight))
            }
            else -> BlankMaps.Unhandled
        }
    }
}

/** A marker on a blank map: what the app set on it. */
class BlankMarker(private val map: BlankMap, options: MarkerOptions) {
    var position: LatLng = options.position
    var title: String? = options.title
    var snippet: String? = options.snippet
    var tag: Any? = null
    var visible: Boolean = options.isVisible
    var alpha: Float = options.alpha
    var zIndex: Float = options.zIndex
    var rotation: Float = options.rotation
    var infoWindowShown = false

    /** What the icon was made from (a Bitmap, a resource id, ...), or null for the default marker. */
    var icon: Any? = options.icon?.zza()?.let { ObjectWrapper.unwrap<Any?>(it) }

    /**
     * Per map: "m0", "m1" and so on, from that map's counter.
     */
    private val id = "m${map.markersAdded++}"

    /**
     * A marker belongs to the map's list from construction; addMarker gives back only its
     * delegate.
     */
    init {
        map.markers += this
    }

    /**
     * Assigned in the init below it, after id and the list entry exist.
     */
    lateinit var delegate: zzah
        private set

    init {
        delegate = BlankMaps.blank(zzah::class.java) { name, a -> call(name, a) }
    }

    /**
     * Getters return current fields, and setters store their argument and return null. "zzo" drops
     * this marker from map.markers, and "zzE" compares its argument with this marker's own
     * delegate by identity.
     */
    private fun call(name: String, a: Array<Any?>): Any? =
        when (name) {
            "zzd" -> alpha
            "zze" -> rotation
            "zzf" -> zIndex
            "zzg" -> id.hashCode()
            "zzi" -> BlankMaps.wrapNullable(tag)
            "zzj" -> position
            "zzk" -> id
            "zzl" -> snippet
            "zzm" -> title
            "zzn" -> { infoWindowShown = false; null }
            "zzo" -> { map.markers.remove(this); null }
            "zzp" -> { alpha = a[0] as Float; null }
            "zzt" -> { icon = (a[0] as IObjectWrapper?)?.let { ObjectWrapper.unwrap<Any?>(it) }; null }
            "zzw" -> { position = a[0] as LatLng; null }
            "zzx" -> { rotation = a[0] as Float; null }
            "zzy" -> { snippet = a[0] as String?; null }
            "zzz" -> { tag = (a[0] as IObjectWrapper?)?.let { ObjectWrapper.unwrap<Any?>(it) }; null }
            "zzA" -> { title = a[0] as String?; null }
            "zzB" -> { visible = a[0] as Boolean; null }
            "zzC" -> { zIndex = a[0] as Float; null }
            "zzD" -> { infoWindowShown = true; null }
            "zzE" -> a[0] === delegate
            "zzH" -> infoWindowShown
            "zzI" -> visible
            else -> BlankMaps.Unhandled
        }
}
