package api.location;

import h50.d_2;

/**
 * Suspending calls: each takes a continuation and may return a suspension marker instead of the
 * result.
 */
public interface LocationApi {
    Object getCities(int id, d_2 continuation);

    Object getStreets(int id, String search, d_2 continuation);
}
