/*
 * Resumes a suspended RouteHandler.handle call: invokeSuspend stores the resumed value and
 * re-enters the handler with this same object.
 */
package app.destinations;

import android.app.Activity;
import coroutines.ContinuationImpl;
import menu2.MainActivityCallback;

public final class HandlerContinuation extends ContinuationImpl {
    public Activity activity;
    public final RouteHandler handler;
    public MainActivityCallback navigator;
    public Object result;
    public int state;
    
    public HandlerContinuation(RouteHandler handler, ContinuationImpl completion) {
        super(completion);
        this.handler = handler;
    }
    
    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Mark the call as a resumption so the handler continues from its saved state
        this.state |= Integer.MIN_VALUE;
        // With the sign bit set, a state of 2 reads as -2147483646, and setting it twice changes
        // nothing.
        return this.handler.handle(null, null, this);
    }
}
