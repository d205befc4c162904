/*
 * Contract for saving interactions while offline, replaying them later, and recording the send
 * result of each interaction by its id.
 */
package com.quatato.android.infrastructure.features.interactions.offline;

import com.quatato.android.infrastructure.server.requests.BaseRequest;
import com.quatato.utils.PropertiesManager;

public interface OfflineInteractionsManager {

    void processSavedInteractions();
    /**
     * Both overloads take a replayable flag, and they accept either raw properties or a built
     * request.
     */
    void saveInteraction(boolean replayable, PropertiesManager properties);
    void saveInteraction(final boolean replayable, final BaseRequest request);
    void interactionSentFailure(long interactionID);
    void interactionSentSuccess(long interactionID);
}
