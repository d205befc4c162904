/*
 * Suspension frame for TriggerExecutor.a that keeps an ExecutionMode, a request and a response
 * across resumptions. invokeSuspend records the result, sets bit 31 of label, and calls a with
 * three nulls and this frame.
 */
package app.workflow;

import i20.t_2;
import i20.w_2;

import j50.c_2;

public final class RequestContinuation extends c_2 {
    public final TriggerExecutor owner;
    public ExecutionMode handler;
    public t_2 request;
    public w_2 response;
    public Object result;
    public int label;

    public RequestContinuation(TriggerExecutor owner, c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return TriggerExecutor.a(this.owner, null, null, null, this);
    }
}
