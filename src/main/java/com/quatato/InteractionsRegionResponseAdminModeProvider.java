package com.quatato;

import com.quatato.android.infrastructure.server.responses.InteractionRegionResponse;

/**
 * Interface to be implemented by classes who can provide the last InteractionRegionResponse
 * loaded in DESIGN MODE for an interaction
 */
public interface InteractionsRegionResponseAdminModeProvider {

    /**
     * Returns the response last loaded in design mode for this interaction name.
     */
    InteractionRegionResponse getCachedContextResponseForInteraction(String name);
}
