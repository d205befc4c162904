/*
 * Keeps a holder reference that a() clears, while b() rethrows the given throwable unchanged,
 * whether it is checked or not.
 */
package app.coroutines2;

import app.collectors.ComponentHolder;

public final class ContinuationSlot extends l3.b_2 {
    public ComponentHolder continuation;

    public ContinuationSlot() {
        super();
    }

    @Override
    public final void b(Throwable th) {
        // This never returns normally; the RuntimeException return type only lets the call be
        // written after throw.
        throw ContinuationSlot.<RuntimeException>sneakyThrow(th);
    }

    @Override
    public final void a() {
        this.continuation = null;
    }

    // Rethrows any Throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original object is thrown whatever its type.
        throw (T) thrown;
    }
}
