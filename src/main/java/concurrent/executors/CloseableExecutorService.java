/*
 * Adapts a ThreadPoolExecutor to ExecutorService and AutoCloseable so it can be used in
 * try-with-resources. Every ExecutorService method forwards straight to the wrapped executor. Only
 * close adds logic: it shuts the pool down and blocks until it terminates, handling interruption
 * on the way.
 */
package concurrent.executors;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class CloseableExecutorService implements ExecutorService, AutoCloseable {
    /**
     * Ten seconds in milliseconds, that is 10000.
     */
    public static final long shutdownTimeoutMillis = TimeUnit.SECONDS.toMillis(10);
    public static volatile int instanceCount = 0;
    public final ThreadPoolExecutor executor;

    public CloseableExecutorService(ThreadPoolExecutor executor) {
        this.executor = executor;
    }

    @Override
    public boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException {
        return executor.awaitTermination(timeout, unit);
    }

    @Override
    public void close() {
        if ((Object) this == ForkJoinPool.commonPool()) {
            return;
        }
        ThreadPoolExecutor shutdownThreadPool = this.executor;
        // A pool that has already terminated returns at once, with no shutdown call and no
        // waiting.
        boolean isTerminated = shutdownThreadPool.isTerminated();
        if (isTerminated) {
            return;
        }
        // Rejects new tasks but lets queued and running ones finish before the wait below can end.
        shutdownThreadPool.shutdown();
        boolean interrupted = false;
        // Waits in one-day slices until the pool terminates. A timeout just loops again, so close
        // blocks for as long as any task keeps running.
        while (!isTerminated) {
            try {
                isTerminated = shutdownThreadPool.awaitTermination(1L, TimeUnit.DAYS);
            } catch (InterruptedException exception) {
                // The first interrupt escalates to shutdownNow, which interrupts running tasks and
                // drops queued ones. Later interrupts are absorbed, and waiting continues.
                if (!interrupted) {
                    shutdownThreadPool.shutdownNow();
                    interrupted = true;
                }
            }
        }
        // Restores the interrupt status that awaitTermination cleared, so the caller can still see
        // that the thread was interrupted.
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public void execute(Runnable command) {
        executor.execute(command);
    }

    @Override
    public List invokeAll(Collection tasks) throws InterruptedException {
        return executor.invokeAll(tasks);
    }

    @Override
    public Object invokeAny(Collection tasks) throws InterruptedException, ExecutionException {
        return executor.invokeAny(tasks);
    }

    @Override
    public boolean isShutdown() {
        return executor.isShutdown();
    }

    @Override
    public boolean isTerminated() {
        return executor.isTerminated();
    }

    @Override
    public void shutdown() {
        executor.shutdown();
    }

    @Override
    public List shutdownNow() {
        return executor.shutdownNow();
    }

    @Override
    public Future submit(Runnable task) {
        return executor.submit(task);
    }

    @Override
    public String toString() {
        return executor.toString();
    }

    @Override
    public List invokeAll(Collection tasks, long timeout, TimeUnit unit) throws InterruptedException {
        return executor.invokeAll(tasks, timeout, unit);
    }

    @Override
    public Object invokeAny(Collection tasks, long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return executor.invokeAny(tasks, timeout, unit);
    }

    @Override
    public Future submit(Runnable task, Object result) {
        return executor.submit(task, result);
    }

    @Override
    public Future submit(Callable task) {
        return executor.submit(task);
    }
}
