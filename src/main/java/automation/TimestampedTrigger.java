/*
 * Pairs a trigger with a wall-clock millisecond stamp. RecentScheduleTracker subtracts that stamp
 * from System.currentTimeMillis to decide whether to keep the entry.
 */
package automation;

public final class TimestampedTrigger {

    public final long timestampMillis;
    public final ScheduleTrigger trigger;

    public TimestampedTrigger(long timestampMillis, ScheduleTrigger trigger) {
        this.timestampMillis = timestampMillis;
        this.trigger = trigger;
    }
}
