/*
 * Continuation frame whose invokeSuspend stores the resumed value in result, sets label's sign bit
 * and passes itself to owner.v. The request field is held but not read here.
 */
package app.sync2;

import androidx.dynamicanimation.animation.e_2;

import app.misc.TaggedHolder;

import j50.ContinuationImpl;

public final class SyncStepA extends ContinuationImpl {
    public final e_2 owner;
    public TaggedHolder request;
    public Object result;
    public int label;

    public SyncStepA(e_2 owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        int state = label;
        int mask = Integer.MIN_VALUE;
        label = state | mask;
        return owner.v(this);
    }
}
