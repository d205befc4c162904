package com.quatato;

import com.quatato.android.infrastructure.server.responses.InteractionRegionResponse;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Class that caches SDK WEB Context Loading responses in order to show interactions instantly
 * when the app is launched in Design Mode
 */
public class InteractionsDesignTimeWebCacheImpl implements InteractionsDesignTimeWebCache {

    /**
     * ConcurrentHashMap rejects null keys and values, so a null name, null response or null lookup
     * key throws NullPointerException.
     */
    private Map<String, InteractionRegionResponse> interactionsDesignTimeWebContextCache = new ConcurrentHashMap<>();

    @Override
    public void cacheInteractionRegionContextResponse(String name, InteractionRegionResponse response) {
        // Overwrites any earlier response cached under the same name.
        interactionsDesignTimeWebContextCache.put(name, response);
    }

    @Override
    public void clear() {
        interactionsDesignTimeWebContextCache.clear();
    }

    @Override
    public InteractionRegionResponse getCachedContextResponseForInteraction(String interactionName) {
        return interactionsDesignTimeWebContextCache.get(interactionName);
    }
}
