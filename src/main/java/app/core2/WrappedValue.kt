/*
 * Wraps a single object in `target` behind many unrelated interfaces, with `kind`, fixed by the
 * constructor, recording which role the instance plays. Each interface method casts `target` to
 * the type that role implies and delegates to it, so a call only works on an instance built for
 * the matching role. The companion adds static helpers: a path-data parser that uses a holder's
 * `FloatArray` as scratch space, cache-file naming, a camera feature conflict check, and lazy-item
 * creation from a snapshot state. Instance methods that resolve their working object from `target`
 * add a cache directory with lookup and temp-file writing, and a recursive feature-priority
 * resolver.
 */
package app.core2

import android.content.ClipData
import android.graphics.Region
import android.media.Image
import android.os.Build
import android.view.ContentInfo
import android.view.View
import android.view.WindowInsetsController
import androidx.camera.core.internal.CameraUseCaseAdapter
import androidx.car.app.model.t0_2
import androidx.core.view.f_2
import androidx.core.view.i0_2
import app.config.MobileAppConfig
import cachedirs.CacheDirs
import cachehost.CacheHost
import cameracore.CameraUseCase
import cameracore.CaptureUseCase
import cameracore.ImageFrame
import cameracore.PlaneAccess
import cameracore.PreviewUseCase
import cameracore.SessionSetup
import camerafeature.CameraFeature
import camerainfo.CameraInfoSource
import camerainfo.Texts
import collectionutil.CollectionOps
import collectionutil.Validations
import com.bravara.mobplus.mobile.App
import com.urbanairship.UALog
import configextras.ConfigOptions
import configparts.ConfigBundle
import configparts.ConfigParts
import configparts.ConfigRule
import configvalues.ConfigValue
import curves.FloatCurve
import curvespec.FloatSpec
import datasource.DataSource
import events.EventListener
import featuregroup.FeatureGroup
import featuregroup.UseCaseKind
import featureresult.FeatureConflict
import featureresult.ResolveResult
import featureresult.Resolved
import featureresult.Unresolved
import featuretype.FeatureType
import flowblocks.ObserveBlock
import flowutil.FlowBuilders
import futures.ResultCallback
import handlers.ResultHandler
import iconmodel.IconModel
import iconsource.IconSource
import inbox.InboxCallback
import inbox.InboxLogMessage
import inboxui.InboxController
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import layoutnodes.LayoutItem
import lazyitems.ItemContent
import lazylist.ItemsHost
import lazylist.ItemsSnapshot
import logging.CameraLogger
import messages.InboxMessage
import pathnodes.ArcNode
import pathnodes.CloseNode
import pathnodes.CurveNode
import pathnodes.HorizontalLineNode
import pathnodes.LineNode
import pathnodes.MoveNode
import pathnodes.NumberScanner
import pathnodes.QuadNode
import pathnodes.RelativeArcNode
import pathnodes.RelativeCurveNode
import pathnodes.RelativeHorizontalLineNode
import pathnodes.RelativeLineNode
import pathnodes.RelativeMoveNode
import pathnodes.RelativeQuadNode
import pathnodes.RelativeSmoothCurveNode
import pathnodes.RelativeSmoothQuadNode
import pathnodes.RelativeVerticalLineNode
import pathnodes.SmoothCurveNode
import pathnodes.SmoothQuadNode
import pathnodes.VerticalLineNode
import profile.ProfileRepository
import providers.ConfigProvider
import rendering.RenderHost
import servicecallbacks.ServiceListener
import services.ServiceClient
import services.ServiceConfig
import setutil.SetOps
import snapshots.Snapshots
import styledviews.StyledControlView
import styledviews.StyledImageButton
import usecases.UseCaseChecks
import viewcontrol.ControlBinding
import viewcontrol.ControlStyle
import viewstate.ControlState
import viewstyle.ViewStyler
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.nio.ByteBuffer
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

