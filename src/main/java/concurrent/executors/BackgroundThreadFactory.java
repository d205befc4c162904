/*
 * A ThreadFactory that gives each runnable its own new n0_2 thread, built with argument 2, without
 * setting a name.
 */
package concurrent.executors;

import com.squareup.picasso.n0_2;

import java.util.concurrent.ThreadFactory;

public final class BackgroundThreadFactory implements ThreadFactory {
    @Override // java.util.concurrent.ThreadFactory
    public Thread newThread(Runnable runnable) {
        return new n0_2(runnable, 2);
    }
}
