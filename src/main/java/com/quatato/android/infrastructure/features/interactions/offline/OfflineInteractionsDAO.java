/*
 * Declares storage for offline interaction requests, grouped by site key and thinstance. Each
 * operation follows the Kotlin suspend convention: it returns Object and delivers its final Either
 * through the Continuation. That Either holds an Exception on failure, or a Boolean or Integer on
 * success.
 */
package com.quatato.android.infrastructure.features.interactions.offline;

import com.quatato.android.domain.configuration.SiteKey;
import com.quatato.android.domain.configuration.Thinstance;
import com.quatato.android.domain.monads.Either;

import cq.Continuation;

import java.net.URI;

import kq.Callback;

public interface OfflineInteractionsDAO {

    Object saveOfflineRequest(final OfflineInteractionEntity request, final Continuation<? super Either<? extends Exception, Boolean>> continuation);
    /**
     * Passes the stored requests for this site key and thinstance to the callback, and yields an
     * Integer result.
     */
    Object forEach(final SiteKey siteKey, final Thinstance thinstance, Callback callback, final Continuation<? super Either<? extends Exception, Integer>> continuation);
    Object updatePlaceholders(final SiteKey siteKey, final Thinstance thinstance, final URI url, final Continuation<? super Either<? extends Exception, Integer>> continuation);
    /**
     * Removes a single stored request, chosen by its interaction id.
     */
    Object deleteRequest(final long interactionId, final Continuation<? super Either<? extends Exception, Boolean>> continuation);
    Object deleteAllRequests(Continuation<? super Either<? extends Exception, Boolean>> continuation);

}
