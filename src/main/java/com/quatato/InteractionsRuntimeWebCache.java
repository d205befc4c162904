package com.quatato;

import com.quatato.android.infrastructure.server.responses.BaseResponse;

/**
 * Interface for implementations that cache SDK WEB tracking responses per interactions
 */
public interface InteractionsRuntimeWebCache {

    /**
     * Responses are keyed by interaction name, the same key getCachedTrackInteractionResponse
     * reads with.
     */
    void cacheTrackInteractionResponse(String name, BaseResponse response);

    BaseResponse getCachedTrackInteractionResponse(String interactionName);
}
