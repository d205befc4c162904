/*
 * A ThreadFactory that wraps each runnable in a g_2 together with this factory and runs it on a
 * new n0_2 thread. Each thread is named from threadName and a per-factory counter.
 */
package concurrent.executors;

import com.squareup.picasso.n0_2;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import k0.g_2;

public final class NamedThreadFactory implements ThreadFactory {
    public final BackgroundThreadFactory backgroundFactory;
    public final String threadName;
    public final AtomicInteger threadCounter = new AtomicInteger();
    public final hc.c_2 errorStrategy;
    public final boolean daemon;

    public NamedThreadFactory(BackgroundThreadFactory backgroundFactory, String threadName, boolean daemon) {
        this.backgroundFactory = backgroundFactory;
        this.threadName = threadName;
        // Always the shared hc.c_2.a value; the constructor takes no argument for it.
        this.errorStrategy = hc.c_2.a;
        this.daemon = daemon;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        g_2 wrappedRunnable = new g_2(this, 8, runnable, false);
        Thread thread = new n0_2(wrappedRunnable, 2);
        // getAndIncrement numbers the threads from 0 upward without repeats, even across threads.
        // For example, threadName "source" gives glide-source-thread-0, then
        // glide-source-thread-1.
        thread.setName("glide-" + this.threadName + "-thread-" + this.threadCounter.getAndIncrement());
        return thread;
    }
}
