/*
 * Variant of the interaction callback that can route outcomes to an InteractionCallback. With that
 * callback set, success stamps the interaction path onto the response and passes it to onSuccess,
 * skipping the parent's caching and optimization processing. Without it, the parent handles
 * success. Failure always runs the parent's hook first, then reports to onError when the callback
 * is set.
 */
package com.quatato.responsehandlers;

import com.quatato.OneActivityInteractions;
import com.quatato.OptimizationsHandler;
import com.quatato.android.infrastructure.server.responses.BaseResponse;
import com.quatato.connectivity.NetworkOperationError;
import com.quatato.interfaces.InteractionCallback;
import com.quatato.utils.NetworkErrorHandler;
import com.quatato.utils.QueueManager;

public class SendTriggeredInteractionCallback extends SendInteractionCallback {

    private InteractionCallback triggeredInteractionCallback;

    public SendTriggeredInteractionCallback(String siteKey, QueueManager queueManager,
            NetworkErrorHandler runtimeApiErrorHandler, OptimizationsHandler optHandler,
            OneActivityInteractions activityInteractions, String touchpointUri,
            InteractionCallback interactionCallback) {
        super(siteKey, queueManager, runtimeApiErrorHandler, optHandler, activityInteractions,
                touchpointUri);
        this.triggeredInteractionCallback = interactionCallback;
    }

    @Override
    protected void failureExtension(NetworkOperationError errorObj) {

        super.failureExtension(errorObj);

        // With a callback but no error object, a generic error from createGeneric(null) is
        // reported instead; with no callback, nothing further happens.
        if (this.triggeredInteractionCallback == null || errorObj == null) {
            if (this.triggeredInteractionCallback != null) {
                this.triggeredInteractionCallback.onError(NetworkOperationError.createGeneric(null));
            }
        } else {
            this.triggeredInteractionCallback.onError(errorObj);
        }
    }

    @Override
    protected void successExtension(BaseResponse response) {
        if (this.triggeredInteractionCallback != null) {
            response.setInteractionPath(this.requestInteractionPath);
            this.triggeredInteractionCallback.onSuccess(this.requestInteractionPath, response);
        } else {
            super.successExtension(response);
        }
    }
}
