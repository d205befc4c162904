/*
 * Several unrelated objects share this one type: each constructor fixes a kind and puts its
 * arguments into the untyped fields holder, owner and payload, plus the closed flag, and each
 * method casts those fields back to the types its kind stored there. The cache edits (kinds 0, 3
 * and 5) keep the cache as owner, the entry as holder and a per-value written-flag array as
 * payload. A caller opens files through getFile, dirtyFile or newSource, then ends the edit
 * through commit, commitWithResult, abort or markError. Most of these steps hold the cache's lock.
 * The work request builder (kind 7) keeps an id, a spec and a tag set; buildWorkRequest checks
 * them, returns a request and then swaps in a fresh id and spec copy. Calling a method meant for
 * another kind fails with a ClassCastException at its first cast.
 */
package app.cache

import android.os.Bundle
import app.dispatch3.DispatchLambda
import app.image2.JournalEntry
import app.image2.JournalFileStore
import app.image2.JournalFileSystem
import app.merge.KeyMapper
import app.merge.Scheduler
import app.ui.compose5.Constraints
import app.ui.compose5.Data
import app.ui.compose5.WorkInfo
import app.utils.MiscUtils
import app.work.WorkSpec
import callbacks.Callback
import com.auth0.android.request.internal.c_2
import disklru.DiskLruCache
import disklru.Entry
import disklru.ForwardingSource
import image.ImageUtils
import java.io.File
import java.io.FileNotFoundException
import java.util.ArrayList
import java.util.LinkedHashSet
import java.util.UUID
import network.NetworkCallbackListener
import processing.Processor
import streams.FilePath
import streams.LogBuffer
import streams.Source

/**
 * Shared holder whose fields are read according to [kind]: edit sessions of the cache classes
 * (kinds 0, 3 and 5), a work request builder (kind 7), a notification action button
 * description (kind 4) and other small state holders.
 */
class EditSession {
    /**
     * Set once per constructor; only abort and toString branch on it, and the other methods simply
     * assume the matching kind.
     */
    private val kind: Int
    var holder: Any
    /**
     * For cache edits this turns true once the edit is finished, so later calls fail their check;
     * kinds 1 and 2 start closed, and kind 4 stores its foreground flag here.
     */
    var closed = false
    var owner: Any
    var payload: Any? = null

    constructor(entry: DiskCache, session: CacheEntry) {
        kind = 0
        owner = entry
        holder = session
        // One flag per cache value, e.g. valueCount 2 gives [false, false]; it is null for an
        // already readable entry, and dirtyFile only writes the flag when the entry is not
        // readable.
        payload = if (session.readable) null else BooleanArray(entry.valueCount)
    }

    constructor(completionListener: KeyMapper, appStateInfo: Processor, layout: Scheduler) {
        kind = 1
        holder = completionListener
        owner = layout
        payload = appStateInfo
        closed = true
    }

    constructor() {
        kind = 2
        holder = Any()
        owner = ArrayList<Any?>()
        payload = ArrayList<Any?>()
        closed = true
    }

    constructor(entry: DiskLruCache, session: Entry) {
        kind = 3
        owner = entry
        holder = session
        // Fixed at two slots; newSource indexes it only while the entry is not readable, so the
        // null array of a readable entry is never touched there.
        payload = if (session.readable) null else BooleanArray(2)
    }

    constructor(counter: String, isForeground: Boolean, channel: Bundle, description: String) {
        kind = 4
        holder = counter
        closed = isForeground
        payload = channel
        owner = description
    }

    constructor(store: JournalFileStore, entry: JournalEntry) {
        kind = 5
        owner = store
        holder = entry
        // Always allocated, even for a readable entry, because getFile sets its flag
        // unconditionally; an index above 1 throws.
        payload = BooleanArray(2)
    }

    constructor(currentEditor: c_2, jobManager: Callback) {
        kind = 6
        holder = jobManager
        owner = NetworkCallbackListener(this, 2)
        payload = currentEditor
    }

    constructor(userVisibleName: Class<*>) {
        kind = 7
        holder = UUID.randomUUID()
        // The spec is keyed by the random UUID string, and the worker's fully qualified class name
        // becomes the first tag in the set kept in owner.
        payload = WorkSpec((holder as UUID).toString(), workerClassName = userVisibleName.name)
        owner = linkedSetOf(userVisibleName.name)
    }

