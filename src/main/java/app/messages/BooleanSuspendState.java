/*
 * Continuation state for a suspending loadMessages call on MessageInbox: resumption stores the
 * incoming value in result, sets the sign bit of label and re-enters loadMessages with false and
 * this frame.
 */
package app.messages;

import j50.c_2;

public final class BooleanSuspendState extends c_2 {
    public boolean flag;
    public Object result;
    public int label;
    public final MessageInbox owner;

    public BooleanSuspendState(MessageInbox messageInbox, c_2 continuation2) {
        super(continuation2);
        this.owner = messageInbox;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks the state as being resumed.
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadMessages(false, this);
    }
}
