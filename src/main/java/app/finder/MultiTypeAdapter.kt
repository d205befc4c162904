/*
 * Implements many unrelated callback, loader and reader interfaces in one class, where kind picks
 * the behaviour and target holds the object that behaviour works on. Each method casts target to
 * the type its own use expects, so callers must pair a method with an instance whose target fits
 * that cast. The secondary constructors fix the kind from the target's type, and the Int
 * constructor takes its target from defaultTarget. The behaviours include Glide loader and encoder
 * hooks, image-header reading from a stream, future bridging, emoji matching, toolbar menu
 * handling and pointer-event merging.
 */
package app.finder

import accessibility.OnTouchListener
import accessibility.ViewCommandArgs
import actionbar.ToolbarActionController
import app.analytics.AnalyticsProvider
import app.analytics.Tracking
import android.content.ContentResolver
import android.content.res.AssetManager
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.view.menu.MenuBuilder
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.view.k1_2
import androidx.viewpager2.widget.ViewPager2
import androidx.work.impl.WorkDatabase
import app.base.TimerTaskCallback
import app.bridge2.DelegatingAdapter
import app.charge.ui.MultiActionHandler
import app.functions.ArrayPool
import app.pointer.PendingItem
import app.pointer.PointerSample
import app.pointer.PreviousPointerData
import app.pointer.batch.PointerEventBatch
import app.stream.MappedFlow
import automation.AutomationResult
import automation.TriggerInfo
import automation.service.AutomationService
import automation.service.AutomationSource
import automation.service.AutomationStore
import checks.Checks
import collections.MapUtils
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.common.util.concurrent.ListenableFuture
import coil.size.SizeResolver
import emoji.EmojiMetadata
import emoji.EmojiRegistry
import emoji.FavoritesListener
import emoji.state.EmojiLoadCallback
import emoji.state.ImmutableFlag
import functions.ValueFunction
import futures.CombinedFuture
import futures.FutureCallback
import futures.ResultFutures
import com.bumptech.glide.load.Encoder
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.Option
import imaging.header.HeaderReader
import imaging.loader.AssetFetcherSource
import imaging.loader.AssetLoader
import imaging.loader.DelegateLoader
import imaging.loader.DelegateSource
import imaging.loader.Loader
import imaging.loader.LocalUriLoader
import imaging.loader.MultiLoaderFactory
import imaging.loader.PlatformAdapter
import imaging.loader.UriFetcherSource
import imaging.url.UrlLoader
import imaging.util.ModelLookupCache
import json.JsonValue
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.first
import logging.AppLogger
import pager.PageAccessibilityProvider
import position.ScreenMapper
import repository.ContentRepository
import runner.AutomationRunner
import sparse.LongMap
import state.MutableValueHolder
import state.StateFactory
import app.coroutines2.ValueHolder
import store.StateSource
import text.TextViewBinding
import units.UnitConverter
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.lang.ref.WeakReference
import java.nio.ByteBuffer
import java.security.MessageDigest

