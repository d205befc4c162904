package com.quatato.mobile.interactions;

import com.quatato.mobile.responsetypes.OneAPIError;
import com.quatato.mobile.responsetypes.OneResponse;
import com.quatato.mobile.responsetypes.OneSDKError;

/**
 * An interface used to return asynchronous success and error information when interacting with the One SDK.
 */
public interface OneCallback {
    /**
     * Each enqueued call finishes through exactly one of these three methods.
     */
    void onSuccess(OneResponse result);

    void onFailure(OneAPIError e);

    void onError(OneSDKError e);
}
