/*
 * Suspension frame for InAppMessageManager.execute. It keeps the schedule id, status, request,
 * schedule and a Job between suspensions, along with result and label, and resumes by calling the
 * static execute with itself.
 */
package automation;

import coroutines.ContinuationImpl;
import kotlinx.coroutines.Job;

public final class ScheduleExecutionContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final InAppMessageManager store;
    public String scheduleId;
    public ExecutionStatus status;
    public ExecutionRequest request;
    public SchedulingEngine schedule;
    public Job job;

    public ScheduleExecutionContinuation(InAppMessageManager store,
                                         ContinuationImpl completion) {
        super(completion);
        this.store = store;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        // The top bit of label is set first, and then execute receives this frame as its
        // continuation.
        return InAppMessageManager.execute(store, null, null, this);
    }
}
