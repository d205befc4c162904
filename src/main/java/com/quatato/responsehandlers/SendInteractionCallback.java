/*
 * Handles the response to a sent interaction. On success, if the request path is an interaction
 * path for the given touchpoint, the response is cached in the queue manager, passed to the
 * optimizations handler and stored per interaction path in the activity interactions. Failures go
 * to the parent's 400 property split.
 */
package com.quatato.responsehandlers;

import com.quatato.OneActivityInteractions;
import com.quatato.OptimizationsHandler;
import com.quatato.android.infrastructure.server.responses.BaseResponse;
import com.quatato.utils.InteractionPathUtils;
import com.quatato.utils.NetworkErrorHandler;
import com.quatato.utils.QueueManager;

public class SendInteractionCallback extends BaseCallback {

    /**
     * The touchpoint that the request's interaction path is checked against before a response is
     * processed.
     */
    private final String touchpointUri;
    private final OptimizationsHandler optimizationsHandler;
    private final OneActivityInteractions activityInteractions;

    public SendInteractionCallback(String siteKey, QueueManager queueManager,
                                   NetworkErrorHandler runtimeApiErrorHandler,
                                   OptimizationsHandler optHandler,
                                   OneActivityInteractions activityInteractions,
                                   String touchpointUri) {
        super(siteKey, queueManager, runtimeApiErrorHandler);
        this.optimizationsHandler = optHandler;
        this.activityInteractions = activityInteractions;
        this.touchpointUri = touchpointUri;
    }

    @Override
    protected void successExtension(BaseResponse response) {
        // interaction can only be from current touch point, otherwise its base api path
        if (InteractionPathUtils
                .isPathAnInteractionPath(this.requestInteractionPath, this.touchpointUri)) {

            // A path that does not match skips all three steps: the queue cache, optimization
            // processing and the per-path interaction cache.
            this.queueManager.saveToCache(response, 8);
            this.optimizationsHandler.processOptimizations(this.requestInteractionPath,
                                                           response, true);
            activityInteractions.cacheTrackInteractionResponse(this.requestInteractionPath , response);
        }
    }
}
