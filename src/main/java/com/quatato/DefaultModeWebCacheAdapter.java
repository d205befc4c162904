/*
 * Implements AdminModeWebCache by delegating to the design-time network controller's web cache,
 * which is looked up again on every call.
 */
package com.quatato;

import com.quatato.android.infrastructure.server.responses.InteractionRegionResponse;

public class DefaultModeWebCacheAdapter implements AdminModeWebCache{

    @Override
    public InteractionsDesignTimeWebCache getAdminModeWebCache() {
        return OneInternalProvider.getDesignTimeNetworkController().getAdminModeWebCache();
    }

    @Override
    public InteractionRegionResponse getCachedContextResponseForInteraction(String interactionPath) {
        return getAdminModeWebCache().getCachedContextResponseForInteraction(interactionPath);
    }
}