/**
 * Every override casts `target` without checking `kind` first, so calling a method meant for
 * another role fails with `ClassCastException` rather than returning a default.
 */
class WrappedValue : FloatSpec, f_2, PlaneAccess, ResultCallback<Void?>, InboxCallback, t0_2, DataSource, ControlBinding, EventListener, ConfigProvider, ResultHandler {

    @JvmField
    val kind: Int

    @JvmField
    var target: Any? = null

    /**
     * Leaves `target` null, so it must be assigned before any method that casts it is called.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    constructor(mobileAppConfig: MobileAppConfig) {
        kind = 29
        target = mobileAppConfig
    }

    constructor(profileRepository: ProfileRepository) {
        kind = 22
        target = profileRepository
    }

    /**
     * Only the client built from `secondaryConfig` is stored; when `secondaryConfig` is null,
     * `target` stays null.
     */
    constructor(app: App, primaryConfig: ServiceConfig?, secondaryConfig: ServiceConfig?, listener: ServiceListener) {
        kind = 25
        if (primaryConfig != null) {
            ServiceClient(app, primaryConfig, listener)
        }
        target = if (secondaryConfig != null) ServiceClient(app, secondaryConfig, listener) else null
    }

    /**
     * Kind 16 starts with a null `target`, and every other value gets its own new empty `Region`.
     */
    constructor(kind: Int) {
        this.kind = kind
        target = when (kind) {
            16 -> null
            else -> Region()
        }
    }

    /**
     * On API level 30 and above, the `i0_2` path is used with the view attached; older levels use
     * `LegacyInsetsController`. Both receive 6 as the second argument.
     */
    constructor(view: View) {
        kind = 7
        if (Build.VERSION.SDK_INT >= 30) {
            val controller = i0_2(view, 6)
            controller.c = view
            target = controller
        } else {
            target = LegacyInsetsController(view, 6)
        }
    }

    /**
     * No view is available here, so `i0_2` is built with null and given the platform controller
     * instead.
     */
    constructor(insetsController: WindowInsetsController) {
        kind = 7
        val controller = i0_2(null, 6)
        controller.d = insetsController
        target = controller
    }

    constructor(info: ContentInfo) {
        kind = 6
        target = info
    }

    /**
     * Kind 17 drives a `StyledImageButton`, and any other kind drives a `StyledControlView`.
     * Hiding uses `GONE`, so the view also gives up its layout space.
     */
    override fun setViewVisible(z: Boolean) {
        when (kind) {
            17 -> (this.target as StyledImageButton).visibility = if (z) View.VISIBLE else View.GONE
            else -> (this.target as StyledControlView).visibility = if (z) View.VISIBLE else View.GONE
        }
    }

    override fun setEnabled(z: Boolean) {
        when (kind) {
            17 -> (this.target as StyledImageButton).isEnabled = z
            else -> (this.target as StyledControlView).isEnabled = z
        }
    }

    /**
     * For kind 17 only the icon is refreshed from the state; other kinds hand the whole state to
     * the control view.
     */
    override fun applyState(state: ControlState) {
        when (kind) {
            17 -> {
                val button = this.target as StyledImageButton
                val model = button.spec.model as IconModel
                val key = model.stateRef
                // Looks up the value under the model's `stateRef` name, falling back to
                // `defaultValue`; when `stateRef` is null the key passed is null.
                val iconSource = state.lookup(key?.name, model.defaultValue) as IconSource?
                if (iconSource != null) {
                    val context = button.context
                    // The drawable is built with the button's enabled flag as read at this moment.
                    // A null source or null drawable leaves the current image in place.
                    val drawable = iconSource.createDrawable(context, button.isEnabled, null)
                    if (drawable != null) {
                        button.setImageDrawable(drawable)
                    }
                }
            }
            else -> (this.target as StyledControlView).applyState(state)
        }
    }

