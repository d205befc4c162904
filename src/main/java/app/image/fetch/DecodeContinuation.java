/*
 * Continuation object for ImageFetcher.decode; it tracks progress in state rather than label.
 */
package app.image.fetch;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DecodeContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final ImageFetcher owner;

    public DecodeContinuation(ImageFetcher owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    /**
     * Saves the resumed result, sets the top bit of state and re-enters decode with null and this
     * object.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        state |= 0x80000000;
        return owner.decode(null, this);
    }
}
