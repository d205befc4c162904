/*
 * Pairs a work id with the time at which it is due to trigger.
 */
package app.scheduling;

public final class DelayedWorkItem {
    public final int workId;
    public final long triggerTime;

    public DelayedWorkItem(int workId, long triggerTime) {
        this.workId = workId;
        this.triggerTime = triggerTime;
    }
}
