package app.remote;

import kotlin.coroutines.Continuation;

/**
 * Each call may suspend. It either returns a result or COROUTINE_SUSPENDED.
 */
public interface RemoteDataSource {

    Object getDocument(String str, Continuation continuation);

    Object fetchCountries(Continuation continuation);

    Object fetchText(String slug, Continuation continuation);
}
