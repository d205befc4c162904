package app.store;

import app.charging.model.UserData;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public interface StoreSource {

    Object fetchAll(Continuation continuation);

    /**
     * Unlike the other calls, fetchPage takes a ContinuationImpl rather than a Continuation.
     */
    Object fetchPage(ContinuationImpl continuation);

    Object refresh(Continuation continuation);

    Object save(UserData userData, Continuation continuation);
}