    override fun applyBounds(g1: ControlStyle, g2: ControlStyle) {
        when (kind) {
            17 -> ViewStyler.applyStyles(this.target as StyledImageButton, g1, g2)
            else -> ViewStyler.applyStyles(this.target as StyledControlView, g1, g2)
        }
    }

    /**
     * Latches: `true` sets the flag, while `false` leaves whatever value it already had.
     */
    override fun markReady(z: Boolean) {
        if (z) {
            (this.target as Ref.BooleanRef).element = true
        }
    }

    fun releaseResources() {
        this.target as RenderHost
    }

    /**
     * These four `ContentInfo` accessors and `toString` rely on `target` being the `ContentInfo`
     * passed to the kind-6 constructor.
     */
    override fun j(): ContentInfo = this.target as ContentInfo

    override fun c(): ClipData = (this.target as ContentInfo).clip

    override fun getFlags(): Int = (this.target as ContentInfo).flags

    override fun getSource(): Int = (this.target as ContentInfo).source

    /**
     * Kind 6 prints the wrapped `ContentInfo` inside `ContentInfoCompat{...}`; other kinds use the
     * default object string.
     */
    override fun toString(): String = when (kind) {
        6 -> "ContentInfoCompat{" + (this.target as ContentInfo) + "}"
        else -> super.toString()
    }

