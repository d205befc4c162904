/*
 * Converts the time passed since a SystemClock.elapsedRealtimeNanos start value into fractional
 * milliseconds; for example, 2,500,000 ns gives 2.5.
 */
package app.io;

import android.os.SystemClock;

public abstract class ElapsedTimer {
    public static final double NANOS_TO_MILLIS = 1.0 / Math.pow(10.0, 6.0);

    public static double elapsedMillisSince(long startTimeNanos) {
        return (SystemClock.elapsedRealtimeNanos() - startTimeNanos) * NANOS_TO_MILLIS;
    }

    public static final int ZERO = 0;
}
