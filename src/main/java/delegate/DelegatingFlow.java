/*
 * Repository wrapper that forwards fetch and refresh to the wrapped repository with the same
 * continuation and returns whatever it returns, suspension included.
 */
package delegate;

import kotlin.coroutines.Continuation;

import repository.Repository;

public final class DelegatingFlow implements Repository {
    public final Repository delegate;

    public DelegatingFlow(Repository delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object fetch(Continuation continuation) {
        return this.delegate.fetch(continuation);
    }

    @Override
    public final Object refresh(Continuation continuation) {
        return this.delegate.refresh(continuation);
    }
}
