/*
 * Adapts one delegate object to many callback interfaces. Each constructor stores a delegate
 * together with a kind. Each method casts delegate to the type it needs, so a method only works on
 * an instance built with a matching delegate, and a mismatch fails with ClassCastException. Only
 * onFailure, onSuccess and j read kind; every other method depends on the delegate's type alone.
 * Methods that share a delegate type form groups: ContentInfo.Builder forwarding, menu handler
 * scheduling, database drivers, section index mapping, message center events, canvas transforms on
 * a DrawingContext, and composition loading through a FileCache. The class holds no state beyond
 * delegate and kind; all mutation happens on the delegate.
 */
package app.core2

import account.AccountService
import activation.Activatable
import android.content.ClipData
import android.content.Context
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.view.ContentInfo
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.view.menu.o_2
import androidx.appcompat.widget.l2_2
import androidx.car.app.y_2
import androidx.core.view.c_2
import androidx.core.view.f0_2
import androidx.core.view.g_2
import androidx.transition.j0_2
import carcharging.RetryScreen
import carerror.ErrorScreenResult
import carsearch.LoadingScreen
import com.bravara.ev.R
import com.urbanairship.messagecenter.ui.MessageCenterListFragment
import com.urbanairship.messagecenter.ui.widget.MessageRecyclerView
import composition.CompositionLoader
import composition.LoadResult
import connection.HelperConnection
import constraints.PackedConstraints
import contexts.ContextHandle
import drawing.DrawingContext
import app.config.FilterConfig
import flags.FlagListener
import futures.ResultCallback
import graphics.Checks
import imaging.ImageFrame
import inbox.Announcer
import inbox.InboxController
import inboxlist.DeleteMessages
import inboxlist.InboxCallback
import inboxlist.MarkMessagesRead
import inboxlist.RefreshMessages
import inboxlist.SelectionBar
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import java.util.zip.GZIPInputStream
import java.util.zip.ZipInputStream
import logging.Logger
import messaging.MessageCallback
import mvi.Action
import openhelper.DatabaseOpenHelper
import requests.RequestFactory
import scrolling.LoadingListener
import scrolling.ScrollContainer
import scrolling.ScrollListener
import settings.Settings
import snapshots.Snapshots
import sqlitedriver.DatabaseConnection
import sqlitedriver.DatabaseDriver
import app.support3.StateHolder
import state.StateValue
import storage.SessionStore
import subcompose.ItemContent
import subcompose.ItemProvider
import subcompose.SubcomposeState
import support.JsonReaders
import support.PendingTask
import targets.TrackedObject
import textformat.SeparatorPositions
import textformat.TaggedAction
import textinput.IndexMapping
import threads.WorkerThreadFactory
import tuples.Tuple

/**
 * Shared implementation of several callbacks; [kind] selects the behaviour and [delegate] holds the target object.
 */
