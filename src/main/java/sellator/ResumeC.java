/*
 * Continuation for MarkerLoader.observeFiltered. On resume it stores the result, sets the sign bit
 * of label and re-enters observeFiltered with a null first argument.
 */
package sellator;

import app.flow6.PublishMarkers;

import j50.ContinuationImpl;

public final class ResumeC extends ContinuationImpl {

    public final MarkerLoader owner;
    public int label;
    public PublishMarkers stateHolder;
    public Object result;

    public ResumeC(MarkerLoader owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // ORing Integer.MIN_VALUE sets only the top bit, leaving the lower bits of label
        // unchanged.
        this.label |= Integer.MIN_VALUE;
        return owner.observeFiltered(null, this);
    }
}
