/*
 * Holds the resume state of a suspending call on ContractsCommand. On resume, invokeSuspend saves
 * the value, sets the label's sign bit and calls onContractFragmentChanged again with this object.
 */
package app.contracts;

import j50.c_2;

public final class SuspendContinuation extends c_2 {
    public Object result;
    public int label;
    public final /* synthetic */ ContractsCommand this$0;

    public SuspendContinuation(ContractsCommand contractsCommand, c_2 continuation) {
        super(continuation);
        this.this$0 = contractsCommand;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.onContractFragmentChanged(this);
    }
}
