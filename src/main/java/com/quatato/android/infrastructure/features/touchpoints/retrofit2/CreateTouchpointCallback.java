/*
 * Retrofit callback for the create-touchpoint request that maps each outcome to one of two
 * optional actions. A transport failure or a null response goes to onError with a generic network
 * code. HTTP 200 and 409 both go to onSuccess. Any other status goes to onError. Either action may
 * be null, and the matching outcome is then dropped.
 */
package com.quatato.android.infrastructure.features.touchpoints.retrofit2;

import com.quatato.android.domain.features.touchpoints.Touchpoint;
import com.quatato.android.domain.functional.Action;
import com.quatato.android.domain.result.ErrorResult;
import com.quatato.android.domain.result.SuccessResult;
import com.quatato.android.domain.systemcodes.NetworkCode;
import com.quatato.android.infrastructure.server.entitys.TouchpointData;
import com.quatato.android.infrastructure.server.responses.CreateTouchpointResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static java.net.HttpURLConnection.HTTP_CONFLICT;
import static java.net.HttpURLConnection.HTTP_OK;

/**
 * Package-private, so it is only built by the touchpoints repository in this package.
 */
final class CreateTouchpointCallback implements Callback<CreateTouchpointResponse> {

    private final Action<ErrorResult<Exception>> onError;
    private final Action<SuccessResult<Touchpoint>> onSuccess;

    CreateTouchpointCallback(Action<ErrorResult<Exception>> onError, Action<SuccessResult<Touchpoint>> onSuccess) {
        this.onError = onError;
        this.onSuccess = onSuccess;
    }

    @Override
    public void onFailure(Call<CreateTouchpointResponse> call, Throwable t) {
        if (onError != null) {
            onError.apply(new ErrorResult<>(new Exception(t), NetworkCode.NETWORK_GENERIC_ERROR));
        }
    }

    @Override
    public void onResponse(Call<CreateTouchpointResponse> call, Response<CreateTouchpointResponse> response) {
        // A null response is reported as a wrapped NullPointerException so that a caller with an
        // error action always hears about it.
        if (response == null && onError != null) {
            //noinspection ThrowableInstanceNeverThrown
            onError.apply(new ErrorResult<>(new Exception(new NullPointerException("Response")), NetworkCode.NETWORK_GENERIC_ERROR));
            return;
        }

        // Without this early return, a null response with no error action would throw at
        // response.code() below.
        if (response == null) { // No error callback to report to.
            return;
        }

        int responseCode = response.code();
        // Example: 409 means the touchpoint already exists, so the request is still treated as
        // achieving its goal.
        if (responseCode == HTTP_CONFLICT || responseCode == HTTP_OK) { // We handle 409 and 200 because both are successful requests.
            if (onSuccess != null) {
                SuccessResult<Touchpoint> successResult = null;

                if (responseCode == HTTP_CONFLICT) {
                    // A 409 response has no body to read, so the result carries a null Touchpoint
                    // and code NETWORK_409. Success handlers must therefore allow a null value.
                    successResult = new SuccessResult<>(null, NetworkCode.NETWORK_409);
                } else if (responseCode == HTTP_OK) {
                    // Only the id from the response data is kept in the domain Touchpoint.
                    TouchpointData data = response.body().getData();
                    successResult = new SuccessResult<>(new Touchpoint(data.getId()), NetworkCode.NETWORK_200);
                }

                onSuccess.apply(successResult);
            }
        } else {
            // Statuses such as 404 or 500 end up here, and the message does not include the actual
            // code.
            if (onError != null) {
                //noinspection ThrowableInstanceNeverThrown
                onError.apply(new ErrorResult<>(new Exception("Unhandled HTTP Code for Retrofit2TouchpointsRepository#create"), NetworkCode.NETWORK_GENERIC_ERROR));
            }
        }
    }

}
