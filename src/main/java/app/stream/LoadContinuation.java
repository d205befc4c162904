/*
 * Continuation for VelvoVexRepository.getPartnerImages. It holds the resumed result and a state
 * label. When resumed, it calls getPartnerImages again with itself as the only argument.
 */
package app.stream;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final VelvoVexRepository owner;

    public LoadContinuation(VelvoVexRepository owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks this call as a resumption for the owner's state machine
        label |= Integer.MIN_VALUE;
        return owner.getPartnerImages(this);
    }
}