    companion object {
        @JvmField
        var instance: WrappedValue? = null

        @JvmStatic
        fun cacheFileName(cacheKey: String, type: CacheFileType, temp: Boolean): String {
            val extension = if (temp) type.tempExtension() else type.extension
            // `\W+` strips every character other than letters, digits and underscore; for example,
            // `anim-01/a b` becomes `anim01ab`.
            var name = cacheKey.replace("\\W+".toRegex(), "")
            // Caps the base name by the extension length; with a 5-character extension, any name
            // longer than 237 characters is replaced by its hash.
            val maxLength = 242 - extension.length
            if (name.length > maxLength) {
                val digest: MessageDigest
                try {
                    // If MD5 is unavailable, the name is cut to exactly `maxLength` characters
                    // instead of being hashed.
                    digest = MessageDigest.getInstance("MD5")
                } catch (e: NoSuchAlgorithmException) {
                    name = name.substring(0, maxLength)
                    return Texts.concat("lottie_cache_", name, extension)
                }
                // The 16-byte MD5 digest becomes 32 lower-case hex digits, because `%02x` pads
                // each byte to two digits and Java formats a negative `Byte` as its unsigned
                // value.
                val bytes = digest.digest(name.toByteArray(Charset.defaultCharset()))
                val builder = StringBuilder()
                for (byte in bytes) {
                    builder.append(String.format("%02x", byte))
                }
                name = builder.toString()
            }
            return Texts.concat("lottie_cache_", name, extension)
        }

        @JvmStatic
        fun findFeatureConflict(feature: CameraFeature, useCases: List<CameraUseCase>): FeatureConflict? {
            val hasImageCapture = useCases.any { it is CaptureUseCase }
            val hasPreviewOrVideo = useCases.any { it is PreviewUseCase || UseCaseChecks.isVideoCapture(it) }
            val requiredUseCase: String? = when (feature.type()) {
                FeatureType.IMAGE_FORMAT -> if (hasImageCapture) null else UseCaseKind.IMAGE_CAPTURE.toString()
                FeatureType.DYNAMIC_RANGE, FeatureType.FPS_RANGE, FeatureType.VIDEO_STABILIZATION ->
                    if (hasPreviewOrVideo) null else "${UseCaseKind.PREVIEW} or ${UseCaseKind.VIDEO_CAPTURE}"
            }
            return if (requiredUseCase != null) FeatureConflict(requiredUseCase, feature) else null
        }

        @JvmStatic
        fun parsePathData(holder: WrappedValue, pathData: String): ArrayList<Any> {
            val parsedData = ArrayList<Any>()
            var length = pathData.length
            var start = 0
            // Trims leading and trailing characters at or below space, so blank padding never
            // reaches the command scan.
            while (start < length && pathData[start] <= ' ') start++
            while (length > start && pathData[length - 1] <= ' ') length--
            var numbersInPart = 0
            while (start < length) {
                var next: Int
                var command: Char
                // Looks for the next command letter; 'e' belongs to exponents of numbers
                while (true) {
                    next = start + 1
                    command = pathData[start]
                    // ORing 0x20 folds an upper-case ASCII letter onto its lower-case form, so one
                    // range test covers both cases of each command.
                    val lowered = command.code or 0x20
                    // The product is non-positive only when `lowered` lies within the letter range
                    // inclusive; `e` is excluded so exponents like `1e5` are not read as commands.
                    if ((lowered - 122) * (lowered - 97) <= 0 && lowered != 101) {
                        break
                    }
                    // Reaching the end without finding a letter sets the NUL sentinel, which makes
                    // the outer loop skip parsing and stop.
                    if (next >= length) {
                        command = '\u0000'
                        break
                    }
                    start = next
                }

                if (command != '\u0000') {
                    val lowered = command.code or 0x20
                    // A close command takes no numbers, so argument reading is skipped and the
                    // previous count is left unused.
                    if (lowered != 122) {
                        while (next < length && pathData[next] <= ' ') next++
                        val isArc = lowered == 97
                        // The count restarts per command, so each command reads its arguments from
                        // index 0 of the scratch array.
                        numbersInPart = 0
                        var value: Float
                        do {
                            // Arc flags are single characters, so only one is read for them
                            val packed = if (isArc && numbersInPart in 3..4) {
                                // For arc flag positions 3 and 4, the scan window is limited to
                                // one character; for example, `11` after the rotation yields two
                                // flags, 1 and 1.
                                NumberScanner.nextFloat(next, minOf(next + 1, length), pathData)
                            } else {
                                NumberScanner.nextFloat(next, length, pathData)
                            }
                            // `nextFloat` packs two results into one long: the upper 32 bits hold
                            // the index after the number, and the lower 32 bits hold the float's
                            // raw bits.
                            next = (packed ushr 32).toInt()
                            value = Float.fromBits((packed and 0xffffffffL).toInt())
                            // NaN means no number could be read at `next`; it is not stored, and
                            // it ends the argument loop.
                            if (!value.isNaN()) {
                                val data = holder.target as FloatArray
                                data[numbersInPart++] = value
                                // Doubling happens as soon as the array fills. A 2-slot array
                                // holding two values becomes 4 slots before a third value is read,
                                // so the next write always has room.
                                if (numbersInPart >= data.size) {
                                    val grown = FloatArray(numbersInPart * 2)
                                    holder.target = grown
                                    System.arraycopy(data, 0, grown, 0, data.size)
                                }
                            }
                            // Commas and whitespace both count as separators between numbers.
                            while (next < length && (pathData[next] <= ' ' || pathData[next] == ',')) next++
                        } while (next < length && !value.isNaN())
                    }

                    // Re-read after the loop because `target` may now point at a grown array.
                    val b = holder.target as FloatArray
                    when (command) {
                        'A' -> {
                            // Incomplete trailing groups are dropped. With 8 numbers, the range is
                            // `0..1` step 7, giving one arc; fewer than 7 numbers gives none.
                            for (index in 0..(numbersInPart - 7) step 7) {
                                parsedData.add(ArcNode(
                                    b[index],
                                    b[index + 1],
                                    b[index + 2],
                                    b[index + 3].compareTo(0.0f) != 0,
                                    b[index + 4].compareTo(0.0f) != 0,
                                    b[index + 5],
                                    b[index + 6]
                                ))
                            }
                        }

                        'C' -> {
                            // Six numbers per cubic; 12 numbers give curves starting at indices 0
                            // and 6.
                            for (index in 0..(numbersInPart - 6) step 6) {
                                parsedData.add(CurveNode(b[index], b[index + 1], b[index + 2], b[index + 3], b[index + 4], b[index + 5]))
                            }
                        }

                        'H' -> {
                            // Each number becomes its own segment, so `H 1 2` yields two
                            // horizontal lines.
                            for (index in 0..(numbersInPart - 1)) {
                                parsedData.add(HorizontalLineNode(b[index]))
                            }
                        }

                        'L' -> {
                            for (index in 0..(numbersInPart - 2) step 2) {
                                parsedData.add(LineNode(b[index], b[index + 1]))
                            }
                        }

                        'M' -> {
                            // The first pair moves, and every further pair becomes a line; `M 10
                            // 20 30 40` gives `MoveNode(10,20)` then `LineNode(30,40)`. With fewer
                            // than two numbers, nothing is added.
                            val mData = numbersInPart - 2
                            if (mData >= 0) {
                                parsedData.add(MoveNode(b[0], b[1]))
                                for (index in 2..mData step 2) {
                                    parsedData.add(LineNode(b[index], b[index + 1]))
                                }
                            }
                        }

                        'Q' -> {
                            for (index in 0..(numbersInPart - 4) step 4) {
                                parsedData.add(QuadNode(b[index], b[index + 1], b[index + 2], b[index + 3]))
                            }
                        }

                        'S' -> {
                            for (index in 0..(numbersInPart - 4) step 4) {
                                parsedData.add(SmoothCurveNode(b[index], b[index + 1], b[index + 2], b[index + 3]))
                            }
                        }

                        'T' -> {
                            for (index in 0..(numbersInPart - 2) step 2) {
                                parsedData.add(SmoothQuadNode(b[index], b[index + 1]))
                            }
                        }

                        'V' -> {
                            for (index in 0..(numbersInPart - 1)) {
                                parsedData.add(VerticalLineNode(b[index]))
                            }
                        }

                        'Z', 'z' -> parsedData.add(CloseNode.INSTANCE)

                        'a' -> {
                            // Relative forms mirror the absolute ones above with the same group
                            // sizes and truncation of incomplete groups.
                            for (index in 0..(numbersInPart - 7) step 7) {
                                parsedData.add(RelativeArcNode(
                                    b[index],
                                    b[index + 1],
                                    b[index + 2],
                                    b[index + 3].compareTo(0.0f) != 0,
                                    b[index + 4].compareTo(0.0f) != 0,
                                    b[index + 5],
                                    b[index + 6]
                                ))
                            }
                        }

                        'c' -> {
                            for (index in 0..(numbersInPart - 6) step 6) {
                                parsedData.add(RelativeCurveNode(b[index], b[index + 1], b[index + 2], b[index + 3], b[index + 4], b[index + 5]))
                            }
                        }

                        'h' -> {
                            for (index in 0..(numbersInPart - 1)) {
                                parsedData.add(RelativeHorizontalLineNode(b[index]))
                            }
                        }

                        'l' -> {
                            for (index in 0..(numbersInPart - 2) step 2) {
                                parsedData.add(RelativeLineNode(b[index], b[index + 1]))
                            }
                        }

                        'm' -> {
                            // As with `M`, the first pair becomes `RelativeMoveNode` and the rest
                            // become `RelativeLineNode`.
                            val mData = numbersInPart - 2
                            if (mData >= 0) {
                                parsedData.add(RelativeMoveNode(b[0], b[1]))
                                for (index in 2..mData step 2) {
                                    parsedData.add(RelativeLineNode(b[index], b[index + 1]))
                                }
                            }
                        }

                        'q' -> {
                            for (index in 0..(numbersInPart - 4) step 4) {
                                parsedData.add(RelativeQuadNode(b[index], b[index + 1], b[index + 2], b[index + 3]))
                            }
                        }

                        's' -> {
                            for (index in 0..(numbersInPart - 4) step 4) {
                                parsedData.add(RelativeSmoothCurveNode(b[index], b[index + 1], b[index + 2], b[index + 3]))
                            }
                        }

                        't' -> {
                            for (index in 0..(numbersInPart - 2) step 2) {
                                parsedData.add(RelativeSmoothQuadNode(b[index], b[index + 1]))
                            }
                        }

                        'v' -> {
                            for (index in 0..(numbersInPart - 1)) {
                                parsedData.add(RelativeVerticalLineNode(b[index]))
                            }
                        }

                        else -> throw IllegalArgumentException("Unknown command for: $command")
                    }
                    // Resumes at the first character after this command's arguments and
                    // separators.
                    start = next
                } else {
                    // `next` is at or past `length` here, so the outer loop ends.
                    start = next
                }
            }
            return parsedData
        }

        @JvmStatic
        fun resolveState(holder: WrappedValue, i: Int): LayoutItem {
            val host = holder.target as ItemsHost
            val snapshot = Snapshots.current()
            val readObserver = snapshot?.readObserver()
            // The items state is read with the current snapshot swapped for an unobserved one, so
            // this read is not tracked by `readObserver`.
            val unobserved = Snapshots.makeCurrentUnobserved(snapshot)
            val items = try {
                host.itemsState.value as ItemsSnapshot
            } finally {
                // Restoring in `finally` puts the original snapshot back even if the read or the
                // cast throws.
                Snapshots.restoreUnobserved(snapshot, unobserved, readObserver)
            }
            // The same `items` snapshot feeds both the provider and the `ItemContent`, so they
            // describe one consistent list.
            return host.itemFactory.create(i, items.provider, host.scope, ItemContent(i, items))
        }
    }

