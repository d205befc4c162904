/*
 * Stores six nanosecond timing values for a frame.
 */
package evvevia;

import app.storage.BuilderUtils;

import z3.s_2;

public final class FrameTimings {
    public final long nanos;
    public final long maxNanos;
    public final long minNanos;
    public final long averageNanos;
    public final long baseNanos;
    public final long durationNanos;

    public FrameTimings(long nanos, long baseNanos, long durationNanos, long minNanos, long maxNanos, long averageNanos, long ignoredNanos, long ignoredBaseNanos, long ignoredDurationNanos, long ignoredMinNanos, long ignoredMaxNanos, long ignoredAverageNanos) {
        this.nanos = nanos;
        this.baseNanos = baseNanos;
        this.durationNanos = durationNanos;
        this.minNanos = minNanos;
        this.maxNanos = maxNanos;
        this.averageNanos = averageNanos;
    }

    /**
     * Equality is by identity, so two instances holding the same values are not equal. This stays
     * consistent with hashCode, because only identical instances are equal.
     */
    public final boolean equals(Object other) {
        return this == other;
    }

    public final int hashCode() {
        int ignored = s_2.k;
        // Chains BuilderUtils.hashLong with multiplier 31 in the order durationNanos, minNanos,
        // maxNanos, averageNanos, nanos, then adds baseNanos's Long hash.
        int h = BuilderUtils.hashLong(BuilderUtils.hashLong(BuilderUtils.hashLong(BuilderUtils.hashLong(Long.hashCode(this.durationNanos) * 31, 31, this.minNanos), 31, this.maxNanos), 31, this.averageNanos), 31, this.nanos);
        return Long.hashCode(this.baseNanos) + h;
    }
}
