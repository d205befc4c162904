/*
 * Continuation for MarkerLoader.observeSelection. On resume it records the result, sets the sign
 * bit of label and re-enters with a null first argument.
 */
package sellator;

import j50.ContinuationImpl;

public final class ResumeE extends ContinuationImpl {

    public final MarkerLoader owner;
    public int label;
    public Object result;

    public ResumeE(MarkerLoader owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the top bit changes; the lower bits of label are kept.
        this.label |= Integer.MIN_VALUE;
        return owner.observeSelection(null, this);
    }
}
