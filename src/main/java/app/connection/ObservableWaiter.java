/*
 * Lets a coroutine wait on a java.util.Observable: every notification checks whether the stored
 * ConnectionState reports accepted terms, and once it does the waiter detaches and resumes its
 * continuation.
 */
package app.connection;

import kotlin.Unit;

import java.util.Observable;
import java.util.Observer;

import kotlinx.coroutines.CancellableContinuationImpl;

public final class ObservableWaiter implements Observer {

    public final ConnectionState observable;
    public final CancellableContinuationImpl continuation;

    public ObservableWaiter(ConnectionState observable, CancellableContinuationImpl continuation)
    {
        this.observable = observable;
        this.continuation = continuation;
    }

    @Override
    public final void update(Observable source, Object arg)
    {
        if (observable.getTermsAccepted()) {
            // Detaching before resuming keeps later notifications from reaching this waiter; the
            // isActive check leaves an already cancelled or completed continuation alone.
            observable.deleteObserver(this);
            if (continuation.isActive())
            {
                continuation.resumeWith(Unit.INSTANCE);
            }
        }
    }
}
