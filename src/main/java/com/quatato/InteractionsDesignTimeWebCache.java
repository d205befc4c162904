package com.quatato;

import com.quatato.android.infrastructure.server.responses.InteractionRegionResponse;

/**
 * Class that caches SDK WEB Context Loading responses in order to show interactions instantly
 * when the app is launched
 */
public interface InteractionsDesignTimeWebCache extends InteractionsRegionResponseAdminModeProvider {

    void cacheInteractionRegionContextResponse(String name, InteractionRegionResponse response);

    /**
     * Clears the cache
     */
    void clear();

    /**
     * Redeclared from InteractionsRegionResponseAdminModeProvider with the same signature; only
     * the parameter name differs.
     */
    @Override
    InteractionRegionResponse getCachedContextResponseForInteraction(String interactionName);
}
