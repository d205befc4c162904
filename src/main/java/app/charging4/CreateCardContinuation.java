/*
 * Holds resume state for ZendaVoRepositoryImpl.createCard: invokeSuspend saves the resumed value,
 * sets state's sign bit and calls createCard again with this frame. Nothing here sets request.
 */
package app.charging4;

import j50.c_2;
import app.misc.TaggedHolder;

public final class CreateCardContinuation extends c_2 {
    public Object result;
    public int state;
    public final ZendaVoRepositoryImpl owner;
    public TaggedHolder request;

    public CreateCardContinuation(ZendaVoRepositoryImpl zendaVoRepositoryImpl, c_2 continuation) {
        super(continuation);
        this.owner = zendaVoRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.owner.createCard(null, this);
    }
}
