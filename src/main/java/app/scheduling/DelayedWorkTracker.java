/*
 * Holds the scheduler, clock and task executor it is given, plus a map of scheduled runnables that
 * starts empty; its log tag comes from Logger2.tagFor.
 */
package app.scheduling;

import java.util.HashMap;

import app.timing.Clock;
import app.ui.compose5.Logger2;
import app.ui.compose5.TaskExecutor;

public final class DelayedWorkTracker {
    public static final String TAG = Logger2.tagFor("DelayedWorkTracker");
    public final WorkScheduler scheduler;
    public final Clock clock;
    public final TaskExecutor taskExecutor;
    public final HashMap scheduledRunnables;

    public DelayedWorkTracker(WorkScheduler scheduler, Clock clock, TaskExecutor taskExecutor) {
        this.scheduler = scheduler;
        this.clock = clock;
        this.taskExecutor = taskExecutor;
        this.scheduledRunnables = new HashMap();
    }
}
