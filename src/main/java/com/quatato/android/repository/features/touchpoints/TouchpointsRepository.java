/*
 * Declares a callback-style contract for creating a touchpoint. create takes the arguments, an
 * action that receives an error result wrapping an Exception, and an action that receives a
 * success result holding a Touchpoint.
 */
package com.quatato.android.repository.features.touchpoints;

import com.quatato.android.domain.features.touchpoints.CreateTouchpointArguments;
import com.quatato.android.domain.features.touchpoints.Touchpoint;
import com.quatato.android.domain.functional.Action;
import com.quatato.android.domain.result.ErrorResult;
import com.quatato.android.domain.result.SuccessResult;

public interface TouchpointsRepository {
    void create(
            CreateTouchpointArguments createTouchpointArguments,
            Action<ErrorResult<Exception>> onError,
            Action<SuccessResult<Touchpoint>> onSuccess);
}