    /**
     * Completes this edit unsuccessfully.
     */
    fun abort() {
        when (kind) {
            // Kind 0 completes without the lock or a closed check; any other kind is treated as a
            // DiskLruCache edit, so calling abort on kind 5 fails the cast.
            0 -> (owner as DiskCache).complete(this, false)
            else -> synchronized(owner as DiskLruCache) {
                check(!closed)
                // Only the entry's current editor may complete it; a stale session is just marked
                // closed.
                if ((holder as Entry).currentEditor == this) {
                    (owner as DiskLruCache).complete(this, false)
                }
                closed = true
            }
        }

    }

    fun buildWorkRequest(): WorkInfo {
        // Rejects a request that has the closed flag set while its spec requires an idle device.
        if (closed && (payload as WorkSpec).constraints.requiresDeviceIdle) {
            throw IllegalArgumentException("Cannot set backoff criteria on an idle mode job")
        }

        // Built from the current id, spec and tags; holder and payload are replaced further down,
        // so successive calls produce requests with different ids.
        val result: WorkInfo = WorkInfo((
                holder as UUID),
            (payload as WorkSpec),
            (owner as LinkedHashSet<String?>))

        val constraints: Constraints = (payload as WorkSpec).constraints
        // Network and storage constraints are left out of this test, so an expedited job may still
        // use them.
        val hasConstraints: Boolean = constraints.hasContentUriTriggers() ||
                constraints.requiresBatteryNotLow ||
                constraints.requiresCharging ||
                constraints.requiresDeviceIdle

        if ((payload as WorkSpec).expedited) {
            if (hasConstraints) {
                throw IllegalArgumentException("Expedited jobs only support network and storage constraints")
            }
            // A delay of 0 passes; any positive delay throws.
            if ((payload as WorkSpec).initialDelay > 0) {
                throw IllegalArgumentException("Expedited jobs cannot be delayed")
            }
        }

        val spec: WorkSpec = payload as WorkSpec
        var tag = spec.traceTag
        if (tag == null) {
            // Implicitly set the tag.
            val name = spec.workerClassName
            // E.g. "app.work.SyncWorker" splits into three parts and yields "SyncWorker"; a name
            // without dots is used whole.
            val parts = name.split(".")
            tag = if (parts.size == 1) parts[0] else
                parts[parts.size - 1]
            // WorkSpec tag cannot be longer than 127 characters.
            spec.traceTag = if (tag.length > 127) tag
                .substring(
                    0,
                    127
                )
            else tag
        } else if (tag.length > 127) {
            (payload as WorkSpec).traceTag = tag.substring(0, 127)
        }

        // Prepare a fresh id and spec copy for the next request.
        holder = UUID.randomUUID()

        // The copy carries every field of the old spec, with input and output wrapped in new Data
        // and constraints in new Constraints, under the new id; owner's tag set is not renewed, so
        // the next request reuses it.
        payload = WorkSpec(
            (holder as UUID).toString(),
            (payload as WorkSpec).state,
            (payload as WorkSpec).workerClassName,
            (payload as WorkSpec).inputMergerClassName,
            Data((payload as WorkSpec).input),
            Data((payload as WorkSpec).output),
            (payload as WorkSpec).initialDelay,
            (payload as WorkSpec).intervalDuration,
            (payload as WorkSpec).flexDuration,
            Constraints((payload as WorkSpec).constraints),
            (payload as WorkSpec).runAttemptCount,
            (payload as WorkSpec).backoffPolicy,
            (payload as WorkSpec).backoffDelayDuration,
            (payload as WorkSpec).lastEnqueueTime,
            (payload as WorkSpec).periodStartTime,
            (payload as WorkSpec).scheduleRequestedAt,
            (payload as WorkSpec).expedited,
            (payload as WorkSpec).outOfQuotaPolicy,
            (payload as WorkSpec).periodCount,
            stopReason = (payload as WorkSpec).stopReason,
            generation = (payload as WorkSpec).generation,
            traceTag = (payload as WorkSpec).traceTag, forceNotification = (payload as WorkSpec).forceNotification
        )

        return result
    }

