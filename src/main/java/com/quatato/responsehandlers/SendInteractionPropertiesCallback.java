/*
 * Properties callback for interaction requests with no behavior of its own. The first constructor
 * takes a user callback that receives either the response or a QuatatoError, with no database id.
 * The second takes a database id, so the stored offline interaction is marked as sent on success
 * or failure.
 */
package com.quatato.responsehandlers;

import com.quatato.android.infrastructure.server.responses.BaseResponse;
import com.quatato.interfaces.GetCallback;
import com.quatato.utils.NetworkErrorHandler;
import com.quatato.utils.QueueManager;

public class SendInteractionPropertiesCallback extends BasePropertiesCallback {

    public SendInteractionPropertiesCallback(String siteKey, QueueManager queueManager,
                                             NetworkErrorHandler runtimeApiErrorHandler,
                                             boolean needToRemove,
                                             GetCallback<BaseResponse> userCallback) {
        super(siteKey, queueManager, runtimeApiErrorHandler, needToRemove, userCallback);
    }

    public SendInteractionPropertiesCallback(String siteKey, QueueManager queueManager,
            NetworkErrorHandler runtimeApiErrorHandler, long idInDB, boolean needToRemove) {
        super(siteKey, queueManager, runtimeApiErrorHandler, idInDB, needToRemove);
    }
}
