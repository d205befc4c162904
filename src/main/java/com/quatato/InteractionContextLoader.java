package com.quatato;

import java.util.Map;

/**
 * Interface that determines how Quatato context is loaded
 */
public interface InteractionContextLoader {

    /**
     * Method called when Quatato context for an interaction is needed. Could be 2 situations:
     * 1) to show an SDK NATIVE interaction
     * 2) design mode is enabled and an SDK WEB or SDK NATIVE interaction needs to be checked for
     * offers
     * In both situations {@param parameters} can contain two subsets of properties:
     * - optional contextual information (event, attribute filter, dimension filter, Revenue data etc...)
     * - optional design mode information
     * @param interactionName
     * @param parameters
     */
    void sendInteractionRequest(String interactionName, Map<String, String> parameters);
}