    /**
     * Always zero, whatever the inputs.
     */
    override fun getAdvance(f: Float, f1: Float): Float = 0.0f

    /**
     * Requires `target` to be a `FloatCurve`; the input is passed straight to its `transform`.
     */
    override fun getValueAt(f: Float): Float = (this.target as FloatCurve).transform(f)

    /**
     * These three accessors require `target` to be an `Image.Plane`.
     */
    override fun getBuffer2(): ByteBuffer = (this.target as Image.Plane).buffer

    override fun getPixelStride2(): Int = (this.target as Image.Plane).pixelStride

    override fun getRowStride2(): Int = (this.target as Image.Plane).rowStride

    override fun toConfig(): Any {
        val parts = this.target as ConfigParts
        // Each of the seven parts is cast nullably, so a missing part reaches `ConfigBundle` as
        // null rather than failing.
        return ConfigBundle(
            parts.first as ConfigValue?,
            parts.second as ConfigValue?,
            parts.third as ConfigValue?,
            parts.fourth as ConfigValue?,
            parts.firstRule as ConfigRule?,
            parts.secondRule as ConfigRule?,
            parts.options as ConfigOptions?
        )
    }

    /**
     * Success needs no action here.
     */
    override fun onSuccess(o1: Void?) {
    }

    /**
     * The wrapped `ImageFrame` is closed here on failure; `onSuccess` does not close it.
     */
    override fun onFailure(e: Throwable) {
        (this.target as ImageFrame).close()
    }

