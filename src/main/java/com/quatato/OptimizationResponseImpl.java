/*
 * Exposes a server response entity as an OptimizationResponse by reading every field from it on
 * each call, and sends itself through an optional sender.
 */
package com.quatato;

import com.quatato.android.infrastructure.server.entitys.OptimizationActions;

public class OptimizationResponseImpl implements OptimizationResponse {

    /**
     * Every getter reads from this entity, so it must be non-null.
     */
    final OptimizationActions.Action.Asset.Response responseObject;

    final OptimizationResponseSender sender;

    OptimizationResponseImpl(OptimizationActions.Action.Asset.Response responseObject, OptimizationResponseSender sender) {
        this.responseObject = responseObject;
        this.sender = sender;
    }

    @Override
    public String getCode() {
        return responseObject.getCode();
    }

    @Override
    public String getImageUrl() {
        return responseObject.getImageUrl();
    }

    @Override
    public String getLabel() {
        return responseObject.getLabel();
    }

    @Override
    public SENTIMENT getSentiment() {
        // Unknown or null sentiment text maps to GENERIC, while getSentimentText keeps the raw
        // value.
        return SENTIMENT.getFromString(responseObject.getSentiment());
    }

    @Override
    public String getSentimentText() {
        return responseObject.getSentiment();
    }

    @Override
    public String getTarget() {
        return responseObject.getTarget();
    }

    @Override
    public String getTargetUrl() {
        return responseObject.getTargetUrl();
    }

    @Override
    public void send() {
        // Without a sender, send does nothing.
        if (sender != null) {
            sender.sendResponse(this);
        }
    }

    @Override
    public String toString() {
        return "OptimizationResponseImpl{" +
                "responseObject=" + responseObject +
                ", sender=" + sender +
                '}';
    }
}
