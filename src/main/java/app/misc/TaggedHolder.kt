/*
 * Packs many unrelated roles into one class. kind tags the role, and primary and secondary hold
 * that role's two values, set by the matching constructor. Each interface method or helper casts
 * primary or secondary to the type its role stores, so it must only be called on an instance built
 * for that role or the cast fails. Event constructors store an event and its EventType for getData
 * and getEventType, and flow constructors pair a mutable flow with its read-only view. Other
 * methods expect a Gson, a cache folder, surface-processing callbacks, font, intent or
 * Places-failure state.
 */
package app.misc

import app.collector.ColorScheme
import android.content.Context
import android.content.Intent
import android.graphics.ImageDecoder
import android.graphics.drawable.AnimatedImageDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.os.storage.StorageManager
import android.util.SparseArray
import android.widget.EditText
import androidx.camera.core.ProcessingException
import androidx.camera.core.internal.compat.quirk.ImageCaptureFailedForSpecificCombinationQuirk
import androidx.camera.core.internal.compat.quirk.PreviewGreenTintQuirk
import app.order.ui.PathChange
import com.bumptech.glide.load.Options
import com.bravara.lib.data.commons.base.exceptions.DataError
import com.bravara.lib.data.commons.model.AuthErrorDto
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.gson.Gson
import com.urbanairship.UALog
import com.urbanairship.json.JsonException
import app.screens.uriToFile
import app.lifecycle.ForegroundTracker
import h5.LaunchBlock
import i10.DataStore
import app.screens2.FontExecutor
import k0.FontSuccessRunnable
import k0.FutureCallback
import app.core2.WrappedValue
import image.transform.ResizeDecoder
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import l7.FontFailureRunnable
import lc.AnimatedImageResult
import m0.QuirkRegistry
import m10.EventType
import n6.FontResult
import n7.ChangeWatcherCache
import n7.ChangeWatcherHelper
import app.image2.CompositeAdapter
import o30.DisplayIntervalLimiter
import app.ui.shared.SurfaceNode
import app.ui.shared.SurfaceProcessorHolder
import app.ui.shared.UiHelper
import app.charging6.ParseResult
import app.charging6.ResultParser
import app.chargingstation.ui.StateProvider
import app.chargingstation.ui.StateRepository
import q0.DualSurfaceProcessorHolder
import q10.InAppEventSource
import q10.ResolutionEvent
import retrofit2.Response
import outcome.ButtonTapEvent
import outcome.FormDisplayEvent
import outcome.FormResultEvent
import outcome.GestureEvent
import outcome.PageActionEvent
import outcome.PageSwipeEvent
import outcome.PageViewEvent
import outcome.PagerCompletedEvent
import outcome.PagerSummaryEvent
import v30.JsonEnum
import v30.JsonMap
import v30.JsonValue
import yb.ViewUtils
import app.util2.AppUtils
import java.io.File
import java.io.IOException
import java.util.Collections
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * kind is checked only by getData, getEventType, onSuccess and onFailure(Throwable); every other
 * member ignores it and relies on primary and secondary holding the right types.
 */
