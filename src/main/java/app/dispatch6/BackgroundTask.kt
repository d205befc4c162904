/*
 * Runs one of two background jobs as a Runnable, chosen by `kind`. Kind 0 measures a paragraph of
 * text inside a nested mutable snapshot. The snapshot is applied only if measurement succeeds and
 * is always disposed. Kind 1 runs a block and passes the outcome to two collaborators: a success
 * value, or the thrown error. Both kinds wrap their work in a platform trace section, which kind 1
 * opens only when tracing is enabled.
 */
package app.dispatch6

import android.os.Trace
import androidx.concurrent.futures.k_2
import androidx.lifecycle.q0_2
import app.fonts.FontResolver
import app.navstate.TextRange
import app.navstate.TextStyle
import app.paragraph.ParagraphMeasurement
import app.snapshots.MutableSnapshot
import app.snapshots.Snapshot
import app.snapshots.Snapshots
import app.tracing.TraceUtils
import app.ui.compose5.ComposeResults
import app.ui.compose5.OperationFailure
import app.units.MeasureCallback
import app.units.ReaderOwner
import kotlin.jvm.functions.Function0

/**
 * The six primary fields are reused by both kinds under generic names. Each `run` branch casts
 * them back to the types its secondary constructor supplied.
 */
class BackgroundTask private constructor(private val kind: Int, private val context: Any?, private val tag: String?, private val action: Any?,
                                         private val lifecycle: Any?, private val future: Any?) : Runnable {
    /**
     * The arguments are stored out of order: text goes to `tag`, direction to `action`, the
     * measure callback to `lifecycle` and the font resolver to `future`.
     */
    constructor(style: TextStyle, direction: ReaderOwner, text: String?, measureCallback: MeasureCallback, fontResolver: FontResolver) :
        this(0, style, text, direction, measureCallback, fontResolver)
    /**
     * Stores label, block, state and completer in `tag`, `action`, `lifecycle` and `future`, in
     * that order.
     */
    constructor(results: ComposeResults, label: String?, block: Function0<*>, state: q0_2<Any?>, completer: k_2<Any?>) :
        this(1, results, label, block, state, completer)

    override fun run() {
        when (kind) {
            0 -> run {
                val textStyle = context as TextStyle
                val density = action as ReaderOwner
                val text = tag
                val callback = lifecycle as MeasureCallback
                val layoutReader = future as FontResolver
                Trace.beginSection("BackgroundTextMeasurement")
                try {
                    val currentSnapshot = Snapshots.current() as? MutableSnapshot
                    // Fails with IllegalStateException when the current snapshot is not a
                    // MutableSnapshot, or when no nested snapshot can be taken.
                    val mutableSnapshot = currentSnapshot?.takeNestedMutableSnapshot(null, null)
                        ?: throw IllegalStateException("Cannot create a mutable snapshot of an " +
                            "read-only snapshot")
                    // The nested snapshot is applied only when the measurement succeeds
                    try {
                        // Entering the snapshot makes the measurement's state reads and writes go
                        // to the nested snapshot. `restore` must run even on failure so the thread
                        // returns to its previous snapshot.
                        val token = mutableSnapshot.enter()
                        try {
                            val range = TextRange.resolveDefaults(textStyle, density)
                            ParagraphMeasurement(text, range, emptyList<Nothing>(), emptyList<Nothing>(), layoutReader, callback).measure()
                        } finally {
                            Snapshot.restore(token)
                        }
                    } catch (e: Throwable) {
                        // On a measurement failure the nested snapshot is discarded without being
                        // applied, and the error is rethrown.
                        mutableSnapshot.dispose()
                        throw e
                    }
                    try {
                        // Applying publishes the measurement's writes, and `check()` turns an
                        // apply failure into an exception. The nested snapshot is disposed whether
                        // or not apply succeeds.
                        mutableSnapshot.apply().check()
                    } finally {
                        mutableSnapshot.dispose()
                    }
                } finally {
                    // Always closes the trace section opened at the start, even when creating,
                    // measuring or applying the snapshot throws.
                    Trace.endSection()
                }
            }
            else -> run {
                context as ComposeResults
                val tag = tag
                val action = action as Function0<*>
                @Suppress("UNCHECKED_CAST")
                val callback = lifecycle as q0_2<Any?>
                @Suppress("UNCHECKED_CAST")
                val future = future as k_2<Any?>
                val useTrace = TraceUtils.isEnabled()
                try {
                    // When tracing is enabled the label must be non-null, because `!!` throws
                    // otherwise.
                    if (useTrace) Trace.beginSection(TraceUtils.truncatedSectionName(tag!!))
                    try {
                        action.invoke()
                        // On success the same SUCCESS value is passed to both the callback and the
                        // future.
                        val success = ComposeResults.SUCCESS
                        callback.k(success)
                        future.b(success)
                    } catch (e: Throwable) {
                        // A thrown error is not propagated. The callback receives it wrapped in
                        // OperationFailure, and the future receives the raw throwable.
                        callback.k(OperationFailure(e))
                        future.d(e)
                    }
                } finally {
                    if (useTrace) Trace.endSection()
                }
            }
        }
    }
}