    /**
     * Completes this edit successfully and marks the session closed.
     */
    fun commit() {
        // Same current-editor rule as abort; a second commit fails check(!closed) with
        // IllegalStateException.
        synchronized(owner as DiskLruCache) {
            check(!closed)
            if ((holder as Entry).currentEditor == this) {
                (owner as DiskLruCache).complete(this, true)
            }
            closed = true
        }

    }

    /**
     * Completes this edit with the given outcome and marks the session closed.
     */
    fun commitWithResult(flushState: Boolean) {
        // flushState is passed to JournalFileStore.complete as the outcome of the edit.
        synchronized(owner as JournalFileStore) {
            check(!closed) { "editor is closed" }
            if ((holder as JournalEntry).currentEditor == this) {
                (owner as JournalFileStore).complete(this, flushState)
            }
            closed = true
        }
    }


    /**
     * Completes the edit unsuccessfully if the cache is closed; otherwise flags the entry as pending.
     */
    fun markError() {
        // Takes no lock and leaves closed untouched; while the cache is open it only sets pending
        // on the entry.
        val entry: Entry = holder as Entry
        if (entry.currentEditor == this) {
            if ((owner as DiskLruCache).closed) {
                (owner as DiskLruCache).complete(this, false)
            } else {
                entry.pending = true
            }
        }

    }


    fun getFile(i: Int): FilePath {
        synchronized(owner as JournalFileStore) {
            check(!closed) { "editor is closed" }
            (payload as BooleanArray)[i] = true
            val path: FilePath = ((holder as JournalEntry).dirtyFiles[i]) as FilePath
            val fileSystem: JournalFileSystem = (owner as JournalFileStore).fileSystem
            // Opening and closing a sink creates an empty file, so the returned path exists for
            // the caller.
            if (!fileSystem.exists(path)) {
                ImageUtils.closeQuietly(fileSystem.sink(path))
            }
            return path
        }
    }

    val dirtyFile: File
        /** Returns the first dirty file of the entry, flagging it as written while the entry is not readable. */
        get() = synchronized(owner as DiskCache) {
            val entry: CacheEntry = holder as CacheEntry
            // Identity check; a session that is no longer the entry's editor throws an
            // IllegalStateException with no message.
            if (entry.currentEditor !== this) {
                throw IllegalStateException()
            }
            if (!entry.readable) {
                (payload as BooleanArray)[0] = true
            }
            val dirtyFile: File = entry.dirtyFiles[0]
            (owner as DiskCache).directory.mkdirs()
            return@synchronized dirtyFile
        }

    /**
     * Returns a stream for the value at `index`, or an empty [LogBuffer] when this session no longer
     * edits the entry or the file cannot be opened.
     */
    fun newSource(index: Int): Source {
        synchronized(owner as DiskLruCache) {
            check(!closed)
            if ((holder as Entry).currentEditor != this) {
                return LogBuffer()
            }
            if (!(holder as Entry).readable) {
                (payload as BooleanArray)[index] = true
            }
            // Opens entry.files, not dirtyFiles, at the given index.
            val dirtyFile: FilePath = (holder as Entry).files[index]
            val source: Source
            try {
                source = (owner as DiskLruCache).fileSystem.source(dirtyFile)
            } catch (e: FileNotFoundException) {
                // A missing file yields an empty buffer instead of an exception reaching the
                // caller.
                return LogBuffer()
            }
            // The stream is wrapped together with the cache and this session, so the wrapper can
            // reach both.
            return ForwardingSource(source, DispatchLambda(10, owner as DiskLruCache, this))
        }
    }

    override fun toString(): String =
        when (this.kind) {
            // Only kind 4 has its own text, built from the button id, the foreground flag, the
            // bundle and the description; other kinds fall back to Object's default.
            4 -> {
                val sb = "NotificationActionButtonInfo{buttonId='"
                val sb2 = "', isForeground="
                MiscUtils.buildWithBoolean(
                    sb,
                    (holder as String),
                    sb2,
                    ", remoteInput=",
                    closed,
                ).append(payload)
                    .append(", description='")
                    .append(owner ).append("'}")
                    .toString()
            }

            else -> super.toString()
        }
}
