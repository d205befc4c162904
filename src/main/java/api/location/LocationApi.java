package api.location;

import kotlin.coroutines.Continuation;

/**
 * Suspending calls: each takes a continuation and may return a suspension marker instead of the
 * result.
 */
public interface LocationApi {
    Object getCities(int id, Continuation continuation);

    Object getStreets(int id, String search, Continuation continuation);
}