    /**
     * Checks the finished (non-temp) JSON, ZIP and GZIP names in that order and returns the first
     * that exists, or null. Temp files from `writeTempFile` are never matched.
     */
    fun findCachedFile(cacheKey: String): File? {
        val jsonFile = File(cacheDir(), cacheFileName(cacheKey, CacheFileType.JSON, false))
        if (jsonFile.exists()) {
            return jsonFile
        }
        val zipFile = File(cacheDir(), cacheFileName(cacheKey, CacheFileType.ZIP, false))
        if (zipFile.exists()) {
            return zipFile
        }
        val gzipFile = File(cacheDir(), cacheFileName(cacheKey, CacheFileType.GZIP, false))
        if (gzipFile.exists()) {
            return gzipFile
        }
        return null
    }

    /**
     * Include-first search over `features`: each level first tries adding `features[index]`, then
     * tries without it, so earlier entries win. For `[A,B]`, candidates are tried as `{A,B}`,
     * `{A}`, `{B}`, `{}`. There can be up to 2^n leaves.
     */
    fun resolveByPriority(setup: SessionSetup, features: ArrayList<*>, index: Int, selected: List<*>): ResolveResult {
        if (index >= features.size) {
            // A leaf candidate is the union of the setup's required features with the selected
            // optional ones.
            val featureSet = SetOps.union(setup.requiredFeatures, selected as Iterable<*>)
            CameraLogger.debug(
                "DefaultFeatureGroupResolver",
                "getFeatureListResolvedByPriority: features = " + featureSet + ", useCases = " + setup.useCases
            )
            val cameraInfo = this.target as CameraInfoSource
            val group = FeatureGroup(featureSet)
            // Any single unsupported feature rejects the whole candidate before the group-level
            // check runs.
            for (item in featureSet) {
                val feature = item as CameraFeature
                if (!feature.isSupported(setup, cameraInfo)) {
                    CameraLogger.debug("CameraInfoInternal", "$feature is not supported.")
                    return Unresolved.INSTANCE
                }
            }
            // Either exception type from the group validation rejects the candidate instead of
            // propagating.
            try {
                Validations.requireSupported(cameraInfo, setup, group)
            } catch (e: IllegalArgumentException) {
                CameraLogger.warn("CameraInfoInternal", "CameraInfoInternal.isResolvedFeatureGroupSupported failed", e)
                return Unresolved.INSTANCE
            } catch (e: CameraUseCaseAdapter.CameraException) {
                CameraLogger.warn("CameraInfoInternal", "CameraInfoInternal.isResolvedFeatureGroupSupported failed", e)
                return Unresolved.INSTANCE
            }
            return Resolved(FeatureGroup(featureSet))
        }
        val nextIndex = index + 1
        // `CollectionOps.plus` is given the current selection and the feature, and its result
        // becomes the candidate for this branch.
        val result = resolveByPriority(setup, features, nextIndex, CollectionOps.plus(selected as Collection<*>, features[index]))
        if (result is Resolved) {
            return result
        }
        // Reached only when no combination that includes `features[index]` resolved.
        return resolveByPriority(setup, features, nextIndex, selected)
    }

