/*
 * Performs the work of one of three kinds on a single target object. The kind fixes the target's
 * expected type, and a mismatch fails with ClassCastException at the cast. Only kind 1 can hand a
 * result back to the caller; the other kinds return null.
 */
package app.cache;

import android.os.Binder;

import androidx.core.os.OperationCanceledException;

import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

// Callable whose work, selected by kind, is a cache cleanup, a background load or a plain Runnable.
public final class TaskCallable implements Callable {
    public final int kind;
    public final Object target;


    public TaskCallable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
    @Override
    public final Object call() throws IOException {
        switch (kind) {
            case 0: {
                DiskCache cache = (DiskCache) target;
                // Cleanup holds the cache's lock and runs only while journalWriter is set; when it
                // is null, nothing is trimmed or rebuilt.
                synchronized (cache) {
                    DiskCache current = (DiskCache) target;
                    if (current.journalWriter != null) {
                        current.trimToSize();
                        // After a rebuild, the redundant-operation count restarts at zero.
                        if (((DiskCache) target).journalRebuildRequired()) {
                            ((DiskCache) target).rebuildJournal();
                            ((DiskCache) target).redundantOpCount = 0;
                        }
                    }
                }
                return null;
            }
            case 1: {
                androidx.loader.content.a_2 loader = (androidx.loader.content.a_2) target;
                AtomicBoolean cancelled = loader.d;
                loader.e.set(true);
                Object result = null;
                try {
                    // Runs the load at background thread priority 10. An
                    // OperationCanceledException is swallowed only when the flag in loader.d is
                    // already set, and result then stays null.
                    android.os.Process.setThreadPriority(10);
                    try {
                        result = loader.i.onLoadInBackground();
                    } catch (OperationCanceledException e) {
                        if (!cancelled.get()) {
                            throw e;
                        }
                    }
                    Binder.flushPendingCommands();
                } catch (Throwable e) {
                    // Any other failure sets the loader.d flag and is rethrown, but the finally
                    // block still passes the result, null or not, to loader.a.
                    try {
                        cancelled.set(true);
                        throw e;
                    } finally {
                        loader.a(result);
                    }
                }
                loader.a(result);
                return result;
            }
            // Any kind other than 0 or 1 expects a Runnable and returns null.
            default: {

                ((Runnable) target).run();
                return null;
            }
        }
    }
}
