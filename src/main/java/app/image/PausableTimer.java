/*
 * Counts down a delay on a Handler and can be paused and resumed. start posts the tick runnable
 * after the remaining delay. pause removes the runnable, adds the time run so far to
 * accumulatedElapsed and reduces remainingDelay by the same amount. Subclasses supply onTimeout.
 */
package app.image;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import app.dispatch.SwitchRunnable;

public abstract class PausableTimer {
    public final Handler handler;
    public final long initialDelay;
    public boolean running;
    public long startTime;
    public long accumulatedElapsed;
    public long remainingDelay;
    public final SwitchRunnable tickRunnable;

    public PausableTimer(long initialDelay) {
        super();

        this.initialDelay = initialDelay;
        remainingDelay = initialDelay;
        // Uses the calling thread's looper when it has one, else the main looper; posted callbacks
        // run on that looper's thread.
        Looper looper = Looper.myLooper();

        if (looper == null) {
            looper = Looper.getMainLooper();
        }

        this.handler = new Handler(looper);
        this.tickRunnable = new SwitchRunnable(this, 23);
    }

    public final void start() {
        // A repeated start while running is ignored, so one start posts the runnable only once.
        if (!running) {
            running = true;
            startTime = SystemClock.elapsedRealtime();
            long delay = remainingDelay;
            Runnable callback = this.tickRunnable;
            Handler handler = this.handler;

            // A remaining delay of zero or less posts the runnable immediately.
            if (remainingDelay > 0L) {
                handler.postDelayed(callback, delay);
            } else {
                handler.post(callback);
            }
        }
    }

    public final void pause() {
        if (running) {
            accumulatedElapsed += (SystemClock.elapsedRealtime() - startTime);
            running = false;
            handler.removeCallbacks(tickRunnable);
            // Clamped at zero: a remaining 5000 ms paused after 2000 ms leaves 3000, and paused
            // after 6000 ms leaves 0.
            remainingDelay = Math.max(0L, remainingDelay - (SystemClock.elapsedRealtime() - startTime));
        }
    }

    public abstract void onTimeout();
}