    /**
     * Built by `FlowBuilders.create` with this instance passed both directly and inside the
     * `ObserveBlock`.
     */
    fun asFlow(): Flow<*> = FlowBuilders.create(this, ObserveBlock(this, null, 0))

    /**
     * `target` must be an `InboxController`. The message is logged, its id is processed by the
     * store's repository as a one-element set, and only then is the controller notified.
     */
    fun handleMessage(message: InboxMessage) {
        val controller = this.target as InboxController
        val store = controller.store()
        val messages = arrayOf(message)
        UALog.d(null, InboxLogMessage(messages, 1))
        val repository = store.messages
        val ids = ArrayList<Any?>(1)
        ids.add(messages[0].id)
        repository.process(CollectionOps.toSet(ids))
        controller.onMessageProcessed(message)
    }

    /**
     * Resolves the directory each time it is called. A regular file occupying the path is deleted
     * first so `mkdirs` can create the directory.
     */
    fun cacheDir(): File {
        val dir = CacheDirs.resolve((this.target as CacheHost).source)
        if (dir.isFile) {
            dir.delete()
        }
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return dir
    }

    @Throws(IOException::class)
    fun writeTempFile(cacheKey: String, input: InputStream, type: CacheFileType): File {
        val fileName = cacheFileName(cacheKey, type, true)
        val file = File(cacheDir(), fileName)
        try {
            val output: OutputStream = FileOutputStream(file)
            try {
                val buffer = ByteArray(1024)
                while (true) {
                    val read = input.read(buffer)
                    if (read == -1) {
                        break
                    }
                    output.write(buffer, 0, read)
                }
                output.flush()
            } finally {
                output.close()
            }
        } finally {
            input.close()
        }
        return file
    }
}
