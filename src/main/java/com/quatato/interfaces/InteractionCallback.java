package com.quatato.interfaces;

import com.quatato.android.infrastructure.server.responses.BaseResponse;
import com.quatato.connectivity.NetworkOperationError;

/**
 * Interface used to provide callback methods
 */
public interface InteractionCallback {

    /**
     * Called when the SDK method being called previously has finished successfully
     * @param result The string returned by the SDK method
     * @param customData Custom data returned by the SDK method
     */
    void onSuccess(String result, BaseResponse customData);

    /**
     * Called instead of {@link #onSuccess} if the SDK method being called previously
     * has encountered an error
     * @param quatatoError The error as a {@code NetworkOperationError}
     */
    void onError(NetworkOperationError quatatoError);

}