class TaggedDelegate(val delegate: Any?, val kind: Int) :
    Activatable,
    DatabaseDriver,
    StateHolder,
    ScrollListener,
    l2_2,
    IndexMapping,
    MessageCallback,
    LoadingListener,
    androidx.core.view.d_2,
    ResultCallback,
    RequestFactory,
    InboxCallback,
    FlagListener,
    y_2 {

    constructor(filterConfig: FilterConfig) : this(delegate = filterConfig, kind = 29)

    constructor(context: Context) : this(delegate = ContextHandle(context, 1), kind = 28)

    /**
     * The settings argument is not stored; only the FileCache becomes the delegate, which
     * loadCompositionFromStream requires.
     */
    constructor(wrapped: FileCache, settings: Settings) : this(delegate = wrapped, kind = 0)

    /**
     * A fresh AtomicInteger starting at zero becomes the delegate, so each instance built this way
     * has its own counter.
     */
    constructor() : this(delegate = AtomicInteger(0), kind = 24)

    constructor(openHelper: DatabaseOpenHelper) : this(delegate = openHelper, kind = 21)

    constructor(capacity: Int) : this(delegate = com.squareup.picasso.o_2(capacity, 0), kind = 14)

    /**
     * Holding the target through a WeakReference keeps this delegate from keeping the
     * TrackedObject alive.
     */
    constructor(target: TrackedObject) : this(delegate = WeakReference(target), kind = 25)

    /**
     * Core size 0, an unbounded maximum, a 60 second keep-alive and a SynchronousQueue make a
     * cached pool. Each task is handed directly to an idle thread, or a new thread from the
     * factory is started, and idle threads end after a minute.
     */
    constructor(eventExecutorFactory: WorkerThreadFactory) : this(
        delegate = ThreadPoolExecutor(
            0,
            Integer.MAX_VALUE,
            60L,
            TimeUnit.SECONDS,
            SynchronousQueue<Runnable>(),
            eventExecutorFactory,
        ),
        kind = 27,
    )

    /**
     * This constructor's builder is the delegate that build, p, setExtras and setFlags cast to
     * ContentInfo.Builder; those methods fail on instances made by any other constructor.
     */
    constructor(data: ClipData, source: Int) : this(delegate = c_2.l(data, source), kind = 5)

    override fun build(): g_2 =
        g_2(
            FileCache((delegate as ContentInfo.Builder).build()),
        )

    /**
     * Removes only the callbacks posted with this menu as token, which cancels the delayed post
     * that k schedules for the same menu.
     */
    override fun v(menu: o_2, menuItem: MenuItem) =
        (delegate as androidx.appcompat.view.menu.i_2).f.removeCallbacksAndMessages(menu)

    /**
     * Checks that the requested file matches the helper's configured database before opening it; a
     * mismatch fails the require with IllegalArgumentException and no database is opened.
     */
    override fun createDatabaseDriverFor(fileName: String): DatabaseConnection {
        val openHelper: DatabaseOpenHelper = delegate as DatabaseOpenHelper
        val name: String? = openHelper.databaseName
        // A null database name means the helper is in-memory, so only the ":memory:" file name is
        // accepted.
        if (name == null) {
            require(fileName == ":memory:") {
                "This driver is configured to open an in-memory database but a " +
                    "file-based named '$fileName' was requested."
            }
        } else {
            // Either the full paths match or their last path segments do. For example, name
            // "/data/db/app.db" and fileName "app.db" both reduce to "app.db", because
            // substringAfterLast returns the whole string when there is no '/'.
            require(name == fileName || name.substringAfterLast('/') == fileName.substringAfterLast('/')) {
                "This driver is configured to open a database named '${openHelper.databaseName}' " +
                    "but '$fileName' was requested."
            }
        }
        return HelperConnection(openHelper.openDatabase())
    }

    override fun createRequestBuilder(): Any {
        val holder = delegate as j0_2
        return AccountService(
            holder.b as com.auth0.android.request.internal.c_2,
            holder.d as SessionStore,
        )
    }

    /**
     * Measures every entry the item provider returns for position and collects the results in
     * provider order. If no provider is available, the list stays empty.
     */
    fun fetchPagedItems(position: Int): ArrayList<Any?> {
        val list = ArrayList<Any?>()
        val subcomposeState = delegate as SubcomposeState
        val snapshot = Snapshots.current()
        val readObserver = snapshot?.getReadObserver()
        // The current snapshot is entered here and restored in the finally block, so the snapshot
        // state is put back even if measuring throws.
        val entered = Snapshots.enter(snapshot)
        try {
            // A fixed provider takes precedence; otherwise the provider is read from
            // providerState, and that read happens inside the entered snapshot.
            val provider: ItemProvider? =
                if (subcomposeState.hasFixedProvider) subcomposeState.fixedProvider
                else subcomposeState.providerState.value as ItemProvider?
            if (provider != null) {
                // One instance is created per call and shared by every ItemContent built in the
                // loop below.
                val counter = kotlin.jvm.internal.h0_2()
                counter.a = 1
                val entries = provider.entriesForIndex.invoke(position) as List<*>
                val size = entries.size
                for (i in 0 until size) {
                    // Each entry pairs an item index with packed constraints, which are unwrapped
                    // to their raw value before being passed to measure.
                    val entry = entries[i] as Tuple<*, *>
                    val measurer = subcomposeState.measurer
                    val itemIndex = (entry.first as Number).toInt()
                    val constraints = (entry.second as PackedConstraints).value
                    list.add(
                        measurer.measure(
                            itemIndex,
                            constraints,
                            false,
                            ItemContent(null, counter, entries, position, provider)
                        )
                    )
                }
            }
        } finally {
            Snapshots.restore(snapshot, entered, readObserver)
        }
        return list
    }

    override fun getHolder(): StateValue =
        delegate as StateValue

    private fun handleError(error: Throwable) {}

    /**
     * Does nothing when the delegate is null; otherwise it hides the soft keyboard for the view's
     * window token with no flags.
     */
    fun hideKeyboard() {
        (delegate as View?)?.let { v ->
            (v.context.getSystemService("input_method") as InputMethodManager)
                .hideSoftInputFromWindow(v.windowToken, 0)
        }
    }

    override fun isActive(): Boolean =
        true

    /**
     * Shifts an index past inserted separators. With first=2, second=5, third=8: index 1 stays 1,
     * 3 becomes 4, 6 becomes 8, 8 becomes 10, and anything above 8 also maps to 10 (third + 2).
     */
    override fun mapInsertedIndex(sectionInsertionIndex: Int): Int {
        val sectionIndexes: SeparatorPositions = delegate as SeparatorPositions
        return if (sectionInsertionIndex < sectionIndexes.first) {
            sectionInsertionIndex
        } else if (sectionInsertionIndex < sectionIndexes.second) {
            sectionInsertionIndex + 1
        } else {
            val i: Int = sectionIndexes.third
            if (sectionInsertionIndex <= i) sectionInsertionIndex + 2 else i + 2
        }
    }

    /**
     * One-way: a true argument sets the flag, and a false argument leaves it as it is, so this
     * method never clears it.
     */
    override fun markFlagSet(flag: Boolean) {
        if (flag) {
            (delegate as kotlin.jvm.internal.f0_2).a = true
        }
    }

    /**
     * When the container has no scroll listener, the event is dropped.
     */
    override fun notifyScrollChanged(position: Int, enabled: Boolean) {
        (delegate as ScrollContainer).scrollListener?.notifyScrollChanged(position, enabled)
    }

    /**
     * Only kind 8 reacts to failure, by closing its ImageFrame; for every other kind a failure is
     * ignored.
     */
    override fun onFailure(error: Throwable) {
        when (kind) {
            8 -> {
                (delegate as ImageFrame).close()
            }
        }
    }

    /**
     * Handles DeleteMessages, MarkMessagesRead and RefreshMessages; any other Action throws
     * NoWhenBranchMatchedException.
     */
    fun onMessageCenterEvent(event: Action) {
        val controller = delegate as InboxController
        if (event is DeleteMessages) {
            // The accessibility announcement is optional. Without feedback the messages are still
            // deleted, and the count passed twice fills both the plural choice and the formatted
            // number.
            val feedback = controller.feedback
            if (feedback != null) {
                val itemCount: Int = event.messageIds.size
                val announcer = feedback.b as Announcer
                val resources: Resources = (feedback.c as MessageCenterListFragment).resources
                announcer.announce(
                    resources.getQuantityString(
                        R.plurals.ua_mc_description_deleted,
                        itemCount,
                        itemCount,
                    )
                )
            }
            // Returning here keeps the following type checks from running for a delete event.
            controller.messages().delete(event.messageIds)
            return
        }
        if (event is MarkMessagesRead) {
            val feedback = controller.feedback
            if (feedback != null) {
                val itemCount: Int = event.messageIds.size
                val announcer = feedback.b as Announcer
                val resources: Resources = (feedback.c as MessageCenterListFragment).resources
                announcer.announce(
                    resources.getQuantityString(
                        R.plurals.ua_mc_description_marked_read,
                        itemCount,
                        itemCount,
                    )
                )
            }
            controller.messages().markRead(event.messageIds)
            return
        }
        if (event !is RefreshMessages) throw NoWhenBranchMatchedException()
        // Refresh receives the event wrapped in a TaggedAction with tag 13.
        controller.messages().refresh(TaggedAction(event, 13))
    }

    /**
     * Reacts to the user's choice on an error screen; kind 18 drives a LoadingScreen, and every
     * other kind drives a RetryScreen.
     */
    override fun j(resultDecision: Any?) {
        when (kind) {
            18 -> {
                val screen = delegate as LoadingScreen
                when (resultDecision as ErrorScreenResult) {
                    // Retrying reloads the screen's query only while screen.pending is set;
                    // otherwise TRY_AGAIN does nothing.
                    ErrorScreenResult.TRY_AGAIN ->
                        if (screen.pending != null) {
                            screen.loader.load(screen.query)
                        }

                    ErrorScreenResult.ABORT ->
                        screen.d().a()
                }
            }

            else -> {
                val screen = delegate as RetryScreen
                val retryController = screen.controller
                when (resultDecision as ErrorScreenResult) {
                    ErrorScreenResult.TRY_AGAIN -> {
                        // A controller that is already running is restarted rather than started a
                        // second time.
                        if (retryController.isRunning.value as Boolean) {
                            retryController.restart()
                        } else {
                            retryController.start()
                        }
                    }

                    ErrorScreenResult.ABORT ->
                        screen.d().a()
                }
            }
        }
    }

    /**
     * Kind 8 ignores success, while every other kind runs its PendingTask.
     */
    override fun onSuccess(result: Any?) {
        when (kind) {
            8 -> {}

            else ->
                (delegate as PendingTask).run()
        }
    }

    /**
     * Picks a view to act on: the delegate itself if it is a text editor or in edit mode (after it
     * requests focus), else the currently focused view in its hierarchy, else the root's
     * android.R.id.content view.
     */
    fun requestFocusIfNeeded() {
        (delegate as View?)?.apply {
            val focused: View? =
                if (isInEditMode || onCheckIsTextEditor()) {
                    requestFocus()
                    this
                } else {
                    rootView.findFocus()
                }

            if (focused == null) {
                rootView.findViewById<View>(android.R.id.content)
            } else {
                focused
            }?.apply {
                // Posting only happens while the chosen view's window has focus; otherwise nothing
                // is scheduled.
                if (hasWindowFocus()) {
                    post(f0_2(0, this))
                }
            }
        }
    }

    /**
     * Schedules follow-up work for the entry that holds menu, 200 ms from now. Passing null to
     * removeCallbacksAndMessages first drops every pending callback on this handler.
     */
    override fun k(menu: o_2, menuItem: androidx.appcompat.view.menu.q_2) {
        val popup = delegate as androidx.appcompat.view.menu.i_2
        val handler: Handler = popup.f

        handler.removeCallbacksAndMessages(null)

        // The entries are searched by identity (===) on their b field, so only the exact menu
        // instance matches; if none matches, nothing is posted.
        val pending = popup.i.indexOfFirst { (it as androidx.appcompat.view.menu.h_2).b === menu }
        if (pending == -1) return

        val nextIndex = pending + 1
        // The next entry is passed along, or null when menu's entry is the last one.
        val item = if (nextIndex < popup.i.size) {
            popup.i[nextIndex] as androidx.appcompat.view.menu.h_2
        } else {
            null
        }

        // The menu is the token, which lets v later cancel this post by calling
        // removeCallbacksAndMessages(menu).
        handler.postAtTime(
            androidx.appcompat.view.menu.g_2(this, item, menuItem, menu),
            menu,
            SystemClock.uptimeMillis() + 200L
        )
    }

    override fun p(contentUri: Uri) {
        c_2.x(delegate as ContentInfo.Builder, contentUri)
    }

    override fun setExtras(extras: Bundle) {
        c_2.y(delegate as ContentInfo.Builder, extras)
    }

    override fun setFlags(flags: Int) {
        c_2.w(delegate as ContentInfo.Builder, flags)
    }

    override fun setLoadingState(loading: Boolean) {
        (delegate as ScrollContainer).loading.setValue(loading)
    }

    /**
     * Rotates the canvas by [degrees] around the packed [pivot] point.
     */
    fun rotateAroundPivot(pivot: Long, degrees: Float) {
        val canvas = (delegate as DrawingContext).getCanvas()
        // The pivot packs x's float bits in the high 32 bits and y's in the low 32 bits.
        val xBits = (pivot shr 32).toInt()
        val pivotX = Float.fromBits(xBits)
        val yBits = (pivot and 0xffffffffL).toInt()
        // Translating to the pivot, rotating and translating back makes the rotation turn around
        // the pivot rather than the canvas origin; changing the order moves the centre. For pivot
        // (10, 20): translate(10, 20), rotate, translate(-10, -20).
        canvas.translate(pivotX, Float.fromBits(yBits))
        canvas.rotate(degrees)
        canvas.translate(-Float.fromBits(xBits), -Float.fromBits(yBits))
    }

    /**
     * Scales the canvas by [dx] horizontally and [dy] vertically around the packed [pivotPoint].
     */
    fun translateAroundPivot(dx: Float, dy: Float, pivotPoint: Long) {
        val canvas = (delegate as DrawingContext).getCanvas()
        // Same packing as rotateAroundPivot, so the scale by dx and dy is applied around the
        // pivot, which stays where it was.
        val xBits = (pivotPoint shr 32).toInt()
        val pivotX = Float.fromBits(xBits)
        val yBits = (pivotPoint and 0xffffffffL).toInt()
        canvas.translate(pivotX, Float.fromBits(yBits))
        canvas.scale(dx, dy)
        canvas.translate(-Float.fromBits(xBits), -Float.fromBits(yBits))
    }

    fun translateCanvas(dx: Float, dy: Float) {
        (delegate as DrawingContext).getCanvas().translate(dx, dy)
    }

    override fun unmapInsertedIndex(sectionInsertionIndex: Int): Int {
        val sectionIndexes: SeparatorPositions = delegate as SeparatorPositions
        val i: Int = sectionInsertionIndex;
        return if (i <= sectionIndexes.first - 1) {
            sectionInsertionIndex
        } else if (i <= sectionIndexes.second - 1) {
            sectionInsertionIndex - 1
        } else if (i <= sectionIndexes.third + 1) {
            sectionInsertionIndex - 2
        } else {
            sectionIndexes.third
        }
    }

    /**
     * Shrinks the drawing area by the given insets and moves the origin to the top-left inset corner.
     */
    fun updateScaledBounds(left: Float, top: Float, right: Float, bottom: Float) {
        val drawingContext = delegate as DrawingContext
        val canvas = drawingContext.getCanvas()
        // Width comes from the high 32 bits of the packed size and height from the low 32 bits.
        // For a 100 x 50 size with insets left 10, top 5, right 10, bottom 5, the new size is 80 x
        // 40.
        val width = Float.fromBits((drawingContext.getSize() shr 32).toInt()) - (right + left)
        val height = Float.fromBits((drawingContext.getSize() and 0xffffffffL).toInt()) - (bottom + top)
        // The result is repacked the same way, with width in the high half and height in the low
        // half.
        val newSize = (height.toRawBits().toLong() and 0xffffffffL) or (width.toRawBits().toLong() shl 32)
        // The size is checked before setSize and translate run. A negative or NaN dimension fails
        // the comparison and goes to Checks.throwIllegalArgument.
        if (!(Float.fromBits((newSize shr 32).toInt()) >= 0.0f &&
                Float.fromBits((newSize and 0xffffffffL).toInt()) >= 0.0f)
        ) {
            Checks.throwIllegalArgument("Width and height must be greater than or equal to zero")
        }
        drawingContext.setSize(newSize)
        // Moving the origin by the left and top insets makes drawing at (0, 0) land at the inset
        // corner of the reduced area.
        canvas.translate(left, top)
    }

    /**
     * Updates the selection bar's button labels only when the recycler view has a listener; the
     * mark-read and delete labels both use the selected item count.
     */
    fun updateSelectionLabels(selectedItems: List<*>, anySelectedRead: Boolean) {
        val listener = (delegate as MessageRecyclerView).listener
        if (listener != null) {
            val views = (listener as androidx.dynamicanimation.animation.e_2).c as SelectionBar
            val count: Int = selectedItems.size
            val context = views.context
            views.selectAllButton.text =
                if (anySelectedRead) context.getString(R.string.ua_select_none) else context.getString(R.string.ua_select_all)
            views.markReadButton.text = views.countLabel(R.string.ua_mark_read, count)
            views.deleteButton.text = views.countLabel(R.string.ua_delete, count)
        }
    }

    /**
     * Parses [inputStream] as zip, gzip or json, chosen by [loadType] or the url suffix.
     * A non-null [variantIndex] is used as cache key: the data is written to a temporary cache file first
     * and that file is renamed to its final name after a successful parse.
     */
    @Throws(IOException::class)
    fun loadCompositionFromStream(
        context: Context,
        url: String,
        inputStream: InputStream,
        loadType: String?,
        variantIndex: String?
    ): LoadResult {
        val cacheManager = delegate as FileCache
        // A null loadType defaults to "application/json", so the format is then chosen by the url
        // suffix checks or falls through to JSON.
        val lottieLoadType = loadType ?: "application/json"
        val type: FileFormat
        // The query string is stripped before the suffix check, so "a.lottie?x=1" is read as zip.
        val lottieDsl: LoadResult = if (lottieLoadType.contains("application/zip") ||
            lottieLoadType.contains("application/x-zip") ||
            lottieLoadType.contains("application/x-zip-compressed") ||
            url.split("?")[0].endsWith(".lottie")
        ) {
            Logger.debug()
            type = FileFormat.ZIP
            // When caching, the stream is first copied to a temporary cache file and parsed from
            // that file with url as the cache key; otherwise the stream is parsed directly with a
            // null key.
            if (variantIndex != null) {
                val f: File = cacheManager.writeTempCacheFile(url, inputStream, type)
                CompositionLoader.fromZipStream(context, ZipInputStream(FileInputStream(f)), url)
            } else {
                CompositionLoader.fromZipStream(context, ZipInputStream(inputStream), null)
            }
        } else if (lottieLoadType.contains("application/gzip") ||
            lottieLoadType.contains("application/x-gzip") ||
            url.split("?")[0].endsWith(".tgs")
        ) {
            Logger.debug()
            type = FileFormat.GZIP
            if (variantIndex != null) {
                val f: File = cacheManager.writeTempCacheFile(url, inputStream, type)
                CompositionLoader.fromJsonReader(
                    JsonReaders.fromStream(GZIPInputStream(FileInputStream(f))),
                    url
                )
            } else {
                CompositionLoader.fromJsonReader(
                    JsonReaders.fromStream(GZIPInputStream(inputStream)),
                    null
                )
            }
        } else {
            Logger.debug()
            type = FileFormat.JSON
            if (variantIndex != null) {
                val f: File = cacheManager.writeTempCacheFile(url, inputStream, type)
                CompositionLoader.fromJsonReader(
                    JsonReaders.fromStream(FileInputStream(f.absolutePath)),
                    url
                )
            } else {
                CompositionLoader.fromJsonReader(
                    JsonReaders.fromStream(inputStream),
                    null
                )
            }
        }
        // The temporary file is renamed only after a successful parse, so a failed parse leaves
        // the temporary file in place and never produces a final cache file.
        if (variantIndex != null && lottieDsl.value != null) {
            val ext: String = FileCache.filenameForUrl(url, type, true)
            val variantIndex3 = File(cacheManager.getCacheDir(), ext)
            // The final name is the temporary path with every ".temp" occurrence removed.
            val variantIndex4 = File(variantIndex3.absolutePath.replace(".temp", ""))
            val z: Boolean = variantIndex3.renameTo(variantIndex4)
            Logger.debug()
            // A failed rename is only logged as a warning; the parsed result is still returned.
            if (!z) {
                Logger.warning(
                    "Unable to rename cache file " + variantIndex3.absolutePath + " to " + variantIndex4.absolutePath + "."
                )
            }
        }
        return lottieDsl
    }
}
