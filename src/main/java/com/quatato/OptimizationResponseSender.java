package com.quatato;

/**
 * Sends an optimization response.
 */
public interface OptimizationResponseSender {
    /**
     * OptimizationResponseImpl.send passes itself here.
     */
    void sendResponse(OptimizationResponse optimizationResponse);
}
