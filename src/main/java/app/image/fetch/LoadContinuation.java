/*
 * Continuation object for ImageFetcher.load; its fetcher, request and input fields are open for
 * load to hold values across a suspension.
 */
package app.image.fetch;

import app.core2.ClosableResource;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadContinuation extends ContinuationImpl {
    public ImageFetcher fetcher;
    public ClosableResource request;
    public Object input;
    public Object result;
    public int state;
    public final ImageFetcher owner;

    public LoadContinuation(ImageFetcher owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    /**
     * Records the result, sets the top bit of state and re-enters load with this object.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        state |= 0x80000000;
        return owner.load(this);
    }
}
