/*
 * Continuation frame for PaymentRepository.fetchAvailableCredit. invokeSuspend stores the resumed
 * value in result, ORs Integer.MIN_VALUE into label and calls that method again with itself. For
 * example, label 1 becomes -2147483647.
 */
package app.balance;

import app.misc.TaggedHolder;

import j50.ContinuationImpl;

public final class BalanceStepA extends ContinuationImpl {
    public final PaymentRepository owner;
    public TaggedHolder request;
    public Object result;
    public int label;

    public BalanceStepA(PaymentRepository owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        int state = label;
        int mask = Integer.MIN_VALUE;
        label = state | mask;
        return owner.fetchAvailableCredit(this);
    }
}
