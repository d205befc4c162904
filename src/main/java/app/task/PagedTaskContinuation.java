/*
 * Continuation frame for SessionBundle.loadPage. Besides the resumed result, it carries public
 * slots for a list, collection, iterator, offset, index and count. invokeSuspend itself sets only
 * result and flags before re-entering loadPage.
 */
package app.task;

import app.collector.SessionBundle;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PagedTaskContinuation extends ContinuationImpl {

    public List items;
    public Collection collection;
    public Iterator iterator;
    public long offset;
    public int index;
    public int count;
    public Object result;
    public int flags;
    public final SessionBundle scope;

    public PagedTaskContinuation(SessionBundle scope, ContinuationImpl continuation) {
        super(continuation);
        this.scope = scope;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // ORing in Integer.MIN_VALUE sets the sign bit and keeps the low bits, so flags 2 becomes
        // 0x80000002.
        this.flags |= Integer.MIN_VALUE;
        return scope.loadPage(null, this);
    }
}