class TaggedHolder(
    @JvmField var kind: Int,
    @JvmField var primary: Any?,
    @JvmField var secondary: Any?
) : OnFailureListener, FutureCallback<Any?>, StateRepository, StateProvider, InAppEventSource {

    /**
     * The argument order differs from the field order: output goes to primary as the SurfaceNode
     * read by onFailure(Throwable), and callback goes to secondary as the processor holder read by
     * onSuccess; kind 9 picks the single-processor branch, any other kind the dual one.
     */
    constructor(callback: Any?, output: SurfaceNode, kind: Int) : this(kind, output, callback)

    /**
     * Kinds 17 to 25 store the event in primary and its EventType in secondary, which getData and
     * getEventType read back by kind.
     */
    constructor(event: FormDisplayEvent) : this(17, event, EventType.IN_APP_FORM_DISPLAY)

    constructor(event: PagerCompletedEvent) : this(22, event, EventType.IN_APP_PAGER_COMPLETED)

    constructor(event: ButtonTapEvent) : this(24, event, EventType.IN_APP_BUTTON_TAP)

    constructor(event: FormResultEvent) : this(18, event, EventType.IN_APP_FORM_RESULT)

    constructor(event: GestureEvent) : this(19, event, EventType.IN_APP_GESTURE)

    constructor(event: PageActionEvent) : this(20, event, EventType.IN_APP_PAGE_ACTION)

    constructor(event: PagerSummaryEvent) : this(23, event, EventType.IN_APP_PAGER_SUMMARY)

    constructor(event: PageSwipeEvent) : this(21, event, EventType.IN_APP_PAGE_SWIPE)

    constructor(event: PageViewEvent) : this(25, event, EventType.IN_APP_PAGE_VIEW)

    /**
     * Kind 7: primary becomes an adapter watching the tracker's monitor, secondary a limiter that
     * spaces displays by the stored interval.
     */
    constructor(dataStore: DataStore, tracker: ForegroundTracker) : this(7, null, null) {
        val adapter = CompositeAdapter()
        adapter.monitor = tracker.monitor
        // Minimum time between two in-app message displays, stored in seconds
        val interval = dataStore.getLong("UAInAppMessageManagerDisplayInterval", 0L)
            .toDuration(DurationUnit.SECONDS)
        // With no stored value the interval is zero; a stored 30 becomes a 30-second Duration.
        val limiter = DisplayIntervalLimiter(interval, tracker)
        primary = adapter
        secondary = limiter
    }

    /**
     * Kind 14: primary keeps the MutableStateFlow seeded with initial, secondary its read-only
     * view returned by getState.
     */
    constructor(initial: Any?) : this(14, null, null) {
        val flow = MutableStateFlow(initial)
        primary = flow
        secondary = flow.asStateFlow()
    }

    /**
     * Kind 26 reverses the event layout, putting the EventType in primary and the event in
     * secondary, matching the kind 26 branches of getEventType and getData.
     */
    constructor(event: ResolutionEvent) : this(26, EventType.IN_APP_RESOLUTION, event)

    /**
     * Kind 12 keeps the list and a read-only view of the map; later changes to map still show
     * through that view.
     */
    constructor(items: List<*>, map: HashMap<*, *>) : this(12, items, Collections.unmodifiableMap(map))

    /**
     * Kind 6 leaves both values null and kind 13 builds a shared flow; every other kind looks up
     * the two camera quirks from the registry.
     */
    constructor(kind: Int) : this(kind, null, null) {
        when (kind) {
            6 -> {}
            13 -> {
                // No replay and a one-slot buffer that drops the oldest value, so emit never
                // suspends and tryEmit in emitOnEmit always succeeds; values sent while nothing
                // collects are lost.
                val flow = MutableSharedFlow<Any?>(0, 1, BufferOverflow.DROP_OLDEST)
                primary = flow
                secondary = flow.asSharedFlow()
            }
            else -> {
                primary = QuirkRegistry.quirks.get(ImageCaptureFailedForSpecificCombinationQuirk::class.java)
                        as ImageCaptureFailedForSpecificCombinationQuirk?
                secondary = QuirkRegistry.quirks.get(PreviewGreenTintQuirk::class.java) as PreviewGreenTintQuirk?
            }
        }
    }

    /**
     * Kind 27 stores a JsonMap that getData returns through its default branch, with the EventType
     * read from primary.
     */
    constructor(data: JsonMap) : this(27, EventType.IN_APP_RESOLUTION, data)

    /**
     * Kind 29: primary is the named subfolder of the app cache directory that delete works in,
     * secondary the system StorageManager.
     */
    constructor(context: Context, directoryName: String) : this(
        29,
        File(context.cacheDir, directoryName),
        context.getSystemService("storage") as StorageManager
    )

    constructor(context: Context) : this(context, "com.urbanairship.iam.assets")

    /**
     * Kind 10: secondary is the suspend lookup that get calls with a key.
     */
    constructor(
        first: suspend (Any?, Any?) -> Any?,
        second: suspend (String) -> JsonValue?
    ) : this(10, first, second)

    /**
     * Kind 4: installs a ChangeWatcherHelper as the text watcher, kept in secondary, and sets the
     * process-wide editable factory on the field.
     */
    constructor(editText: EditText) : this(4, editText, null) {
        val watcher = ChangeWatcherHelper(editText)
        secondary = watcher
        editText.addTextChangedListener(watcher)
        // The shared editable factory is created once, guarded by the cache lock
        if (ChangeWatcherCache.instance == null) {
            // Double-checked locking, so concurrent constructions create one factory; the inner
            // check catches an instance published by another thread while this one waited.
            synchronized(ChangeWatcherCache.lock) {
                if (ChangeWatcherCache.instance == null) {
                    val factory = ChangeWatcherCache()
                    // A failed class lookup is swallowed, so the factory is still published and
                    // installed with watcherClass left as it was.
                    try {
                        ChangeWatcherCache.watcherClass = Class.forName(
                            "android.text.DynamicLayout\$ChangeWatcher", false,
                            ChangeWatcherCache::class.java.classLoader
                        )
                    } catch (_: Throwable) {
                    }
                    ChangeWatcherCache.instance = factory
                }
            }
        }
        // Every EditText wrapped this way shares the same factory instance.
        editText.setEditableFactory(ChangeWatcherCache.instance)
    }

    companion object {
        /**
         * Decodes through ImageDecoder with a ResizeDecoder carrying the target size and options;
         * any drawable other than an AnimatedImageDrawable, such as a still image, is rejected
         * with IOException.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun decodeAnimated(
            source: ImageDecoder.Source,
            widthResolution: Int,
            heightResolution: Int,
            decodeResizeOption: Options
        ): AnimatedImageResult {
            val drawable = ImageDecoder.decodeDrawable(source, ResizeDecoder(widthResolution, heightResolution, decodeResizeOption))
            if (drawable is AnimatedImageDrawable) {
                return AnimatedImageResult(drawable, 2)
            } else {
                throw IOException("Received unexpected drawable type for animated image, failing: $drawable")
            }
        }

        @JvmStatic
        fun customTabColors(i: Int, intent: Intent): ColorScheme {
            // Only 1 and 2 pass; 0, 3 or a negative value throws.
            if (i !in 0..2 || i == 0) {
                throw IllegalArgumentException("Invalid colorScheme: $i")
            }
            // Without extras the scheme is built from a null bundle.
            val extras = intent.extras ?: return ColorScheme.fromBundle(null)
            val resolve = ColorScheme.fromBundle(extras)
            val sparseParcelableArray: SparseArray<Parcelable>? = extras.getSparseParcelableArray("androidx.browser.customtabs.extra.COLOR_SCHEME_PARAMS")
            val bundle = if (sparseParcelableArray != null) sparseParcelableArray[i] as Bundle? else null
            // Per-scheme params are looked up by index i, and each colour the entry sets wins over
            // the top-level one. Example: i = 2 with an entry setting only toolbarColor yields
            // that toolbar colour plus the top-level secondary toolbar, navigation bar and divider
            // colours.
            return if (bundle != null) {
                val selector = ColorScheme.fromBundle(bundle)
                ColorScheme(
                    selector.toolbarColor as Int? ?: resolve.toolbarColor as Int?,
                    selector.secondaryToolbarColor as Int? ?: resolve.secondaryToolbarColor as Int?,
                    selector.navigationBarColor as Int? ?: resolve.navigationBarColor as Int?,
                    selector.navigationBarDividerColor as Int? ?: resolve.navigationBarDividerColor as Int?,
                    23
                )
            } else {
                resolve
            }
        }

        @JvmStatic
        fun <T> parseResponseAllowEmpty(holder: TaggedHolder, response: Response<T>): T? {
            return holder.parseResponse(response, false)
        }
    }

    override fun getData(): JsonEnum? {
        // Kinds 17 to 25 keep the event in primary, kind 26 in secondary, and any other kind, such
        // as 27, must hold a JsonMap in secondary.
        return when (kind) {
            17 -> primary as FormDisplayEvent
            18 -> primary as FormResultEvent
            19 -> primary as GestureEvent
            20 -> primary as PageActionEvent
            21 -> primary as PageSwipeEvent
            22 -> primary as PagerCompletedEvent
            23 -> primary as PagerSummaryEvent
            24 -> primary as ButtonTapEvent
            25 -> primary as PageViewEvent
            26 -> secondary as ResolutionEvent
            else -> secondary as JsonMap
        }
    }

    override fun getEventType(): EventType {
        // Kinds 17 to 25 put the type in secondary; kind 26, kind 27 and any other kind read it
        // from primary.
        return when (kind) {
            17, 18, 19, 20, 21, 22, 23, 24, 25 -> secondary as EventType
            26 -> primary as EventType
            else -> primary as EventType
        }
    }

    /**
     * Matches kind 14, whose secondary is the read-only StateFlow.
     */
    override fun getState(): StateFlow<*> = secondary as StateFlow<*>

    override suspend fun emit(value: Any?) {
        (primary as MutableSharedFlow<Any?>).emit(value)
    }

    override fun asFlow(): Flow<*> {
        // Kind 13 stores the read-only SharedFlow in secondary; a kind 14 holder also passes this
        // cast, since a StateFlow is a SharedFlow.
        return secondary as SharedFlow<*>
    }

    /**
     * Non-suspending form of emit; tryEmit returns true here because the drop-oldest buffer always
     * has room.
     */
    fun emitOnEmit(value: Any?) {
        (primary as MutableSharedFlow<Any?>).tryEmit(value)
    }

    /**
     * Removes the named file or folder under the cache folder in primary; a missing path does
     * nothing.
     */
    fun delete(identifier: String) {
        val file = File(primary as File, identifier)
        if (file.exists()) {
            if (!file.isDirectory) {
                file.delete()
                return
            }
            val files = file.listFiles()
            if (files != null) {
                for (child in files) {
                    // Stops at the first child that cannot be removed, leaving it, the later
                    // children and the folder itself, while children removed earlier stay removed;
                    // with children a, b, c where b fails, only a is gone.
                    if (!AppUtils.deleteRecursively(child)) {
                        return
                    }
                }
            }
            file.delete()
        }
    }

    suspend fun get(key: String): Any {
        // Both a missing value and a JsonException yield an empty ParseResult, so callers never
        // see the parse error.
        val json = (secondary as suspend (String) -> JsonValue?).invoke(key) ?: return ParseResult(null, null)
        return try {
            ResultParser.parse(json)
        } catch (e: JsonException) {
            UALog.e(e) { "Failed to parse result" }
            ParseResult(null, null)
        }
    }

    /**
     * Success statuses return the body, and an empty body throws EmptyResponseException only when
     * errorNullResponse is true, while false or null returns null. A 302 also returns its body.
     * Every other status ends in AuthException, carrying the parsed error body when it can be
     * read.
     */
    fun <T> parseResponse(response: Response<T>, errorNullResponse: Boolean?): T? {
        if (response.isSuccessful) {
            if (response.body() == null && errorNullResponse == true) {
                throw DataError.EmptyResponseException
            }
            return response.body()
        }
        if (response.code() == 302) {
            return response.body()
        }
        val gson = primary as Gson
        val errorBody = response.errorBody()
        var authError: AuthErrorDto? = null
        if (errorBody != null) {
            try {
                val parsed = gson.fromJson(errorBody.string(), AuthErrorDto::class.java)
                if (parsed != null) {
                    val errorId = parsed.errorId
                    // An errorId of 12020 also launches LaunchBlock in GlobalScope, detached from
                    // the caller, before the exception is thrown.
                    if (errorId != null && errorId == 12020) {
                        GlobalScope.launch(block = LaunchBlock(this, null, 23))
                    }
                    // A 401 marks the parsed error as requiring login and a 403 marks it
                    // forbidden; other codes keep it as parsed.
                    if (response.code() == 401) {
                        parsed.requiresLogin = true
                    } else if (response.code() == 403) {
                        parsed.setAuthErrorForbidden()
                    }
                }
                // A body that parses to null leaves authError null, so AuthException carries null.
                authError = parsed
            } catch (e: IOException) {
                // Error body could not be read: derive the error from the status code
                if (response.body() == null) {
                    // With an unreadable error body and no success body, 401 and 403 map to preset
                    // errors that differ only in which of the last two flags is true; other codes
                    // give null.
                    if (response.code() == 401) {
                        authError = AuthErrorDto(null, null, false, false, false, false, false, false, false, true, false)
                    } else if (response.code() == 403) {
                        authError = AuthErrorDto(null, null, false, false, false, false, false, false, false, false, true)
                    }
                }
            } catch (e: Exception) {
                // Unparseable error body: the error carries no details
            }
        }
        throw DataError.AuthException(authError)
    }

    override fun onSuccess(result: Any?) {
        // Kind 9 hands the surface output to the single processor in secondary and any other kind
        // to the dual processor holder; a ProcessingException is logged, not rethrown.
        when {
            kind == 9 -> {
                val image = result as PathChange
                try {
                    (secondary as SurfaceProcessorHolder).processor.onOutputSurface(image)
                } catch (e: ProcessingException) {
                    ViewUtils.error("SurfaceProcessorNode", "Failed to send SurfaceOutput to SurfaceProcessor.", e)
                }
            }

            else -> {
                val image = result as PathChange
                try {
                    (secondary as DualSurfaceProcessorHolder).processor.onOutputSurface(image)
                } catch (e: ProcessingException) {
                    ViewUtils.error("DualSurfaceProcessorNode", "Failed to send SurfaceOutput to SurfaceProcessor.", e)
                }
            }
        }
    }

    override fun onFailure(t: Throwable) {
        // Both branches read the target from the SurfaceNode in primary; a CancellationException
        // for target 2 is logged at debug level, and every other failure is logged as a warning
        // with the target name.
        when {
            kind == 9 -> {
                val targetHandle = (primary as SurfaceNode).target
                if (targetHandle == 2 && t is CancellationException) {
                    ViewUtils.debug("SurfaceProcessorNode", "Downstream VideoCapture failed to provide Surface.")
                } else {
                    ViewUtils.warn(
                        "SurfaceProcessorNode",
                        "Downstream node failed to provide Surface. Target: ${UiHelper.captureModesToString(targetHandle)}",
                        t
                    )
                }
            }
            else -> {
                val targetHandle = (primary as SurfaceNode).target
                if (targetHandle == 2 && t is CancellationException) {
                    ViewUtils.debug("DualSurfaceProcessorNode", "Downstream VideoCapture failed to provide Surface.")
                } else {
                    ViewUtils.warn(
                        "DualSurfaceProcessorNode",
                        "Downstream node failed to provide Surface. Target: ${UiHelper.captureModesToString(targetHandle)}",
                        t
                    )
                }
            }
        }
    }

    override fun onFailure(exception: Exception) {
        // Replaces the session token held in primary, as the autocomplete producer does on
        // failure, then resumes the suspended caller in secondary with the exception.
        val holder = primary as PlacesSessionTokenHolder
        holder.sessionToken = AutocompleteSessionToken.newInstance()
        val continuation = secondary as Continuation<Any?>
        continuation.resumeWith(Result.failure(exception))
    }

    fun moveFile(sourceUri: Uri, destinationUri: Uri) {
        val sourceFile = uriToFile(sourceUri)
        // A missing source throws IOException; a failed copy below is only logged and returns,
        // leaving the source in place.
        if (!sourceFile.exists()) throw IOException("can't find file at $sourceUri")

        val destinationFile = uriToFile(destinationUri)

        // Delete the existing file at the destination
        if (destinationFile.exists()) {
            // Clearing the destination first lets copyTo, which does not overwrite by default,
            // succeed after a failed rename.
            destinationFile.delete()
        }

        // Attempt to rename the source file to the destination file
        if (!sourceFile.renameTo(destinationFile)) {
            // Rename failed, try to copy
            try {
                sourceFile.copyTo(destinationFile)
                // The source is deleted only after the copy succeeds, so a failed copy keeps the
                // source.
                sourceFile.delete()
            } catch (e: Exception) {
                // Log the error including message and stack trace
                UALog.e(e) { "UAJsonValue failed to copy from $sourceUri to $destinationUri" }
                return
            }
        }

        UALog.v { "moved file from $sourceUri to $destinationUri" }
    }

    fun onFontRequestResult(result: FontResult) {
        val handler = secondary as FontExecutor
        val callback = primary as WrappedValue
        val resultCode = result.resultCode

        // Result code 0 posts a success runnable with the typeface through the executor in
        // secondary; any other code, such as 1, posts a failure runnable with that code. Both
        // report to the WrappedValue in primary.
        if (resultCode == 0) {
            val typeface = result.typeface
            handler.execute(FontSuccessRunnable(10, callback, typeface))
            return
        }
        handler.execute(FontFailureRunnable(callback, resultCode))
    }

    fun launchUri(context: Context, uri: Uri) {
        // Reuses the stored Intent, overwriting its data with uri on each call, and starts it with
        // the optional options Bundle in secondary.
        val baseIntent = primary as Intent
        baseIntent.data = uri
        context.startActivity(baseIntent, secondary as Bundle?)
    }
}
