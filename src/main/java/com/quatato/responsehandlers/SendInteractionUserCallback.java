/*
 * Reports the outcome of a track-interaction request straight to a user callback. Success passes
 * the response with its interaction path set. Failure passes a QuatatoError built from the error's
 * status and message. An empty response passes an error with code 2. The parent's failure hook is
 * replaced, not called, so no 400 property split happens here.
 */
package com.quatato.responsehandlers;

import com.quatato.OneInternalProvider;
import com.quatato.android.infrastructure.server.responses.BaseResponse;
import com.quatato.connectivity.NetworkOperationError;
import com.quatato.interfaces.GetCallback;
import com.quatato.utils.NetworkErrorHandler;
import com.quatato.utils.QueueManager;
import com.quatato.utils.QuatatoError;

import org.json.JSONObject;

public class SendInteractionUserCallback extends BaseCallback {

    /**
     * Receives exactly one done call from whichever hook runs; each hook calls it without a null
     * check, so it must be non-null.
     */
    GetCallback<BaseResponse> userCallback;


    public SendInteractionUserCallback(GetCallback<BaseResponse> userCallback, String siteKey,
            QueueManager queueManager, NetworkErrorHandler runtimeApiErrorHandler) {
        super(siteKey, queueManager, runtimeApiErrorHandler);
        this.userCallback = userCallback;
    }

    /**
     * Same extraction as in the properties callback: the statusMessage when present, otherwise the
     * raw body, or null for a null body.
     */
    private String getJsonMessage(String rawBody) {

        if (rawBody != null) {
            try {
                JSONObject body = new JSONObject(rawBody);
                if (body.has("statusMessage")) {
                    rawBody = body.getString("statusMessage");
                }
            } catch (Exception e) {
                OneInternalProvider.getLogger().error(e, null);
            }
        }

        return rawBody;
    }

    @Override
    protected void failureExtension(NetworkOperationError error) {

        // With no error object the message stays empty and the status code is -1.
        String errorMessage = "";
        if (error != null) {
            errorMessage = error.getMessage();
            if (errorMessage.isEmpty() && error.getBody() != null) {
                errorMessage = getJsonMessage(error.getBody().getRawBody());
            }
        }

        this.userCallback.done(null, new QuatatoError(error
                != null ? error.getHttpStatusCode() : -1, errorMessage));
    }

    @Override
    protected void successExtension(BaseResponse response) {
        // Stamps the request's interaction path onto the response before handing it over.
        response.setInteractionPath(this.requestInteractionPath);
        this.userCallback.done(response, null);
    }

    @Override
    protected void nullResponseExtension() {
        this.userCallback.done(null, new QuatatoError(2,
                "Request TrackInteraction is empty."));
    }
}