class MultiTypeAdapter(var target: Any?, val kind: Int) :
    TimerTaskCallback, MenuBuilder.Callback, k1_2, PlatformAdapter, AssetFetcherSource, Encoder<Any?>,
    UriFetcherSource, OnFailureListener, FutureCallback, CallbackToFutureAdapter.Resolver<Any?>,
    FavoritesListener, SizeResolver, HeaderReader, Option.CacheKeyUpdater<Any?>, OnSuccessListener<Any?>, OnTouchListener {

    companion object {
        /**
         * Supplies the starting target for the Int constructor. Kinds not listed get an empty
         * LinkedHashSet, and kind 19 starts with null.
         */
        private fun defaultTarget(kind: Int): Any? = when (kind) {
            9 -> DelegateSource(7)
            10 -> HashMap<Any, Any?>()
            14 -> AutomationStore.shared
            15 -> ModelLookupCache(10)
            18 -> AutocompleteSessionToken.newInstance()
            19 -> null
            // Four bytes hold the one Int that update writes into the cache-key digest.
            23 -> ByteBuffer.allocate(4)
            25 -> LongMap(null)
            else -> LinkedHashSet<Any>()
        }
    }

    /**
     * These constructors fix kind by target type: 2 for WorkDatabase, 3 for ContentRepository, 24
     * for UnitConverter, 27 for a WebView held through a WeakReference and 28 for a TextView
     * wrapped in TextViewBinding.
     */
    constructor(workDatabase: WorkDatabase) : this(workDatabase, 2)
    constructor(repository: ContentRepository) : this(repository, 3)
    constructor(view: WebView) : this(WeakReference<WebView>(view), 27)
    constructor(view: TextView) : this(TextViewBinding(view), 28)
    constructor(unitConverter: UnitConverter) : this(unitConverter, 24)
    constructor(kind: Int) : this(defaultTarget(kind), kind)

    /**
     * Kind 9 wraps the DelegateSource target, 12 passes this adapter as the Uri fetcher source and
     * 8 needs an AssetManager target. Every other kind expects a ModelLookupCache target, such as
     * the one kind 15 gets from defaultTarget.
     */
    override fun build(factory: MultiLoaderFactory): Loader = when (kind) {
        9 -> DelegateLoader(target as DelegateSource, 1)
        12 -> LocalUriLoader(this)
        8 -> AssetLoader(0, target as AssetManager, this)
        else -> UrlLoader(target as ModelLookupCache)
    }

    override fun buildFetcher(uri: Uri): DataFetcher<*> =
        com.bumptech.glide.load.data.a_2((target as ContentResolver), uri, 1)

    override fun buildFetcher(assetManager: AssetManager, assetPath: String): DataFetcher<*> =
        com.bumptech.glide.load.data.k_2(assetManager, assetPath, 0)

    /**
     * Suspends until the mapped state flow of the StateSource target emits, then returns that
     * first value as the size.
     */
    override suspend fun size(): coil.size.Size = MappedFlow((target as StateSource).state, 24).first() as coil.size.Size

    /**
     * An inactive trigger returns FINISHED without running anything. Otherwise the JSON object's
     * content is turned into a map and run with the AUTOMATION source, and FINISHED is returned in
     * that case too.
     */
    suspend fun runAutomation(json: JsonValue, triggerInfo: TriggerInfo): AutomationResult {
        if (!triggerInfo.isActive) return AutomationResult.FINISHED
        val service = target as AutomationService
        val map = MapUtils.toMap(json.toJsonObject().content)
        val source = AutomationSource.AUTOMATION
        AutomationRunner.run(service, map, source)
        return AutomationResult.FINISHED
    }

    /**
     * If loadState() is not 1, returns a holder that starts at false and registers a callback that
     * receives this holder and this adapter. If it is 1, returns a fixed true flag at once.
     */
    fun requestPermission(): ValueHolder {
        val registry = EmojiRegistry.get()
        if (registry.loadState() != 1) {
            val loaded: MutableValueHolder = StateFactory.mutableValueOf(false)
            registry.registerInitCallback(EmojiLoadCallback(loaded, this))
            return loaded
        }
        return ImmutableFlag(true)
    }

    /**
     * Compares the matched span with the String target. On a match, flags keeps its low two bits,
     * gains the bit of value 4 and loses all the rest, and the method returns false. For example,
     * 0b1011 becomes 0b0111. Any other span returns true.
     */
    override fun handleEmoji(sequence: CharSequence, start: Int, end: Int, metadata: EmojiMetadata): Boolean {
        val equal = TextUtils.equals(sequence.subSequence(start, end), target as String)
        if (equal) {
            metadata.flags = (metadata.flags and 3) or 4
            return false
        }
        return true
    }

    override fun apply(obj: Any?): ListenableFuture<*> =
        ResultFutures.immediate((target as ValueFunction).apply(obj))

    /**
     * Copies the InputStream into the file through a 65536-byte buffer borrowed from the ArrayPool
     * target. Returns true only when both the copy and the close succeed. An IOException yields
     * false and is logged only when debug logging is enabled for the tag.
     */
    override fun encode(data: Any?, file: File, options: Options): Boolean {
        val inputStream = data as InputStream
        val arrayPool = target as ArrayPool
        val byteArray = arrayPool.get(ByteArray::class.java, 65536) as ByteArray
        var fileOutputStream: OutputStream? = null
        var success = false
        try {
            fileOutputStream = FileOutputStream(file)
            while (true) {
                val read = inputStream.read(byteArray)
                if (read == -1) break
                fileOutputStream.write(byteArray, 0, read)
            }
            // Closing inside the try makes a failing close count as a failure. Closing again in
            // finally has no effect on an already closed FileOutputStream.
            fileOutputStream.close()
            success = true
        } catch (e: IOException) {
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
            }
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close()
                } catch (ignored: IOException) {
                }
            }
            // Runs in finally, so the borrowed buffer goes back to the pool whether or not the
            // copy succeeded.
            arrayPool.put(byteArray)
        }
        return success
    }

    /**
     * Stores the completer on the CombinedFuture target. A second call fails the state check, so
     * at most one completer is attached. The returned string serves only as a label.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any {
        val listFuture = target as CombinedFuture
        Checks.checkState(listFuture.completer == null, "The result can only set once!")
        listFuture.completer = completer
        return "ListFuture[$this]"
    }

    override fun getResult(): Any = this

    /**
     * A null data value leaves the digest untouched. Otherwise the key bytes go in first, then the
     * Int's four big-endian bytes; for example, 258 adds 00 00 01 02.
     */
    override fun update(bs: ByteArray, data: Any?, digest: MessageDigest) {
        val integer = data as Int? ?: return
        digest.update(bs)
        // The lock stops concurrent callers from interleaving on the one shared buffer. Position
        // is reset each time because putInt advances it, and a second put from position 4 would
        // overflow the buffer.
        synchronized(target as ByteBuffer) {
            (target as ByteBuffer).position(0)
            digest.update((target as ByteBuffer).putInt(integer).array())
        }
    }

    /**
     * Resumes the waiting continuation with null rather than an exception. It then records an
     * app-check token error event with each listed analytics provider and logs the exception under
     * the appchecktoken tag.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onFailure(exception: Exception) {
        (target as CancellableContinuation<Any?>).resumeWith(Result.success(null))
        val constants = arrayOf(AnalyticsProvider.FIREBASE)
        for (handle in constants) {
            handle.service.trackEvent(null, "appcheck_token_error")
            Tracking.recordEventParams("appcheck_token_error", handle, null)
        }
        val sink = AppLogger.shared
        sink.tag("appchecktoken")
        sink.e(exception, "Failed to get App Check token")
    }

    override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean = false

    /**
     * While the overflow menu is showing, the panel is reported as closed. Otherwise the menu is
     * reported as opened only if onPreparePanel accepts it.
     */
    override fun onMenuModeChange(menu: MenuBuilder) {
        val controller = target as ToolbarActionController
        val callback = controller.windowCallback
        val mActionBar = controller.decorToolbar.toolbar
        if (mActionBar.isOverflowMenuShowing) {
            callback.onPanelClosed(108, menu)
        } else if (callback.onPreparePanel(0, null, menu)) {
            callback.onMenuOpened(108, menu)
        }
    }

    override fun onSuccess(result: Any?) {
        (target as MultiActionHandler).invoke(result)
    }

    /**
     * Builds one change entry per pointer sample, pairing its current values with the previous
     * uptime, position and down state kept in the LongMap target under the pointer id. A pointer
     * with no stored entry uses its current uptime and position as the previous ones and counts as
     * previously up. Stored positions are screen positions, so mapper converts them to local ones.
     */
    @Suppress("UNCHECKED_CAST")
    fun mergeEntries(event: DelegatingAdapter, mapper: ScreenMapper): PointerEventBatch {
        val previous = target as LongMap
        val list = event.primary as List<PointerSample>
        val changes = LongMap(list.size)
        for (i in 0 until list.size) {
            val next = list[i]
            val id = next.id
            val previousEntry = previous.get(id) as PreviousPointerData?
            val previousTime: Long
            val previousPosition: Long
            val previousDown: Boolean
            if (previousEntry == null) {
                previousTime = next.uptime
                previousPosition = next.position
                previousDown = false
            } else {
                previousTime = previousEntry.uptime
                previousDown = previousEntry.down
                previousPosition = mapper.toLocal(previousEntry.positionOnScreen)
            }
            changes.put(
                next.id,
                PendingItem(
                    next.id, next.uptime, next.position, next.down, next.pressure, previousTime,
                    previousPosition, previousDown, next.type, next.historical, next.scrollDelta,
                    next.originalPosition
                )
            )
            // Only pointers that are still down stay in the map, so a lifted pointer starts with
            // no previous data next time.
            if (next.down) {
                previous.put(id, PreviousPointerData(next.down, next.uptime, next.positionOnScreen))
            } else {
                previous.remove(id)
            }
        }
        return PointerEventBatch(changes, event)
    }

    /**
     * Asks the provider's owner pager to move to the page after the view's current one, but only
     * when owner.n0 is true. It returns true in both cases.
     */
    override fun perform(view: View, arguments: ViewCommandArgs?): Boolean {
        val viewPager2 = view as ViewPager2
        val provider = target as PageAccessibilityProvider
        val next: Int = viewPager2.currentItem + 1
        val owner = provider.owner as ViewPager2
        if (owner.n0) {
            owner.c(next, true)
        }
        return true
    }

    /**
     * Refreshes the host and then schedules this same callback again with a delay of 60000, so
     * each timeout sets up the next one.
     */
    override fun onTimeout() {
        val host = target as TimeoutHost
        host.refresh()
        host.timer.schedule(host.anchor.context, 60000, this)
    }

    /**
     * Loops because one InputStream read may fill fewer bytes than asked. Returns how many bytes
     * were filled; a short count means the stream ended early. End of file is thrown only when no
     * byte at all was read.
     */
    override fun read(length: Int, bs: ByteArray): Int {
        var offset = 0
        var read = 0
        while (offset < length) {
            read = (target as InputStream).read(bs, offset, length - offset)
            if (read == -1) break
            offset += read
        }
        if (offset == 0 && read == -1) {
            throw DefaultImageHeaderParser.Reader.EndOfFileException()
        }
        return offset
    }

    /**
     * Negative counts skip nothing. When skip makes no progress, reading one byte tells a stalled
     * stream apart from its end. For example, asking to skip 10 bytes of a 6-byte stream returns
     * 6.
     */
    override fun skip(n: Long): Long {
        val inputStream = target as InputStream
        if (n < 0) return 0
        var remaining = n
        while (remaining > 0) {
            var skipped = inputStream.skip(remaining)
            if (skipped <= 0) {
                if (inputStream.read() == -1) break
                skipped = 1L
            }
            remaining -= skipped
        }
        return n - remaining
    }

    override fun readUInt8(): Short {
        val read = (target as InputStream).read()
        if (read == -1) {
            throw DefaultImageHeaderParser.Reader.EndOfFileException()
        }
        return read.toShort()
    }

    /**
     * Reads big-endian: the first byte is the high one, so the bytes 0x01 and 0x02 give 258.
     */
    override fun readUInt16(): Int {
        return (readUInt8().toInt() shl 8) or readUInt8().toInt()
    }
}
