/*
 * Suspension frame for InAppMessageManager.lookup. It holds a store entry alongside result and
 * label, and on resumption sets the top bit of label and calls lookup again with itself.
 */
package automation;

import coroutines.ContinuationImpl;

public final class StoreLookupContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final InAppMessageManager store;
    public StoreEntry entry;

    public StoreLookupContinuation(InAppMessageManager store,
                                   ContinuationImpl completion) {
        super(completion);
        this.store = store;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        return this.store.lookup(null, this);
    }
}
