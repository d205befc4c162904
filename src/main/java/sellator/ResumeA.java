/*
 * Continuation for MarkerLoader.getMarkers. On resume it stores the result, sets the sign bit of
 * label and re-enters getMarkers with a null first argument, passing itself.
 */
package sellator;

import app.flow6.PublishMarkers;

import j50.ContinuationImpl;

public final class ResumeA extends ContinuationImpl {

    public final MarkerLoader owner;
    public int label;
    public PublishMarkers stateHolder;
    public Object result;

    public ResumeA(MarkerLoader owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // ORing Integer.MIN_VALUE sets only the top bit, so the lower bits of label keep their
        // value.
        this.label |= Integer.MIN_VALUE;
        return owner.getMarkers(null, this);
    }
}
