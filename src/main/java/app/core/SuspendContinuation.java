/*
 * Holds the suspended state of ScheduleState.process between resumptions, together with the
 * request, bitmap, listener and handle fields that process may save across a suspension.
 */
package app.core;

import android.graphics.Bitmap;

import app.request.ImageRequest;
import app.request.RequestHandle;

import j50.ContinuationImpl;

public final class SuspendContinuation extends ContinuationImpl {
    public LoadListener cursor;
    public Bitmap bitmap;
    public final ScheduleState owner;
    public ScheduleState host;
    public ImageRequest source;
    public int label;
    public Object state;
    public RequestHandle target;

    public SuspendContinuation(ScheduleState scheduleState, ContinuationImpl continuation) {
        super(continuation);
        this.owner = scheduleState;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.state = result;
        // Sets the top bit of label so the value turns negative before the call below; the lower
        // bits are left as they were.
        this.label |= Integer.MIN_VALUE;
        // Re-enters process with a null and a zero argument and passes this object, so process
        // works from the fields stored here.
        return ScheduleState.process(this.owner, null, 0, this);
    }
}
