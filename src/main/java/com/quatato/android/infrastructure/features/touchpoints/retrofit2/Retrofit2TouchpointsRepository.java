/*
 * Creates touchpoints through a Retrofit service and reports results via optional error and
 * success actions. create builds a request from the arguments and enqueues it asynchronously, so
 * CreateTouchpointCallback delivers network results later. Exceptions thrown while building or
 * enqueueing are logged and reported at once with a Retrofit error code. This separates them from
 * network failures, which carry NetworkCode values.
 */
package com.quatato.android.infrastructure.features.touchpoints.retrofit2;

import com.quatato.android.domain.Constants;
import com.quatato.android.domain.features.touchpoints.CreateTouchpointArguments;
import com.quatato.android.domain.features.touchpoints.Touchpoint;
import com.quatato.android.domain.functional.Action;
import com.quatato.android.domain.result.ErrorResult;
import com.quatato.android.domain.result.SuccessResult;
import com.quatato.android.domain.systemcodes.RetrofitCode;
import com.quatato.android.infrastructure.server.requests.CreateTouchpointRequest;
import com.quatato.android.repository.features.touchpoints.TouchpointsRepository;
import com.quatato.sdk.logging.Logger;

public final class Retrofit2TouchpointsRepository implements TouchpointsRepository {

    private final Retrofit2TouchpointsService webService;
    private final Logger logger;

    public Retrofit2TouchpointsRepository(Retrofit2TouchpointsService webService, Logger logger) {
        this.webService = webService;
        this.logger = logger;
    }

    @Override
    public void create(CreateTouchpointArguments arguments, Action<ErrorResult<Exception>> onError, Action<SuccessResult<Touchpoint>> onSuccess) {
        // Checks that arguments is not null before any request is built.
        Constants.Args.notNull(arguments);

        try {
            // The request type is fixed as "MOBILE", and only the name and base URL come from the
            // arguments.
            webService.create(new CreateTouchpointRequest("MOBILE", arguments.getName(), arguments.getBaseUrl())).enqueue(new CreateTouchpointCallback(onError, onSuccess));
        } catch (Exception ex) {
            // Only synchronous exceptions reach this point, because results after enqueue flow
            // through the callback.
            logger.error(ex, null);

            if (onError != null) {
                onError.apply(new ErrorResult<>(ex, RetrofitCode.RETROFIT2_ERROR));
            }
        }
    }
}
